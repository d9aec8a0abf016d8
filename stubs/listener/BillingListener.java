/*
 * Stand-in for Play Billing's internal billing-event logger interface (obfuscated in the served
 * AAR); app.billing.BillingLogger is its datatransport implementation.
 */
package listener;

import com.google.android.gms.internal.play_billing.w3_2;

public interface BillingListener {
    void log(w3_2 payload);
}
