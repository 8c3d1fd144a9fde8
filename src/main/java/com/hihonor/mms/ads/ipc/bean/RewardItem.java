/*
 * Names a reward and its amount. The amount reads 0 when unset, while the name stays null.
 * AdListenerParam and JumpContract carry one.
 */
package com.hihonor.mms.ads.ipc.bean;

/**
 * A reward: its name and amount.
 */
public class RewardItem {
    private String name;
    private int amount;

    public String getName() {
        return name;
    }

    public RewardItem setName(String name) {
        this.name = name;
        return this;
    }

    public int getAmount() {
        return amount;
    }

    public RewardItem setAmount(int amount) {
        this.amount = amount;
        return this;
    }
}
