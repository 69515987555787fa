/*
 * Tests the game's view model directly, with no UI: placing, moving, duplicating, removing,
 * combining, the palette filter and persistence. Each instance first calls resetGame, which writes
 * a fresh game into the shared DataStore before the view model reads it. Positions go in as packed
 * Offsets. The place and drop helpers act like a drop from the palette and a drop on the board.
 */
package com.calrivik.games.alchemist.platform

import androidx.compose.ui.geometry.Offset
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.calrivik.games.alchemist.ui.resetGame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AlchemistViewModelTest {
    /**
     * let makes resetGame run first, so the new view model starts with four discovered items, an
     * empty board and hide_exhausted set to false.
     */
    private val viewModel = resetGame().let { AlchemistViewModel(RuntimeEnvironment.getApplication()) }

    private fun place(name: String, x: Float, y: Float): PlacedItem {
        // Finds the item by name among all items and places it. It returns the last placed
        // element, on the assumption that a placed element is appended at the end.
        viewModel.placeElement(viewModel.allItems.value.first { it.name == name }.id, Offset(x, y).packedValue)
        return viewModel.placedElements.value.last()
    }

    /** Drops the placed element at (x, y) as the board does: it moves there, then combines. */
    private fun drop(element: PlacedItem, x: Float, y: Float) {
        viewModel.updateElementPosition(element.key, Offset(x, y).packedValue)
        // The position is updated before tryCombine runs, so an element that combines with nothing
        // stays where it was dropped. combiningWithoutARecipeLeavesBoth checks this.
        viewModel.tryCombine(element.key, Offset(x, y).packedValue)
    }

    /**
     * Maps each placed element's id back to its item name, in board order.
     */
    private fun names() = viewModel.placedElements.value.map { name -> viewModel.allItems.value.first { it.id == name.id }.name }

    @Test
    fun baseItemsAreDiscoveredAtFirst() {
        // The discovered list keeps discovery order, while the palette sorts by name; 18 is the
        // whole catalogue.
        assertEquals(listOf("Water", "Fire", "Earth", "Air"), viewModel.availableItems.value.map { it.name })
        assertEquals(18, viewModel.allItems.value.size)
        assertEquals(listOf("Air", "Earth", "Fire", "Water"), viewModel.paletteItems.value.map { it.name })
    }

    @Test
    fun placeMoveRemoveDuplicateAndClear() {
        val water = place("Water", 10f, 20f)
        val fire = place("Fire", 300f, 20f)
        viewModel.updateElementPosition(water.key, Offset(50f, 60f).packedValue)
        assertEquals(Offset(50f, 60f), Offset(viewModel.placedElements.value.first().offset))
        viewModel.duplicateElement(water.key)
        assertEquals(listOf("Water", "Fire", "Water"), names())
        viewModel.removeElement(fire.key)
        assertEquals(listOf("Water", "Water"), names())
        viewModel.clearElements()
        assertTrue(viewModel.placedElements.value.isEmpty())
    }

    @Test
    fun combiningDiscoversTheOutputs() {
        val earth = place("Earth", 0f, 0f)
        val fire = place("Fire", 300f, 0f)
        // Fire dropped at 20,10, near Earth at 0,0, counts as a hit: both are replaced by Lava.
        drop(fire, 20f, 10f)
        assertEquals(listOf("Lava"), names())
        assertTrue(viewModel.availableItems.value.any { it.name == "Lava" })
        val water = place("Water", 300f, 300f)
        // Water dropped 200 below where it started meets nothing, so it stays at 300,500 next to
        // Lava.
        drop(water, 300f, 300f + 200f)
        assertEquals(listOf("Lava", "Water"), names())
        assertEquals(Offset(300f, 500f), Offset(viewModel.placedElements.value.last().offset))
        assertFalse(viewModel.placedElements.value.any { it.key == earth.key })
    }

    @Test
    fun combiningWithoutARecipeLeavesBoth() {
        place("Water", 0f, 0f)
        drop(place("Water", 300f, 0f), 10f, 10f)
        assertEquals(listOf("Water", "Water"), names())
        assertEquals(Offset(10f, 10f), Offset(viewModel.placedElements.value.last().offset))
        // Still the four base items: a failed combine discovers nothing.
        assertEquals(4, viewModel.availableItems.value.size)
    }

    @Test
    fun hideExhaustedLeavesOutItemsWhoseRecipesAreAllDiscovered() {
        // Earth is placed at 0,0 inside also, before Fire is dropped there, so Fire lands on Earth
        // and makes Lava.
        drop(place("Fire", 300f, 0f).also { place("Earth", 0f, 0f) }, 0f, 0f)
        val lava = viewModel.placedElements.value.single()
        place("Water", 300f, 300f)
        // Lava dropped on Water discovers Stone. Lava's one use is then discovered, so hiding
        // exhausted items removes Lava but keeps Earth and Stone.
        drop(lava, 300f, 300f)
        viewModel.setHideExhausted(true)
        // The palette is updated through the main looper, so the pending work runs before the
        // palette is read.
        ShadowLooper.idleMainLooper()
        val shown = viewModel.paletteItems.value.map { it.name }
        assertFalse("Lava" in shown)
        assertTrue("Stone" in shown && "Earth" in shown)
        viewModel.setHideExhausted(false)
        ShadowLooper.idleMainLooper()
        assertTrue("Lava" in viewModel.paletteItems.value.map { it.name })
    }

    @Test
    fun theGameSurvivesANewViewModel() {
        val earth = place("Earth", 0f, 0f)
        drop(place("Fire", 300f, 0f), 0f, 0f)
        place("Water", 100f, 200f)
        viewModel.setHideExhausted(true)
        // Polled: DataStore's data flow may skip a write that lands while a collector starts.
        runBlocking {
            withTimeout(5_000) {
                // Waits until the DataStore holds five discovered items (the four base items plus
                // Lava), the hide flag, and two placed elements counted by their opening braces.
                // Only then does the second view model read the final state.
                while (viewModel.ds.data.first().let {
                        it[stringSetPreferencesKey("discovered_items")]?.size != 5 || it[booleanPreferencesKey("hide_exhausted")] != true ||
                            it[stringPreferencesKey("placed_elements")]?.count { c -> c == '{' } != 2
                    }
                ) delay(20)
            }
        }
        // A second view model on the same application must rebuild the same discoveries, setting
        // and board from stored data alone.
        val again = AlchemistViewModel(RuntimeEnvironment.getApplication())
        assertEquals(viewModel.itemIds.value, again.itemIds.value)
        assertEquals(true, again.hideExhausted.value)
        assertEquals(viewModel.placedElements.value.map { it.id to it.offset }, again.placedElements.value.map { it.id to it.offset })
        // Earth was used up by the combine, so its key must not come back.
        assertFalse(earth.key in again.placedElements.value.map { it.key })
    }
}
