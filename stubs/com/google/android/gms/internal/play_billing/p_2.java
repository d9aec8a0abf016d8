/* Stand-in for Play Billing's internal log helper (obfuscated in the served AAR): a warning log. */
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class p_2 {
    public static void e(String tag, String message) {
        Log.w(tag, message);
    }
}
