/*
 * A plain holder for one dictionary entry: a key, label, value, type, sort order and weight, all
 * kept as text, plus an int index and a selected flag. The fields are public and also have
 * matching getters and setters, so writes through either route change the same values.
 */
package com.video.vchat.entity.login;

/**
 * 字典项
 */
public class DictionaryInfo {

    public String id;
    public String dictKey;
    public String dictLabel;
    /**
     * The sort order is a String, so ordering by it without parsing compares text: "10" sorts
     * before "9".
     */
    public String dictSort;
    public String dictType;
    public String dictValue;
    public String weight;
    /**
     * index starts at 0 and selected at false until a setter or direct write changes them.
     */
    public int index;
    public boolean selected;

    public String getId() {
        return id;
    }

    public String getDictKey() {
        return dictKey;
    }

    public String getDictLabel() {
        return dictLabel;
    }

    public String getDictSort() {
        return dictSort;
    }

    public String getDictType() {
        return dictType;
    }

    public String getDictValue() {
        return dictValue;
    }

    public String getWeight() {
        return weight;
    }

    public int getIndex() {
        return index;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDictKey(String dictKey) {
        this.dictKey = dictKey;
    }

    public void setDictLabel(String dictLabel) {
        this.dictLabel = dictLabel;
    }

    public void setDictSort(String dictSort) {
        this.dictSort = dictSort;
    }

    public void setDictType(String dictType) {
        this.dictType = dictType;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
