/*
 * Holds two separate lists of DictionaryInfo, one in tag_language and one in tag_region; both are
 * null until set, and the accessor names keep the underscore from the field names.
 */
package com.video.vchat.entity.discover;

import com.video.vchat.entity.login.DictionaryInfo;

import java.util.List;

public class FilterInfo {
    public List<DictionaryInfo> tag_language;
    public List<DictionaryInfo> tag_region;

    public FilterInfo() {
    }

    public List<DictionaryInfo> getTag_language() {
        return tag_language;
    }

    public List<DictionaryInfo> getTag_region() {
        return tag_region;
    }

    public void setTag_language(List<DictionaryInfo> tag_language) {
        this.tag_language = tag_language;
    }

    public void setTag_region(List<DictionaryInfo> tag_region) {
        this.tag_region = tag_region;
    }
}
