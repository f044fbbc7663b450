/*
 * Turns mediation events into log lines. Every public method builds a text and funnels into
 * reportEvent, which writes it under MediationLogger.TAG; result-based events are described
 * through describe, while slot-based ones compose codeId/adnName/slotId themselves.
 */
package com.bytedance.sdk.openadsdk.mediation.report;

import com.bytedance.sdk.component.utils.Logger;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.core.settings.AdConfig;
import com.bytedance.sdk.openadsdk.core.settings.AdSettings;
import com.bytedance.sdk.openadsdk.mediation.log.MediationLogger;
import com.bytedance.sdk.openadsdk.mediation.request.BiddingResult;

/**
 * Reports mediation events: load, bidding, show and init. There is no stats server here, so
 * each report is one log line. A null result (an event before any ad was picked) is reported
 * without ad details.
 */
public class AdEventReporter {

    public static void reportEvent(String event, String json) {
        Logger.log(MediationLogger.TAG, "report", event, ": ", json);
    }

    public static void reportLoadStart(AdSlot slot, AdSettings settings) {
        // The text is codeId/adnName/adnSlotId, for example "123/pangle/456"; slot and settings
        // must be non-null.
        reportEvent("load_start", slot.getCodeId() + "/" + settings.getAdnName() + "/" + settings.getAdnSlotId());
    }

    /**
     * The event name defaults to adn_load.
     */
    public static void report(BiddingResult result) {
        report(result, "adn_load");
    }

    /**
     * Both the event name and describe's text go to one log call, so the line reads "event:
     * description".
     */
    public static void report(BiddingResult result, String event) {
        reportEvent(event, describe(result));
    }

    public static void reportLoadFail(BiddingResult result) {
        report(result, "load_fail");
    }

    public static void reportAdnSuccess(BiddingResult result) {
        report(result, "bidding_adn_success");
    }

    public static void reportAdnFail(BiddingResult result) {
        report(result, "bidding_adn_fail");
    }

    public static void reportBiddingToken(AdSlot slot, String adnName, String slotId, long duration, boolean success) {
        // Reads, for example, "123/pangle/456 success=true duration=80" with the caller's duration
        // value.
        reportEvent("bidding_token", slot.getCodeId() + "/" + adnName + "/" + slotId + " success=" + success + " duration=" + duration);
    }

    public static void reportBiddingLoad(AdSlot slot, String adnName, String slotId, String price, long duration) {
        reportEvent("bidding_load", slot.getCodeId() + "/" + adnName + "/" + slotId + " price=" + price + " duration=" + duration);
    }

    public static void reportShowRequest(BiddingResult result, AdConfig loadInfo) {
        report(result, "show_request");
    }

    /**
     * The show error code is appended after the result's description.
     */
    public static void reportShowRequestError(BiddingResult result, AdConfig loadInfo, int code) {
        reportEvent("show_request_error", describe(result) + " code=" + code);
    }

    public static void reportShowStart(BiddingResult result) {
        report(result, "show_start");
    }

    public static void reportShow(BiddingResult result) {
        report(result, "show");
    }

    public static void reportClick(BiddingResult result) {
        report(result, "click");
    }

    public static void reportDismiss(BiddingResult result) {
        report(result, "dismiss");
    }

    public static void reportShowFailed(BiddingResult result, int code, String message) {
        reportEvent("show_fail", describe(result) + " code=" + code + " " + message);
    }

    public static void reportReward(BiddingResult result) {
        report(result, "reward");
    }

    /**
     * Gives codeId/adnName/adnSlotId price=P, plus error=CODE when the result holds an error; for
     * example slot 123 on pangle slot 456 at price 1.5 with error 71001 reads "123/pangle/456
     * price=1.5 error=71001".
     */
    private static String describe(BiddingResult result) {
        if (result == null) {
            return "no ad";
        }
        String text = result.getSlot().getCodeId() + "/" + result.getSettings().getAdnName() + "/"
                + result.getSettings().getAdnSlotId() + " price=" + result.getPrice();
        return result.getError() == null ? text : text + " error=" + result.getError().getErrorCode();
    }
}
