/*
 * Runs at launch once per onCreate. It bumps the session counter, asks App to start ads, renders
 * the policy HTML with clickable links, and hands the start button to MultiActionClickListener 4.
 * navigateNext then leaves for onboarding.
 */
package com.melrivia.ai.chatbot.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import app.ads.LinkMovementHelper
import app.callbacks.MultiActionClickListener
import app.callbacks.PolicyLinkHandler
import com.melrivia.ai.chatbot.App
import com.melrivia.ai.chatbot.R

/**
 * The launcher: counts the session, starts the remote config and ads, shows the policy text and
 * "Let's start".
 */
class ActivitySplash : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        val prefs = getSharedPreferences("prefs", MODE_PRIVATE)
        // The count rises on every onCreate, including recreation after a configuration change.
        // apply writes it in the background.
        prefs.edit().putInt("countSessions", prefs.getInt("countSessions", 0) + 1).apply()
        (application as App).initAds()
        findViewById<TextView>(R.id.tv_policy).apply {
            text = HtmlCompat.fromHtml(getString(R.string.splash_policy), HtmlCompat.FROM_HTML_MODE_LEGACY)
            movementMethod = LinkMovementHelper(PolicyLinkHandler(this@ActivitySplash))
        }
        findViewById<View>(R.id.btn_start).setOnClickListener(MultiActionClickListener(this, 4))
    }

    /** Goes on to onboarding, passing the push extras on. */
    fun navigateNext() {
        // putExtras copies every extra of the launching intent, and finish keeps back from
        // returning here.
        startActivity(Intent(this, ActivityOnboard::class.java).putExtras(intent))
        finish()
    }
}
