/*
 * Stand-ins for unnamed internals of the com.cyvazo session-recording SDK (not published), under
 * the names that the app's merged runnables use: each static runs its object's pending step.
 */
package com.cyvazo

import android.app.Activity

object d_2 {
    @JvmStatic
    fun b(action: (Activity) -> Unit, activity: Activity) = action(activity)
}

class b_2(val step: () -> Unit) {
    companion object {
        @JvmStatic
        fun b(target: b_2) = target.step()
    }
}

class c_2(val step: () -> Unit) {
    companion object {
        @JvmStatic
        fun b(target: c_2) = target.step()
    }
}

class u4_2(val step: () -> Unit) {
    companion object {
        @JvmStatic
        fun d(target: u4_2) = target.step()
    }
}
