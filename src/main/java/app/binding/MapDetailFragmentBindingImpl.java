/*
 * Concrete map detail binding that keeps its views in step with a MapDetailViewModel. setInfo and
 * the two LiveData observers each set their own dirty bit. executeBindings copies and clears the
 * bits, re-reads only the LiveData those bits cover, re-registers that LiveData in its observer
 * slot, and writes only the views in the matching group. The showAds LiveData, in slot 0, drives
 * nameText's visibility, and the mapState LiveData, in slot 1, drives the rest. Both are fetched
 * from info on every pass rather than cached.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.image.BindingAdapters;
import app.mapdetail.MapDetailViewModel;
import app.model.DownloadInfo;
import app.model.MapModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

import maps.minecraft.pe.free.R;
import maps.minecraft.pe.free.widget.DownloadView;
import maps.minecraft.pe.free.widget.StatusBarView;

import mini.moon.ads.NativeAdView;

public final class MapDetailFragmentBindingImpl extends MapDetailFragmentBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // Ids map to slots 9 to 17 read in the constructor. Slots 0 to 8 are not listed here.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.appBarLayout, 9);
        viewIdMap.put(R.id.collapsing_toolbar_layout, 10);
        viewIdMap.put(R.id.statusBar, 11);
        viewIdMap.put(com.bytedance.R.id.scrollView, 12);
        viewIdMap.put(R.id.ivDot, 13);
        viewIdMap.put(R.id.tvHelp, 14);
        viewIdMap.put(mini.moon.ads.R.id.cvNativeAd, 15);
        viewIdMap.put(R.id.nativeAdView, 16);
        viewIdMap.put(R.id.tvDescriptionLabel, 17);
    }

    // Bits: 0x1 showAds changed, 0x2 mapState changed, 0x4 info set, 0x8 initial bind.
    public long dirtyFlags = -1;

    /**
     * Has ViewDataBinding.mapBindings walk the root view and fill an 18-entry slot array, which
     * the private constructor then unpacks.
     */
    public MapDetailFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is one past the highest slot the constructor reads, 17.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, viewIdMap));
    }

    private MapDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot for each parameter: downloadView 8, icon 1, image 6, nativeAdView 16, toolbar 2,
        // titleText 7, tagText 14, nameText 5, sizeText 4, versionText 3. Every cast throws if the
        // layout's view type at that slot changes.
        super(bindingComponent, root, (DownloadView) bindings[8], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[6], (NativeAdView) bindings[16], (Toolbar) bindings[2], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3]);
        final AppBarLayout appBarLayout = (AppBarLayout) bindings[9];
        final CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) bindings[10];
        final CardView cvNativeAdCardView = (CardView) bindings[15];
        final AppCompatImageView ivDot = (AppCompatImageView) bindings[13];
        final NestedScrollView scrollView = (NestedScrollView) bindings[12];
        final StatusBarView statusBar = (StatusBarView) bindings[11];
        final AppCompatTextView tvDescriptionLabel = (AppCompatTextView) bindings[17];
        final ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        // Clears the plain tag on each bound view and on the root. The binding itself is attached
        // below under a separate keyed tag.
        this.downloadView.setTag(null);
        this.icon.setTag(null);
        this.image.setTag(null);
        constraintLayout.setTag(null);
        this.toolbar.setTag(null);
        this.titleText.setTag(null);
        this.nameText.setTag(null);
        this.sizeText.setTag(null);
        this.versionText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Only the initial-bind bit is set. Masks 0xd and 0xe both include it, so the first
            // pass reads both LiveData values.
            this.dirtyFlags = 0x8L;
        }
        // Queues the first pass. If setInfo runs before that pass, its 0x4 bit joins 0x8 and both
        // are handled in one pass.
        requestRebind();
    }

    /**
     * Example: after only mapState changes, the copied flags are 0x2. Because 0x2 & 0xd is 0,
     * showAds is not re-read and nameText is left alone. Because 0x2 & 0xe is 2, the map fields
     * are read and the seven map views are rewritten.
     */
    @Override
    public final void executeBindings() {
        // Copy and clear under the lock, so a change that arrives during this pass sets a fresh
        // bit and is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so a setInfo call during this pass cannot mix two view models in one pass.
        // That call's own bit makes the next pass pick up the new model.
        final MapDetailViewModel info = this.info;
        boolean imageVisible = false;
        DownloadInfo downloadInfoValue = null;
        boolean showAdsValue = false;
        String imageUrl = null;
        String mapName = null;
        String description = null;
        String sizeLabel = null;
        String versionLabel = null;

        // 0xf covers all four bits, so nothing is recomputed when none is set.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd = showAds 0x1 | info 0x4 | initial 0x8. The ad flag is re-read when it changes
            // or when the view model is replaced.
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData infoShowAds = null;
                // A null view model leaves the LiveData null, the registration is made with null,
                // and the flag stays false.
                if (info != null) {
                    infoShowAds = info.getShowAdsLive();
                }
                // Slot 0 here must match the case 0 that routes to onChangeInfoShowAds.
                this.updateLiveDataRegistration(0, infoShowAds);

                Boolean showAds = null;
                if (infoShowAds != null) {
                    // The LiveData is a raw type, so a value that is not a Boolean fails this
                    // cast.
                    showAds = (Boolean) infoShowAds.getValue();
                }
                // A null LiveData value leaves the flag false.
                if (showAds != null) {
                    showAdsValue = showAds;
                }
            }
            // 0xe = mapState 0x2 | info 0x4 | initial 0x8.
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<MapModel> infoMapState = null;
                if (info != null) {
                    infoMapState = info.getMapState();
                }
                // Slot 1 here must match the case 1 that routes to onChangeInfoMapState.
                this.updateLiveDataRegistration(1, infoMapState);

                MapModel value = null;
                if (infoMapState != null) {
                    value = infoMapState.getValue();
                }

                String versionName = null;
                String size = null;
                boolean downloadSucceeded = false;
                // With no map, every string stays null and the image stays hidden.
                if (value != null) {
                    versionName = value.getVersionName();
                    downloadInfoValue = value.getDownloadInfo();
                    description = value.getDescription();
                    mapName = value.getName();
                    downloadSucceeded = value.isDownloadSucceeded();
                    imageUrl = value.getCoverUrlLarge();
                    size = value.getSize();
                }
                // Formatted even when there is no map, so the label is then built around a null
                // version name.
                versionLabel = this.versionText.getResources().getString(R.string.map_list_item_version, versionName);
                final Boolean downloadSucceededBoxed = downloadSucceeded;
                // The boxed value can never be null, so imageVisible always equals
                // downloadSucceeded.
                imageVisible = downloadSucceededBoxed != null ? downloadSucceededBoxed : false;
                sizeLabel = this.sizeText.getResources().getString(R.string.map_list_item_size, size);
            }
        }
        // Views are written with the same masks as the compute step, so each group updates only
        // for its own bits. This keeps the untouched defaults above from blanking views that did
        // not change.
        if ((dirtyFlags & 0xeL) != 0) {
            // When the map is missing, downloadInfoValue is null and is passed on as it is.
            this.downloadView.setDownloadInfo(downloadInfoValue);
            // The large cover URL is loaded into icon, while image only has its visibility set.
            BindingAdapters.loadImage(this.icon, imageUrl);
            BindingAdapters.setVisible(this.image, imageVisible);
            this.toolbar.setTitle(mapName);
            TextViewBindingAdapter.setText(this.titleText, description);
            TextViewBindingAdapter.setText(this.sizeText, sizeLabel);
            TextViewBindingAdapter.setText(this.versionText, versionLabel);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            BindingAdapters.setVisible(this.nameText, showAdsValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // True while any of the four bits is still pending.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids: variables are set through their typed setters.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The assignment discards other pending bits. Because 0x8 lies in both 0xd and 0xe,
            // the next pass still re-reads both LiveData values and rewrites every view.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            // Case numbers match the slots passed to updateLiveDataRegistration in
            // executeBindings.
            case 0: {
                return this.onChangeInfoShowAds((LiveData) observable, fieldId);
            }
            case 1: {
                return this.onChangeInfoMapState((LiveData) observable, fieldId);

            }
        }
        // Other slots are not observed. Returning false marks nothing dirty.
        return false;
    }

    // Field id 0 stands for a change of the whole observable.
    private boolean onChangeInfoShowAds(LiveData infoShowAds, int fieldId) {
        // Any other field id is reported as not handled and sets no bit.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x1 falls only in mask 0xd, so only nameText's visibility is refreshed.
            this.dirtyFlags |= 0x1L;
        }
        // Returning true tells the base class that the change was taken, so it schedules a rebind.
        return true;
    }

    /**
     * Same as onChangeInfoShowAds but for slot 1, differing only in the bit it sets.
     */
    private boolean onChangeInfoMapState(LiveData infoMapState, int fieldId) {
        if (fieldId != 0) {

            return false;
        }
        synchronized (this) {
            // Bit 0x2 falls only in mask 0xe, so the map views refresh but the ad flag is not
            // re-read.
            this.dirtyFlags |= 0x2L;
        }
        return true;

    }

    @Override
    public final void setInfo(@Nullable MapDetailViewModel Info) {
        // Stored before the bit is set under the lock, so a pass that sees 0x4 also sees the new
        // model.
        this.info = Info;
        synchronized (this) {
            // 0x4 is in both 0xd and 0xe, so a new view model refreshes every bound view and
            // re-registers both LiveData slots.
            this.dirtyFlags |= 0x4L;
        }
        synchronized (this) {
        }
        // Schedules executeBindings. Several setInfo calls made before it runs merge into one
        // pass, because the bits accumulate.
        requestRebind();
    }

}
