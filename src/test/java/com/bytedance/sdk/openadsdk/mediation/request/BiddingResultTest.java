/*
 * Checks the order Collections.sort gives BiddingResult through its compareTo. Price is compared
 * first, higher first; at equal price, ad type 2 goes ahead of type 0; then the lower priority
 * number goes first.
 */
package com.bytedance.sdk.openadsdk.mediation.request;

import maps.minecraft.pe.free.AppRule;
import org.junit.Rule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.core.settings.AdSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BiddingResultTest {
    @Rule
    public final AppRule appRule = new AppRule();


    @Test
    public void resultsRankByPriceThenPreferredTypeThenPriority() throws Exception {
        BiddingResult cheap = result("10", 0, 1);
        BiddingResult first = result("9.6", 0, 0);
        BiddingResult rich = result("20", 0, 5);
        BiddingResult preferred = result("10", 2, 3);
        BiddingResult preferredLater = result("10", 2, 4);
        // The input is shuffled, so the result depends on the comparator, not on insertion order.
        List<BiddingResult> results = new ArrayList<>(Arrays.asList(cheap, preferredLater, first, rich, preferred));

        Collections.sort(results);

        // first (9.6, priority 0) lands ahead of cheap (10, priority 1), so these two prices rank
        // as equal here and priority decides between them.
        assertEquals(Arrays.asList(rich, preferred, preferredLater, first, cheap), results);
        // A positive compareTo puts preferredLater after preferred, since its priority 4 exceeds
        // 3.
        assertTrue(preferredLater.compareTo(preferred) > 0);
    }

    private static BiddingResult result(String price, int adType, int priority) throws Exception {
        // Only adn_name, ad_type and priority are in the JSON; the price is set afterwards, as a
        // string, by setRawPrice.
        AdSettings settings = new AdSettings(new JSONObject("{adn_name: 'adn', ad_type: " + adType + ", priority: " + priority + "}"));
        return new BiddingResult(new AdSlot.Builder().setCodeId("slot").build(), settings).setRawPrice(price);
    }
}
