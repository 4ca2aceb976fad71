package com.lorravo.sdk.callback;

/**
 * The one payment in progress: the order the server made and, once Google Play has charged it,
 * the purchase token that the server verifies.
 */
public class PayResult extends Result {

    private static PayResult instance;

    private String gamebossOrderId;
    private String purchaseToken;

    public static synchronized PayResult getInStance() {
        if (instance == null) {
            instance = new PayResult();
        }
        return instance;
    }

    public String getGamebossOrderId() {
        return gamebossOrderId;
    }

    public void setGamebossOrderId(String gamebossOrderId) {
        this.gamebossOrderId = gamebossOrderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }
}
