// Stand-in for Firebase Storage's request sender state (firebase-storage is not served on Maven
// Central): the context and token providers of one storage task.
package network;

import android.content.Context;

import java.util.Random;

import appcheck.AppCheckProvider;
import auth.AuthProvider;

public final class RequestContext {
    public static final Random random = new Random();

    public final Context context;
    public final AuthProvider authProvider;
    public final AppCheckProvider appCheckProvider;

    public RequestContext(Context context, AuthProvider authProvider, AppCheckProvider appCheckProvider) {
        this.context = context;
        this.authProvider = authProvider;
        this.appCheckProvider = appCheckProvider;
    }
}
