// Stand-in for the outside com.obdaren.devbricksx library: the members that this library calls.
package com.obdaren.devbricksx.inmemory

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.paging.PagingSource
import kotlinx.coroutines.flow.Flow

/**
 * Insert, update and insert-or-update all add or replace by key; delete removes by key.
 */
open class InMemoryRepository<Key, Object : InMemoryObject<Key>>(
    private val manager: InMemoryObjectManager<Key, Object>
) {

    fun get(key: Key): Object? = manager.get(key)

    fun getAllObjects(): List<Object> = manager.objects.value

    fun getAllObjectsFlow(): Flow<List<Object>> = manager.objects

    fun getAllObjectsLive(): LiveData<List<Object>> = manager.objects.asLiveData()

    fun getAllObjectsPaged(): LiveData<PagedList<Object>> =
        LivePagedListBuilder(manager::pagingSource, PAGE_SIZE).build()

    fun getAllObjectsPagingSource(): PagingSource<Int, Object> = manager.pagingSource()

    fun insert(obj: Object) = insert(listOf(obj))

    fun insert(objects: List<Object>) = manager.put(objects)

    fun update(obj: Object) = insert(obj)

    fun update(objects: List<Object>) = insert(objects)

    fun insertOrUpdate(obj: Object) = insert(obj)

    fun insertOrUpdate(objects: List<Object>) = insert(objects)

    fun delete(obj: Object) = manager.remove(obj.key)

    private companion object {
        const val PAGE_SIZE = 20
    }
}
