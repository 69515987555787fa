/*
 * Writes a session's end time and single achievement unlocks to the hub through the app's content
 * resolver, as suspend extensions on GameHubClient. Both functions return false without touching
 * the resolver when the hub is not installed. They also turn any exception into false, so callers
 * get a plain success flag instead of an error.
 */
package com.calrivik.sdk.games

import android.content.ContentValues

suspend fun GameHubClient.endSession(sessionId: String): Boolean {
    if (!isHubInstalled) return false

    val resolver = appContext.contentResolver
    val sessionUri = GameHubContract.buildSessionItemUri(sessionId)
    val values = ContentValues().apply {
        put("end_time", System.currentTimeMillis())
    }

    return try {
        // Success means at least one row was changed, so an unknown session id updates nothing and
        // yields false.
        resolver.update(sessionUri, values, null, null) > 0
    } catch (_: Exception) {
        false
    }
}

suspend fun GameHubClient.unlockAlchemistAchievement(achievementId: String): Boolean {
    if (!isHubInstalled) return false

    val resolver = appContext.contentResolver
    val uri = GameHubContract.BASE_URI.buildUpon()
        .appendPath("achievements")
        .appendPath("alchemist")
        .appendPath("progress")
        .appendPath(achievementId)
        .build()
    val values = ContentValues().apply {
        put("game_id", "alchemist")
        put("achievement_id", achievementId)
        put("progress", 1)
        put("is_unlocked", 1)
        put("unlocked_at", System.currentTimeMillis())
        put("last_updated", System.currentTimeMillis())
    }

    return try {
        val inserted = resolver.insert(uri, values)
        // Falls back to updating the existing row when the insert is rejected.
        inserted != null || resolver.update(uri, values, null, null) > 0
    } catch (_: Exception) {
        false
    }
}
