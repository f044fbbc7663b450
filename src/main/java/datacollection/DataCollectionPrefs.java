/*
 * Works out once, at construction, whether data collection is on for one Firebase app id. A value
 * already stored in that app's private preferences wins, then the manifest meta-data flag under
 * the same key, and the result is true when neither holds one.
 */
package datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import settings.DataCollectionSettings;

public final class DataCollectionPrefs {

	public final Context context;

	public final DataCollectionSettings settings;

	public boolean dataCollectionEnabled;

	public DataCollectionPrefs(Context context, String fbAppId, DataCollectionSettings settings) {
		// On API 24 and above, context is replaced by its device-protected storage context, which is
		// then used for both preferences and the package lookup.
		if (Build.VERSION.SDK_INT >= 24) {
			if (Build.VERSION.SDK_INT >= 24) {
				context = ContextCompat.createDeviceProtectedStorageContext(context);
			} else {
				context = null;
			}
		}
		this.context = context;
		// Each app id gets its own preferences file, named by appending the id to the fixed
		// prefix.
		SharedPreferences settingsPrefs = context.getSharedPreferences("com.google.firebase.common.prefs:" + fbAppId, Context.MODE_PRIVATE);
		this.settings = settings;
		String KEY = "firebase_data_collection_default_enabled";
		boolean enabled = true;
		if (settingsPrefs.contains(KEY)) {
			enabled = settingsPrefs.getBoolean(KEY, true);
		} else {
			// Example: no stored value and meta-data set to false gives false; meta-data without
			// the key keeps true.
			try {
				PackageManager packageManager = context.getPackageManager();
				if (packageManager != null) {
					// Without GET_META_DATA, metaData would not be filled.
					ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
					if (appInfo != null && appInfo.metaData != null && appInfo.metaData.containsKey(KEY)) {
						enabled = appInfo.metaData.getBoolean(KEY);
					}
				}
			} catch (PackageManager.NameNotFoundException unused) {
			}
		}
		// A package that cannot be found, or absent meta-data, leaves the default true in place.
		dataCollectionEnabled = enabled;
	}
}
