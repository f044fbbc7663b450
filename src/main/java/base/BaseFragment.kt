/*
 * The base owns inflation and the order of the hooks. Subclasses supply a layout id and a view
 * model, and override only the hooks they need, since every hook does nothing by default.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * Base of the app's data-bound screens. Inflates [getLayoutId] into [binding], then runs the hooks
 * a screen overrides, in this order: views, list, view model binding, observers.
 */
abstract class BaseFragment<B : ViewDataBinding, VM : BaseViewModel> : Fragment() {

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: B

    abstract val viewModel: VM

    /**
     * The controller of the navigation host this screen sits in.
     */
    val navController: NavController get() = NavHostFragment.findNavController(this)

    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound LiveData follow the view, so they stop updating once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        // The hooks run in this fixed order, so each one may rely on work done by the hooks before
        // it; for example, observers are set up after the list.
        setupViews()
        initViews()
        onViewCreated()
        setupRecyclerView()
        bindViewModel()
        observeData()
        observeViewModel()
        observeViewModels()
    }

    open fun setupViews() {}

    open fun initViews() {}

    open fun onViewCreated() {}

    open fun setupRecyclerView() {}

    open fun bindViewModel() {}

    open fun observeData() {}

    open fun observeViewModel() {}

    open fun observeViewModels() {}
}
