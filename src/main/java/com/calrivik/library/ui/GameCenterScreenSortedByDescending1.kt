/*
 * Compares two objects according to classId: achievements by unlock state, any other pair as
 * AlchemyItems by name.
 */
package com.calrivik.library.ui

import com.calrivik.games.alchemist.data.AlchemyItem
import com.calrivik.library.util.AchievementStatus

import java.util.Comparator

class GameCenterScreenSortedByDescending1(private val classId: Byte) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int = when (classId) {
        // The arguments are swapped, so unlocked achievements come before locked ones.
        0.toByte() -> {
            val first = a as AchievementStatus
            (b as AchievementStatus).isUnlocked.compareTo(first.isUnlocked)
        }
        else -> {
            val first = a as AlchemyItem
            val second = b as AlchemyItem
            compareValues(first.name, second.name)
        }
    }
}
