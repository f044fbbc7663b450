/*
 * Follows map downloads and writes each status update into the map table. Of the given maps, it
 * keeps those with a download id that the service does not report as enqueued. It then collects
 * each download flow on the IO dispatcher in turn.
 */
package app.map.repo

import android.app.DownloadManager
import app.model.MapModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.flowOn

class DownloadMapsObserver(private val repo: MapRepoImpl) {
    suspend operator fun invoke(maps: List<MapModel>) {
        if (maps.isEmpty()) return

        val pending = maps.filter {
            val id = it.downloadInfo?.downloadId ?: return@filter false
            !repo.mapDownloadService.isEnqueued(id)
        }

        if (pending.isEmpty()) return

        coroutineScope {
            // Each download is observed until its flow completes before the next one starts.
            for (map in pending) {
                // The !! holds because the filter kept only maps whose downloadInfo is non-null.
                repo.mapDownloadService.observeDownload(map.downloadInfo!!)
                    .flowOn(Dispatchers.IO)
                    .collect { info ->
                        // A failed status clears the stored download info.
                        val downloadInfo = info.takeIf { it.status != DownloadManager.STATUS_FAILED }
                        repo.mapDao.insertAll(map.copy(downloadInfo = downloadInfo))
                    }
            }
        }
    }
}
