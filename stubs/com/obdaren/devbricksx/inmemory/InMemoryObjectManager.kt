// Stand-in for the outside com.obdaren.devbricksx library: the members that this library calls.
package com.obdaren.devbricksx.inmemory

import androidx.paging.InvalidatingPagingSourceFactory
import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Keeps objects by key: one added with a key already held replaces it. Users observe the list, as
 * [sortList] orders it, through [objects] and through paging sources that the next change invalidates.
 */
open class InMemoryObjectManager<Key, Object : InMemoryObject<Key>> {

    private val objectsByKey = LinkedHashMap<Key, Object>()

    private val sortedObjects = MutableStateFlow<List<Object>>(emptyList())

    val objects: StateFlow<List<Object>> = sortedObjects

    private val pagingSources = InvalidatingPagingSourceFactory { ListPagingSource(sortedObjects.value) }

    open fun sortList(objects: List<Object>): List<Object> = objects

    @Synchronized
    fun get(key: Key): Object? = objectsByKey[key]

    @Synchronized
    fun put(objects: List<Object>) {
        objects.forEach { objectsByKey[it.key] = it }
        publish()
    }

    @Synchronized
    fun remove(key: Key) {
        objectsByKey.remove(key)
        publish()
    }

    fun pagingSource(): PagingSource<Int, Object> = pagingSources()

    private fun publish() {
        sortedObjects.value = sortList(objectsByKey.values.toList())
        pagingSources.invalidate()
    }

    /** Hands out the whole list as one page. */
    private class ListPagingSource<Object : Any>(private val objects: List<Object>) :
        PagingSource<Int, Object>() {

        override fun getRefreshKey(state: PagingState<Int, Object>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Object> =
            LoadResult.Page(objects, prevKey = null, nextKey = null)
    }
}
