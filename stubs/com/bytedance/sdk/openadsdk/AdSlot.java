// Stand-in for the Pangle SDK's AdSlot (one ad request's slot); the Pangle SDK is not served by Maven Central.
package com.bytedance.sdk.openadsdk;

import android.os.Bundle;

import org.json.JSONArray;

/**
 * The slot of one load: its code id, plus the bidding tokens the mediation collects for the ad
 * server request. Slots built here carry no network extras and no express size (0 by 0).
 */
public class AdSlot {

    private String codeId;
    private JSONArray biddingTokens;

    public String getCodeId() {
        return codeId;
    }

    public void setBiddingTokens(JSONArray biddingTokens) {
        this.biddingTokens = biddingTokens;
    }

    public int getDurationSlotType() {
        return 0;
    }

    public Bundle getNetworkExtrasBundle() {
        return null;
    }

    public float getExpressViewAcceptedWidth() {
        return 0;
    }

    public float getExpressViewAcceptedHeight() {
        return 0;
    }

    public static class Builder {

        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
