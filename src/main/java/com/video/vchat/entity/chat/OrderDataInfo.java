/*
 * Holds the order state used during a charged call: a status string, a message and three long time
 * values. It is a Serializable bean with plain getters and setters.
 */
package com.video.vchat.entity.chat;

import java.io.Serializable;

public class OrderDataInfo implements Serializable {
    // 订单状态   orderCharge: 订单收费进行中   remPrompt：倒计时提示框  buyCard： 购买道具卡显示框
    private String status;
    private String msg;             // 接收消息内容
    /**
     * This tipsTime is separate from TalkChannelInfo's own tipsTime field, so setting one does not
     * change the other.
     */
    private long tipsTime;          // 结束倒计时时间段
    /**
     * None of the three long time fields states a unit in code, so check where the values come
     * from before converting them.
     */
    private long countdown;         // 购买道具卡刷新倒计时的时间
    private long reduceCardTime;    //  rem收费时间

    public long getCountdown() {
        return countdown;
    }

    public String getMsg() {
        return msg;
    }

    public long getReduceCardTime() {
        return reduceCardTime;
    }

    public String getStatus() {
        return status;
    }

    public long getTipsTime() {
        return tipsTime;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setReduceCardTime(long reduceCardTime) {
        this.reduceCardTime = reduceCardTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTipsTime(long tipsTime) {
        this.tipsTime = tipsTime;
    }
}
