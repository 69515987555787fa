package com.calrivik.games.alchemist.util;

/**
 * Every action has an empty default body, so an implementer overrides only the actions it handles
 * and the rest silently do nothing.
 */
public interface HomeActions {
    /**
     * Initializing this interface runs begin$(), which in turn forces the companion class to be
     * initialized.
     */
    boolean begin$ = begin$();

    // Forces the companion class to be initialized along with the interface.
    static boolean begin$() {
        HomeActions$Companion companionInit = HomeActions$Companion.$$INSTANCE;
        return true;
    }

    default void clearElements() {
    }

    default void duplicateElement(long id) {
    }

    default void placeElement(long id, long offset) {
    }

    default void removeElement(long id) {
    }

    default void setHideExhausted(boolean hide) {
    }

    default void tryCombine(long id, long offset) {
    }

    default void updateElementPosition(long id, long offset) {
    }
}
