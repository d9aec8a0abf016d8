/*
 * Inflates the image screen's layout by hand, checks that each required child view exists, and
 * wraps them with the root in an ActivityResultDispatcher held in binding. It then collects the
 * view model's dallEResponse flow and loads the first result's URL as a circle-cropped image. It
 * also attaches a click listener to another view. binding must be assigned before collection
 * starts, because the collector reads it.
 */
package com.melrivia.ai.chatbot.ui.mainv2

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.callbacks.MultiActionClickListener
import coil.load
import coil.transform.CircleCropTransformation
import com.melrivia.ai.chatbot.R
import kotlinx.coroutines.launch
import app.chatbot.mainscreen.MainScreenViewModel
import app.ui.ActivityResultDispatcher

class ImageOpenAiActivity : AppCompatActivity() {
    /**
     * Set only in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityResultDispatcher
    val viewModel: MainScreenViewModel by viewModels()

    companion object {
        // Only the first item of each response is shown. The isNotEmpty check keeps this index in
        // range.
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated without a parent, so it stays unattached until setContentView.
        val view = layoutInflater.inflate(R.layout.activity_open_ai_image, null, false)

        // Fails the same way generated view binding code does when a child view is absent
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val etMessage = ViewBindings.findChildViewById<EditText>(view, R.id.et_message) ?: missingView(R.id.et_message)
        val imageResponse = ViewBindings.findChildViewById<ImageView>(view, R.id.image_response) ?: missingView(R.id.image_response)
        val llMessage = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_message) ?: missingView(R.id.ll_message)
        val sendMessage = ViewBindings.findChildViewById<Button>(view, R.id.send_message) ?: missingView(R.id.send_message)
        val tvProgress = ViewBindings.findChildViewById<TextView>(view, R.id.tv_progress) ?: missingView(R.id.tv_progress)
        // This throws ClassCastException if the layout's root is not a ConstraintLayout.
        val root = view as ConstraintLayout
        binding = ActivityResultDispatcher(root, etMessage, imageResponse, llMessage, sendMessage, tvProgress)
        setContentView(root)

        // Collection runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        this@ImageOpenAiActivity.lifecycleScope.launch {
            this@ImageOpenAiActivity.viewModel.dallEResponse.collect {
                // Null or empty responses are skipped, so the view keeps its previous image.
                if(it != null) {
                    if (it.data.isNotEmpty()) {
                        (binding.state as ImageView).load(it.data[DEFAULT_INDEX].url) {
                            // The fade-in lasts 100 milliseconds.
                            crossfade(100)
                            transformations(CircleCropTransformation())
                        }
                    }
                }
            }
        }

        (binding.channel as Button).setOnClickListener(MultiActionClickListener(this, 6))
    }
}
