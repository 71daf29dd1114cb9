package com.obdaren.tensorflow.litex.ui.repository

import com.obdaren.devbricksx.inmemory.InMemoryRepository
import com.obdaren.tensorflow.litex.ui.ItemLabel
import com.obdaren.tensorflow.litex.ui.ItemLabelManager

/**
 * Every instance works on the one [ItemLabelManager].
 */
class ItemLabelRepository : InMemoryRepository<Int, ItemLabel>(ItemLabelManager)
