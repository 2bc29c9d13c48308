package com.video.vchat.entity.opr;

/**
 * 评分结果: 0 asks for a suggestion, any other value goes to the store review.
 */
public class ReportRateValueRespInfo {

    private int result;

    public int getResult() {
        return result;
    }
}
