/*
 * Describes one downloadable map as parsed from JSON, including optional favorite and download
 * records, and derives URLs, file locations, a required version code and status flags from those
 * fields. Parcelling writes every field in declaration order, with a 0 or 1 marker before each
 * nullable non-string value, and createFromParcel must read the same sequence back. Nested
 * FavoriteInfo and DownloadInfo are written inline through their own writeToParcel and read back
 * through their creators.
 */
package app.model

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MapModel(
    @SerializedName("id") val id: String, @SerializedName("cover_id") val coverId: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("name") val name: String?, @SerializedName("size") val size: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("version_name") val versionName: String?, @SerializedName("created_at") val createdAt: Long?,
    @SerializedName("favorite_info") var favoriteInfo: FavoriteInfo?,
    @SerializedName("download_info") var downloadInfo: DownloadInfo?,
    var isPurchased: Boolean?
) : Parcelable {

    /**
     * Version code built from "major.minor[.patch[.build]]" (a "+" is ignored):
     * 870000000 + major * 1000000 + minor * 10000 + patch * 100 + build.
     * Without a version name the code is 871000000.
     */
    val requiredVersionCode: Int
        get() = if (versionName.isNullOrEmpty()) 871000000 else {
            // Every "+" is dropped before splitting, so "1.2.3" gives 870000000 + 1000000 + 20000
            // + 300 = 871020300 and "1.2+" gives 871020000; a missing patch or build part adds 0.
            val parts = versionName.replace("+", "").split(".")
            val major = parts[0].toInt()
            val minor = parts[1].toInt()
            val patch = if (parts.size > 2) parts[2].toInt() else 0
            870000000 + (major * 1000000) + (minor * 10000) + (patch * 100) + (if (parts.size > 3) parts[3].toInt() else 0)
        }

    /**
     * Same file as fileName, resolved inside the app's external files directory "maps" and named
     * by the map id.
     */
    fun getFileUri(context: Context): Uri = Uri.withAppendedPath(Uri.fromFile(context.getExternalFilesDir("maps")), "$id.mcworld")

    val coverUrlMedium get() = "$IMGUR_BASE_URL${coverId}m.png"
    val coverUrlLarge get() = "$IMGUR_BASE_URL${coverId}l.png"
    val fileName get() = "maps/$id.mcworld"
    /** The host comes from the system property maps.files.url, else MAP_BASE_URL. */
    val downloadUrl get() = "${System.getProperty("maps.files.url", MAP_BASE_URL)}$id.mcworld"

    fun buildQueryParams(page: String): HashMap<String, String> {
        // A null type or name is sent as an empty string, so every key is always present.
        return hashMapOf("page" to page, "type" to (type.orEmpty()), "id" to id, "name" to name.orEmpty())
    }

    val isFavorite: Boolean get() = favoriteInfo != null
    val isDownloadFailed: Boolean get() = downloadInfo?.status == DownloadManager.STATUS_FAILED
    val isDownloadSucceeded: Boolean get() = downloadInfo?.status == DownloadManager.STATUS_SUCCESSFUL
    /**
     * Recent means created less than ONE_DAY, 86400000 ms, before now; a null createdAt is never
     * recent.
     */
    val isRecentlyCreated: Boolean get() = createdAt != null && System.currentTimeMillis() - createdAt < ONE_DAY

    fun isAvailableFor(size: Double?, premiumMapIds: List<String>): Boolean {
        // Ids in premiumMapIds are available regardless of size.
        if (premiumMapIds.contains(id)) return true
        // Otherwise only a positive size limit is checked: the map qualifies when its own size in
        // megabytes is at least that limit, so "12,5 MB" against 10.0 returns true, while other
        // units or unparsable text return false.
        if (size != null && !(size <= 0.0)) {
            // Size is stored as text such as "12,5 MB"
            val mapSize = this.size?.takeIf { it.endsWith(" MB") }?.removeSuffix(" MB")?.replace(",", ".")?.toDoubleOrNull()
            if (mapSize != null && mapSize >= size) return true
        }
        return false
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(coverId)
        parcel.writeString(description)
        parcel.writeString(name)
        parcel.writeString(size)
        parcel.writeString(type)
        parcel.writeString(versionName)
        // Each nullable value is preceded by a 1 or 0 presence marker, and createFromParcel checks
        // that marker before reading the value.
        if (createdAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(createdAt)
        }
        if (favoriteInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            favoriteInfo!!.writeToParcel(parcel, flags)
        }
        if (downloadInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            downloadInfo!!.writeToParcel(parcel, flags)
        }
        if (isPurchased == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // isPurchased takes two ints: the presence marker, then 1 for true or 0 for false.
            parcel.writeInt(if (isPurchased == true) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MapModel> {
        const val ONE_DAY = 24 * 60 * 60 * 1000
        const val IMGUR_BASE_URL = "https://i.imgur.com/"
        const val MAP_BASE_URL = "http://files.example/maps/"

        override fun createFromParcel(parcel: Parcel): MapModel = MapModel(
            parcel.readString()!!, parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString(), when (parcel.readInt()) {
                0 -> null
                else -> parcel.readLong()
            }, when (parcel.readInt()) {
                0 -> null
                else -> FavoriteInfo.CREATOR.createFromParcel(parcel)
            }, when (parcel.readInt()) {
                0 -> null
                else -> DownloadInfo.CREATOR.createFromParcel(parcel)
            }, when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt() != 0
            }
        )

        override fun newArray(size: Int): Array<MapModel?> = arrayOfNulls(size)
    }
}
