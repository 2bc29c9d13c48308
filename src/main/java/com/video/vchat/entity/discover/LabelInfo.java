/*
 * Describes one tag with text, image, colours and type codes, and its static getTags folds a list
 * of tags into a small map with at most the keys region and flag. DiscoverInfo and PopularInfo
 * both keep lists of these.
 */
package com.video.vchat.entity.discover;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.ValueUtils;

public class LabelInfo implements Serializable {


    public String bizCode;
    public int bizType;
    public String endColor;
    public String image;
    public int sortCode;
    public String startColor;
    public String text;
    public int type;

    /**
     * Returns a new HashMap on each call; when ValueUtils.isEmpty reports the list empty, that map
     * comes back empty.
     */
    public static Map<String, String> getTags(List<LabelInfo> infoList) {
        Map<String, String> tags = new HashMap<>();
        if (ValueUtils.isEmpty(infoList)) {
            return tags;
        }

        // Branch order matters: type is tested before bizType, so an item with type 1 and bizType
        // 2 adds only region. Later matches overwrite earlier ones. For example, an item of type 1
        // with text A followed by one of type 3 with text B gives region B plus the second item's
        // image as flag. Items matching no branch are skipped, and a null entry throws
        // NullPointerException.
        for (LabelInfo item : infoList) {
            if (item.getType() == 1) {
                tags.put("region", item.getText());
            } else if (item.getBizType() == 2) {
                tags.put("flag", item.getImage());
            } else if (item.getType() == 3) {
                tags.put("region", item.getText());
                tags.put("flag", item.getImage());
            }
        }

        return tags;
    }

    public String getBizCode() {
        return bizCode;
    }

    public int getBizType() {
        return bizType;
    }

    public String getEndColor() {
        return endColor;
    }

    public String getImage() {
        return image;
    }

    public int getSortCode() {
        return sortCode;
    }

    public String getStartColor() {
        return startColor;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setEndColor(String endColor) {
        this.endColor = endColor;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setSortCode(int sortCode) {
        this.sortCode = sortCode;
    }

    public void setStartColor(String startColor) {
        this.startColor = startColor;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }
}
