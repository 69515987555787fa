package com.calrivik.library.util

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.calrivik.games.alchemist.Route
import com.calrivik.games.alchemist.ui.OpenItemDetailsAction
import com.calrivik.games.alchemist.ui.PopBackStackAction

/** The screens the player went through; the last one is shown. */
class NavBackStack(val backend: SnapshotStateList<Route> = mutableStateListOf(Route.Home)) {
    fun pop() = PopBackStackAction(this)()

    fun openDetails(itemId: Long) {
        OpenItemDetailsAction(this, 0).invoke(itemId)
    }
}
