/*
 * Achievement data: a serializable definition whose secret flag and tier default to false and
 * BRONZE when absent, the tiers themselves, and a player's progress record.
 */
package com.calrivik.sdk.games

import kotlinx.serialization.Serializable

@Serializable
data class AchievementDefinition(
    val id: String,
    val name: String,
    val description: String,
    val xpReward: Int,
    val targetProgress: Int,
    val isSecret: Boolean = false,
    val tier: AchievementTier = AchievementTier.BRONZE,
)

enum class AchievementTier { BRONZE, SILVER, GOLD, PLATINUM }

data class AchievementProgress(
    val achievementId: String,
    val progress: Int,
    val isUnlocked: Boolean,
    val unlockedAt: Long?,
)
