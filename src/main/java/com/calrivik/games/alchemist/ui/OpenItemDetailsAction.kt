package com.calrivik.games.alchemist.ui

import com.calrivik.games.alchemist.Route
import com.calrivik.library.util.NavBackStack

class OpenItemDetailsAction : Function1<Any?, Any?> {
    @JvmField val classId: Byte
    @JvmField val backStack: NavBackStack

    constructor(backStack: NavBackStack, classId: Byte) {
        this.classId = classId
        this.backStack = backStack
    }

    override fun invoke(itemId: Any?): Any? {
        // itemId must be a Long or the cast throws. toInt keeps only the low 32 bits, so larger
        // values wrap before reaching Route.ItemDetails.
        val longValue = itemId as Long
        when (this.classId.toInt()) {
            0 -> {
                this.backStack.backend.add(Route.ItemDetails(longValue.toInt()))
            }
            else -> {
                this.backStack.backend.add(Route.ItemDetails(longValue.toInt()))
            }
        }
        return Unit
    }
}
