/*
 * Base dialog fragment that inflates a data-binding layout chosen by the subclass. The binding is
 * held only between onCreateView and onDestroyView, and subclasses set up views in initViews once
 * the view exists. When it starts, the dialog window gets a transparent background and is centred
 * with a capped width.
 */
package billing.ui

import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import kotlin.math.min

abstract class BaseBindingFragment<T : ViewDataBinding> : DialogFragment() {
    var binding: T? = null
        private set

    @LayoutRes
    abstract fun getLayoutId(): Int
    abstract fun initViews()
    public final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The inflater comes from the fragment's context, and there is no parent container, so
        // layout params on the root are not applied.
        val layoutInflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(
            layoutInflater,
            getLayoutId(),
            null,
            false
        )
        // This cannot be null because inflate has just assigned it.
        return binding!!.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Outside the view's lifetime the binding is null, so code running late must check it.
        binding = null
    }

    final override fun onStart() {
        super.onStart()
        context?.let {
            dialog?.window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val size: Point = Point()
                this.windowManager.defaultDisplay.getSize(size)
                // Example: with a 1080 px screen and density 2.75, the width is min(1026, 1100) =
                // 1026 px; at density 2.0 it is capped at 800 px.
                val width: Float = 0.95f * size.x
                val maxDialogWidth: Float = 400f * it.resources.displayMetrics.density
                setLayout(min(width, maxDialogWidth).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                setGravity(Gravity.CENTER)
            }
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onCreateView has already run, so subclasses can use binding here.
        initViews()
    }
}
