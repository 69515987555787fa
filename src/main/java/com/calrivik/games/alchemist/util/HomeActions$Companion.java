package com.calrivik.games.alchemist.util;

public final class HomeActions$Companion {
    public static final HomeActions$Companion $$INSTANCE = new HomeActions$Companion();

    /** Actions that do nothing, for screens shown without a game. */
    private static final HomeActions Noop = new HomeActions$Companion$Noop$1();

    public final HomeActions getNoop() {
        return Noop;
    }
}
