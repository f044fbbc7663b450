/*
 * Exposes every recommendation from the repository as LiveData; the value is loaded synchronously,
 * only during construction.
 */
package app.recommendation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import mini.moon.recommendation.ItemRecommendedApp

class RecommendationsViewModel(
    repository: RecommendationSource
) : ViewModel() {

    val recommendations = MutableLiveData<List<ItemRecommendedApp>>()

    init {
        recommendations.value = repository.getAll()
    }
}
