/*
 * Implements DownloadSource on the system DownloadManager. enqueue submits a request and returns
 * its id. observeDownload polls that id and emits a fresh DownloadInfo with status and byte counts
 * on each query; it ends when the download succeeds, fails or disappears. cancel removes the
 * download, which makes an active poller end on its next query. The shared id set lets at most one
 * collector poll a given id at a time, and isEnqueued reports membership in that set, not in the
 * DownloadManager queue.
 */
package app.download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import app.model.DownloadInfo
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import java.util.Collections

class MapDownloadServiceImpl(private val context: Context) : DownloadSource {

    /**
     * Ids currently being polled; a synchronized set so collectors on several threads can share
     * it.
     */
    private val downloadIds = Collections.synchronizedSet(mutableSetOf<Long>())

    override fun isEnqueued(downloadId: Long): Boolean = downloadIds.contains(downloadId)

    override fun cancel(downloadId: Long) {
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        manager.remove(downloadId)
    }

    override fun observeDownload(downloadInfo: DownloadInfo) = flow {
        val downloadId = downloadInfo.downloadId
        // A second collector for an id that is already being polled completes at once without
        // emitting.
        if (!downloadIds.add(downloadId)) return@flow
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // Poll the download until it succeeds, fails or is no longer found
        do {
            val cursor = manager.query(DownloadManager.Query().setFilterById(downloadId))
            val exit = cursor.use {
                if (it.moveToFirst()) {
                    val status = it.getInt(it.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    val totalSize = it.getLong(it.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                    val bytesDownloaded = it.getLong(it.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                    // downloadedAt is carried over unchanged from the input.
                    emit(DownloadInfo(downloadId, status, totalSize, bytesDownloaded, downloadInfo.downloadedAt))
                    // Pending, running and paused statuses keep polling; a missing row, as after
                    // cancel, ends it.
                    return@use status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED
                } else return@use true
            }
        } while (!exit)
        downloadIds.remove(downloadId)
    }.onCompletion {
        // Only a poller that failed or was cancelled still holds its id here.
        if (it != null) downloadIds.remove(downloadInfo.downloadId)
    }

    override fun enqueue(uri: Uri, url: String, name: String): Long {
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val downloadReq = DownloadManager.Request(Uri.parse(url)).apply {
            setTitle(name)
            setDestinationUri(uri)
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
        }
        return manager.enqueue(downloadReq)
    }
}
