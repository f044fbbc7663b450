package app.search

import app.map.repo.MapRepo
import base.BaseViewModel

/**
 * View model of the map search within one map type.
 */
class SearchViewModel(val mapType: String, private val mapRepo: MapRepo) : BaseViewModel()
