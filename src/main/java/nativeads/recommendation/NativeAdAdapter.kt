/*
 * Builds a RecyclerView list that places extra entries among wrapped items: native ad slots and
 * recommended-app banners. submitListWithAds walks the items and, through insertAds, checks for a
 * slot at every adInterval-th list position. When the ad unit is enabled, ads and apps alternate
 * in those slots; otherwise only apps are placed. Recommended apps come lazily from a JSON config
 * value, are filtered to packages that are not installed, and rotate in a shared queue. Each
 * entry's view type picks the holder that is built and bound; item rows assume the adapter is a
 * MapListAdapter holding MapModel data.
 */
package nativeads.recommendation

import analytics.Analytics
import android.app.Activity
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ads2.AdManager
import app.binding.MapListItemBinding
import app.maplist.FavoriteClickListener
import app.maplist.ItemClickListener
import app.maplist.MapListAdapter
import app.maplist.UninstallClickListener
import app.model.MapModel
import app.ui.ext.setSingleClickListener
import ads2.NativeAdViewHolder
import com.google.gson.Gson
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import maps.minecraft.pe.free.R
import mini.moon.recommendation.ItemRecommendedApp
import remoteconfig.ConfigSource

/**
 * Adapter that mixes native ads and recommended apps into a list of items.
 */
abstract class NativeAdAdapter<T, VH : RecyclerView.ViewHolder>(
    fragmentActivity: FragmentActivity,
    diffCallback: MapListAdapter.MapDiffCallback,
    val adInterval: Int
) : ListAdapter<WrappedModel<T>, RecyclerView.ViewHolder>(
    WrappedDiffCallback(diffCallback)
) {
    // State
    private val activity: Activity = fragmentActivity
    /**
     * Ad unit key: it is checked for being enabled and handed to every NativeAdViewHolder.
     */
    private val cacheKey: String = "native_home"
    /**
     * Result size at which the first slot is checked; 0 puts a slot before the first item.
     */
    private val initialCount = 0
    /**
     * Config key of the recommendations JSON; when it is null the app queue is empty.
     */
    private val recommendedKey: String? = "recommendations"

    // Data
    private val prefsLazy: Lazy<ConfigSource> = lazy(PrefsFactory)
    /**
     * Built once per adapter on first access, so install state is checked only then.
     */
    private val recommendedAppsLazy: Lazy<ArrayDeque<ItemRecommendedApp>> =
        lazy(object : () -> ArrayDeque<ItemRecommendedApp> {
            override fun invoke(): ArrayDeque<ItemRecommendedApp> {
                return ArrayDeque(
                    try {
                        val key = recommendedKey
                        key?.let {
                            // A missing or blank value gives an empty queue without a parse
                            // attempt.
                            prefsLazy.value.getString(key)
                                ?.takeIf { value -> value.isNotBlank() }
                                ?.let { json ->
                                    Gson()
                                        .fromJson<List<ItemRecommendedApp>>(
                                            json,
                                            AppListTypeToken().getType()
                                        )
                                        // Keep only apps that are not installed yet
                                        .filter { app ->
                                            try {
                                                // If getPackageInfo throws NameNotFoundException,
                                                // the package is absent and the app is kept; if it
                                                // succeeds, the app is dropped.
                                                activity.packageManager
                                                    .getPackageInfo(app.getPackageName(), 0)
                                                false
                                            } catch (e: PackageManager.NameNotFoundException) {
                                                true
                                            }
                                        }
                                } ?: emptyList()
                        } ?: emptyList()
                    } catch (e: Throwable) {
                        // Any failure in reading, parsing or package lookup is logged as an
                        // analytics event and yields an empty queue, so the list still shows
                        // without apps.
                        val message = e.message ?: "Unknown error"
                        Analytics.logEvent(
                            activity, "on_build_recommended_apps_error",
                            hashMapOf("message" to message),
                        )
                        emptyList()
                    }
                )
            }
        })

    /**
     * Height passed to each banner holder; it stays null when the config has no value.
     */
    private val bannerHeightLazy = lazy {
        prefsLazy.value.getLong("recommended_app_banner_height")?.toInt()
    }

    /**
     * Mutable shared queue: insertAds rotates it, so its order changes as slots are filled.
     */
    val recommendedApps: ArrayDeque<ItemRecommendedApp>
        get() = recommendedAppsLazy.value

    /**
     * Submits items without ads.
     */
    fun submitItems(items: List<T>) {
        // Only Item wrappers are submitted, so any ad and app entries leave the list.
        super.submitList(ArrayList<WrappedModel<T>>(items.size).apply {
            items.forEach { add(WrappedModel.Item(it)) }
        }.toList())
    }

    /**
     * Submits items with an ad or a recommended app inserted every [adInterval] positions.
     */
    fun submitListWithAds(items: List<T>) {
        val result: java.util.ArrayList<WrappedModel<T>> = arrayListOf()
        // An empty input clears the list, removing ad and app entries too.
        if (items.isEmpty()) {
            super.submitList(result)
            return
        }

        // Reuse ad and app entries already in the list
        val existingAds = ArrayDeque(currentList.filterIsInstance<WrappedModel.Ad<T>>())
        val existingApps = ArrayDeque(currentList.filterIsInstance<WrappedModel.App<T>>())
        val adCount = Ref.IntRef()
        adCount.element = initialCount
        // Creates the shared AdManager on first use, with this activity.
        if (AdManager.instance == null) {
            AdManager.instance = AdManager(activity)
        }
        val manager = AdManager.instance!!
        // When this is true, ads and apps alternate; otherwise only apps are placed.
        val adManager = manager.isUnitEnabled(cacheKey)
        val showRecommended = Ref.BooleanRef()
        // With ads enabled the first slot is an ad; without them, the first slot tries an app.
        showRecommended.element = !adManager

        items.forEach { item ->
            insertAds(result, adCount, showRecommended, adManager, existingAds, this as MapListAdapter, existingApps)
            result.add(WrappedModel.Item(item))
        }

        // A final check lets a slot follow the last item when the list ends exactly at a slot
        // position.
        insertAds(result, adCount, showRecommended, adManager, existingAds, this as MapListAdapter, existingApps)

        super.submitList(result)
    }

    companion object {
        private const val VIEW_TYPE_ITEM = 2
        private const val VIEW_TYPE_AD = 1
        private const val VIEW_TYPE_LOAD_MORE = 3
        private const val VIEW_TYPE_RECOMMENDED_APP = 4

        /**
         * Inserts a recommended app or an ad when [result] has reached the next insertion position.
         */
        fun <T> insertAds(
            result: ArrayList<WrappedModel<T>>,
            adCount: Ref.IntRef,
            showRecommended: Ref.BooleanRef,
            adManager: Boolean,
            existingAds: ArrayDeque<WrappedModel.Ad<T>>,
            adapter: MapListAdapter,
            existingApps: ArrayDeque<WrappedModel.App<T>>
        ) {
            // Acts only when the list has reached the next slot position; result.size also counts
            // entries inserted earlier.
            if (result.size != adCount.element) return

            // Lazy, so an old App entry or a queue rotation is used only when an app slot is
            // filled; if firstApp is present, the queue is not touched.
            val firstApp = lazy { existingApps.removeFirstOrNull() }
            val recommendedApp = lazy {
                if (adapter.recommendedApps.isEmpty()) {
                    null
                } else if (adapter.recommendedApps.size == 1) {
                    adapter.recommendedApps.firstOrNull()
                } else {
                    // Rotate the queue so that the next call yields another app
                    adapter.recommendedApps.removeFirstOrNull()?.also { adapter.recommendedApps.addLast(it) }
                }
            }

            var nextShowRecommended = false
            // Example with adInterval 4 and ads enabled: position 0 gets an ad, three items
            // follow, position 4 gets an app, position 8 an ad, and so on.
            if (showRecommended.element && (firstApp.value != null || recommendedApp.value != null)) {
                // The non-null assertion holds because the condition above found an app.
                result.add(firstApp.value ?: WrappedModel.App<T>(recommendedApp.value!!))
                if (!adManager) {
                    nextShowRecommended = true
                }
            } else if (adManager) {
                result.add(existingAds.removeFirstOrNull() ?: WrappedModel.Ad<T>())
                nextShowRecommended = true
            }
            // Without ads and with no app available, this stays false, and later slots in this
            // pass add nothing.
            showRecommended.element = nextShowRecommended

            // Advances even when nothing was added: if slot 0 stays empty, items fill positions 0
            // to 3 and the next check is at 4.
            adCount.element += adapter.adInterval
        }
    }

    /**
     * Final, so the entry type alone decides which holder onCreateViewHolder builds.
     */
    final override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is WrappedModel.Ad -> VIEW_TYPE_AD
            is WrappedModel.App -> VIEW_TYPE_RECOMMENDED_APP
            else -> VIEW_TYPE_ITEM
        }
    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        WeakReference<RecyclerView>(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NativeAdViewHolder -> {
                // Holders without an ad view are left unbound.
                holder.adView?.let {
                    val context = holder.itemView.context
                    if (AdManager.instance == null) {
                        AdManager.instance = AdManager(context)
                    }
                    // When ads are disabled, the slot stays in the list but its ad view is hidden.
                    if (AdManager.instance!!.isAdEnabled()) {
                        holder.showAd(0)
                    } else {
                        holder.adView?.visibility = View.GONE
                    }
                }
            }

            is LoadMoreViewHolder -> {}

            is RecommendedAppViewHolder -> {
                val wrapped: WrappedModel<T> = getItem(position)
                // Assumes the entry at this position is an App; any other entry makes the cast
                // throw.
                holder.bind((wrapped as WrappedModel.App<T>).info)
            }

            else -> {
                val wrapped: WrappedModel<T> = getItem(position)
                val data = (wrapped as WrappedModel.Item<T>).data
                val itemHolder = holder as MapListAdapter.MapViewHolder
                // Requires T to be MapModel; other item types make the cast throw.
                val item = data as MapModel
                val binding = itemHolder.binding
                binding.setItem(item)
                // Listeners are set on every bind so they hold the current item, not one from a
                // recycled row.
                itemHolder.itemView.setSingleClickListener(ItemClickListener(itemHolder, item))
                binding.heartIcon.setSingleClickListener(FavoriteClickListener(itemHolder, item))
                binding.dotView.setSingleClickListener(UninstallClickListener(itemHolder, item))
                // Applies the binding now rather than on the next frame, so the row is measured
                // with its new item.
                binding.executePendingBindings()
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_AD -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.ad_list_item, parent, false)
                NativeAdViewHolder(activity, cacheKey, view)
            }

            VIEW_TYPE_LOAD_MORE -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(mini.moon.ads.R.layout.common_load_more, parent, false)
                LoadMoreViewHolder(view)
            }

            VIEW_TYPE_RECOMMENDED_APP -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(mini.moon.recommendation.R.layout.item_recommended_app_vertical, parent, false)
                // The height is read from config once per adapter and shared by all banners.
                RecommendedAppBannerViewHolder(
                    view,
                    bannerHeightLazy.value
                )
            }

            else -> {
                // The click callbacks come from MapListAdapter, so this branch also needs that
                // subclass.
                val adapter = this as MapListAdapter
                val inflater = LayoutInflater.from(parent.context)

                val binding: MapListItemBinding =
                    DataBindingUtil.inflate(inflater, R.layout.map_list_item, parent, false)
                MapListAdapter.MapViewHolder(
                    binding,
                    adapter.onClickItem,
                    adapter.onClickFavorite,
                    adapter.onClickUninstall
                )
            }
        }
    }

    /**
     * Row holder that carries no data and binds nothing.
     */
    internal class LoadMoreViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
