/*
 * Click handlers for a map-list row. Each is bound to one row's holder and map item and forwards
 * the tap to the matching holder action. Because the item is fixed when the listener is made, a
 * listener keeps acting on that map even if the row is later rebound.
 */
package app.maplist

import android.view.View
import app.model.MapModel

/**
 * Tap on a map row: opens the map through the holder's item action.
 */
class ItemClickListener(private val holder: MapListAdapter.MapViewHolder, private val item: MapModel) : (View) -> Unit {
    override fun invoke(view: View) = holder.onClickItem(item)
}

/**
 * Tap on a row's heart: toggles the map's favourite through the holder's action.
 */
class FavoriteClickListener(private val holder: MapListAdapter.MapViewHolder, private val item: MapModel) : (View) -> Unit {
    override fun invoke(view: View) = holder.onClickFavorite(item)
}

/**
 * Tap on a downloaded row's uninstall icon: asks to uninstall the map through the holder's action.
 */
class UninstallClickListener(private val holder: MapListAdapter.MapViewHolder, private val item: MapModel) : (View) -> Unit {
    override fun invoke(view: View) = holder.onClickUninstall(item)
}
