package com.calrivik.games.alchemist.util;

/**
 * Every action has an empty default body, so an implementer overrides only the actions it handles
 * and the rest silently do nothing.
 */
public interface HomeActions {
    /**
     * Initializing this interface runs initCompanion(), which in turn forces the companion class
     * to be initialized.
     */
    boolean companionInitialized = initCompanion();

    // Forces the companion class to be initialized along with the interface.
    static boolean initCompanion() {
        Companion companionInit = Companion.INSTANCE;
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

    public final class Companion {
        public static final Companion INSTANCE = new Companion();

        /** Actions that do nothing, for screens shown without a game. */
        private static final HomeActions Noop = new HomeActions() {
            /*
             * Overrides nothing, so every HomeActions call on an instance does nothing at all.
             */
        };

        public final HomeActions getNoop() {
            return Noop;
        }
    }
}
