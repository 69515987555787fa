/*
 * Starts a hub session for the alchemist game and uses a fresh random UUID string as its id. The
 * result is null if the hub is missing, the insert returns null, or the insert throws.
 */
package com.calrivik.sdk.games

import android.content.ContentValues
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

@OptIn(ExperimentalUuidApi::class)
suspend fun GameHubClient.startSession(): String? {
    if (!isHubInstalled) return null

    val sessionId = Uuid.random().toString()
    val resolver = appContext.contentResolver
    val sessionUri = GameHubContract.buildSessionItemUri(sessionId)

    val values = ContentValues().apply {
        put("game_id", "alchemist")
        put("session_id", sessionId)
        put("start_time", System.currentTimeMillis())
    }

    return try {
        if (resolver.insert(sessionUri, values) != null) sessionId else null
    } catch (_: Exception) {
        null
    }
}
