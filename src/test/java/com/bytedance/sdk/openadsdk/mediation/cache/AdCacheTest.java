/*
 * Robolectric tests for the AdCache singleton, read back by code id, adn name and adn slot id. A
 * cached BiddingResult is served only while it is within its cache_duration and its ad does not
 * report itself unavailable. Time moves only when the main looper is idled past the one-second
 * duration.
 */
package com.bytedance.sdk.openadsdk.mediation.cache;

import maps.minecraft.pe.free.AppRule;
import org.junit.Rule;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.core.settings.AdSettings;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMInterstitialAd;
import com.bytedance.sdk.openadsdk.mediation.request.BiddingResult;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdCacheTest {
    @Rule
    public final AppRule appRule = new AppRule();


    @Test
    public void cachedAdIsServedUntilItsCacheDurationHasPassed() throws Exception {
        BiddingResult result = result("time_slot", null);
        AdCache.getInstance().put(result);
        // assertSame: the cache must hand back the very object that was put.
        assertSame(result, AdCache.getInstance().get("time_slot", "adn", "adn_slot"));

        // 1001 ms passes the 1000 ms cache_duration by one, so the same lookup must now miss.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1001));

        assertNull(AdCache.getInstance().get("time_slot", "adn", "adn_slot"));
    }

    @Test
    public void adThatSaysItIsNoLongerAvailableIsNotServed() throws Exception {
        // isAdAvailable returns false, so get returns null even well within the cache duration.
        AdCache.getInstance().put(result("gone_slot", false));

        assertNull(AdCache.getInstance().get("gone_slot", "adn", "adn_slot"));
    }

    /** A loaded result cached for one second, whose ad reports the availability given. */
    private static BiddingResult result(String codeId, Boolean available) throws Exception {
        // adn and adn_slot match the keys the tests pass to get.
        AdSettings settings = new AdSettings(new JSONObject("{adn_name: 'adn', adn_slot_id: 'adn_slot', cache_duration: 1000}"));
        return new BiddingResult(new AdSlot.Builder().setCodeId(codeId).build(), settings).setAd(new PAGMInterstitialAd() {
            @Override
            public Boolean isAdAvailable() {
                return available;
            }

            @Override
            public void showAd(Activity activity) {
            }
        });
    }
}
