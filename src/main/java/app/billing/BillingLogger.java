/*
 * Sends protobuf payloads through a datatransport Transport. It skips sending when the public
 * initFailed flag is set, and it catches any Throwable from scheduling and logs a warning instead.
 */
package app.billing;

import android.util.Log;

import com.google.protobuf.MessageLite;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;

import listener.BillingListener;

public final class BillingLogger implements BillingListener {
    public boolean initFailed;
    public Transport<MessageLite> logger;

    @Override
    public final void log(MessageLite payload) {
        if (this.initFailed) {
            Log.w("BillingLogger", "Skipping logging since initialization failed.");
            return;
        }
        try {
            // The completion callback ignores its result, so only errors thrown synchronously
            // reach the catch below.
            this.logger.schedule(Event.ofData(payload), e -> {});
        } catch (Throwable unused) {
            Log.w("BillingLogger", "logging failed.");
        }
    }
}
