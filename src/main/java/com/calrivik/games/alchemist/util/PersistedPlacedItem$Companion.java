package com.calrivik.games.alchemist.util;

import kotlinx.serialization.KSerializer;

public final class PersistedPlacedItem$Companion {
    /**
     * Returns the shared instance, so no new serializer is created per call.
     */
    public final KSerializer serializer() {
        return PersistedPlacedItem$$serializer.INSTANCE;
    }
}
