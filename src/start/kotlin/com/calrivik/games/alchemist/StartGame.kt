/*
 * Runs as a JUnit test under Robolectric with native graphics, so text is really measured and
 * drawn: it starts the app's screen, prints its texts and saves a PNG of it.
 */
package com.calrivik.games.alchemist

import com.calrivik.games.alchemist.ui.Screen
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The README's start command: MainActivity under Robolectric, with the GameHub stand-in in place. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartGame {
    @Test
    fun start() {
        val screen = Screen()
        println("Home screen: " + screen.texts().joinToString(" | "))
        // A relative path, so it resolves against the working directory of the test run.
        val file = File("target/home.png")
        screen.picture(file)
        println("Picture of the home screen: ${file.absolutePath}")
    }
}
