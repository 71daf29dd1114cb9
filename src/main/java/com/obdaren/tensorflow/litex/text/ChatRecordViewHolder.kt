/*
 * Binds a chat record to its row by putting the record's text into the row's first text line.
 */
package com.obdaren.tensorflow.litex.text

import android.view.View
import android.widget.TextView
import com.obdaren.devbricksx.ui.AbsViewHolder
import com.obdaren.tensorflow.litex.R

class ChatRecordViewHolder(itemView: View) : AbsViewHolder<ChatRecord>(itemView) {

    override fun bind(item: ChatRecord) {
        // The safe call leaves the row as it is, rather than throwing, when its layout has no such
        // view.
        itemView.findViewById<TextView>(R.id.list_item_text_line_1st)?.text = item.text
    }
}
