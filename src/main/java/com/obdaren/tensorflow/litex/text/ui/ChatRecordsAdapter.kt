/*
 * Feeds chat records to a RecyclerView. Each submitted list is diffed by ChatRecordDiffUtil, each
 * new row is inflated from list_item_chat_record, and each row is bound to the record at its
 * position.
 */
package com.obdaren.tensorflow.litex.text.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.obdaren.tensorflow.litex.R
import com.obdaren.tensorflow.litex.text.ChatRecord
import com.obdaren.tensorflow.litex.text.ChatRecordDiffUtil
import com.obdaren.tensorflow.litex.text.ChatRecordViewHolder

open class ChatRecordsAdapter : ListAdapter<ChatRecord, ChatRecordViewHolder>(ChatRecordDiffUtil()) {

    /**
     * There is one row type, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ChatRecordViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.list_item_chat_record, parent, false)
    )

    override fun onBindViewHolder(holder: ChatRecordViewHolder, position: Int) = holder.bind(getItem(position))
}
