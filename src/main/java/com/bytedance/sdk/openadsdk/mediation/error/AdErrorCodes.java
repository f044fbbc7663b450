/*
 * Maps mediation error codes to fixed messages and wraps them in a PAGErrorModel; buildError takes
 * its message from getMessage, so the two always agree.
 */
package com.bytedance.sdk.openadsdk.mediation.error;

import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;

/**
 * Error codes of the mediation layer and their messages.
 */
public class AdErrorCodes {

    /**
     * Any code not listed here, for example 71002, falls to the default and gets "Unknown error".
     */
    public static String getMessage(int code) {
        switch (code) {
            case 71001:
                return "No ad network filled the request";
            case 71003:
                return "No loaded ad is available to show";
            case 72001:
                return "Adapter not found or could not be created";
            case 72002:
                return "Adapter initialization threw an exception";
            case 72003:
                return "The adapter does not support this request";
            default:
                return "Unknown error";
        }
    }

    /**
     * For example, buildError(72001) gives an error with code 72001 and the adapter-not-found
     * message.
     */
    public static PAGErrorModel buildError(int code) {
        return new PAGErrorModel(code, getMessage(code));
    }
}
