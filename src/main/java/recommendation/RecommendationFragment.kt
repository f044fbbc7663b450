/*
 * Shows recommended apps in a RecyclerView. onCreateView inflates the layout and keeps its two
 * views in binding. onViewCreated attaches the adapter and observes the view model's
 * recommendations for as long as the view lives. onDestroyView drops binding.
 */
package recommendation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.recommendation.RecommendationAdapter
import app.recommendation.RecommendationsViewModel
import com.applovin.exoplayer2.a.z0_2
import maps.minecraft.pe.free.R
import mini.moon.common.emptystate.EmptyStateView
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The "more apps" screen: the recommended apps, or an empty state when there are none.
 */
class RecommendationFragment : Fragment() {

    /**
     * One adapter for the fragment's whole life, created on first use and attached again to each
     * new view.
     */
    val adapterLazy = lazy { RecommendationAdapter() }

    /**
     * Non-null only between onCreateView and onDestroyView; the !! in onViewCreated relies on
     * onCreateView having set it.
     */
    var binding: Binding? = null

    private val viewModel: RecommendationsViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.recommendation_fragment, container, false)
        binding = Binding(view.findViewById(R.id.recycleViewRecommendedApp), view.findViewById(R.id.emptyStateView))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.recycleViewRecommendedApp.adapter = adapterLazy.value
        // The observer fills the list, or shows the empty state when there are no apps.
        viewModel.recommendations.observe(viewLifecycleOwner, z0_2(this, 6))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views once they are destroyed, so the fragment holds no views while it has
        // none on screen.
        binding = null
    }

    /**
     * The views of recommendation_fragment.
     */
    class Binding(val recycleViewRecommendedApp: RecyclerView, val emptyStateView: EmptyStateView)
}
