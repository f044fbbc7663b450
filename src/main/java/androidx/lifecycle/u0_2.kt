package androidx.lifecycle

import android.content.Context
import java.io.IOException

/**
 * Not part of androidx: the ads config's asset reader, kept under the name its caller uses.
 */
object u0_2 {
    /**
     * The text of the asset fileName, or "" when there is no such asset.
     */
    @JvmStatic
    fun c(context: Context, fileName: String): String = try {
        context.assets.open(fileName).bufferedReader().use { it.readText() }
    } catch (e: IOException) {
        ""
    }
}
