/*
 * Shows item labels in a three-column grid fed by the LiveData list of an activity-scoped
 * ItemLabelViewModel. bindData observes that list with the view's lifecycle and passes each
 * emission to the adapter through submitData, so updates stop once the view is destroyed. The
 * layout is resolved by resource name at runtime.
 */
package com.obdaren.tensorflow.litex.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdaren.devbricksx.fragment.AbsRecyclerViewFragment
import com.obdaren.tensorflow.litex.ui.ItemLabel
import com.obdaren.tensorflow.litex.ui.model.ItemLabelViewModel
import com.obdaren.tensorflow.litex.ui.ui.ItemLabelsAdapter

open class ItemLabelsListFragment :
        AbsRecyclerViewFragment<ItemLabel,
                List<ItemLabel>,
                LiveData<List<ItemLabel>>,
                ItemLabelsAdapter>() {

    override fun onCreateLayoutManager(): RecyclerView.LayoutManager? {
        return GridLayoutManager(context, 3)
    }

    override fun onCreateAdapter(): ItemLabelsAdapter {
        return ItemLabelsAdapter()
    }

    override fun submitData(adapter: ItemLabelsAdapter, data: List<ItemLabel>) {
        adapter.submitList(data)
        // Forces a full rebind after submitList, so every visible row is redrawn even when the
        // diff finds no change.
        adapter.notifyDataSetChanged()
    }

    override fun bindData() {
        getDataSource().observe(viewLifecycleOwner) { data ->
            adapter?.let {
                submitData(it, data)
            }
        }
    }

    override fun getDataSource(): LiveData<List<ItemLabel>> {
        // Activity scope shares one view model instance, and its label list, with the activity's
        // other fragments.
        val viewModel = ViewModelProvider(requireActivity())
            .get(ItemLabelViewModel::class.java)

        return viewModel.allItemLabelsLive
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        // Returns 0 when the package has no layout of that name, and inflating 0 then fails.
        val layoutId = inflater.context.resources.getIdentifier(
            "fragment_item_labels_list",
            "layout",
            inflater.context.packageName
        )

        return inflater.inflate(layoutId, container, false)
    }

}
