/*
 * Turns a purchases-updated broadcast into a BillingResult and a list of Purchase objects for the
 * PurchasesUpdatedListener. Each purchase comes from the JSON string and the signature at the same
 * index of two string-list extras. The response code is read from the RESPONSE_CODE extra.
 */
package app.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.List;

import listener.BillingListener;
import org.json.JSONException;

/** Play Billing's receiver of purchase-update broadcasts; BillingBroadcastManager registers it. */
final class BillingBroadcastReceiver extends BroadcastReceiver {
    final BillingBroadcastManager manager;
    final PurchasesUpdatedListener purchasesListener;
    final BillingListener billingListener;
    boolean registered;

    BillingBroadcastReceiver(BillingBroadcastManager manager, BillingListener billingListener) {
        // Without a PurchasesUpdatedListener, onReceive ignores every broadcast.
        this(manager, null, billingListener);
    }

    BillingBroadcastReceiver(BillingBroadcastManager manager, PurchasesUpdatedListener purchasesListener, BillingListener billingListener) {
        this.manager = manager;
        this.purchasesListener = purchasesListener;
        this.billingListener = billingListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Missing extras become an empty bundle, so the lookups below return null lists and the
        // default code instead of failing.
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        // Broadcasts with any other action are dropped before anything is parsed.
        if (purchasesListener == null || !"com.android.vending.billing.PURCHASES_UPDATED".equals(intent.getAction())) return;
        List<Purchase> purchases = new ArrayList<>();
        ArrayList<String> data = extras.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        ArrayList<String> signatures = extras.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        try {
            // If either list is missing the loop does not run, and the listener still gets a call
            // with an empty list.
            for (int i = 0; data != null && signatures != null && i < data.size(); i++) purchases.add(new Purchase(data.get(i), signatures.get(i)));
        } catch (JSONException e) {
            // One malformed JSON entry discards every purchase, so the listener gets an empty list
            // with the broadcast's response code, never a partial list.
            purchases.clear();
        }
        // 6 is BillingResponseCode.ERROR, for a broadcast without a response code.
        purchasesListener.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(extras.getInt("RESPONSE_CODE", 6)).build(), purchases);
    }
}
