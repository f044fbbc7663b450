/*
 * Holds one download's id, status code, byte counts and timestamp, read by Gson from the named
 * JSON keys, and derives percent progress and localized size strings from the byte counts.
 * Parcelling writes the five fields in a fixed order, and CREATOR reads them back in that same
 * order.
 */
package app.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.format.Formatter
import com.google.gson.annotations.SerializedName

data class DownloadInfo(
    @SerializedName("download_id") val downloadId: Long, @SerializedName("status") val status: Int,
    @SerializedName("total_bytes") val totalBytes: Long, @SerializedName("downloaded_bytes") val downloadedBytes: Long,
    @SerializedName("downloaded_at") val downloadedAt: Long
) : Parcelable {

    /**
     * Integer percent, e.g. 50 of 200 bytes gives 5000 / 200 = 25; a zero or negative total gives
     * 0, and negative downloaded bytes count as 0.
     */
    val progress: Int get() = if (totalBytes > 0) ((downloadedBytes.coerceAtLeast(0) * 100) / totalBytes).toInt() else 0

    fun formatDownloadedSize(context: Context): String = Formatter.formatFileSize(context, downloadedBytes.coerceAtLeast(0))

    fun formatTotalSize(context: Context): String = Formatter.formatFileSize(context, totalBytes.coerceAtLeast(0))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(downloadId)
        parcel.writeInt(status)
        parcel.writeLong(totalBytes)
        parcel.writeLong(downloadedBytes)
        parcel.writeLong(downloadedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DownloadInfo> {
        override fun createFromParcel(parcel: Parcel): DownloadInfo = DownloadInfo(
            parcel.readLong(), parcel.readInt(), parcel.readLong(), parcel.readLong(), parcel.readLong()
        )
        override fun newArray(size: Int): Array<DownloadInfo?> = arrayOfNulls(size)
    }
}
