/*
 * Loads the HTML text of a named asset and exposes it as read-only LiveData. On creation it marks
 * the welcome as shown when the store asks for it, then, if an asset name was given, reads the
 * asset on the IO dispatcher and posts only successful results; other results leave htmlText
 * unchanged.
 */
package web

import assets.MapAssetReader
import app.map.repo.StartupStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.util.Resource

class WebViewViewModel(
        val assetName: String?,
        private val readTextFromAssetUseCase: MapAssetReader,
        marketingRepo: StartupStore,
) : BaseViewModel() {
    private val html = MutableLiveData<String>()
    val htmlText: LiveData<String> = html
    init {
        if (marketingRepo.shouldShowWelcome()) {
            marketingRepo.markWelcomeShown()
        }

        // A null name skips loading, so htmlText never receives a value.
        assetName?.let { assetFilename ->
            viewModelScope.launch {
                readTextFromAssetUseCase(MapAssetReader.Params(assetFilename))
                    .flowOn(Dispatchers.IO).collect { result ->
                    if (result is Resource.Success){ this@WebViewViewModel.html.postValue(result.data.text) }
                }
            }
        }
    }
}
