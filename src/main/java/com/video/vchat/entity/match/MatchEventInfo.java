/*
 * Pairs an int eventCode with a CustomMatchInfo as one Serializable object. The only constructor
 * needs both values, and the match info is held by reference, so changes to that record show
 * through getMatchInfo.
 */
package com.video.vchat.entity.match;

import java.io.Serializable;

/**
 * 匹配事件信息
 */
public class MatchEventInfo implements Serializable {

    public int eventCode;
    public CustomMatchInfo matchInfo;

    public MatchEventInfo(int eventCode, CustomMatchInfo matchInfo) {
        this.eventCode = eventCode;
        this.matchInfo = matchInfo;
    }

    public int getEventCode() {
        return eventCode;
    }

    public CustomMatchInfo getMatchInfo() {
        return matchInfo;
    }

    public void setEventCode(int eventCode) {
        this.eventCode = eventCode;
    }

    public void setMatchInfo(CustomMatchInfo matchInfo) {
        this.matchInfo = matchInfo;
    }
}
