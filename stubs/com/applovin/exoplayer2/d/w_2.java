// Stand-in for Firebase Remote Config (firebase-config is not served on Maven Central), under the
// renamed names the app's copy of its internals uses (a renamed lambda of its fetch-and-activate):
// drops the fetched values' task result before activation.
package com.applovin.exoplayer2.d;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import remoteconfigcore.ConfigContainer;

public final class w_2 implements SuccessContinuation<ConfigContainer, Void> {
    @Override
    public Task<Void> then(ConfigContainer fetched) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }
}
