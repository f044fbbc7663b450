// Stand-in for Firebase Remote Config (firebase-config is not served on Maven Central), under the
// renamed names the app's copy of its internals uses: the fetch handler with its metadata and the
// last fetched values.
package firebaseconfig;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

import remoteconfigcore.ConfigContainer;

public final class FetchManager {
    public final Metadata frcMetadata;
    public final Cache fetchedConfigsCache = new Cache();
    public final Executor executor;
    public final String file;
    public ConfigContainer fetched;

    public FetchManager(SharedPreferences metadata, Executor executor, String file) {
        this.frcMetadata = new Metadata(metadata);
        this.executor = executor;
        this.file = file;
    }

    public static final class Metadata {
        public final SharedPreferences frcMetadata;

        public Metadata(SharedPreferences frcMetadata) {
            this.frcMetadata = frcMetadata;
        }
    }

    public final class Cache {
        public Task<ConfigContainer> get() {
            TaskCompletionSource<ConfigContainer> source = new TaskCompletionSource<>();
            source.setResult(fetched);
            return source.getTask();
        }
    }
}
