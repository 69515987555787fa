/*
 * Holds a game's identity plus optional description and version details.
 */
package com.calrivik.sdk.games

data class GameMetadata(
    val gameId: String,
    val displayName: String,
    val description: String? = null,
    val versionName: String? = null,
    val versionCode: Long? = null
)
