/*
 * Concrete binding for one map list row. setItem stores the MapModel and sets bit 0x1.
 * executeBindings copies and clears the bits. When the item bit or the initial-bind bit 0x2 is
 * pending, it reads the model's fields, picks the status and heart drawables, formats the size and
 * version strings, and writes every row view. A pass with neither bit set writes nothing.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.image.BindingAdapters;
import app.model.MapModel;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

import maps.minecraft.pe.free.R;

public final class MapListItemBindingImpl extends MapListItemBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // Only slot 8 is listed here, while the constructor reads slots 0 to 8.
        viewIdMap.put(R.id.ivDot, 8);
    }

    /**
     * Pending-work bits guarded by synchronized (this). The constructor replaces the -1
     * initializer before the first rebind.
     */
    public long dirtyFlags = -1;

    public MapListItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is one past the highest slot the constructor reads, 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }

    private MapListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot for each parameter: coverImage 1, heartIcon 3, statusIcon 2, dotView 4, nameText 5,
        // sizeText 7, versionText 6. Slot 3 is the heart and slot 2 is the status icon.
        super(bindingComponent, root, (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[4], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[6]);
        // Kept only as a local, but the cast still throws if the view at slot 8 is not an
        // AppCompatImageView.
        final AppCompatImageView ivDot = (AppCompatImageView) bindings[8];
        this.coverImage.setTag(null);
        this.heartIcon.setTag(null);
        this.statusIcon.setTag(null);
        this.dotView.setTag(null);
        // Slot 0, the row's root, must be a CardView.
        final CardView cvCardView = (CardView) bindings[0];
        cvCardView.setTag(null);
        this.nameText.setTag(null);
        this.sizeText.setTag(null);
        this.versionText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // 0x2 is the initial-bind bit and 0x1 is set by setItem. Mask 0x3 covers both.
            this.dirtyFlags = 0x2L;
        }
        // Queues the first pass. If setItem runs before it, the 0x1 bit joins 0x2 and one pass
        // binds the item.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the lock, so an item set during this pass is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so the whole pass works from one model even if setItem is called meanwhile.
        // That call's bit triggers another pass.
        final MapModel item = this.item;
        boolean isRecentlyCreated = false;
        boolean isDownloadSucceeded = false;
        String versionName = null;
        String coverUrl = null;
        boolean isFavorite = false;
        String name = null;
        String size = null;
        boolean dotViewVisible = false;
        Drawable imageDrawable = null;
        Drawable imageDrawable_a = null;
        String stringValue = null;
        String stringValue_a = null;

        // Despite its name, this is true whenever the item bit or the initial-bind bit is pending,
        // including when item is null.
        final boolean modelPresent = (dirtyFlags & 0x3L) != 0;
        if (modelPresent) {
            // With item null every flag stays false and every string null. The row then shows
            // ic_for_new, the plain heart, and a hidden status icon and dot.
            if (item != null) {
                isRecentlyCreated = item.isRecentlyCreated();
                isDownloadSucceeded = item.isDownloadSucceeded();
                versionName = item.getVersionName();
                coverUrl = item.getCoverUrlMedium();
                isFavorite = item.isFavorite();
                name = item.getName();
                size = item.getSize();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= isRecentlyCreated ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= isDownloadSucceeded ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= isFavorite ? 0x80L : 0x40L;
            }
            final Boolean imageVisibility = isDownloadSucceeded;
            // The dot is shown only after a successful download.
            dotViewVisible = imageVisibility != null ? imageVisibility : false;

            Drawable drawable;
            // Example: a map with isDownloadSucceeded true gets ic_done and a visible dot. With
            // false, it gets ic_for_new and a hidden dot.
            if (isDownloadSucceeded) {
                drawable = AppCompatResources.getDrawable(this.statusIcon.getContext(), R.drawable.ic_done);
            } else {
                drawable = AppCompatResources.getDrawable(this.statusIcon.getContext(), R.drawable.ic_for_new);
            }
            imageDrawable = drawable;
            // The version and size labels are formatted even for a null item, using a null
            // argument.
            stringValue = this.versionText.getResources().getString(R.string.map_list_item_version, versionName);
            Drawable drawable_a;
            // ic_heart_selected marks a favorite. Every other row, including one with a null item,
            // gets ic_heart.
            if (isFavorite) {
                drawable_a = AppCompatResources.getDrawable(this.heartIcon.getContext(), R.drawable.ic_heart_selected);
            } else {
                drawable_a = AppCompatResources.getDrawable(this.heartIcon.getContext(), R.drawable.ic_heart);
            }
            imageDrawable_a = drawable_a;
            stringValue_a = this.sizeText.getResources().getString(R.string.map_list_item_size, size);
        }

        // The status icon shows for a recent map or a downloaded one. For example, a map that is
        // recent but not downloaded still shows ic_for_new.
        final boolean statusVisibility = isRecentlyCreated ? true : isDownloadSucceeded;

        // Views are written only when the item changed or on the first pass. Otherwise the false
        // and null defaults above would blank the row.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item, loadImage receives a null cover URL.
            BindingAdapters.loadImage(this.coverImage, coverUrl);
            this.heartIcon.setImageDrawable(imageDrawable_a);
            this.statusIcon.setImageDrawable(imageDrawable);
            BindingAdapters.setVisible(this.statusIcon, statusVisibility);
            BindingAdapters.setVisible(this.dotView, dotViewVisible);
            TextViewBindingAdapter.setText(this.nameText, name);
            TextViewBindingAdapter.setText(this.sizeText, stringValue_a);
            TextViewBindingAdapter.setText(this.versionText, stringValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // True while the item bit or the initial-bind bit is still pending.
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
            // The assignment replaces any pending item bit. Because 0x2 also lies in mask 0x3, the
            // next pass still rebinds the whole row from item.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // No observables are registered, so every change reports false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final void setItem(@Nullable MapModel Item) {
        // Stored before the bit is set under the lock, so a pass that sees 0x1 also sees this
        // model.
        this.item = Item;
        synchronized (this) {
            // 0x1 falls in mask 0x3, so the next pass re-reads every item property.
            this.dirtyFlags |= 0x1L;
        }
        synchronized (this) {
        }
        // Repeated setItem calls made before the pass runs are merged, and only the last model is
        // shown.
        requestRebind();
    }

}
