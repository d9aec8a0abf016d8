/*
 * Wires each settings row to one of three listener classes, each with a variant number. It also
 * registers the language launcher, whose result CallbackDispatcher handles. The launcher is
 * registered as a property, so it exists before the activity starts, as registerForActivityResult
 * requires.
 */
package com.melrivia.ai.chatbot.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import app.ads.LocaleUtils
import app.callbacks.CallbackDispatcher
import app.callbacks.SettingsClickListener
import app.callbacks.SettingsFooterClickListener
import app.callbacks.SettingsUpgradeClickListener
import app.dispatch.BaseActivity
import com.melrivia.ai.chatbot.R

/** Settings: subscription, share, language, policy, upgrade, rate and close. */
class ActivitySettings : BaseActivity() {

    // A changed language comes back as RESULT_OK (CallbackDispatcher variant 1).
    val languageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CallbackDispatcher(this, 1)
    )

    override fun attachBaseContext(newBase: Context?) {
        // The saved locale wraps the context so this screen's strings follow the chosen language.
        newBase?.let { super.attachBaseContext(LocaleUtils.applyLocale(it)) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        // One map pairs each view id with its listener. The listener class together with its
        // variant picks the action, for example SettingsClickListener 2 for the language row.
        mapOf(
            R.id.tv_manage_subscription to SettingsClickListener(this, 0),
            R.id.tv_share to SettingsClickListener(this, 1),
            R.id.tv_language to SettingsClickListener(this, 2),
            R.id.tv_close to SettingsFooterClickListener(this, 0),
            R.id.tv_privacy_policy to SettingsFooterClickListener(this, 1),
            R.id.ll_upgrade to SettingsUpgradeClickListener(this, 0),
            R.id.tv_rate to SettingsUpgradeClickListener(this, 1),
        ).forEach { (id, listener) -> findViewById<View>(id).setOnClickListener(listener) }
    }
}
