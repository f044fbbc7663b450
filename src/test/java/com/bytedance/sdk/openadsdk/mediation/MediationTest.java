/*
 * Robolectric tests for the ad mediation layer: SDK init through PAGSdk, an interstitial load that
 * nothing can fill, and WaterfallLoader walking its ad network sources. The waterfall tests put
 * TestAdapter instances straight into AdapterInitManager's adapters map under names of their own.
 * They build an AdConfig whose waterfallConfigs name those adapters with show prices, then wait
 * through load() for the success or failure callback. Callbacks may come from background threads
 * or from the main looper, so every wait goes through runUntil. runUntil idles the main looper and
 * sleeps between checks until the condition holds.
 */
package com.bytedance.sdk.openadsdk.mediation;

import maps.minecraft.pe.free.AppRule;
import org.junit.Rule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;
import com.bytedance.sdk.openadsdk.core.settings.AdConfig;
import com.bytedance.sdk.openadsdk.core.settings.AdSettings;
import com.bytedance.sdk.openadsdk.core.settings.AdnInitSettings;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdLoadCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdapter;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMInitConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMInitializationCompleteCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMInterstitialAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMInterstitialAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.callback.AdResultCallback;
import com.bytedance.sdk.openadsdk.mediation.impl.PangleAdapter;
import com.bytedance.sdk.openadsdk.mediation.init.AdapterInitManager;
import com.bytedance.sdk.openadsdk.mediation.loader.InterstitialAdLoader;
import com.bytedance.sdk.openadsdk.mediation.log.MediationLogger;
import com.bytedance.sdk.openadsdk.mediation.request.AdLoadConfig;
import com.bytedance.sdk.openadsdk.mediation.request.BiddingResult;
import com.bytedance.sdk.openadsdk.mediation.request.LoadOptions;
import com.bytedance.sdk.openadsdk.mediation.waterfall.WaterfallLoader;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediationTest {
    @Rule
    public final AppRule appRule = new AppRule();


    /**
     * The Robolectric application of the running test; it is read once per test instance, and
     * JUnit builds a new instance for every test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void initRegistersThePangleAdapterAndCallsBackOnTheMainLooper() throws Exception {
        // success becomes true only if the init callback ran on the main looper, so a callback on
        // another thread leaves it false and runUntil fails with "timed out".
        AtomicBoolean success = new AtomicBoolean();
        initSdk(success);
        runUntil(success::get);

        assertTrue(success.get());
        // After init, the adapter registered under PANGLE_ADN_NAME must have the expected adapter
        // class and report ready.
        assertTrue(AdapterInitManager.getInstance().getAdapters().get(MediationLogger.PANGLE_ADN_NAME).getAdapter() instanceof PangleAdapter);
        assertTrue(AdapterInitManager.getInstance().isAdapterReady(MediationLogger.PANGLE_ADN_NAME));
    }

    @Test
    public void interstitialLoadAnswersNoFillOnTheMainLooper() throws Exception {
        // The init result is not waited on here; only the load's answer is.
        initSdk(new AtomicBoolean());
        AtomicReference<Integer> code = new AtomicReference<>();
        AtomicBoolean onMain = new AtomicBoolean();
        PAGInterstitialAd.loadAd("interstitial_slot", new PAGInterstitialRequest(), new PAGInterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(PAGInterstitialAd ad) {
                fail("no ad can fill here");
            }

            @Override
            public void onError(int errorCode, String message) {
                // The thread is recorded before the code, because runUntil stops as soon as code
                // is set; in the other order the assertion could read onMain before it was
                // written.
                onMain.set(Looper.myLooper() == Looper.getMainLooper());
                code.set(errorCode);
            }
        });
        runUntil(() -> code.get() != null);

        // Integer.valueOf makes assertEquals compare two Integers rather than an int against an
        // Object; the code must be exactly 71001.
        assertEquals(Integer.valueOf(71001), code.get());
        assertTrue(onMain.get());
    }

    @Test
    public void waterfallSkipsUnreadyAndEmptyAdnsInPriorityOrderUntilOneFills() throws Exception {
        // Two ready adapters go straight into the singleton map; "not_initialised" is never put
        // in, so its waterfall entry has no adapter to use.
        AdapterInitManager.getInstance().getAdapters().put("empty", ready(new TestAdapter(false)));
        AdapterInitManager.getInstance().getAdapters().put("full", ready(new TestAdapter(true)));
        AdConfig config = new AdConfig();
        config.codeId = "waterfall_slot";
        // The entries are listed by show price 30, 20, 10: empty answers no fill and
        // not_initialised has no adapter, so only full at 10 can fill, and the walk must end
        // there.
        config.waterfallConfigs = Arrays.asList(settings("empty", "30"), settings("not_initialised", "20"), settings("full", "10"));
        // CopyOnWriteArrayList, because the loader may add results from a background thread while
        // the test thread reads them.
        List<BiddingResult> ads = new CopyOnWriteArrayList<>();
        WaterfallLoader<PAGMInterstitialAdConfiguration> waterfall = new WaterfallLoader<>(new InterstitialAdLoader(), ads, config);
        assertEquals("success", load(waterfall, config));
        // Exactly one result is collected, from full; the failed and skipped sources add nothing,
        // and the price is full's show price of 10.
        assertEquals(1, ads.size());
        assertEquals("full", ads.get(0).getSettings().getAdnName());
        assertEquals(10, waterfall.getPrice());
    }

    @Test
    public void aFailedSourceLeavesTheUnstartedOnesToBeatTheBiddingPrice() throws Exception {
        // The same two adapters: empty at 30 fails first, leaving full at 10 not yet started.
        AdapterInitManager.getInstance().getAdapters().put("empty", ready(new TestAdapter(false)));
        AdapterInitManager.getInstance().getAdapters().put("full", ready(new TestAdapter(true)));
        AdConfig config = new AdConfig();
        config.codeId = "bid_slot";
        config.waterfallConfigs = Arrays.asList(settings("empty", "30"), settings("full", "10"));
        WaterfallLoader<PAGMInterstitialAdConfiguration> waterfall = new WaterfallLoader<>(new InterstitialAdLoader(), new CopyOnWriteArrayList<>(), config);
        // With a bidding price of 5, the waterfall still succeeds through full at 10 after empty
        // fails, and getPrice reports 10, the price that beat 5.
        waterfall.setBiddingPrice(5);
        assertEquals("success", load(waterfall, config));
        assertEquals(10, waterfall.getPrice());
    }

    /** Runs the waterfall for the config's slot and waits for its outcome: "success" or "failure". */
    private String load(WaterfallLoader<PAGMInterstitialAdConfiguration> waterfall, AdConfig config) throws InterruptedException {
        AtomicReference<String> outcome = new AtomicReference<>();
        // The AdSlot carries only the code id, copied from the config so that the slot and the
        // config name the same code id.
        waterfall.load(context, new AdSlot.Builder().setCodeId(config.codeId).build(), config, new AdResultCallback<LoadOptions>() {
            @Override
            public void onSuccess(LoadOptions options) {
                outcome.set("success");
            }

            @Override
            public void onFailure(LoadOptions options) {
                outcome.set("failure");
            }
        });
        // Waits until either callback has set the outcome; a loader that never answers fails in
        // runUntil with "timed out".
        runUntil(() -> outcome.get() != null);
        return outcome.get();
    }

    private void initSdk(AtomicBoolean success) {
        // The fail callback records nothing, so a test waiting on success sees an init failure
        // only as a timeout.
        PAGSdk.init(context, new PAGConfig.Builder().appId("app").debugLog(false).supportMultiProcess(false).build(),
                new PAGSdk.PAGInitCallback() {
                    @Override
                    public void success() {
                        success.set(Looper.myLooper() == Looper.getMainLooper());
                    }

                    @Override
                    public void fail(int code, String message) {
                    }
                });
    }

    private static AdSettings settings(String adnName, String showPrice) throws Exception {
        // The JSON literal has unquoted keys and single-quoted values, which org.json's parser
        // accepts; the name and price are spliced in as they are, so they must hold no single
        // quote.
        return new AdSettings(new JSONObject("{adn_name: '" + adnName + "', adn_slot_id: 'slot', show_price: '" + showPrice + "', timeout: 5000}"));
    }

    private static AdLoadConfig ready(PAGMAdapter adapter) throws Exception {
        // Wraps the adapter with an empty app config as bid type and a retry count of 4, as
        // entries in AdapterInitManager's map are held.
        return new AdLoadConfig().setAdapter(adapter).setBidType(new AdnInitSettings.AdnAppConfig(new JSONObject())).setRetryCount(4);
    }

    /** Runs the main looper until done, giving background threads time; five seconds at most. */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        // idle() runs only main-looper tasks; the 10 ms sleep lets background threads post their
        // answers before the next check.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The last check comes after the loop, so a condition that turns true in the final round
        // still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** An adn adapter whose interstitial loads always fill, or never do. */
    public static class TestAdapter extends PAGMAdapter {

        /**
         * Set at construction, so every loadInterstitialAd call on this adapter answers the same
         * way.
         */
        private final boolean fills;

        public TestAdapter(boolean fills) {
            this.fills = fills;
        }

        @Override
        public String getSDKVersionInfo() {
            return "1";
        }

        @Override
        public String getAdapterVersion() {
            return "1";
        }

        @Override
        public void initialize(PAGMInitConfiguration configuration, PAGMInitializationCompleteCallback callback) {
            // Reports success synchronously, on the caller's thread.
            callback.onInitializationSucceeded();
        }

        @Override
        public void loadInterstitialAd(PAGMInterstitialAdConfiguration configuration, PAGMAdLoadCallback<PAGMInterstitialAd> callback) {
            // Answers synchronously: either an ad whose showAd does nothing, or a failure with
            // code 20001 and "No fill".
            if (fills) {
                callback.onSuccess(new PAGMInterstitialAd() {
                    @Override
                    public void showAd(Activity activity) {
                    }
                });
            } else {
                callback.onFailure(new PAGErrorModel(20001, "No fill"));
            }
        }
    }
}
