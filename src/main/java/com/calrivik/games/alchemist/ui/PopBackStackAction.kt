/*
 * Pops the last back-stack entry when one exists.
 */
package com.calrivik.games.alchemist.ui

import com.calrivik.library.util.NavBackStack

class PopBackStackAction(private val stack: NavBackStack) : () -> Unit {
    override fun invoke() {
        val backend = stack.backend
        // An empty stack is left as it is.
        if (backend.isNotEmpty()) backend.removeAt(backend.size - 1)
    }
}
