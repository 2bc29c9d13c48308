/*
 * Describes one gift with ids, a name, an icon and a price. All five fields are read-only from
 * outside, and no setter or constructor here assigns them.
 */
package com.video.vchat.entity.gift;

/**
 * 礼物信息
 */
public class GiftInfo {

    private String id;
    private String shopId;
    private String name;
    private String icon;
    /**
     * Coins one gift costs.
     */
    private int price;

    public String getId() {
        return id;
    }

    public String getShopId() {
        return shopId;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getPrice() {
        return price;
    }
}
