/*
 * Reads a whole asset as UTF-8 text for callers that need a string.
 */
package androidx.lifecycle

import android.content.Context
import java.io.IOException

/**
 * Not part of androidx: the ads config's asset reader.
 */
object AssetReader {
    /**
     * The text of the asset fileName, or "" when there is no such asset.
     */
    @JvmStatic
    fun readText(context: Context, fileName: String): String = try {
        // use closes the reader even when reading throws.
        context.assets.open(fileName).bufferedReader().use { it.readText() }
    } catch (e: IOException) {
        ""
    }
}
