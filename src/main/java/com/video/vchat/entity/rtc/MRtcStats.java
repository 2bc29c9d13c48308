package com.video.vchat.entity.rtc;

import java.io.Serializable;

/**
 * The statistics of a left RTC room.
 */
public class MRtcStats implements Serializable {

    /**
     * Seconds in the room.
     */
    public int totalDuration;

    public MRtcStats(int totalDuration) {
        this.totalDuration = totalDuration;
    }
}
