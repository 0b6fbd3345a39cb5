package de.elnonix.consent.tcf;

public interface TCValue6 extends TCEncodable {

    int getValue();

    @Override
    void encode(TCEncoder encoder);

    final class DefaultImpls {

        public static void encode(TCValue6 value, TCEncoder encoder) {
            // Writes the value as 6 bits. Values must stay below 64, or the high bits are lost.
            encoder.encode(value.getValue(), 6);
        }
    }
}
