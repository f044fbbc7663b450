/*
 * A full-width button that draws one of three states from downloadInfo: a download prompt when it
 * is null, a progress panel with a cancel tap target while downloading, and an install prompt once
 * the DownloadManager status is successful. Each assignment rebuilds the background, visibility,
 * text and click listeners, so the tap target moves between the whole view and tvCancel. premium
 * and disabledRewardAlert are read only in the null state and only during assignment. They must
 * therefore be set before downloadInfo.
 */
package maps.minecraft.pe.free.widget

import android.app.DownloadManager
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.ads2.AdManager
import app.binding.DownloadViewBinding
import widget.CancelClickListener
import widget.DownloadClickListener
import widget.PlayClickListener
import maps.minecraft.pe.free.R
import app.model.DownloadInfo
import app.ui.ext.setSingleClickListener

class DownloadView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs, 0, 0) {

    /**
     * With attachToRoot set to true, the layout's children are added straight into this
     * ConstraintLayout.
     */
    private val binding: DownloadViewBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.download_view,
        this,
        true
    )

    private val groupDownloadInfo get() = binding.group
    private val ivAd get() = binding.icon
    private val progressBar get() = binding.progress
    /**
     * tvCancel is backed by the versionText view. It is the only tap target while a download is
     * running.
     */
    private val tvCancel get() = binding.versionText
    private val tvCenter get() = binding.titleText
    private val tvDownloadInfo get() = binding.sizeText

    var onClickDownload: (() -> Unit)? = null
    var onClickCancel: (() -> Unit)? = null
    var onClickPlay: (() -> Unit)? = null
    /**
     * Changing premium or disabledRewardAlert later does not redraw the view; downloadInfo must be
     * assigned again.
     */
    var downloadInfo: DownloadInfo? = null
        set(value) {
            field = value
            // Status 8: the download has finished, offer to install it
            if (value?.status == DownloadManager.STATUS_SUCCESSFUL) {
                setBackgroundResource(R.drawable.bg_button_play)
                tvCenter.visibility = VISIBLE
                tvCenter.text = tvCenter.resources.getString(R.string.common_install)
                groupDownloadInfo.visibility = GONE
                // The cancel listener from the progress state is dropped, and the whole view
                // starts the install flow.
                tvCancel.setOnClickListener(null)
                setSingleClickListener(PlayClickListener(this))
                setRippleEnabled(true)
                ivAd.visibility = GONE
            } else if (value != null) {
                setBackgroundResource(R.drawable.bg_button_downloading)
                tvCenter.visibility = GONE
                groupDownloadInfo.visibility = VISIBLE
                // For example, progress 42 sets the bar to 42 and passes "42%" with the formatted
                // downloaded and total sizes into the download_info string.
                val progress = value.progress
                progressBar.progress = progress
                tvDownloadInfo.text = resources.getString(
                    R.string.download_info,
                    "$progress%",
                    value.formatDownloadedSize(context),
                    value.formatTotalSize(context)
                )
                // The whole view stops reacting to taps, so an accidental tap on the panel cannot
                // restart or install.
                setOnClickListener(null)
                tvCancel.setSingleClickListener(CancelClickListener(this))
                setRippleEnabled(false)
                ivAd.visibility = GONE
            } else {
                setBackgroundResource(R.drawable.bg_primary_button)
                tvCenter.visibility = VISIBLE
                tvCenter.text = tvCenter.resources.getString(R.string.action_download)
                groupDownloadInfo.visibility = GONE
                tvCancel.setOnClickListener(null)
                setSingleClickListener(DownloadClickListener(this))
                setRippleEnabled(true)
                if (premium) {
                    ivAd.visibility = VISIBLE
                    // Scale is reset to 1 because an earlier assignment may have enlarged the icon
                    // for the ad badge.
                    ivAd.scaleX = 1f
                    ivAd.scaleY = 1f
                    ivAd.setImageResource(R.drawable.ic_premium)
                } else {
                    // The reward ad badge appears only when alerts are not disabled and AdManager
                    // reports the reward_install unit enabled. The AdManager singleton is created
                    // here if no instance exists yet.
                    val enableIcon = if (!disabledRewardAlert) {
                        if (AdManager.instance == null) {
                            AdManager.instance = AdManager(context)
                        }
                        AdManager.instance!!.isUnitEnabled("reward_install")
                    } else {
                        false
                    }
                    if (enableIcon) {
                        ivAd.scaleX = 1.67f
                        ivAd.scaleY = 1.67f
                        ivAd.setImageResource(R.drawable.ic_premium_ad)
                    }
                    ivAd.visibility = if (enableIcon) VISIBLE else GONE
                }
            }
        }

    /**
     * When true, the ad badge stays hidden and AdManager is not touched.
     */
    var disabledRewardAlert: Boolean = false

    var premium: Boolean = false

    /**
     * The defaults match the null state, so the view looks correct before downloadInfo is ever
     * set.
     */
    init {
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        minimumHeight = resources.getDimensionPixelSize(R.dimen.dp_56)
        val horizontalPadding = resources.getDimensionPixelSize(R.dimen.dp_16)
        val verticalPadding = resources.getDimensionPixelSize(R.dimen.dp_12)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)

        setBackgroundResource(R.drawable.bg_primary_button)
        // resolveAttribute fills the TypedValue, and resolveRefs set to true makes resourceId the
        // themed borderless ripple drawable for the cancel text.
        tvCancel.setBackgroundResource(TypedValue().apply {
            context.theme.resolveAttribute(
                android.R.attr.selectableItemBackgroundBorderless,
                this,
                true
            )
        }.resourceId)
    }

    /**
     * View.foreground exists only from API 23. On older devices the ripple is never toggled.
     */
    private fun setRippleEnabled(enabled: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            foreground = if (enabled) {
                AppCompatResources.getDrawable(context, R.drawable.fg_ripple)
            } else {
                null
            }
        }
    }
}
