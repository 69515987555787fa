/*
 * Closed, serializable set of route values: three data-less singletons, plus ItemDetails, which
 * carries an Int item.
 */
package com.calrivik.games.alchemist

import kotlinx.serialization.Serializable

@Serializable
sealed interface Route {
    @Serializable
    data object Home: Route

    @Serializable
    data object GameCenter : Route

    @Serializable
    data object Collection: Route

    @Serializable
    data class ItemDetails(val item: Int): Route
}
