/*
 * Both outcomes carry a value of type T, so a failed step still hands on its result.
 */
package com.bytedance.sdk.openadsdk.mediation.callback;

/**
 * Result of one step of a mediated load (one adn load, the bidding round or the waterfall).
 */
public interface AdResultCallback<T> {

    void onSuccess(T result);

    void onFailure(T result);
}
