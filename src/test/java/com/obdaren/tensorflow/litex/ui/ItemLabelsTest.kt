/*
 * Robolectric tests of item labels through ItemLabelViewModel. They check that the grid fragment
 * shows labels in key order with capitalised text, that writes land in one manager shared by every
 * view model instance, that every watched form follows changes, and that ItemLabelViewHolder
 * switches visibility and colours by label. The shared manager outlives each test, so the @After
 * step empties it to keep labels from leaking into the next test.
 */
package com.obdaren.tensorflow.litex.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdaren.tensorflow.litex.R
import com.obdaren.tensorflow.litex.assertWatchedFormsFollow
import com.obdaren.tensorflow.litex.idleUntil
import com.obdaren.tensorflow.litex.shownTexts
import com.obdaren.tensorflow.litex.ui.fragment.ItemLabelsListFragment
import com.obdaren.tensorflow.litex.ui.model.ItemLabelViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ItemLabelsTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val viewModel = ViewModelProvider(activity)[ItemLabelViewModel::class.java]

    @After
    fun clearItemLabelManager() = runBlocking {
        viewModel.getItemLabels().forEach { viewModel.deleteItemLabel(it).join() }
    }

    @Test
    fun gridShowsLabelsInKeyOrderAndRedraws() {
        runBlocking {
            // Inserted as dog(2) then cat(1), the labels must show as Cat, Dog, which means they
            // are sorted by key and capitalised.
            viewModel.insertItemLabels(listOf(ItemLabel(2, "dog", Color.RED), ItemLabel(1, "cat", Color.BLUE))).join()
        }
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ItemLabelsListFragment()).commitNow()
        val list: RecyclerView = activity.findViewById(R.id.recycler_view)
        // The grid must have three columns.
        assertEquals(3, (list.layoutManager as GridLayoutManager).spanCount)
        idleUntil { shownTexts(list) == listOf("Cat", "Dog") }

        // Key 0 sorts before the others, giving Ant, Cat, Dog.
        runBlocking { viewModel.insertItemLabel(ItemLabel(0, "ant", Color.GREEN)).join() }
        idleUntil { shownTexts(list) == listOf("Ant", "Cat", "Dog") }
    }

    @Test
    fun keepsLabelsByKeyInTheSharedManager() {
        runBlocking {
            viewModel.insertItemLabel(ItemLabel(1, "cat", Color.RED)).join()
            // Keys 3 then 2 arrive in one call, which checks that order does not come from
            // insertion.
            viewModel.insertOrUpdateItemLabels(listOf(ItemLabel(3, "emu", Color.RED), ItemLabel(2, "dog", Color.RED))).join()
            // Update replaces both the text and the colour under key 1.
            viewModel.updateItemLabel(ItemLabel(1, "lion", Color.BLUE)).join()
            viewModel.insertOrUpdateItemLabel(ItemLabel(4, "yak", Color.RED)).join()
            // Removing key 2 leaves 1:lion, 3:emu and 4:yak.
            viewModel.deleteItemLabel(ItemLabel(2, "dog", Color.RED)).join()
        }
        assertEquals(ItemLabel(1, "lion", Color.BLUE), viewModel.getItemLabel(1))
        assertNull(viewModel.getItemLabel(2))
        // This view model is built directly, outside the activity's provider, so it only sees
        // these labels if they live in the shared manager.
        val another = ItemLabelViewModel(RuntimeEnvironment.getApplication())
        // The keys must come back as 1, 3, 4, sorted and without the deleted 2.
        assertEquals(listOf(1, 3, 4), another.getItemLabels().map { it.key })
    }

    @Test
    fun everyWatchedFormFollowsChanges() = with(viewModel) {
        val labels = listOf(ItemLabel(1, "cat", Color.RED), ItemLabel(2, "dog", Color.RED))
        assertWatchedFormsFollow(allItemLabelsLive, allItemLabelsPaged, allItemLabelsFlow,
            ::getAllItemLabelsPagingSource, labels) { insertItemLabels(labels.reversed()) }
    }

    @Test
    fun holderBindsLabelAndColourBranches() {
        val parent = activity.findViewById<ViewGroup>(android.R.id.content)
        // Inflated against the content view for its layout params but left detached, so the holder
        // can be bound directly.
        val cell = LayoutInflater.from(activity).inflate(R.layout.list_item_label, parent, false)
        val holder = ItemLabelViewHolder(cell)
        val panel = cell.findViewById<View>(R.id.item_label_panel)
        val text = cell.findViewById<TextView>(R.id.list_item_text_line_1st)

        // A visible label must show the panel and use the label's colour for both the text and the
        // panel tint.
        holder.bind(ItemLabel(1, "cat", Color.RED))
        assertEquals(View.VISIBLE, panel.visibility)
        assertEquals(Color.RED, text.currentTextColor)
        assertEquals(Color.RED, panel.backgroundTintList?.defaultColor)

        // A label of only a space with a transparent colour takes the other branch. The panel is
        // hidden but keeps its space, the text falls back to colorAccent, and the tint is cleared.
        holder.bind(ItemLabel(2, " ", Color.TRANSPARENT))
        assertEquals(View.INVISIBLE, panel.visibility)
        assertEquals(activity.getColor(R.color.colorAccent), text.currentTextColor)
        assertNull(panel.backgroundTintList)
    }
}
