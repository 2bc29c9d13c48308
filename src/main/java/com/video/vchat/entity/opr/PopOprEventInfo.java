/*
 * Mutable bean holding an operations event's biz type code and id, each with a plain getter and
 * setter.
 */
package com.video.vchat.entity.opr;

public class PopOprEventInfo {


    /**
     * bizType : [活动比例码] IMAGE_TEXT("1", "图文");VERTICALITY_VEDIO("3", "竖版视频");EXTENSION("4", "延展屏");VIDEO_COVER("6", "视频封面图");
     * id : [活动运营域uuid]
     */

    private int bizType;
    private String id;

    public int getBizType() {
        return bizType;
    }

    public String getId() {
        return id;
    }

    /**
     * Any int is accepted here, including codes outside the listed ones, and the field reads 0
     * until it is set.
     */
    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setId(String id) {
        this.id = id;
    }

}
