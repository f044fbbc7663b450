/*
 * Filters and orders a snapshot of maps for the view model's mapType and publishes the result to
 * mapsLiveData when run is called.
 */
package app.maplist

import app.model.MapModel

class MapsChangedCoroutine(
    val viewModel: MapListViewModel,
    val maps: List<MapModel>
) {
    class FavoriteTimeComparator : Comparator<MapModel> {
        override fun compare(o1: MapModel, o2: MapModel): Int {
            // Swapped arguments put the larger favoriteAt first (200 before 100); favoriteInfo
            // must be non-null for every map compared.
            return compareValues(o2.favoriteInfo!!.favoriteAt, o1.favoriteInfo!!.favoriteAt)
        }
    }

    class InstallTimeComparator : Comparator<MapModel> {
        override fun compare(o1: MapModel, o2: MapModel): Int {
            return compareValues(o2.downloadInfo!!.downloadedAt, o1.downloadInfo!!.downloadedAt)
        }
    }

    fun run() {
        // Installed and favorite maps are listed newest first.
        viewModel.mapsLiveData.value = when (viewModel.mapType) {
            "All Maps" -> maps
            "Installed" -> maps.filter { it.isDownloadSucceeded }.sortedWith(InstallTimeComparator())
            "Favorites" -> maps.filter { it.isFavorite }.sortedWith(FavoriteTimeComparator())
            "New" -> maps.filter { it.isRecentlyCreated }
            else -> maps.filter { it.type.equals(viewModel.mapType, ignoreCase = true) }
        }
    }
}
