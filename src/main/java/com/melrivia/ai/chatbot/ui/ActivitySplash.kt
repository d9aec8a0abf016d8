package com.melrivia.ai.chatbot.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.melrivia.ai.chatbot.R

/**
 * The launcher: the policy text and "Let's start".
 */
class ActivitySplash : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
    }
}
