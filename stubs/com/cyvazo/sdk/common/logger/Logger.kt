/* Stand-in for the com.cyvazo SDK's logger (the SDK is not published): writes to android.util.Log. */
package com.cyvazo.sdk.common.logger

import android.util.Log

object Logger {
    fun privateV(mask: Long, tag: String, message: () -> String) { Log.v(tag, message()) }
    fun privateD(mask: Long, tag: String, message: () -> String) { Log.d(tag, message()) }
    fun w(mask: Long, tag: String, message: Any) { Log.w(tag, message.toString()) }
}
