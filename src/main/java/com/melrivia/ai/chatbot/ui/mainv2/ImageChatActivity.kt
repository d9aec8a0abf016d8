/*
 * Inflates the image chat layout, checks that each required view is present, wraps them in a
 * GuidelineLayoutBinding and shows it. A coroutine tied to the activity lifecycle then collects
 * the view model's state and writes the first choice's message content into the binding's
 * dividerView. Clicks on the header and footer views go to listener objects built with this
 * activity and a numeric argument. If a required view is missing, onCreate stops with an exception
 * naming that view.
 */
package com.melrivia.ai.chatbot.ui.mainv2

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.callbacks.ActionClickListener
import app.callbacks.MultiActionClickListener
import com.melrivia.ai.chatbot.R
import app.dispatch.BaseActivity
import kotlinx.coroutines.launch
import app.chatbot.mainscreen.ImageChatViewModel
import app.ui.GuidelineLayoutBinding

class ImageChatActivity: BaseActivity() {

    lateinit var binding: GuidelineLayoutBinding

    val viewModel: ImageChatViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated with a null parent and attachToRoot set to false, so its root
        // stays detached until setContentView attaches it to the window.
        val view = layoutInflater.inflate(R.layout.activity_image, null, false)
        // Look up the views of the layout; a missing one is reported by its resource name
        var id = R.id.et_message
        val etMessage = ViewBindings.findChildViewById<EditText>(view, R.id.et_message)
        if (etMessage != null) {
            // Each branch sets id before its lookup, so a failed lookup leaves id naming that
            // view; for example, with et_message present and et_url absent, the exception reports
            // et_url.
            id = R.id.et_url
            val etUrl = ViewBindings.findChildViewById<EditText>(view, R.id.et_url)
            if (etUrl != null) {
                id = R.id.image_response
                val imageResponse = ViewBindings.findChildViewById<TextView>(view, R.id.image_response)
                if (imageResponse != null) {
                    id = R.id.iv_image_chat
                    val ivImageChat = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_image_chat)
                    if (ivImageChat != null) {
                        id = R.id.ll_message
                        // ll_message and ll_url must exist, but neither is passed to the binding.
                        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_message) != null) {
                            id = R.id.ll_url
                            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_url) != null) {
                                id = R.id.send_message
                                val sendMessage = ViewBindings.findChildViewById<Button>(view, R.id.send_message)
                                if (sendMessage != null) {
                                    // The layout's root must be a ConstraintLayout, because any
                                    // other root type makes this cast throw a ClassCastException.
                                    val layout = view as ConstraintLayout
                                    binding = GuidelineLayoutBinding(layout, etMessage, etUrl, imageResponse, ivImageChat, sendMessage)
                                    setContentView(layout)

                                    // binding is assigned before this coroutine starts, so the
                                    // lateinit field is initialized when the collector reads it;
                                    // lifecycleScope cancels the collection when the activity is
                                    // destroyed.
                                    lifecycleScope.launch {
                                        viewModel.state.collect { message ->
                                            message?.let { response ->
                                                val messages = response.choices
                                                // Only the first choice is read; null states are
                                                // skipped, and blank content leaves the previous
                                                // text on screen.
                                                messages[0].message.let { choiceContent ->
                                                    if (choiceContent.content.isNotBlank()) {
                                                        (binding.dividerView as TextView).text = choiceContent.content
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    binding.headerView.setOnClickListener(ActionClickListener(this, 4))

                                    binding.footerView.setOnClickListener(MultiActionClickListener(this, 5))
                                    // Returning here means the throw below is reached only when
                                    // some lookup failed.
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full name, for example "com.melrivia.ai.chatbot:id/et_url".
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
