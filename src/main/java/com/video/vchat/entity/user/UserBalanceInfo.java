/*
 * Wraps a single balance as a double that is 0.0 until set, with a plain getter and setter.
 */
package com.video.vchat.entity.user;

public class UserBalanceInfo {

    private double userBalance;

    public double getUserBalance() {
        return userBalance;
    }

    public void setUserBalance(double userBalance) {
        this.userBalance = userBalance;
    }


}
