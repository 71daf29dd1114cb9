/*
 * A label text with its colour as an Int, kept under an Int key in in-memory storage.
 */
package com.obdaren.tensorflow.litex.ui

import com.obdaren.devbricksx.inmemory.InMemoryObject

data class ItemLabel(
    override val key: Int,
    val label: String,
    val color: Int
) : InMemoryObject<Int>
