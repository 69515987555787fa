/*
 * Draws the activity's screen: instance 0 wraps a second instance in the dynamic theme, and that
 * instance passes the activity's lazily created view model to navigation.
 */
package com.calrivik.games.alchemist

import androidx.compose.runtime.Composable
import com.calrivik.games.alchemist.ui.Navigation
import com.calrivik.library.ui.DynamicTheme

class MainActivityContent(private val activity: MainActivity, private val classId: Byte) {
    @Composable
    operator fun invoke() {
        // 0: theme wrapping the content; otherwise: the navigation shown inside the theme
        when (this.classId.toInt()) {
            0 -> DynamicTheme { MainActivityContent(activity, 1.toByte())() }
            else -> {
                Navigation(activity.viewModelDelegate.value)
            }
        }
    }
}
