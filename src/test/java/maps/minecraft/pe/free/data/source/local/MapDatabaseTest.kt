/*
 * Exercises the map database as the Koin graph builds it. Rows written through MapDao are read
 * back through MapRepo by id, list order, type, favourites and install state. A second test opens
 * a version-1 file, written on disk by hand, through the migration that adds the purchase flag.
 * The map helper derives every field from the id, so two calls with the same arguments build equal
 * models.
 */
package maps.minecraft.pe.free.data.source.local

import android.database.sqlite.SQLiteDatabase
import app.map.repo.MapRepo
import app.model.DownloadInfo
import app.model.FavoriteInfo
import app.model.MapModel
import dao.MapDao
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import maps.minecraft.pe.free.AppRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** MapDatabase as Koin builds it (maps.db, migration 1->2), read through MapDao and MapRepo. */
@RunWith(RobolectricTestRunner::class)
class MapDatabaseTest {
    @get:Rule val appRule = AppRule()

    /**
     * The id must parse as a Long, because created_at is 1000 plus the id and the download info
     * also uses it. isPurchased is true only for id "3". For example, map("3", "Creation", 9, 8)
     * has created_at 1003, favourite time 9, download status 8 and 97 as the last download value.
     */
    private fun map(id: String, type: String?, favorite: Long? = null, status: Int? = null) = MapModel(
        id, "c$id", "d$id", "Map $id", "1,0 MB", type, "1.19.0", 1000L + id.toLong(),
        favorite?.let { FavoriteInfo(it) }, status?.let { DownloadInfo(id.toLong(), it, 10, 5, 100L - id.toLong()) }, id == "3"
    )

    @Test
    fun mapsAreReadBackByIdTypeFavouritesAndInstalled() = runBlocking {
        val dao = GlobalContext.get().get<MapDao>()
        val repo = GlobalContext.get().get<MapRepo>()
        val maps = listOf(map("1", "Survival,PvP"), map("2", "PvP", favorite = 5), map("3", "Creation", 9, 8), map("4", null, status = 2))
        dao.upsertAll(*maps.toTypedArray())
        assertEquals(maps[2], repo.observeMap("3").first())
        // The full list comes back as 4, 3, 2, 1, the reverse of insertion order and of the
        // created_at values 1004 down to 1001.
        assertEquals(listOf("4", "3", "2", "1"), repo.observeMaps().first().map { it.id })
        // Comma-separated type strings are split into single types and joined with the "All Maps"
        // entry. Map 4's null type adds nothing.
        assertEquals(setOf("All Maps", "Survival", "PvP", "Creation"), repo.getMapTypes())
        // Only maps with a favourite time appear, and the larger time comes first: map 3 (9)
        // before map 2 (5).
        assertEquals(listOf("3", "2"), repo.observeMapsByType("Favorites").first().map { it.id })
        // Installed matches map 3 with status 8 only. Map 4 with status 2 is returned by
        // observeDownloading instead.
        assertEquals(listOf("3"), repo.observeMapsByType("Installed").first().map { it.id })
        assertEquals(listOf("4"), dao.observeDownloading().first().map { it.id })
        // insertAll updates the stored row in place
        dao.insertAll(maps[0].copy(favoriteInfo = FavoriteInfo(20)))
        // Map 1's new favourite time of 20 is larger than 9 and 5, so it now leads the list.
        assertEquals(listOf("1", "3", "2"), repo.observeMapsByType("Favorites").first().map { it.id })
        // and adds a map that is not stored yet
        dao.insertAll(map("5", "PvP"))
        assertEquals(map("5", "PvP"), dao.observeById("5").first())
    }

    @Test
    fun versionOneFileGainsIsPurchased() = runBlocking {
        // The old file is written before anything opens the database, so the database Koin builds
        // has to open and upgrade this file. Its table has no purchase column.
        val file = RuntimeEnvironment.getApplication().getDatabasePath("maps.db")
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            it.execSQL("CREATE TABLE `maps` (`id` TEXT NOT NULL, `cover_id` TEXT, `description` TEXT, `name` TEXT, `size` TEXT, `type` TEXT, `version_name` TEXT, `created_at` INTEGER, `favorite_at` INTEGER, `download_id` INTEGER, `status` INTEGER, `total_bytes` INTEGER, `downloaded_bytes` INTEGER, `downloaded_at` INTEGER, PRIMARY KEY(`id`))")
            it.execSQL("INSERT INTO maps (id, name, favorite_at) VALUES ('7', 'Old map', 3)")
            // Setting the SQLite user_version to 1 is what makes the open run the 1->2 migration.
            it.version = 1
        }
        val dao = GlobalContext.get().get<MapDatabase>().mapDao()
        val old = dao.observeById("7").first()!!
        // The migrated row keeps its old values and reads isPurchased as null, because the added
        // column holds nothing for old rows.
        assertEquals(listOf("Old map", 3L, null), listOf(old.name, old.favoriteInfo?.favoriteAt, old.isPurchased))
        dao.insertAll(old.copy(isPurchased = true))
        assertEquals(true, dao.observeById("7").first()!!.isPurchased)
    }
}
