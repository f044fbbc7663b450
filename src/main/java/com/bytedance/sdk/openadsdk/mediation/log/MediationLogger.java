/*
 * Collects the string constants the mediation code shares: a logcat tag, log keys for bidding,
 * waterfall, cache and init messages, and report event names. SKIP_ADN_NAME is an alias, so it
 * always equals PANGLE_ADN_NAME.
 */
package com.bytedance.sdk.openadsdk.mediation.log;

/**
 * Log tags and keys, adn names and report event names of the mediation layer.
 */
public class MediationLogger {

    public static final String TAG = "PAGMediation";
    public static final String LOG_KEY = "bidding";
    public static final String PREFIX = "waterfall";
    public static final String CACHE_TAG = "cache";
    public static final String INIT_TAG = "init";

    /**
     * Adn name of the built-in Pangle adapter in settings, in the adapter registry and in reports.
     */
    public static final String PANGLE_ADN_NAME = "pangle";
    /**
     * Pangle bids through its ad server itself, so its adapter is never asked for a bidding token.
     */
    public static final String SKIP_ADN_NAME = PANGLE_ADN_NAME;

    /**
     * Event names appear verbatim in report lines, so renaming one changes what the logs show.
     */
    public static final String INIT_EVENT = "adn_init";
    public static final String EVENT_CACHE_HIT = "cache_hit";
    public static final String EVENT_LOAD_SUCCESS = "load_success";
    public static final String EVENT_LOAD_SUCCESS_DROPPED = "load_success_dropped";
}
