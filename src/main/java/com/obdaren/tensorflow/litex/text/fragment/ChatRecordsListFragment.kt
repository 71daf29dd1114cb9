/*
 * Shows chat records in a vertical list, fed by a LiveData list taken from a ChatRecordViewModel
 * scoped to the host activity. bindData observes that list and hands each new list to the adapter
 * through submitData, skipping it while no adapter exists.
 */
package com.obdaren.tensorflow.litex.text.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obdaren.devbricksx.R
import com.obdaren.devbricksx.fragment.AbsRecyclerViewFragment
import com.obdaren.tensorflow.litex.text.ChatRecord
import com.obdaren.tensorflow.litex.text.model.ChatRecordViewModel
import com.obdaren.tensorflow.litex.text.ui.ChatRecordsAdapter

open class ChatRecordsListFragment :
    AbsRecyclerViewFragment<ChatRecord, List<ChatRecord>, LiveData<List<ChatRecord>>, ChatRecordsAdapter>() {

    override fun onCreateAdapter() = ChatRecordsAdapter()

    override fun submitData(adapter: ChatRecordsAdapter, data: List<ChatRecord>) {
        adapter.submitList(data)
        // Redraws every row after each new list, not only the rows that changed.
        adapter.notifyDataSetChanged()
    }

    override fun bindData() {
        // Tying the observer to the view lifecycle stops updates once the view is destroyed, so a
        // torn-down list is never fed.
        getDataSource().observe(viewLifecycleOwner, Observer { data ->
            adapter?.let {
                submitData(it, data)
            }
        })
    }

    override fun getDataSource(): LiveData<List<ChatRecord>> {
        // Activity scope lets fragments in the same activity share one ViewModel and one record
        // stream.
        val chatRecordViewModel =
            ViewModelProvider(requireActivity()).get(ChatRecordViewModel::class.java)
        return chatRecordViewModel.allChatRecordsLive
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_recycler_view, container, false)
    }

    override fun onCreateLayoutManager(): RecyclerView.LayoutManager? {
        return LinearLayoutManager(context)
    }
}
