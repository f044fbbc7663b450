/*
 * Builds the text session state N, passes it to Logger.log at level 2, then returns it.
 */
package com.applovin.impl.sdk;

import core.Logger;

public final class SessionStateLog {
    /**
     * Names a session state for the agent's log.
     */
    public static String name(int state) {
        String name = "session state " + state;
        Logger.log(2, name);
        return name;
    }
}
