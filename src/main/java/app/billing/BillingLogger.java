package app.billing;

import com.google.android.gms.internal.play_billing.p_2;
import com.google.android.gms.internal.play_billing.w3_2;

import callback.ScheduleCallback;
import runtime.ScheduledTransport;
import transport.EventPriority;
import transport.EventTransport;
import transport.TransportEvent;

public final class BillingLogger {
    public boolean initFailed;
    public EventTransport logger;

    public final void log(w3_2 payload) {
        if (this.initFailed) {
            p_2.e("BillingLogger", "Skipping logging since initialization failed.");
            return;
        }
        try {
            EventTransport eventTransport = this.logger;
            TransportEvent event = new TransportEvent<>(payload, EventPriority.DEFAULT);
            ScheduledTransport scheduledTransport = (ScheduledTransport) eventTransport;
            scheduledTransport.schedule(event, new ScheduleCallback(1));
        } catch (Throwable unused) {
            p_2.e("BillingLogger", "logging failed.");
        }
    }
}
