/*
 * Declares the board operations a screen can call, each with an empty default body, so an
 * implementation overrides only the actions it supports, and Noop supports none of them.
 */
package com.calrivik.games.alchemist.platform;

public interface HomeActions {
    /** Actions that do nothing, for screens shown without a game. */
    HomeActions Noop = new HomeActions() {
    };

    default void clearElements() {
    }

    default void duplicateElement(long elementId) {
    }

    default void placeElement(long itemId, long worldPos) {
    }

    default void removeElement(long elementId) {
    }

    default void setHideExhausted(boolean hideExhausted) {
    }

    default void tryCombine(long draggedId, long dropPosition) {
    }

    default void updateElementPosition(long elementId, long position) {
    }
}
