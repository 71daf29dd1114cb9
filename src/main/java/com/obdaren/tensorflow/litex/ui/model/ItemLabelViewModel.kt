/*
 * Gives UI code one place to read and change item labels, all backed by a single repository
 * created along with the view model. Reads come as LiveData, paged LiveData, a paging source, a
 * shared Flow and plain calls. Each write is launched on the IO dispatcher inside viewModelScope
 * and returns its Job, so clearing the view model cancels unfinished writes.
 */
package com.obdaren.tensorflow.litex.ui.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import androidx.paging.PagingSource

import com.obdaren.tensorflow.litex.ui.ItemLabel
import com.obdaren.tensorflow.litex.ui.repository.ItemLabelRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

open class ItemLabelViewModel(application: Application): AndroidViewModel(application) {

    /**
     * Protected so that subclasses use the same repository instance that the exposed streams read
     * from.
     */
    protected val itemLabelRepository: ItemLabelRepository = ItemLabelRepository()

    val allItemLabelsLive: LiveData<List<ItemLabel>> =
        itemLabelRepository.getAllObjectsLive()

    val allItemLabelsPaged: LiveData<PagedList<ItemLabel>> =
        itemLabelRepository.getAllObjectsPaged()

    fun getAllItemLabelsPagingSource(): PagingSource<Int, ItemLabel> =
        itemLabelRepository.getAllObjectsPagingSource()

    /**
     * Eagerly starts collecting at construction. A replay of 1 hands each new collector the latest
     * list at once. Collection stops only when viewModelScope is cancelled.
     */
    val allItemLabelsFlow: Flow<List<ItemLabel>> =
        itemLabelRepository.getAllObjectsFlow().shareIn(
            viewModelScope,
            SharingStarted.Eagerly,
        1
    )

    /**
     * Runs on the caller's thread, because no dispatcher is applied here, unlike the writes below.
     */
    fun getItemLabel(key: Int): ItemLabel? {
        return itemLabelRepository.get(key)
    }

    fun getItemLabels(): List<ItemLabel> {
        return itemLabelRepository.getAllObjects()
    }

    /**
     * Each call is a separate launch, so an insert followed by an update may finish in either
     * order unless the caller joins the first Job.
     */
    fun insertItemLabel(itemLabel: ItemLabel): Job =
        viewModelScope.launch(Dispatchers.IO) {
            itemLabelRepository.insert(itemLabel)
        }

    fun insertItemLabels(itemLabels: List<ItemLabel>): Job =
        viewModelScope.launch(Dispatchers.IO) {
            itemLabelRepository.insert(itemLabels)
        }

    fun updateItemLabel(itemLabel: ItemLabel): Job =
        viewModelScope.launch(Dispatchers.IO) {
            itemLabelRepository.update(itemLabel)
        }

    fun updateItemLabels(itemLabels: List<ItemLabel>): Job =
        viewModelScope.launch(Dispatchers.IO) {
            itemLabelRepository.update(itemLabels)
        }

    fun insertOrUpdateItemLabel(itemLabel: ItemLabel): Job =
        viewModelScope.launch(Dispatchers.IO) {
            itemLabelRepository.insertOrUpdate(itemLabel)
        }

    fun insertOrUpdateItemLabels(itemLabels: List<ItemLabel>): Job =
        viewModelScope.launch(Dispatchers.IO) {
            itemLabelRepository.insertOrUpdate(itemLabels)
        }

    fun deleteItemLabel(itemLabel: ItemLabel): Job =
        viewModelScope.launch(Dispatchers.IO) {
            itemLabelRepository.delete(itemLabel)
        }

}
