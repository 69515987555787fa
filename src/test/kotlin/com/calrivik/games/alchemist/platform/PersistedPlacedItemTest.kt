/*
 * Checks the JSON form of saved board items: the field names and order, a round trip with no loss,
 * and that a missing coordinate is rejected rather than defaulted.
 */
package com.calrivik.games.alchemist.platform

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class PersistedPlacedItemTest {
    @Suppress("UNCHECKED_CAST")
    private val serializer = ListSerializer(PersistedPlacedItem.serializer() as KSerializer<PersistedPlacedItem>)

    @Test
    fun jsonRoundTrip() {
        val items = listOf(PersistedPlacedItem(1.5f, 2f, 7L))
        val json = Json.encodeToString(serializer, items)
        // The constructor takes x, y and id in that order, yet the JSON lists id first; 2f is
        // written as 2.0.
        assertEquals("""[{"id":7,"x":1.5,"y":2.0}]""", json)
        assertEquals(items, Json.decodeFromString(serializer, json))
    }

    @Test(expected = MissingFieldException::class)
    fun missingFieldIsAnError() {
        Json.decodeFromString(serializer, """[{"id":7,"x":1.5}]""")
    }
}
