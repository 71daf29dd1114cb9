/*
 * Binds one ItemLabel to a list row. The label text goes into a TextView with its first letter
 * capitalised, and the panel is hidden when the label is blank. The item's colour tints both the
 * text and the panel, falling back to the accent colour when the item's colour is transparent.
 * Both views are looked up by id, and each step is skipped when a view is absent.
 */
package com.obdaren.tensorflow.litex.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.obdaren.devbricksx.ui.AbsViewHolder
import com.obdaren.devbricksx.utils.ResourcesCompatUtils
import com.obdaren.tensorflow.litex.R
import java.util.Locale

class ItemLabelViewHolder(itemView: View): AbsViewHolder<ItemLabel>(itemView) {

    override fun bind(item: ItemLabel) {
        val context = itemView.context
        val labelView: TextView? = itemView.findViewById(R.id.list_item_text_line_1st)

        labelView?.run {
            text = item.label.replaceFirstChar {
                if (it.isLowerCase())
                    it.titlecase(Locale.getDefault())
                else
                    it.toString()
            }
        }

        val labelPanel: View? = itemView.findViewById(R.id.item_label_panel)

        labelPanel?.run {
            visibility =
                if (item.label.isBlank()) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
        }

        // Color.TRANSPARENT marks an item with no colour, so clearing the tint keeps the panel's
        // own background instead of tinting it with a zero-alpha colour.
        if (item.color == Color.TRANSPARENT) {
            labelView?.setTextColor(
                ResourcesCompatUtils.getColor(context, R.color.colorAccent)
            )

            labelPanel?.run {
                backgroundTintList = null
            }
        } else {
            labelView?.setTextColor(item.color)

            labelPanel?.run {
                backgroundTintList = ColorStateList.valueOf(item.color)
            }
        }

    }

}
