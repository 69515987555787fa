/*
 * UI tests of the home screen driven by real touch events: palette, counter, letter index,
 * placing, moving, combining, removing, duplicating, clearing, the More menu, details, collection
 * and restart. Each test builds a Screen with its own discoveries and closes it in @After. Board
 * positions are read from the view model and turned into screen points, with a placed item's
 * centre taken as its offset plus 36,36.
 */
package com.calrivik.games.alchemist.ui

import androidx.compose.ui.geometry.Offset
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private lateinit var screen: Screen

    @After
    fun close() = screen.close()

    /**
     * Read anew each time, because restart replaces the activity and its view model.
     */
    private val Screen.placed get() = activity.viewModelDelegate.value.placedElements.value

    /** Drags a palette entry up onto the board; returns where the finger was lifted. */
    private fun Screen.placeFromPalette(name: String, to: Offset): Offset {
        // The finger goes down 40 pixels above the entry's centre and lifts exactly at to, which
        // is returned.
        drag(center(name) - Offset(0f, 40f), to)
        return to
    }

    /**
     * Adds 36,36 to the stored top-left offset, giving the centre of a 72-pixel item as the tests
     * assume.
     */
    private fun Screen.placedCenter(index: Int) = Offset(placed[index].offset) + Offset(36f, 36f)

    @Test
    fun homeShowsTheDiscoveredItemsTheCounterAndLetters() {
        screen = Screen()
        val texts = screen.texts()
        // The palette entries, plus the index letter for each discovered initial.
        assertTrue(texts.containsAll(listOf("Air", "Earth", "Fire", "Water", "A", "E", "F", "W")))
        assertEquals("4 / 18", screen.counter())
        // Clear is shown only while the board has items.
        assertFalse("Clear" in texts)
    }

    @Test
    fun aLetterScrollsThePalette() {
        // With all 18 discovered, the list is long enough that Water, sorted last, starts off
        // screen.
        screen = Screen((1L..18L).toList())
        assertFalse("Water" in screen.texts())
        screen.click("W")
        screen.idle()
        assertTrue("Water" in screen.texts())
    }

    @Test
    fun itemsArePlacedMovedCombinedAndRemoved() {
        screen = Screen()
        screen.placeFromPalette("Earth", Offset(150f, 200f))
        assertEquals(1, screen.placed.size)
        // Lifting at 150,200 leaves the item at 50,100, which is 100,100 less; rounding hides
        // float error.
        assertEquals(Offset(50f, 100f), Offset(screen.placed[0].offset).let { Offset(Math.round(it.x).toFloat(), Math.round(it.y).toFloat()) })
        assertTrue("Clear" in screen.texts())
        // Moved on the board.
        screen.drag(screen.placedCenter(0), Offset(200f, 120f))
        // The drag follows the finger once it moved past the touch slop.
        val slop = android.view.ViewConfiguration.get(screen.activity).scaledTouchSlop
        // The top left should be 164,84, within the touch slop of it.
        assertTrue((Offset(200f - 36f, 120f - 36f) - Offset(screen.placed[0].offset)).getDistance() <= slop)
        // Fire dropped on Earth makes Lava.
        screen.placeFromPalette("Fire", Offset(150f, 60f))
        // Fire, at index 1, is dropped on Earth's centre and both become one Lava, id 7; the
        // counter goes from 4 to 5.
        screen.drag(screen.placedCenter(1), screen.placedCenter(0))
        assertEquals(listOf(7L), screen.placed.map { it.id })
        assertEquals("5 / 18", screen.counter())
        // Dropped on the palette, it is removed.
        screen.drag(screen.placedCenter(0), screen.center("Air"))
        assertTrue(screen.placed.isEmpty())
    }

    @Test
    fun doubleTapDuplicatesAndClearEmpties() {
        screen = Screen()
        screen.placeFromPalette("Water", Offset(150f, 200f))
        screen.doubleTap(screen.placedCenter(0))
        // Two 20 ms taps 50 ms apart, then 500 ms of idling to settle the gesture; the copy has
        // the same id 1.
        assertEquals(listOf(1L, 1L), screen.placed.map { it.id })
        screen.click("Clear")
        assertTrue(screen.placed.isEmpty())
        assertFalse("Clear" in screen.texts())
    }

    @Test
    fun moreHidesExhaustedItemsAndShowsThemAgain() {
        // With items 1 to 4 and 8 discovered, Dust counts as exhausted, so hiding removes it from
        // the palette.
        screen = Screen(listOf(1, 2, 3, 4, 8))
        assertTrue("Dust" in screen.texts())
        screen.click("More")
        // The menu entry's label switches between Hide and Show with the setting.
        screen.click("Hide exhausted items")
        assertFalse("Dust" in screen.texts())
        screen.click("More")
        screen.click("Show exhausted items")
        assertTrue("Dust" in screen.texts())
    }

    // Text is measured for real, as the top bar and the details' name need.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun longPressOpensDetailsAndBackReturns() {
        screen = Screen(listOf(1, 2, 3, 4, 7))
        // Lava (id 7) is already discovered, so it can be placed straight from the palette.
        screen.placeFromPalette("Lava", Offset(150f, 200f))
        // The four actions of the top bar fit the screen, side by side on one line.
        val bar = listOf("Clear", "Collection", "Achievements", "More").map { screen.node(it).boundsInRoot }
        // An equal top and bottom means a single row, and right edges within the decor view's
        // width mean no button is cut off.
        assertTrue(bar.all { it.top == bar[0].top && it.bottom == bar[0].bottom && it.right <= screen.activity.window.decorView.width })
        screen.longPress(screen.placedCenter(0))
        screen.click("Details")
        val texts = screen.texts()
        // The details show the name, the recipe and usage counts, and the number of locked
        // recipes.
        assertTrue(texts.containsAll(listOf("Lava", "Recipes (1)", "Used in (1)", "1 locked recipe")))
        // The name shows in full below the top bar.
        assertTrue(screen.node("Lava").boundsInRoot.top >= screen.node("Back").boundsInRoot.bottom)
        // System back closes the details. The counter stays 5 / 18, because this test started with
        // Lava discovered.
        screen.activity.onBackPressedDispatcher.onBackPressed()
        screen.idle()
        assertEquals("5 / 18", screen.counter())
    }

    @Test
    fun collectionShowsTheDiscoveredItemsAndOpensDetails() {
        screen = Screen()
        screen.click("Collection")
        assertTrue(screen.texts().containsAll(listOf("Discovered 4 of 18", "Water", "Fire", "Earth", "Air")))
        screen.click("Water")
        // Water, a base item, shows no recipes and four uses.
        assertTrue(screen.texts().containsAll(listOf("Water", "Recipes (0)", "Used in (4)", "4 locked recipes")))
        // Two Backs: details to collection, then collection to home.
        screen.click("Back")
        screen.click("Back")
        assertEquals("4 / 18", screen.counter())
    }

    @Test
    fun aRestartShowsTheSameBoard() {
        screen = Screen()
        screen.placeFromPalette("Air", Offset(150f, 200f))
        val board = screen.placed.map { it.id to it.offset }
        // Waits until Air (id 4) is stored, since the restarted activity has only the DataStore to
        // rebuild the board from.
        screen.waitUntil { screen.storedBoard()?.contains("\"id\":4") == true }
        screen.restart()
        assertEquals(board, screen.placed.map { it.id to it.offset })
    }
}
