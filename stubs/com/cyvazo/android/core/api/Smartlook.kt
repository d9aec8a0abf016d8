/*
 * Stand-in for the Smartlook session-recording entry point (com.cyvazo SDK), which no registry
 * serves: the members that App calls. It keeps the project key; start() records nothing and
 * sends nothing.
 */
package com.cyvazo.android.core.api

class Smartlook private constructor() {
    val preferences = Preferences()
    fun start() {}

    class Preferences {
        var projectKey: String? = null
    }

    companion object {
        @JvmStatic
        val instance by lazy { Smartlook() }
    }
}
