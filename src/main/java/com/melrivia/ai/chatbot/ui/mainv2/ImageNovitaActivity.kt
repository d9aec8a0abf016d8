/*
 * Inflates the image generation layout, checks each required view, wraps the views in a
 * NovitaImageBinding and shows it. Two coroutines tied to the activity lifecycle then collect the
 * view model's flows: one loads the first returned image URL into the image view, and the other
 * shows a progress percentage. Taps on the send button and the image chat view go to listener
 * objects built with this activity and a numeric argument. If a required view is missing, onCreate
 * stops with an exception naming that view.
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
import app.callbacks.ViewClickListener
import coil.load
import coil.transform.CircleCropTransformation
import com.melrivia.ai.chatbot.R
import app.dispatch.BaseActivity
import kotlinx.coroutines.launch
import app.chatbot.mainscreen.NovitaViewModel
import app.ui.NovitaImageBinding

class ImageNovitaActivity: BaseActivity() {

    lateinit var binding: NovitaImageBinding

    val viewModel: NovitaViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_novita_image, null, false)
        // Look up the views of the layout; a missing one is reported by its resource name
        var id = R.id.et_message
        val etMessage = ViewBindings.findChildViewById<EditText>(view, R.id.et_message)
        if (etMessage != null) {
            // id is updated before every lookup, so if tv_progress is the only absent view, id
            // equals R.id.tv_progress when control falls through to the throw.
            id = R.id.image_response
            val imageResponse = ViewBindings.findChildViewById<ImageView>(view, R.id.image_response)
            if (imageResponse != null) {
                id = R.id.iv_image_chat
                val ivImageChat = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_image_chat)
                if (ivImageChat != null) {
                    id = R.id.ll_message
                    // ll_message must exist, but it is not stored in the binding.
                    if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_message) != null) {
                        id = R.id.send_message
                        val sendMessage = ViewBindings.findChildViewById<Button>(view, R.id.send_message)
                        if (sendMessage != null) {
                            id = R.id.tv_progress
                            val tvProgress = ViewBindings.findChildViewById<TextView>(view, R.id.tv_progress)
                            if (tvProgress != null) {
                                val layout = view as ConstraintLayout
                                binding = NovitaImageBinding(layout, etMessage, imageResponse, ivImageChat, sendMessage, tvProgress)
                                setContentView(layout)

                                // Each flow gets its own coroutine because collect suspends until
                                // its flow completes, so a second collect placed after the first
                                // in one coroutine would wait for it.
                                lifecycleScope.launch {
                                    viewModel.state.collect { message ->
                                        message?.let { choiceContent ->
                                            if (choiceContent.data.imgs!!.isNotEmpty()) {
                                                // Only the first URL is shown; Coil fades the image
                                                // in over 100 milliseconds and crops it to a circle.
                                                val url = choiceContent.data.imgs[0]
                                                binding.imageResponse.load(url) {
                                                    crossfade(100)
                                                    transformations(CircleCropTransformation())
                                                }
                                            }
                                        }
                                    }
                                }

                                lifecycleScope.launch {
                                    viewModel.progress.collect { message ->
                                        message?.let { progress ->
                                            val progressText = "Прогресс: $progress%"
                                            // A progress value of 42 becomes "Прогресс: 42%", and
                                            // a null value leaves the text unchanged.
                                            binding.progressText.text = progressText
                                        }
                                    }
                                }

                                binding.sendMessage.setOnClickListener(ViewClickListener(this, 6))

                                binding.imageChat.setOnClickListener(ActionClickListener(this, 5))
                                return
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when a lookup returned null; id holds that view's ID, and
        // getResourceName turns it into the full resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
