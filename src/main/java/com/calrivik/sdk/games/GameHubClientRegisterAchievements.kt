/*
 * Sends the alchemist game's achievement definitions and progress rows to the hub, with one
 * content-resolver insert for each list entry. Both functions do nothing when the hub is not
 * installed or the list is empty. A failure on one entry is swallowed, so a rejected row does not
 * stop the rest, and the caller gets no result to check.
 */
package com.calrivik.sdk.games

import android.content.ContentValues

suspend fun GameHubClient.registerAchievements(
    achievements: ArrayList<AchievementDefinition>
) {
    if (!isHubInstalled || achievements.isEmpty()) return

    val resolver = appContext.contentResolver
    val defUri = GameHubContract.BASE_URI.buildUpon()
        .appendPath("achievements")
        .appendPath("alchemist")
        .appendPath("defs")
        .build()

    achievements.forEach { achievement ->
        val values = ContentValues().apply {
            put("game_id", "alchemist")
            put("achievement_id", achievement.id)
            put("name", achievement.name)
            put("description", achievement.description)
            put("xp_reward", achievement.xpReward)
            put("target_progress", achievement.targetProgress)
            put("is_secret", if (achievement.isSecret) 1 else 0)
            put("tier", achievement.tier.name)
            // The column is stored explicitly as null, and the cast picks the String overload of
            // put.
            put("icon_res_name", null as String?)
        }

        try {
            resolver.insert(defUri, values)
        } catch (_: Exception) {
            // Insertion failures are ignored.
        }
    }
}

suspend fun GameHubClient.pushAchievementProgress(
    achievements: ArrayList<AchievementProgress>
) {
    if (!isHubInstalled || achievements.isEmpty()) return

    val resolver = appContext.contentResolver
    val progressUri = GameHubContract.BASE_URI.buildUpon()
        .appendPath("achievements")
        .appendPath("alchemist")
        .appendPath("progress")
        .build()

    // The time is taken once before the loop, so every row in one push shares the same
    // last_updated value.
    val now = System.currentTimeMillis()
    achievements.forEach { achievement ->
        val values = ContentValues().apply {
            put("game_id", "alchemist")
            put("achievement_id", achievement.achievementId)
            put("progress", achievement.progress)
            // Booleans are stored as 1 or 0, the same way is_secret is stored above.
            put("is_unlocked", if (achievement.isUnlocked) 1 else 0)
            put("unlocked_at", achievement.unlockedAt)
            put("last_updated", now)
        }

        try {
            resolver.insert(progressUri, values)
        } catch (_: Exception) {
            // Insertion failures are ignored.
        }
    }
}
