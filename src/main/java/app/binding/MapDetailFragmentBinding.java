/*
 * Abstract base for the map detail binding. It holds ten non-null view references and the current
 * MapDetailViewModel, and it leaves setInfo to a subclass that turns a new view model into dirty
 * bits and a rebind. Views arrive by position from the subclass, so the constructor's parameter
 * order and the subclass's slot choices must change together.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.mapdetail.MapDetailViewModel;

import maps.minecraft.pe.free.widget.DownloadView;

import mini.moon.ads.NativeAdView;

public abstract class MapDetailFragmentBinding extends ViewDataBinding {

    /**
     * Assign through setInfo. A direct write sets no dirty bit and requests no rebind.
     */
    public MapDetailViewModel info;
    /**
     * Receives the map's DownloadInfo, or null when no map is loaded.
     */
    @NonNull
    public final DownloadView downloadView;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final NativeAdView nativeAdView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatTextView tagText;
    @NonNull
    public final AppCompatTextView sizeText;
    @NonNull
    public final AppCompatTextView versionText;

    /**
     * Positional: tagText comes before nameText here, unlike the field order. The Impl passes slot
     * 14 as tagText and slot 5 as nameText.
     */
    public MapDetailFragmentBinding(@NonNull Object bindingComponent, @NonNull View _container, @NonNull DownloadView downloadView, @NonNull AppCompatImageView icon, @NonNull AppCompatImageView image, @NonNull NativeAdView nativeAdView, @NonNull Toolbar toolbar, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView tagText, @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView sizeText, @NonNull AppCompatTextView versionText) {
        // 2 is the number of observable slots the Impl registers: 0 for showAds and 1 for
        // mapState.
        super(bindingComponent, _container, 2);
        this.downloadView = downloadView;
        this.icon = icon;
        this.image = image;
        this.nativeAdView = nativeAdView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.tagText = tagText;
        this.nameText = nameText;
        this.sizeText = sizeText;
        this.versionText = versionText;
    }

    /**
     * The subclass stores the argument in info, marks every bound view for refresh and requests a
     * rebind. Null is accepted, and the next pass then writes null strings and false visibility.
     */
    public abstract void setInfo(@Nullable MapDetailViewModel info);
}
