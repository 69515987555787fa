/*
 * Holds an item's id and x, y position with value equality, plus a kotlinx.serialization
 * serializer that writes and reads it as a structure of three elements (id, x, y). When decoding,
 * each field that is read sets one bit in a mask. The mask is passed to a constructor that throws
 * a missing-field exception unless all three bits are set. Both constructors take x and y before
 * id, while the serialized order is id, x, y.
 */
package com.calrivik.games.alchemist.util;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class PersistedPlacedItem {
    public final long id;
    public final float x;
    public final float y;

    public PersistedPlacedItem(float x, float y, long id) {
        this.id = id;
        this.x = x;
        this.y = y;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PersistedPlacedItem)) {
            return false;
        }
        PersistedPlacedItem persistedPlacedItem = (PersistedPlacedItem) obj;
        // Float.compare is used rather than == so that NaN equals NaN and 0.0f differs from -0.0f,
        // which keeps equality consistent with Float.hashCode.
        return this.id == persistedPlacedItem.id &&
        Float.compare(this.x, persistedPlacedItem.x) == 0 &&
        Float.compare(this.y, persistedPlacedItem.y) == 0;
    }

    @Override
    public final int hashCode() {
        // This expands to ((hash(id) * 31 + hash(x)) * 31) + hash(y), the usual 31-multiplier
        // combination in field order id, x, y.
        return Float.hashCode(this.y) + (Long.hashCode(this.id) * 31 + Float.hashCode(this.x)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PersistedPlacedItem(id=");
        sb.append(this.id);
        sb.append(", x=");
        sb.append(this.x);
        sb.append(", y=");
        sb.append(this.y);
        sb.append(")");
        return sb.toString();
    }

    // Used by the serializer; seenMask must have all three field bits set.
    public PersistedPlacedItem(float x, float y, int seenMask, long id) {
        // The value 7 is bits 1 | 2 | 4, one bit for each field index 0, 1 and 2. For example, a
        // mask of 3 (id and x read, y absent) fails here.
        if ((seenMask & 7) != 7) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 7, Serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        this.x = x;
        this.y = y;
    }

    public static KSerializer serializer() {
        return Serializer.INSTANCE;
    }

    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            INSTANCE = new Serializer();
            // The element order set here fixes the indices 0, 1 and 2 that serialize and
            // deserialize use. The names are the field keys in formats such as JSON, and false
            // marks each element as required.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.calrivik.games.alchemist.util.PersistedPlacedItem", INSTANCE, 3);
            serialDescriptor.addElement("id", false);
            serialDescriptor.addElement("x", false);
            serialDescriptor.addElement("y", false);
            descriptor = serialDescriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // The order must match the descriptor's element indices: a Long for id, then Floats
            // for x and y.
            return new KSerializer[]{LongSerializer.INSTANCE, FloatSerializer.INSTANCE, FloatSerializer.INSTANCE};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            PersistedPlacedItem item = (PersistedPlacedItem) value;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            output.encodeLongElement(descriptor, 0, item.id);
            output.encodeFloatElement(descriptor, 1, item.x);
            output.encodeFloatElement(descriptor, 2, item.y);
            output.endStructure(descriptor);
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            CompositeDecoder input = decoder.beginStructure(descriptor);
            // These zeros are placeholders only. A field that never arrives leaves its mask bit
            // clear, so the constructor rejects it instead of keeping the zero.
            long id = 0;
            float x = 0.0f;
            float y = 0.0f;
            int seenMask = 0;
            boolean reading = true;
            while (reading) {
                // Elements may arrive in any order, and the decoder reports which one comes next
                // by its index.
                int index = input.decodeElementIndex(descriptor);
                // DECODE_DONE means the decoder has no more elements in this structure.
                if (index == CompositeDecoder.DECODE_DONE) {
                    reading = false;
                } else if (index == 0) {
                    id = input.decodeLongElement(descriptor, 0);
                    seenMask |= 1;
                } else if (index == 1) {
                    x = input.decodeFloatElement(descriptor, 1);
                    seenMask |= 2;
                } else {
                    if (index != 2) {
                        // Any index other than 0, 1 or 2 is an unknown element and aborts
                        // decoding.
                        throw new UnknownFieldException(index);
                    }
                    y = input.decodeFloatElement(descriptor, 2);
                    seenMask |= 4;
                }
            }
            input.endStructure(descriptor);
            // The arguments go in constructor order (x, y, mask, id), not in the serialized order.
            return new PersistedPlacedItem(x, y, seenMask, id);
        }
    }
}
