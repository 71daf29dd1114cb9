/*
 * Robolectric tests of chat records through ChatRecordViewModel. They check that the list fragment
 * shows the stored records in insertion order and redraws on insert, that the view model's insert,
 * update and delete keep one record per key, and that every watched form follows a change. JUnit
 * builds a new test instance per test, so each test gets its own FragmentActivity and a view model
 * scoped to it.
 */
package com.obdaren.tensorflow.litex.text

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdaren.tensorflow.litex.R
import com.obdaren.tensorflow.litex.assertWatchedFormsFollow
import com.obdaren.tensorflow.litex.idleUntil
import com.obdaren.tensorflow.litex.shownTexts
import com.obdaren.tensorflow.litex.text.fragment.ChatRecordsListFragment
import com.obdaren.tensorflow.litex.text.model.ChatRecordViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatRecordsTest {

    /**
     * setup() drives the activity to resumed, so a fragment can be committed with commitNow.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val viewModel = ViewModelProvider(activity)[ChatRecordViewModel::class.java]

    @Test
    fun listShowsTheActivitysRecordsAndRedraws() {
        // Keys 7 then 3 must show as hello, there, so rows follow insertion order, not key order.
        runBlocking { viewModel.insertChatRecords(listOf(ChatRecord(7, "hello"), ChatRecord(3, "there"))).join() }
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ChatRecordsListFragment()).commitNow()
        val list: RecyclerView = activity.findViewById(R.id.recycler_view)
        // The fragment must lay the list out with a vertical LinearLayoutManager.
        assertEquals(RecyclerView.VERTICAL, (list.layoutManager as LinearLayoutManager).orientation)
        idleUntil { shownTexts(list) == listOf("hello", "there") }

        // Key 1 is smaller than both earlier keys yet must appear last, which again shows
        // insertion order.
        runBlocking { viewModel.insertChatRecord(ChatRecord(1, "again")).join() }
        idleUntil { shownTexts(list) == listOf("hello", "there", "again") }
    }

    @Test
    fun keepsRecordsByKey() {
        runBlocking {
            viewModel.insertChatRecord(ChatRecord(1, "a")).join()
            // The map now holds 1:a, 2:b and 3:c.
            viewModel.insertOrUpdateChatRecords(listOf(ChatRecord(2, "b"), ChatRecord(3, "c"))).join()
            // Update replaces by key, so 1 becomes a2 but keeps its first place.
            viewModel.updateChatRecords(listOf(ChatRecord(1, "a2"))).join()
            viewModel.insertOrUpdateChatRecord(ChatRecord(3, "c2")).join()
            // Delete goes by key, leaving 1:a2 and 3:c2 in that order.
            viewModel.deleteChatRecord(ChatRecord(2, "b")).join()
        }
        assertEquals(ChatRecord(3, "c2"), viewModel.getChatRecord(3))
        assertNull(viewModel.getChatRecord(2))
        assertEquals(listOf(ChatRecord(1, "a2"), ChatRecord(3, "c2")), viewModel.getChatRecords())
    }

    @Test
    fun everyWatchedFormFollowsChanges() = with(viewModel) {
        val records = listOf(ChatRecord(1, "a"))
        // Inserting one record into an empty store must reach all four forms and invalidate the
        // source handed out earlier.
        assertWatchedFormsFollow(allChatRecordsLive, allChatRecordsPaged, allChatRecordsFlow,
            ::getAllChatRecordsPagingSource, records) { insertChatRecord(records[0]) }
    }
}
