package com.calrivik.games.alchemist.platform;

/**
 * Overrides nothing, so every action falls through to the empty defaults.
 */
public final class HomeActions$Companion$Noop$1 implements HomeActions {
}
