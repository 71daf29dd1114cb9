package com.obdaren.tensorflow.litex.text.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import androidx.paging.PagingSource

import com.obdaren.tensorflow.litex.text.ChatRecord
import com.obdaren.tensorflow.litex.text.repository.ChatRecordRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

/**
 * The ViewModel to access or modify the [ChatRecord] records from a repository.
 *
 * Modifications run asynchronously on the IO dispatcher.
 */
open class ChatRecordViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The [ChatRecord] records repository.
     */
    protected val chatRecordRepository: ChatRecordRepository = ChatRecordRepository()


    /**
     * All chat records in repository in [LiveData].
     */
    val allChatRecordsLive: LiveData<List<ChatRecord>> =
        chatRecordRepository.getAllObjectsLive()

    /**
     * All chat records in repository in [PagedList].
     */
    val allChatRecordsPaged: LiveData<PagedList<ChatRecord>> =
        chatRecordRepository.getAllObjectsPaged()

    /**
     * All chat records in repository in [Flow].
     */
    val allChatRecordsFlow: Flow<List<ChatRecord>> = chatRecordRepository.getAllObjectsFlow()
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * [PagingSource] of all chat records in repository.
     */
    fun getAllChatRecordsPagingSource(): PagingSource<Int, ChatRecord> {
        // Asked from the repository on every call, so a caller that needs a new source after
        // invalidation can call this again.
        return chatRecordRepository.getAllObjectsPagingSource()
    }

    /**
     * Get the [ChatRecord] object by given ID synchronously.
     */
    fun getChatRecord(key: Long): ChatRecord? {
        // Runs on the calling thread, unlike the writes below; null when no record has this key.
        return chatRecordRepository.get(key)
    }

    /**
     * Get all the [ChatRecord] objects synchronously.
     */
    fun getChatRecords(): List<ChatRecord> {
        // Runs on the calling thread.
        return chatRecordRepository.getAllObjects()
    }

    /**
     * Insert a single [ChatRecord] object in the repository.
     */
    fun insertChatRecord(chatRecord: ChatRecord) = viewModelScope.launch(Dispatchers.IO) {
        // Each write returns its Job so callers can join or cancel it; pending writes are
        // cancelled when the ViewModel is cleared.
        chatRecordRepository.insert(chatRecord)
    }

    /**
     * Insert multiple [ChatRecord] objects in the repository.
     */
    fun insertChatRecords(chatRecords: List<ChatRecord>) = viewModelScope.launch(Dispatchers.IO) {
        chatRecordRepository.insert(chatRecords)
    }

    /**
     * Update a single [ChatRecord] object in the repository.
     */
    fun updateChatRecord(chatRecord: ChatRecord) = viewModelScope.launch(Dispatchers.IO) {
        chatRecordRepository.update(chatRecord)
    }

    /**
     * Update multiple [ChatRecord] objects in the repository.
     */
    fun updateChatRecords(chatRecords: List<ChatRecord>) = viewModelScope.launch(Dispatchers.IO) {
        chatRecordRepository.update(chatRecords)
    }

    /**
     * Insert a single [ChatRecord] object in the repository,
     * or update if the object exists.
     */
    fun insertOrUpdateChatRecord(chatRecord: ChatRecord) = viewModelScope.launch(Dispatchers.IO) {
        chatRecordRepository.insertOrUpdate(chatRecord)
    }

    /**
     * Insert multiple [ChatRecord] objects in the repository,
     * or update those that exist.
     */
    fun insertOrUpdateChatRecords(chatRecords: List<ChatRecord>) = viewModelScope.launch(Dispatchers.IO) {
        chatRecordRepository.insertOrUpdate(chatRecords)
    }

    /**
     * Delete a single [ChatRecord] object from the repository.
     */
    fun deleteChatRecord(chatRecord: ChatRecord) = viewModelScope.launch(Dispatchers.IO) {
        chatRecordRepository.delete(chatRecord)
    }
}
