package com.calrivik.games.alchemist.ui

import com.calrivik.games.alchemist.Route
import com.calrivik.library.util.NavBackStack

class HomeScreenKtExternalSyntheticLambda0 : Function1<Any?, Any?> {
    @JvmField val `$r8$classId`: Byte
    @JvmField val `f$0`: NavBackStack

    constructor(navBackStack: NavBackStack, b: Byte) {
        this.`$r8$classId` = b
        this.`f$0` = navBackStack
    }

    override fun invoke(obj: Any?): Any? {
        // obj must be a Long or the cast throws. toInt keeps only the low 32 bits, so larger
        // values wrap before reaching Route.ItemDetails.
        val longValue = obj as Long
        when (this.`$r8$classId`.toInt()) {
            0 -> {
                val details = Route.ItemDetails(longValue.toInt())
                this.`f$0`.backend.add(details)
            }
            else -> {
                val details = Route.ItemDetails(longValue.toInt())
                this.`f$0`.backend.add(details)
            }
        }
        return Unit
    }
}
