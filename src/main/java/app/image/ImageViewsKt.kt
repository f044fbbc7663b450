/*
 * Gives views two extensions, which Java callers see in the class BindingAdapters. loadImage hands
 * a URL to Glide, which loads it into the image view. setVisible maps a flag to VISIBLE or GONE.
 */
@file:JvmName("BindingAdapters")

package app.image

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

@SuppressLint("CheckResult")
fun AppCompatImageView.loadImage(url: String?) {
    val context = context
        ?: throw NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).")
    Glide.with(context)
        .load(url)
        .into(this)
}

fun View.setVisible(v: Boolean) {
    // A false flag uses GONE, so the view also gives up its layout space, unlike INVISIBLE.
    visibility = if (v) View.VISIBLE else View.GONE
}
