package com.dravano.nim.entity;

/**
 * One reply choice of a strategy message (its remote extension "strategyMessage" lists them).
 */
public class MsgReplyInfo {
    public String id;
    public String recordDetailId;
    public String content;

    public String getId() {
        return id;
    }

    public String getRecordDetailId() {
        return recordDetailId;
    }

    public String getContent() {
        return content;
    }
}
