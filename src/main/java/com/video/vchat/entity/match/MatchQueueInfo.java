package com.video.vchat.entity.match;

/**
 * 匹配队列信息
 */
public class MatchQueueInfo {

    /**
     * Users waiting in the queue.
     */
    private int count;
    /**
     * This user's place in the queue.
     */
    private int index;

    public int getCount() {
        return count;
    }

    public int getIndex() {
        return index;
    }
}
