// Stand-in for the outside com.obdaren.devbricksx library: the members that this library calls.
package com.obdaren.devbricksx.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class AbsViewHolder<Item>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: Item)
}
