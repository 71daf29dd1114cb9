/*
 * Feeds item labels to a RecyclerView. ItemLabelDiffUtil diffs each submitted list,
 * list_item_label gives each new cell, and ItemLabelViewHolder binds the label at each position.
 */
package com.obdaren.tensorflow.litex.ui.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.obdaren.tensorflow.litex.R
import com.obdaren.tensorflow.litex.ui.ItemLabel
import com.obdaren.tensorflow.litex.ui.ItemLabelDiffUtil
import com.obdaren.tensorflow.litex.ui.ItemLabelViewHolder

open class ItemLabelsAdapter : ListAdapter<ItemLabel, ItemLabelViewHolder>(ItemLabelDiffUtil()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemLabelViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.list_item_label, parent, false)
    )

    override fun onBindViewHolder(holder: ItemLabelViewHolder, position: Int) = holder.bind(getItem(position))
}
