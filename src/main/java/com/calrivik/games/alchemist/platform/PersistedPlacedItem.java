package com.calrivik.games.alchemist.platform;

import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * Position is kept as separate x and y floats so it serializes as plain numbers.
 */
public final class PersistedPlacedItem {
    public final long id;
    public final float x;
    public final float y;

    // Used by the generated serializer; each bit of seenFields marks one decoded property.
    public PersistedPlacedItem(float x, float y, int seenFields, long id) {
        // Mask 7 covers the bits for id, x and y. All three are required, so any missing field
        // throws.
        if (7 != (seenFields & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 7, PersistedPlacedItem$$serializer.INSTANCE.getDescriptor());
            // throwMissingFieldException always throws; this line only ends the branch.
            throw null;
        }
        this.id = id;
        this.x = x;
        this.y = y;
    }

    public PersistedPlacedItem(float x, float y, long id) {
        this.id = id;
        this.x = x;
        this.y = y;
    }

    public final static PersistedPlacedItem$Companion Companion = new PersistedPlacedItem$Companion();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PersistedPlacedItem)) {
            return false;
        }
        PersistedPlacedItem item = (PersistedPlacedItem) obj;
        if (this.id != item.id) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and 0.0 as unequal to -0.0, unlike ==.
        if (Float.compare(this.x, item.x) != 0) {
            return false;
        }
        return Float.compare(this.y, item.y) == 0;
    }

    /**
     * Must use the same three fields as equals so equal items hash alike.
     */
    @Override
    public final int hashCode() {
        int result = Long.hashCode(this.id) * 31;
        int combined = (result + Float.hashCode(this.x)) * 31;
        return Float.hashCode(this.y) + combined;
    }

    @Override
    public final String toString() {
        return "PersistedPlacedItem(id=" + this.id + ", x=" + this.x + ", y=" + this.y + ")";
    }
}
