package com.calrivik.games.alchemist.platform

import android.content.Context
import com.calrivik.library.util.AchievementStatus
import com.calrivik.sdk.games.AchievementDefinition
import com.calrivik.sdk.games.AchievementProgress
import com.calrivik.sdk.games.GameHubClient
import com.calrivik.sdk.games.pushAchievementProgress
import com.calrivik.sdk.games.registerAchievements
import com.calrivik.sdk.games.unlockAlchemistAchievement
import kotlinx.serialization.json.Json

/**
 * The game's achievements, from the bundled definitions: each unlocks once the player has
 * discovered its targetProgress items. Definitions and progress go to the GameHub.
 */
class AlchemistAchievementsManager(context: Context, json: String) {
    private val hub = GameHubClient(context)
    val definitions: List<AchievementDefinition> = Json.decodeFromString(json)

    fun statuses(discoveredCount: Int): List<AchievementStatus> = definitions.map {
        AchievementStatus(it, minOf(discoveredCount, it.targetProgress), discoveredCount >= it.targetProgress)
    }

    suspend fun register() = hub.registerAchievements(ArrayList(definitions))

    /** Pushes the progress, and unlocks what the count reached. */
    suspend fun update(discoveredCount: Int) {
        val now = System.currentTimeMillis()
        val statuses = statuses(discoveredCount)
        hub.pushAchievementProgress(ArrayList(statuses.map {
            AchievementProgress(it.definition.id, it.progress, it.isUnlocked, if (it.isUnlocked) now else null)
        }))
        statuses.filter { it.isUnlocked }.forEach { hub.unlockAlchemistAchievement(it.definition.id) }
    }
}
