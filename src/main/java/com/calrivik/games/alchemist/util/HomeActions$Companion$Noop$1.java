package com.calrivik.games.alchemist.util;

/**
 * Overrides nothing, so every HomeActions call on an instance does nothing at all.
 */
public final class HomeActions$Companion$Noop$1 implements HomeActions {
    public HomeActions$Companion$Noop$1() {
    }
}
