// Stand-in for Firebase Remote Config (firebase-config is not served on Maven Central), under the
// renamed names the app's copy of its internals uses. Its activated values are those of the local JSON
// file named by the remoteconfig.file system property (as the real one keeps the last activated
// config in a file), its defaults start empty, and a fetch reads that file again as the server. Its
// tasks run on the calling thread.
package firebaseconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Executor;

import org.json.JSONObject;

import remoteconfigcore.ConfigContainer;
import remoteconfigcore.ConfigStore;

public final class FirebaseRemoteConfig {
    public final String file;
    public final ConfigStore configStore;
    public final Executor executor = Runnable::run;
    public final FetchManager fetchManager;

    public FirebaseRemoteConfig(Context context, String file) {
        this.file = file;
        this.configStore = new ConfigStore(new ConfigContainer(readFile(file)));
        this.fetchManager = new FetchManager(context.getSharedPreferences("frc_metadata", Context.MODE_PRIVATE), executor, file);
    }

    /** The JSON object in the file, or an empty one without a file. */
    public static JSONObject readFile(String file) {
        if (file == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(new String(Files.readAllBytes(new File(file).toPath()), "UTF-8"));
        } catch (Exception e) {
            throw new IllegalStateException("Unable to read remote config file " + file, e);
        }
    }

    /** Makes the last fetched values the activated ones. */
    public Task<Boolean> activate() {
        ConfigContainer fetched = fetchManager.fetched;
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        // Unlike Firebase, whose activate gives false and changes nothing when the fetched values
        // are not newer than the activated ones, this stub copies any fetched values and gives
        // true whenever a fetch stored some.
        if (fetched != null) {
            configStore.activatedCache.configsJson = fetched.configsJson;
        }
        source.setResult(fetched != null);
        return source.getTask();
    }
}
