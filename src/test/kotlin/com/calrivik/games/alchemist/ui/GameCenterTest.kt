/*
 * UI tests of the achievements screen: listing, unlocking, and export and import of a backup
 * document behind a password. Each test builds a Screen with chosen discoveries, opens
 * Achievements and waits for the first entry. The @After close ends the activity so that no writes
 * outlive the test. The helpers change the board through the view model and run the backup flow
 * with clicks, a picked document and a typed password.
 */
package com.calrivik.games.alchemist.ui

import android.net.Uri
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsProperties
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GameCenterTest {
    private lateinit var screen: Screen
    /**
     * Looked up through the activity on each use, because Screen can replace its activity.
     */
    private val viewModel get() = screen.activity.viewModelDelegate.value

    @After
    fun close() = screen.close()

    private fun openGameCenter(discovered: List<Long>) {
        screen = Screen(discovered)
        screen.click("Achievements")
        screen.waitFor("First Discovery")
    }

    /** Makes Lava from Earth and Fire on the board, as a drop does. */
    private fun makeLava() {
        // Places items 3 and 2, then combines the second at 0,0 without moving it first, since
        // tryCombine takes the drop point itself.
        viewModel.placeElement(3, Offset(0f, 0f).packedValue)
        viewModel.placeElement(2, Offset(200f, 0f).packedValue)
        viewModel.tryCombine(viewModel.placedElements.value.last().key, Offset(0f, 0f).packedValue)
        screen.idle()
    }

    private fun backup(action: String, document: File, password: String) {
        // The action opens a document picker. The pick is answered, then the password dialog is
        // filled and confirmed with OK.
        screen.click(action)
        screen.pickDocument(Uri.fromFile(document))
        screen.type(password)
        screen.click("OK")
    }

    @Test
    fun achievementsAreListedUnlockedFirstAndUnlockWithDiscoveries() {
        openGameCenter(listOf(1, 2, 3, 4))
        assertFalse(screen.texts().any { it.endsWith("Unlocked") })
        makeLava()
        // Lava raises the discoveries from four to five, which meets First Discovery's target of
        // 5.
        screen.waitFor("BRONZE · 5 / 5 · Unlocked")
        val texts = screen.texts()
        // Unlocked achievements are listed first, so First Discovery comes before Apprentice and
        // Alchemist.
        assertEquals("First Discovery", texts.first { it in listOf("First Discovery", "Apprentice", "Alchemist") })
        assertTrue("5 items discovered" in texts)
        // The GameHub stand-in holds the definitions and the progress.
        screen.waitUntil { screen.hub.tables["progress"]?.get("first_discovery")?.getAsInteger("is_unlocked") == 1 }
        // Four definitions are registered with the hub, and Apprentice stays locked.
        assertEquals(4, screen.hub.tables["defs"]!!.size)
        assertEquals(0, screen.hub.tables["progress"]!!["apprentice"]!!.getAsInteger("is_unlocked"))
    }

    @Test
    fun exportThenImportBringsTheGameBack() {
        openGameCenter(listOf(1, 2, 3, 4))
        makeLava()
        val saved = viewModel.itemIds.value to viewModel.placedElements.value.map { it.id to it.offset }
        val document = File(screen.activity.cacheDir, "backup.bin")
        // Waits until Lava (id 7) shows in the stored board before exporting, so the saved pair
        // matches what the document should hold.
        screen.waitUntil { screen.storedBoard()?.contains("\"id\":7") == true }
        backup("Export", document, "secret")
        screen.waitFor("Backup exported")
        // Changes the board so that the import has to restore it.
        viewModel.clearElements()
        viewModel.placeElement(1, Offset(5f, 5f).packedValue)
        backup("Import", document, "secret")
        screen.waitFor("Backup imported")
        assertEquals(saved, viewModel.itemIds.value to viewModel.placedElements.value.map { it.id to it.offset })
    }

    @Test
    fun aWrongPasswordFails() {
        openGameCenter(listOf(1, 2, 3, 4))
        val document = File(screen.activity.cacheDir, "backup.bin")
        backup("Export", document, "secret")
        screen.waitFor("Backup exported")
        backup("Import", document, "wrong")
        // Only the start of the message is checked; the error text after it varies.
        screen.waitFor("Import failed:")
    }

    @Test
    fun anEmptyPasswordCannotBeConfirmed() {
        openGameCenter(listOf(1, 2, 3, 4))
        screen.click("Export")
        screen.pickDocument(Uri.fromFile(File(screen.activity.cacheDir, "backup.bin")))
        // With no password typed, OK is disabled; one character enables it.
        assertTrue(SemanticsProperties.Disabled in screen.node("OK").config)
        screen.type("x")
        assertFalse(SemanticsProperties.Disabled in screen.node("OK").config)
    }
}
