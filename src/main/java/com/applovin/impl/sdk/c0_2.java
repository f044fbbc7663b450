package com.applovin.impl.sdk;

import core.Logger;

public final class c0_2 {
    /**
     * Names a session state for the agent's log.
     */
    public static String d(int state) {
        String name = "session state " + state;
        Logger.log(2, name);
        return name;
    }
}
