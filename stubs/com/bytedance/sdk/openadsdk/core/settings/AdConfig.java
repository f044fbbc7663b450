// Stand-in for the Pangle SDK's mediation settings of one slot; the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk.core.settings;

import java.util.List;

/**
 * How one slot is mediated: adns asked for bids, the waterfall in priority order, and its limits.
 */
public class AdConfig {

    public String codeId;
    public List<AdSettings> biddingConfigs;
    public List<AdSettings> waterfallConfigs;
    /** Longest wait for bidding tokens, in ms. */
    public long biddingTimeout;
    public long expireTime;
    /** 1: answer once the waterfall decides; 2: answer as soon as any ad is ready. */
    public int loadMode = 1;
    /** How many waterfall items load at once. */
    public int parallelCount = 1;
}
