/*
 * A plain holder that the game fills and passes to the SDK's statistics calls; GBAppsFlyer.doTjPay
 * reads product id, order id, price and currency from it.
 */
package com.lorravo.sdk.data;

/**
 * What the game reports: the role and server it enters, and for a purchase event the product,
 * order, price and currency.
 */
public class GBStatisticsParames {

    private String roleName;
    private String serverId;
    private String productId;
    private String orderId;
    /**
     * Defaults to 0.0 when never set; this class does not check its sign or range.
     */
    private double price;
    /**
     * Stored as given; nothing here checks it against a list of currency codes.
     */
    private String currency;

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @Override
    public String toString() {
        // Prints all six fields, with unset text fields shown as null.
        return "GBStatisticsParames{roleName=" + roleName + ", serverId=" + serverId + ", productId="
                + productId + ", orderId=" + orderId + ", price=" + price + ", currency=" + currency + "}";
    }
}
