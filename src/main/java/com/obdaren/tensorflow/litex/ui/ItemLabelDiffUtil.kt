package com.obdaren.tensorflow.litex.ui

import androidx.recyclerview.widget.DiffUtil

open class ItemLabelDiffUtil : DiffUtil.ItemCallback<ItemLabel>() {

    override fun areItemsTheSame(
        oldObject: ItemLabel,
        newObject: ItemLabel
    ): Boolean {
        // Items match on key alone, so a label whose text or colour changes under the same key is
        // treated as an update, not a remove and insert.
        return newObject.key == oldObject.key
    }

    override fun areContentsTheSame(
        oldObject: ItemLabel,
        newObject: ItemLabel
    ): Boolean {
        // Content equality is ItemLabel's own equals.
        return (newObject == oldObject)
    }

}
