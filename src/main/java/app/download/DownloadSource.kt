/*
 * Abstracts starting, cancelling and observing downloads through the long id that enqueue returns
 * and the other methods take.
 */
package app.download

import android.net.Uri
import app.model.DownloadInfo
import kotlinx.coroutines.flow.Flow

interface DownloadSource {
    fun observeDownload(downloadInfo: DownloadInfo): Flow<DownloadInfo>
    fun cancel(downloadId: Long)
    fun enqueue(uri: Uri, url: String, name: String): Long
    fun isEnqueued(downloadId: Long): Boolean
}
