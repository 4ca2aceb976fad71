/*
 * Runs one Google Play purchase for an order and settles it through the shared PayResult. The
 * order and product ids come from the intent extras, and the purchase token comes from
 * BillingClient. The verify request reads the order id and the token back from PayResult. Every
 * path reports to the listeners through GBSdkAPI and then closes the screen.
 */
package com.lorravo.sdk.payment;

import android.app.Activity;
import android.os.Bundle;

import com.android.billingclient.BillingClient;
import com.lorravo.http.engine.GBHttpHelper;
import com.lorravo.sdk.callback.GBConstants;
import com.lorravo.sdk.callback.IGBCallback;
import com.lorravo.sdk.callback.PayResult;
import com.lorravo.sdk.callback.Result;
import com.lorravo.sdk.core.GBSdkAPI;

/**
 * Buys the product of the order that GBSdkAPI.pay made on Google Play, has the server verify the
 * purchase, and reports a PAY result to the listeners.
 */
public class GamebossPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String orderId = getIntent().getStringExtra("gameboss_orderId");
        String productId = getIntent().getStringExtra("productId");
        PayResult payResult = PayResult.getInStance();
        payResult.setType(GBConstants.GBCallbackType.PAY);
        // A null token counts as not paid: the PayResult gets code -1 and status fail, and no
        // verify request is sent.
        String purchaseToken = BillingClient.getInstance().purchase(this, productId, orderId);
        if (purchaseToken == null) {
            payResult.setCode(-1);
            payResult.setStatus("fail");
            payResult.setMessage("not paid");
            GBSdkAPI.notifyChanged(payResult);
            finish();
            return;
        }
        // Stored before the request because verifyOrderRequest reads the token from the shared
        // PayResult, not from an argument.
        payResult.setPurchaseToken(purchaseToken);
        GBHttpHelper.getInstance().verifyOrderRequest(new IGBCallback() {
            @Override
            public void onResponse(Result result) {
                GBSdkAPI.notifyChanged(result);
                finish();
            }

            @Override
            public void onError(Exception e) {
                GBSdkAPI.notifyChangeError(e);
                finish();
            }
        });
    }
}
