/*
 * Holds one chat line under the Long key that in-memory storage uses.
 */
package com.obdaren.tensorflow.litex.text

import com.obdaren.devbricksx.inmemory.InMemoryObject

data class ChatRecord(
    override val key: Long,
    val text: String
) : InMemoryObject<Long>
