/*
 * Builds the language list around the saved locale and shares one mutable holder between the list
 * and the Done listener.
 */
package com.melrivia.ai.chatbot.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.ads.LocaleUtils
import app.ads.RatingChoiceListener
import com.melrivia.ai.chatbot.R
import kotlin.jvm.internal.Ref

/** The languages of LocaleUtils.LOCALES; "Done" saves the marked one and returns RESULT_OK if it changed. */
class ActivitySettingsLanguage : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context?) {
        // Wrapping with the saved locale shows the list in the current language.
        newBase?.let { super.attachBaseContext(LocaleUtils.applyLocale(it)) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings_language)
        val saved = LocaleUtils.getSavedLocale(this)
        // Ref.ObjectRef is one cell that both sides see: the adapter's lambda writes each tapped
        // option into it, and RatingChoiceListener gets it together with saved.
        val selected = Ref.ObjectRef<LocaleUtils.LocaleOption>().apply { element = saved }
        val list = findViewById<RecyclerView>(R.id.rv_languages)
        list.adapter = LocaleUtils.LanguageListAdapter(list, saved) { selected.element = it }
        findViewById<View>(R.id.b_apply).setOnClickListener(RatingChoiceListener(saved, selected, this, 2))
    }
}
