/*
 * Holds the match id and type returned after joining.
 */
package com.video.vchat.entity.match;

/**
 * 加入匹配的结果
 */
public class MatchStateInfo {

    private String id;
    private String type;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
