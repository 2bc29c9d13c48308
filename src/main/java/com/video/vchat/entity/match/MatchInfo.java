/*
 * Holds two int counts, cards and matchNumber, as a mutable bean. Both start at 0, and nothing
 * here checks or derives them.
 */
package com.video.vchat.entity.match;

/**
 * 匹配信息
 */
public class MatchInfo {

    public int cards;
    public int matchNumber;

    public int getCards() {
        return cards;
    }

    public int getMatchNumber() {
        return matchNumber;
    }

    public void setCards(int cards) {
        this.cards = cards;
    }

    public void setMatchNumber(int matchNumber) {
        this.matchNumber = matchNumber;
    }
}
