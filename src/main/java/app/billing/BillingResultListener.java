/*
 * Routes purchase acknowledgement responses to the implementer's onResult method. The default
 * method passes the BillingResult through unchanged, so implementers only write onResult.
 */
package app.billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

public interface BillingResultListener extends AcknowledgePurchaseResponseListener {
    void onResult(BillingResult billingResult);

    @Override
    default void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        onResult(billingResult);
    }
}
