package com.video.vchat.entity.order;

/**
 * A Google Play product as its SkuDetails JSON describes it; the list goes to the H5 page as is.
 */
public class OrderInfo {

    private String productId;
    private String type;
    private String price;
    private long price_amount_micros;
    private String price_currency_code;
    private String title;
    private String description;
}
