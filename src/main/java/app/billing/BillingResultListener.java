package app.billing;

import com.android.billingclient.api.a_2;

public interface BillingResultListener {
    void onResult(a_2 billingResult);
}
