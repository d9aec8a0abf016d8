/*
 * Stand-in for Play Billing's internal billing-event logger interface (obfuscated in the served
 * AAR); app.billing.BillingLogger is its datatransport implementation.
 */
package listener;

import com.google.protobuf.MessageLite;

public interface BillingListener {
    void log(MessageLite payload);
}
