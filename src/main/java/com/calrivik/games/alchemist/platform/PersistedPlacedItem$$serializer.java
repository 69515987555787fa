package com.calrivik.games.alchemist.platform;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Element indices 0, 1 and 2 must stay aligned with the descriptor order, the childSerializers
 * order and the seenFields bits.
 */
public final class PersistedPlacedItem$$serializer implements GeneratedSerializer {
    public final static PersistedPlacedItem$$serializer INSTANCE;
    static {
        // INSTANCE is assigned before the descriptor is built because the descriptor takes it as
        // its serializer.
        INSTANCE = new PersistedPlacedItem$$serializer();
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.calrivik.games.alchemist.platform.PersistedPlacedItem", INSTANCE, 3);
        // false marks each element as not optional, so decoding needs all three.
        serialDescriptor.addElement("id", false);
        serialDescriptor.addElement("x", false);
        serialDescriptor.addElement("y", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Order must match the descriptor elements: id, x, y.
        return new KSerializer[]{LongSerializer.INSTANCE, FloatSerializer.INSTANCE, FloatSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder input = decoder.beginStructure(serialDescriptor);
        // These defaults only initialise the locals. The constructor rejects the result if any
        // field never arrived.
        long id = 0;
        float y = 0.0f;
        float x = 0.0f;
        boolean reading = true;
        int seenFields = 0;
        while (reading) {
            // Elements may arrive in any order, and -1 signals the end of the structure.
            int index = input.decodeElementIndex(serialDescriptor);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                id = input.decodeLongElement(serialDescriptor, 0);
                // Bit 1 for id, 2 for x and 4 for y. With all three seen the value is 7, which the
                // constructor checks.
                seenFields |= 1;
            } else if (index == 1) {
                x = input.decodeFloatElement(serialDescriptor, 1);
                seenFields |= 2;
            } else {
                if (index != 2) {
                    // Any index beyond the three declared elements is rejected rather than
                    // skipped.
                    throw new UnknownFieldException(index);
                }
                y = input.decodeFloatElement(serialDescriptor, 2);
                seenFields |= 4;
            }
        }
        // Closes the structure opened by beginStructure; the two calls must stay paired.
        input.endStructure(serialDescriptor);
        return new PersistedPlacedItem(x, y, seenFields, id);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        PersistedPlacedItem item = (PersistedPlacedItem) value;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDescriptor);
        long id = item.id;
        output.encodeLongElement(serialDescriptor, 0, id);
        float x = item.x;
        output.encodeFloatElement(serialDescriptor, 1, x);
        float y = item.y;
        output.encodeFloatElement(serialDescriptor, 2, y);
        output.endStructure(serialDescriptor);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    private static final SerialDescriptor descriptor;
}
