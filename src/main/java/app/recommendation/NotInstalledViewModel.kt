/*
 * Exposes the repository's not-installed recommendations as LiveData, fetched synchronously once
 * when the view model is constructed.
 */
package app.recommendation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import mini.moon.recommendation.ItemRecommendedApp

class NotInstalledViewModel(
    repository: RecommendationSource
) : ViewModel() {

    val notInstalledApps = MutableLiveData<List<ItemRecommendedApp>>()

    init {
        notInstalledApps.value = repository.getNotInstalled()
    }
}
