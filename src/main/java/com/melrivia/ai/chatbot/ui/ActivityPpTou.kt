/*
 * Makes a WebView the whole content and loads the file named by the extra from the app's bundled
 * assets folder.
 */
package com.melrivia.ai.chatbot.ui

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/** Shows the bundled page named by the "filename" extra: pp.html or tou.html. */
class ActivityPpTou : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(WebView(this).apply { loadUrl("file:///android_asset/" + intent.getStringExtra("filename")) })
    }
}
