/*
 * Pairs an order ID with a sku in a mutable bean. Both start null and are stored as given, with no
 * checks.
 */
package com.video.vchat.entity.order;

public class PayInfo {

    private String orderID;
    private String sku;

    public String getOrderID() {
        return orderID;
    }

    public String getSku() {
        return sku;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }


}
