package com.obdaren.tensorflow.litex.text.repository

import com.obdaren.devbricksx.inmemory.InMemoryObjectManager
import com.obdaren.devbricksx.inmemory.InMemoryRepository
import com.obdaren.tensorflow.litex.text.ChatRecord

/**
 * Each instance keeps its own records, in the order they were first inserted.
 */
class ChatRecordRepository : InMemoryRepository<Long, ChatRecord>(InMemoryObjectManager())
