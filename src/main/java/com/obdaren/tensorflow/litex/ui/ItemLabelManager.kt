/*
 * A single shared in-memory manager of ItemLabel objects that orders its lists by ascending key.
 */
package com.obdaren.tensorflow.litex.ui

import com.obdaren.devbricksx.inmemory.InMemoryObjectManager

object ItemLabelManager : InMemoryObjectManager<Int, ItemLabel>() {

    override fun sortList(objects: List<ItemLabel>): List<ItemLabel> {
        return objects.sortedBy { it.key }
    }

}
