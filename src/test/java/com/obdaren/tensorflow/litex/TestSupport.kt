/*
 * Helpers shared by the Robolectric tests. One runs the main looper until a condition holds, one
 * reads the texts that a RecyclerView's laid-out rows show, and one checks that the LiveData,
 * paged LiveData, Flow and paging source forms of a list all follow one change. LiveData and paged
 * lists publish on the main looper, so the checks wait with idleUntil before they read values.
 */
package com.obdaren.tensorflow.litex

import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import androidx.paging.PagingSource
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper until [condition] holds: writes, diffs and paging loads finish on other threads. */
fun idleUntil(condition: () -> Boolean) {
    // There are at most 300 rounds, each with 10 ms of real sleep, so other threads get roughly 3
    // s of real time before the test fails.
    repeat(300) {
        // Advances the looper clock 10 ms and runs every task due by then, including delayed
        // posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        if (condition()) return
        // The real sleep lets background threads finish writes, diffs and loads between rounds.
        Thread.sleep(10)
    }
    fail("the main looper never reached the expected state")
}

/** The texts of the rows that [list] shows. */
fun shownTexts(list: RecyclerView): List<String> = (0 until list.childCount).map {
    // Only attached children are read, in layout order, so rows that have not been laid out yet
    // are absent.
    list.getChildAt(it).findViewById<TextView>(R.id.list_item_text_line_1st).text.toString()
}

/** Each watched form gives [expected] after [change], and the paging source handed out before it is invalid. */
fun <T : Any> assertWatchedFormsFollow(
    live: LiveData<List<T>>,
    paged: LiveData<PagedList<T>>,
    flow: Flow<List<T>>,
    pagingSource: () -> PagingSource<Int, T>,
    expected: List<T>,
    change: () -> Job
) {
    // Empty observers make both LiveData active. Until then, the Flow is not collected and no page
    // is loaded, so value stays null.
    live.observeForever {}
    paged.observeForever {}
    // Taken before the change, so that the invalid check below proves the change invalidated it.
    val handedOut = pagingSource()

    // join waits only for the write Job. The LiveData values arrive later on the main looper,
    // hence idleUntil.
    runBlocking { change().join() }
    idleUntil { live.value == expected && paged.value?.toList() == expected }

    assertEquals(expected, runBlocking { flow.first() })
    assertTrue(handedOut.invalid)
    // A fresh source must load the new list with a Refresh that has no key, a load size of 10 and
    // no placeholders.
    val page = runBlocking { pagingSource().load(PagingSource.LoadParams.Refresh(null, 10, false)) }
    // The cast throws if the load returned an error or invalid result instead of a page.
    assertEquals(expected, (page as PagingSource.LoadResult.Page).data)
}
