/*
 * Runs GameHubClient against an in-memory GameHub content provider that Robolectric registers
 * under the contract authority. Each test checks the results through the provider's tables map,
 * which goes from table name to row key to stored values. Each test installs the provider only
 * when it needs one, so calls made before installation show how the client behaves with no hub
 * present.
 */
package com.calrivik.sdk.games

import org.robolectric.RuntimeEnvironment
import com.calrivik.gamehub.GameHubProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GameHubClientTest {
    private val client = GameHubClient(RuntimeEnvironment.getApplication())
    /**
     * GOLD is read back later as the string stored in the row for "first" in the "defs" table.
     */
    private val definition = AchievementDefinition("first", "First", "One item", 10, 1, tier = AchievementTier.GOLD)

    private fun installHub(): GameHubProvider =
        Robolectric.buildContentProvider(GameHubProvider::class.java).create(GameHubContract.AUTHORITY).get()

    @Test
    fun sessionStartsAndEnds() = runBlocking {
        val hub = installHub()
        val id = client.startSession()
        assertNotNull(id)
        // A new session row has no end_time until endSession updates it.
        assertNull(hub.tables["sessions"]!![id]!!.get("end_time"))
        assertTrue(client.endSession(id!!))
        assertNotNull(hub.tables["sessions"]!![id]!!.get("end_time"))
        assertFalse(client.endSession("unknown"))
    }

    @Test
    fun achievementsAreRegisteredPushedAndUnlocked() = runBlocking {
        val hub = installHub()
        client.registerAchievements(arrayListOf(definition))
        assertEquals("GOLD", hub.tables["defs"]!!["first"]!!.getAsString("tier"))
        client.pushAchievementProgress(arrayListOf(AchievementProgress("first", 0, false, null)))
        assertEquals(0, hub.tables["progress"]!!["first"]!!.getAsInteger("is_unlocked"))
        // Unlocking changes is_unlocked from 0 to 1 on the progress row that the push created.
        assertTrue(client.unlockAlchemistAchievement("first"))
        assertEquals(1, hub.tables["progress"]!!["first"]!!.getAsInteger("is_unlocked"))
    }

    @Test
    fun withoutTheHubNothingIsWritten() = runBlocking {
        assertFalse(client.isHubInstalled)
        assertNull(client.startSession())
        assertFalse(client.endSession("any"))
        assertFalse(client.unlockAlchemistAchievement("first"))
        client.registerAchievements(arrayListOf(definition))
        client.pushAchievementProgress(arrayListOf(AchievementProgress("first", 1, true, 5L)))
        // Every call above ran before the provider existed, so the empty tables show that none of
        // them was stored.
        val hub = installHub()
        assertTrue(client.isHubInstalled)
        assertTrue(hub.tables.isEmpty())
    }
}
