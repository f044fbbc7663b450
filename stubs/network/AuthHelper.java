// Stand-in for Firebase Storage's token helpers (firebase-storage is not served on Maven Central).
// No user is signed in and App Check is not used, so there is never a token.
package network;

import appcheck.AppCheckProvider;
import auth.AuthProvider;

public final class AuthHelper {
    private AuthHelper() {
    }

    public static String fetchAuthToken(AuthProvider provider) {
        return null;
    }

    public static String fetchAppCheckToken(AppCheckProvider provider) {
        return null;
    }
}
