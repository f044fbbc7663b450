/*
 * Abstract base for one map list row. It holds seven non-null row views and the bound MapModel,
 * and it leaves setItem to a subclass that marks the row dirty and requests a rebind. The row
 * views come in by position from the subclass.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.model.MapModel;

public abstract class MapListItemBinding extends ViewDataBinding {

    /**
     * Assigned once in the static block below and never changed, so it always reads 0.
     */
    public static final int version;

    /**
     * Assign through setItem. A direct write sets no dirty bit and requests no rebind.
     */
    public MapModel item;
    @NonNull
    public final AppCompatImageView coverImage;
    @NonNull
    public final AppCompatImageView heartIcon;
    @NonNull
    public final AppCompatImageView statusIcon;
    @NonNull
    public final AppCompatImageView dotView;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatTextView versionText;
    @NonNull
    public final AppCompatTextView sizeText;

    static {
        version = 0;
    }

    /**
     * Positional: sizeText precedes versionText here, though the fields list versionText first.
     * The Impl passes slot 7 as sizeText and slot 6 as versionText.
     */
    public MapListItemBinding(@NonNull Object bindingComponent, @NonNull View container, @NonNull AppCompatImageView coverImage, @NonNull AppCompatImageView heartIcon, @NonNull AppCompatImageView statusIcon, @NonNull AppCompatImageView dotView, @NonNull AppCompatTextView nameText,   @NonNull AppCompatTextView sizeText,  @NonNull AppCompatTextView versionText) {
        super(bindingComponent, container, 0);
        this.coverImage = coverImage;
        this.heartIcon = heartIcon;
        this.statusIcon = statusIcon;
        this.dotView = dotView;
        this.nameText = nameText;
        this.sizeText = sizeText;
        this.versionText = versionText;
    }

    /**
     * The subclass stores the model and sets the item bit. A null model is accepted and shows the
     * row with the default icons and null text.
     */
    public abstract void setItem(@Nullable MapModel Item);
}
