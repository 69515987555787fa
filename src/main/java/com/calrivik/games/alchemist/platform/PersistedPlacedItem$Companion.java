package com.calrivik.games.alchemist.platform;

import kotlinx.serialization.KSerializer;

public final class PersistedPlacedItem$Companion {
    /**
     * Returns the single shared serializer instead of creating one per call.
     */
    public final KSerializer serializer() {
        return PersistedPlacedItem$$serializer.INSTANCE;
    }
}
