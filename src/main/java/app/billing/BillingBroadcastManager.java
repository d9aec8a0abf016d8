/*
 * Holds two untyped fields whose meaning depends on the constructor used: a Context and a billing
 * broadcast receiver, a map and a key, or a byte array and a CodedOutputStream that writes into
 * it. The register and unregister methods cast the fields to Context and BillingBroadcastReceiver,
 * so they need a listener constructor. Both methods lock on the receiver and check its registered
 * flag, so each call only takes effect when it changes that flag.
 */
package app.billing;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.billingclient.api.PurchasesUpdatedListener;

import com.google.android.gms.internal.measurement.i0_2;
import com.google.protobuf.CodedOutputStream;

import java.io.Serializable;

import listener.BillingListener;
import values.ValueMap;

public final class BillingBroadcastManager implements i0_2 {
    public final Object mReceiver;
    public final Object mContext;

    public BillingBroadcastManager(@NonNull Context context, @NonNull BillingListener billingListener) {
        mContext = context;
        mReceiver = new BillingBroadcastReceiver(this, billingListener);
    }
    public BillingBroadcastManager(@NonNull Context context, @NonNull PurchasesUpdatedListener purchasesListener, @NonNull BillingListener billingListener) {
        mContext = context;
        mReceiver = new BillingBroadcastReceiver(this,purchasesListener, billingListener);
    }

    /**
     * The key goes into mReceiver and the values into mContext, the reverse of the argument order,
     * while the two-object constructor stores first into mContext.
     */
    public BillingBroadcastManager(Object key, Serializable values) {
        this.mContext = values;
        this.mReceiver = key;
    }

    public BillingBroadcastManager(Object first, Object second) {
        this.mContext = first;
        this.mReceiver = second;
    }

    /** Backs this instance with a byte buffer of the given size and a writer over it. */
    public BillingBroadcastManager(int size) {
        this.mReceiver = new byte[size];
        // The writer spans offsets 0 to size of the array kept in mReceiver, so everything written
        // lands in that array.
        mContext = CodedOutputStream.newInstance((byte[]) this.mReceiver, 0, size);
    }

    /** Returns a copy of the held map with the given value stored under the held key. */
    @Override
    public final ValueMap a(com.google.android.gms.internal.measurement.p_2 value) {
        // Needs mContext to hold a ValueMap and mReceiver a String key, as set by the
        // key-and-values constructor.
        ValueMap copy = ((ValueMap) mContext).copy();
        copy.put((String) mReceiver, value);
        return copy;
    }

    /**
     * Registers the receiver for purchase updates and alternative billing broadcasts,
     * unless it is already registered.
     */
    public final void registerReceiver() {
        IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        ((Context) mContext).getApplicationContext().getPackageName();

            filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
        BillingBroadcastReceiver receiver = (BillingBroadcastReceiver) mReceiver;
        Context context = (Context) mContext;
        // Check and flag update share one lock, so concurrent callers register at most once.
        synchronized (receiver) {
            if (!receiver.registered) {
                // From API 33 the overload with a flags argument is used, with no required
                // permission and a null handler.
                if (Build.VERSION.SDK_INT >= 33) {
                    // 2 = Context.RECEIVER_EXPORTED
                    context.registerReceiver((BillingBroadcastReceiver) receiver.manager.mReceiver, filter, null, null, 2);
                } else {
                    ((Context) receiver.manager.mContext).getApplicationContext().getPackageName();
                    context.registerReceiver((BillingBroadcastReceiver) receiver.manager.mReceiver, filter);
                }
                receiver.registered = true;
            }
        }
    }

    /** Unregisters the receiver, or logs when it is not registered. */
    public final void unregisterReceiver() {
        BillingBroadcastReceiver receiver = (BillingBroadcastReceiver) mReceiver;
        Context context = (Context) mContext;
        synchronized (receiver) {
            if (receiver.registered) {
                // Context throws if asked to unregister a receiver it does not hold, which the
                // flag check prevents.
                context.unregisterReceiver((BillingBroadcastReceiver) receiver.manager.mReceiver);
                receiver.registered = false;
            } else {
                Log.w("BillingBroadcastManager",
                        "Receiver is not registered.");
            }
        }
    }
}
