/*
 * Turns an encodable value into a flat list of booleans. encode makes a fresh Encoder, lets the
 * value write itself into it through the TCEncoder calls, and returns the collected list. Every
 * Encoder call appends to the one shared list in call order, so the order of calls in a value's
 * encode method fixes the bit layout. The list is never cleared, so an Encoder serves a single
 * value.
 */
package de.elnonix.consent.tcf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

final class BitListEncoder {

    public final <Value extends TCEncodable> List<Boolean> encode(Value value) {
        Encoder encoder = new Encoder();
        value.encode(encoder);
        return encoder.getBits();
    }

    public static final class Encoder implements TCEncoder {

        private final List<Boolean> bits = new ArrayList<>();

        // Appends the lowest bits of the value, most significant bit first
        @Override
        public void encode(int value, int bits) {
            List<Boolean> list = new ArrayList<>(bits);
            // The loop collects the least significant bit first and the reverse flips it, so value
            // 6 with 3 bits gives 1,1,0; bits above the width are dropped.
            for (int index = 0; index < bits; index++) {
                list.add((1 << index & value) != 0);
            }
            Collections.reverse(list);
            this.bits.addAll(list);
        }

        // Appends the lowest bits of the number, most significant bit first
        @Override
        public void encode(long number, int bits) {
            List<Boolean> list = new ArrayList<>(bits);
            for (int index = 0; index < bits; index++) {
                list.add((1L << index & number) != 0L);
            }
            Collections.reverse(list);
            this.bits.addAll(list);
        }

        @Override
        public <Value extends TCEncodable> void encode(Value value) {
            value.encode(this);
        }

        // Appends a mask of maxOffset bits with the bit of each offset set
        @Override
        public <Offset extends BitMaskOffset> void encode(Set<? extends Offset> offsetsInBitMask, int maxOffset) {
            // The check counts offsets; each offset must also lie in 0 to maxOffset-1 for the set
            // call below.
            if (offsetsInBitMask.size() > maxOffset) {
                throw sneakyThrow(new Exception("BitMask out of bounds"));
            }

            List<Boolean> mask = new ArrayList<>(maxOffset);
            for (int index = 0; index < maxOffset; index++) {
                mask.add(Boolean.FALSE);
            }

            for (Offset offset : offsetsInBitMask) {
                // Offset 0 is the first bit written, so offsets {0, 2} with maxOffset 4 append
                // 1,0,1,0.
                mask.set(offset.getOffset(), Boolean.TRUE);
            }

            this.bits.addAll(mask);
        }

        @Override
        public void encode(boolean bit) {
            this.bits.add(bit);
        }

        public final List<Boolean> getBits() {
            // Returns the live list, not a copy, so later encode calls keep extending what callers
            // hold.
            return bits;
        }

        // Throws a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is erased at runtime, so the given throwable propagates unchanged; the
            // RuntimeException return type only lets callers write throw.
            throw (T) thrown;
        }
    }
}
