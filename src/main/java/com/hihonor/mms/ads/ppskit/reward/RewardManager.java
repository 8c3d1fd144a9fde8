/*
 * Process-wide, in-memory record of the rewards granted to each ad id. Both methods synchronize on
 * the single instance, so records and reads from different threads do not interleave.
 */
package com.hihonor.mms.ads.ppskit.reward;

import com.hihonor.mms.ads.ipc.bean.RewardItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the rewards granted to each ad.
 */
public final class RewardManager {
    private static final RewardManager INSTANCE = new RewardManager();

    private final Map<String, List<RewardItem>> rewards = new HashMap<>();

    private RewardManager() {
    }

    public static RewardManager getInstance() {
        return INSTANCE;
    }

    public synchronized void recordReward(String adId, RewardItem reward) {
        // Creates the ad's list on its first reward; duplicates are kept, so recording the same
        // reward twice lists it twice.
        rewards.computeIfAbsent(adId, id -> new ArrayList<>()).add(reward);
    }

    /**
     * The rewards granted to the ad so far, oldest first; empty when none.
     */
    public synchronized List<RewardItem> getRewards(String adId) {
        // Returns a read-only copy taken under the lock, so later recordReward calls do not change
        // a list that was already handed out.
        return Collections.unmodifiableList(new ArrayList<>(rewards.getOrDefault(adId, Collections.emptyList())));
    }
}
