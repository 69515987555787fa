/*
 * Holds the hub provider's authority and builds its content URIs; a session's URI adds "sessions"
 * and then the id.
 */
package com.calrivik.sdk.games

import android.net.Uri

object GameHubContract {
    const val AUTHORITY = "com.calrivik.gamehub"
    val BASE_URI: Uri = Uri.parse("content://$AUTHORITY")

    fun buildSessionItemUri(sessionId: String): Uri =
        BASE_URI.buildUpon().appendPath("sessions").appendPath(sessionId).build()
}
