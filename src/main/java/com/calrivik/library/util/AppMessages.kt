package com.calrivik.library.util

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/** Messages for the user, shown one after another by the screen's snackbar. */
object AppMessages {
    enum class Duration { Short, Long, Indefinite }

    data class Message(val text: String, val duration: Duration)

    private val channel = Channel<Message>(Channel.UNLIMITED)
    val messages: Flow<Message> = channel.receiveAsFlow()

    fun show(text: String, duration: Duration = Duration.Short) {
        channel.trySend(Message(text, duration))
    }
}
