/*
 * Lets the list diff match chat rows by key alone and treat a row as unchanged only when the whole
 * record is equal.
 */
package com.obdaren.tensorflow.litex.text

import androidx.recyclerview.widget.DiffUtil

open class ChatRecordDiffUtil : DiffUtil.ItemCallback<ChatRecord>() {

    override fun areItemsTheSame(oldObject: ChatRecord, newObject: ChatRecord): Boolean =
        newObject.key == oldObject.key

    /**
     * Data class equality compares key and text, so new text under the same key redraws that row.
     */
    override fun areContentsTheSame(oldObject: ChatRecord, newObject: ChatRecord): Boolean =
        newObject == oldObject
}
