/*
 * Keeps its own back stack of routes and draws the screen of the route on top, with a snackbar
 * host above it. Home pushes Collection or GameCenter, and the system back pops one route while
 * more than one is stacked. Messages from AppMessages are shown one at a time at the bottom, clear
 * of the navigation bar.
 */
package com.calrivik.games.alchemist.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.calrivik.games.alchemist.Route
import com.calrivik.games.alchemist.platform.AlchemistViewModel
import com.calrivik.library.ui.GameCenterScreen
import com.calrivik.library.ui.GameCenterScreenLambda5
import com.calrivik.library.util.AppMessages
import com.calrivik.library.util.NavBackStack

/** Shows the screen of the last route, goes back on the system back, and shows the app's messages. */
@Composable
fun Navigation(viewModel: AlchemistViewModel) {
    val backStack = remember { NavBackStack() }
    val snackbarHostState = remember { SnackbarHostState() }
    // Keyed on the remembered host, so collection starts once and lasts while Navigation stays
    // composed. showSnackbar suspends until the message is gone, so the next message waits its
    // turn.
    LaunchedEffect(snackbarHostState) {
        // Message durations map onto snackbar durations by declaration order.
        AppMessages.messages.collect { message ->
            snackbarHostState.showSnackbar(message.text, duration = SnackbarDuration.entries[message.duration.ordinal])
        }
    }
    // Enabled only above one entry, so at the root a back press falls through to the activity's
    // default handling.
    BackHandler(enabled = backStack.backend.size > 1) { backStack.pop() }
    Box(Modifier.fillMaxSize()) {
        // The stack must never be empty, since last() throws on an empty list. The handler above
        // never pops the final entry.
        when (val route = backStack.backend.last()) {
            Route.Home -> HomePage(
                backStack,
                viewModel,
                onCollection = { backStack.backend.add(Route.Collection) },
                onAchievements = { backStack.backend.add(Route.GameCenter) }
            )
            Route.Collection -> CollectionPage(backStack, viewModel)
            Route.GameCenter -> GameCenterScreen(viewModel, onBack = { backStack.pop() })
            is Route.ItemDetails -> ItemDetailsPage(backStack, viewModel, route.item)
        }
        SnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter).navigationBarsPadding()) {
            GameCenterScreenLambda5(2)(it, null, null)
        }
    }
}
