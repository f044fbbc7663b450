// Stand-in for Firebase Remote Config (firebase-config is not served on Maven Central), under the
// renamed names the app's copy of its internals uses: the fetch, which reads the config file again
// as the server's answer.
package remoteconfigcore;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import firebaseconfig.FetchManager;
import firebaseconfig.FirebaseRemoteConfig;

public final class FetchContinuation implements Continuation<ConfigContainer, Task<ConfigContainer>> {
    private final FetchManager fetchManager;
    private final long minimumFetchIntervalSeconds;

    public FetchContinuation(FetchManager fetchManager, Long minimumFetchIntervalSeconds) {
        this.fetchManager = fetchManager;
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
    }

    @Override
    public Task<ConfigContainer> then(Task<ConfigContainer> task) {
        // The minimum fetch interval is ignored here; Firebase Remote Config reuses the last fetch
        // while it is younger than that interval.
        fetchManager.fetched = new ConfigContainer(FirebaseRemoteConfig.readFile(fetchManager.file));
        TaskCompletionSource<ConfigContainer> source = new TaskCompletionSource<>();
        source.setResult(fetchManager.fetched);
        return source.getTask();
    }
}
