package com.calrivik.library.util

import com.calrivik.sdk.games.AchievementDefinition

/** An achievement with the player's progress towards it. */
data class AchievementStatus(
    val definition: AchievementDefinition,
    val progress: Int,
    val isUnlocked: Boolean,
)
