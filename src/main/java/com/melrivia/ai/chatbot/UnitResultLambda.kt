/*
 * A function value that does nothing, passed to UnityInitListener in App.initAds.
 */
package com.melrivia.ai.chatbot

val UnitResultLambda: () -> Unit = {}
