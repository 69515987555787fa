package com.calrivik.games.alchemist.platform;

import androidx.compose.ui.geometry.Offset;

import okio.JvmSystemFileSystem$$ExternalSyntheticOutline1;

/**
 * Equality includes key, so two items with the same id and offset are still different.
 */
public final class PlacedItem {
    public final long id;
    public final long offset;
    public final long key;

    public PlacedItem(long id, long offset) {
        // key defaults to System.nanoTime(), so placing the same id twice normally yields distinct
        // keys.
        this(id, offset, System.nanoTime());
    }

    public PlacedItem(long id, long offset, long key) {
        this.id = id;
        this.offset = offset;
        this.key = key;
    }

    @Override
    public final String toString() {
        // offset holds a packed Offset, so it is printed through Offset.toString_impl rather than
        // as a raw long.
        return "PlacedItem(id=" + this.id + ", offset=" + Offset.toString_impl(this.offset) + ", key=" + this.key + ")";
    }

    @Override
    public final int hashCode() {
        int result = Long.hashCode(this.id) * 31;
        int combined = JvmSystemFileSystem$$ExternalSyntheticOutline1.m(this.offset, result, 31);
        return Long.hashCode(this.key) + combined;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlacedItem)) {
            return false;
        }
        PlacedItem placedItem = (PlacedItem) obj;
        // Offsets are compared through Offset.equals_impl0, not as plain long values.
        if (this.id != placedItem.id || !Offset.equals_impl0(this.offset, placedItem.offset)) {
            return false;
        }
        return this.key == placedItem.key;
    }
}
