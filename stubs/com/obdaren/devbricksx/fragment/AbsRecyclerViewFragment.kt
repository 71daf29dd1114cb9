// Stand-in for the outside com.obdaren.devbricksx library: the members that this library calls.
package com.obdaren.devbricksx.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.obdaren.devbricksx.R

abstract class AbsRecyclerViewFragment<Item, ItemList, DataSource, Adapter : RecyclerView.Adapter<*>> :
    Fragment() {

    var adapter: Adapter? = null

    abstract fun getDataSource(): DataSource

    abstract fun onCreateAdapter(): Adapter

    abstract fun submitData(adapter: Adapter, data: ItemList)

    abstract fun onCreateLayoutManager(): RecyclerView.LayoutManager?

    abstract fun bindData()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = onCreateLayoutManager()
        adapter = onCreateAdapter()
        recyclerView.adapter = adapter

        bindData()
    }
}
