package app.billing;

import com.google.android.gms.internal.play_billing.p_2;
import com.google.android.gms.internal.play_billing.w3_2;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;

import listener.BillingListener;

public final class BillingLogger implements BillingListener {
    public boolean initFailed;
    public Transport<w3_2> logger;

    @Override
    public final void log(w3_2 payload) {
        if (this.initFailed) {
            p_2.e("BillingLogger", "Skipping logging since initialization failed.");
            return;
        }
        try {
            Transport<w3_2> eventTransport = this.logger;
            Event<w3_2> event = Event.ofData(payload);
            eventTransport.schedule(event, e -> {});
        } catch (Throwable unused) {
            p_2.e("BillingLogger", "logging failed.");
        }
    }
}
