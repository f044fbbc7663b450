/*
 * The order of the constants is load-bearing: moving or inserting one changes those ordinals.
 * _values returns values(), a fresh array each call that callers may change.
 */
package com.applovin.mediation.adapters;

/**
 * Lifecycle event types of the agent's lifecycle channel; ProcessStateTracker relies on the
 * ordinals of RESUMED (1), APP_BACKGROUND (8) and TRIM_MEMORY (9).
 */
public enum LifecycleEventType {
    CREATED,
    RESUMED,
    STARTED,
    PAUSED,
    STOPPED,
    SAVE_STATE,
    DESTROYED,
    LOW_MEMORY,
    APP_BACKGROUND,
    TRIM_MEMORY;

    public static LifecycleEventType[] _values() {
        return values();
    }
}
