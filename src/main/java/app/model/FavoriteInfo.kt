/*
 * Marks a map as favorited by carrying only the favorite time, which Gson reads from favorite_at
 * and the parcel code writes and reads back as a single long.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FavoriteInfo(@SerializedName("favorite_at") val favoriteAt: Long) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(favoriteAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FavoriteInfo> {
        override fun createFromParcel(parcel: Parcel): FavoriteInfo = FavoriteInfo(parcel.readLong())
        override fun newArray(size: Int): Array<FavoriteInfo?> = arrayOfNulls(size)
    }
}
