package app.recommendation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import mini.moon.recommendation.ItemRecommendedApp

class NotInstalledViewModel(
    repository: RecommendationSource
) : ViewModel() {

    init {
        // Runs at construction; setValue requires the main thread.
        MutableLiveData<List<ItemRecommendedApp>>().value = repository.getNotInstalled()
    }
}
