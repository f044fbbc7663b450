/*
 * Fills a fresh MemoryInfo from the activity manager, giving available and total memory and the
 * low-memory flag.
 */
package app.raltefen;

import android.app.ActivityManager;
import android.content.Context;

public final class MemoryUtils {
    public static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }
}
