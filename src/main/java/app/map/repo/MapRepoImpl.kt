/*
 * Keeps a local map database in step with a bundled asset list and a remote update API, exposes it
 * as flows, and drives file downloads for individual maps. Reads come from the DAO flows.
 * dataSource runs synchronizeMaps before its first emission and hands each emitted list to
 * DownloadMapsObserver. A download resolves a URL and calls downloadFileAndRecord, which trims the
 * maps folder, enqueues the file and stores a pending DownloadInfo on the row. deleteMap and
 * cancelDownload write the row back with downloadInfo set to null, and installMap either opens the
 * existing file or starts a download.
 */
package app.map.repo

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.storage.FirebaseStorage
import com.google.gson.Gson
import app.download.DownloadSource
import app.download.UpdateApi
import app.model.DownloadInfo
import app.model.MapModel
import app.model.MapsResponse
import dao.MapDao
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withTimeout
import maps.minecraft.pe.free.R
import java.util.LinkedHashSet

class MapRepoImpl constructor(
    private val context: Context,
    val mapDao: MapDao,
    val mapDownloadService: DownloadSource,
    private val mapApiService: UpdateApi,
    private val remoteConfigRepo: RemoteConfigValues
) : MapRepo {

    override fun observeMap(mapId: String): Flow<MapModel?> =
        mapDao.observeById(mapId).distinctUntilChanged()

    override fun observeMaps(): Flow<List<MapModel>> {
        // Ids are compared as numbers and non-numeric ids count as 0, so "5", "x", "9" comes out
        // as "9", "5", "x". Reversing first means that, because the sort is stable, later rows
        // come before earlier ones with an equal key.
        return mapDao.observeAll()
            .map { maps -> maps.reversed().sortedByDescending { it.id.toLongOrNull() ?: 0L } }
            .distinctUntilChanged()
    }

    override val dataSource: Flow<List<MapModel>>
        get() = mapDao.observeAll().distinctUntilChanged()
            .onStart { synchronizeMaps() }
            .onEach { DownloadMapsObserver(this)(it) }

    override suspend fun insertMap(mapModel: MapModel) {
        mapDao.insertAll(mapModel)
    }

    override fun getPremiumMapIds(): List<String> {
        return remoteConfigRepo.premiumMaps.map { it.id }
    }

    override suspend fun deleteMap(mapModel: MapModel) {
        val file = mapModel.getFileUri(context).toFile()
        if (file.exists()) {
            file.delete()
        }
        // The row is kept and only its download state is cleared, so the map still appears in the
        // lists.
        mapDao.insertAll(mapModel.copy(downloadInfo = null))
    }

    override fun observeMapsByType(type: String): Flow<List<MapModel>> {
        val flow = when (type) {
            "Favorites" -> mapDao.observeFavorites()
            "Installed" -> mapDao.observeDownloaded()
            else -> mapDao.observeAll()
                .map { maps -> maps.reversed().sortedByDescending { it.id.toLongOrNull() ?: 0L } }
        }
        return flow.distinctUntilChanged()
    }

    /**
     * Returns true only when the file already exists and a viewer was launched. Otherwise it
     * starts a download and returns false.
     */
    override suspend fun installMap(mapModel: MapModel): Boolean {
        val file = mapModel.getFileUri(context).toFile()
        if (file.exists()) {
            val intent = Intent(
                Intent.ACTION_VIEW,
                FileProvider.getUriForFile(context, context.getString(R.string.file_provider_name), file)
            )
            // NEW_TASK is required because the context is not necessarily an Activity. The read
            // grant lets the receiving app open the FileProvider content URI.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(intent)
            return true
        }
        downloadMap(mapModel)
        return false
    }

    override suspend fun synchronizeMaps() {
        // An empty table becomes null, which sends the code below to the bundled-asset path
        // instead of the update path.
        val localMaps = mapDao.observeAll().first().takeIf { it.isNotEmpty() }
        val apiMaps = localMaps?.let {
            try {
                // Ask the API for maps newer than the highest known id
                val lastId = localMaps.maxOfOrNull { it.id.toLongOrNull() ?: 0L }
                    ?.takeIf { it != 0L }
                    ?.toString()
                    ?: localMaps.lastOrNull()?.id
                    ?: "300"
                // For local ids "12", "abc" and "40", lastId is "40". A timeout after 10 s, any
                // exception, or an empty result all leave apiMaps null.
                withTimeout(10000L) { mapApiService.getUpdates(lastId).maps }
            } catch (e: Throwable) {
                null
            }
        }?.takeIf { it.isNotEmpty() }
        // There are three outcomes. New API maps are upserted. A non-empty table with no updates
        // returns without writing. An empty table is seeded from maps.data plus any updates newer
        // than that file's last id.
        val maps = when {
            apiMaps != null -> apiMaps
            localMaps != null -> null
            else -> {
                val maps = synchronizeLocalMaps()
                maps.lastOrNull()?.id?.let { lastId ->
                    try {
                        withTimeout(15000L) { mapApiService.getUpdates(lastId).maps }
                            ?.takeIf { it.isNotEmpty() }
                            ?.let { maps.addAll(it) }
                    } catch (e: Throwable) {
                        // Keep the bundled maps when the update fails
                    }
                }
                maps
            }
        } ?: return
        mapDao.upsertAll(*maps.toTypedArray())
    }

    override suspend fun cancelDownload(mapModel: MapModel) {
        // Only a recorded download is cancelled, but the row is rewritten either way.
        mapModel.downloadInfo?.let { mapDownloadService.cancel(it.downloadId) }
        mapDao.insertAll(mapModel.copy(downloadInfo = null))
    }

    override fun readAsset(fileName: String): String {
        return context.assets.open(fileName).bufferedReader().use { it.readText() }
    }

    override suspend fun getMapTypes(): Set<String> {
        // "All Maps" is always first. Each stored type string is then split on commas, keeping
        // first-seen order and dropping duplicates. For example, "Parkour,Survival" and "Survival"
        // give {All Maps, Parkour, Survival}. Null types add nothing.
        val result = arrayOf("All Maps")
        val set = LinkedHashSet<String>(2)
        for (i in 0 until 1) {
            set.add(result[i])
        }
        val types = mapDao.getDistinctTypes()
        for (type in types) {
            set.addAll(type?.split(",").orEmpty())
        }
        return set
    }

    override suspend fun downloadMap(mapModel: MapModel): Long {
        val url = if (remoteConfigRepo.isFirebaseStorageEnabled) {
            // Bridges the Storage task into the coroutine. A failure rethrows from downloadMap, so
            // nothing is enqueued.
            suspendCoroutine<String> { c ->
                FirebaseStorage.getInstance().reference.child(mapModel.name).downloadUrl
                    .addOnSuccessListener(object : OnSuccessListener<Uri> {
                        override fun onSuccess(uri: Uri) {
                            c.resume(uri.toString())
                        }
                    }).addOnFailureListener(object : OnFailureListener {
                        override fun onFailure(e: Exception) {
                            c.resumeWithException(e)
                        }
                    })
            }
        } else {
            mapModel.downloadUrl
        }
        return downloadFileAndRecord(mapModel, url)
    }

    private suspend fun downloadFileAndRecord(mapModel: MapModel, url: String): Long {
        // Keep fewer than 10 files in the maps folder, removing the oldest first
        context.getExternalFilesDir("maps")?.let { externalFilesDir ->
            try {
                externalFilesDir.listFiles()?.let { files ->
                    if (files.size >= 10) {
                        // With 12 files, the three with the oldest modification time are deleted,
                        // leaving 9. Listing or delete errors are ignored.
                        val sortedFiles = files
                            .sortedBy { it.lastModified() }
                            .toMutableList()
                        while (sortedFiles.size >= 10) {
                            sortedFiles.removeAt(0).delete()
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
        val uri = mapModel.getFileUri(context)
        val file = uri.toFile().let { if (it.exists()) it else null }
        // Removes any earlier copy so that the enqueued download writes a fresh file at the same
        // URI.
        file?.delete()
        val downloadId = mapDownloadService.enqueue(
            uri,
            url,
            mapModel.name ?: ""
        )
        // Status is pending and byte counts restart at 0. The previous downloadedAt is kept if
        // there was one, otherwise the current time is used.
        mapDao.insertAll(
            mapModel.copy(
                downloadInfo = DownloadInfo(
                    downloadId = downloadId,
                    status = DownloadManager.STATUS_PENDING,
                    totalBytes = 0L,
                    downloadedBytes = 0L,
                    downloadedAt = mapModel.downloadInfo?.downloadedAt
                        ?: System.currentTimeMillis()
                )
            )
        )
        return downloadId
    }

    private suspend fun synchronizeLocalMaps(): MutableList<MapModel> {
        val json = context.assets.open("maps.data").bufferedReader().use { it.readText() }
        // A missing maps list yields an empty list. The list is mutable because synchronizeMaps
        // appends the API updates to it.
        return (Gson().fromJson(json, MapsResponse::class.java).maps ?: emptyList()).toMutableList()
    }
}
