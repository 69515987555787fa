package com.calrivik.sdk.games

import android.content.Context

/** Client of the GameHub app: its calls write through the hub's content provider. */
class GameHubClient(context: Context) {
    val appContext: Context = context.applicationContext

    /** True while a provider answers for the hub's authority. */
    val isHubInstalled: Boolean
        get() = appContext.contentResolver.acquireUnstableContentProviderClient(GameHubContract.BASE_URI)
            ?.let { it.close(); true } ?: false
}
