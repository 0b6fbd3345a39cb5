package de.elnonix.consent.tcf;

@SuppressWarnings("unused")
public interface TCValue16 extends TCEncodable {

    int getValue();

    @Override
    void encode(TCEncoder encoder);

    final class DefaultImpls {

        public static void encode(TCValue16 value, TCEncoder encoder) {
            // Writes the value as 16 bits. Values must stay below 65536, or the high bits are
            // lost.
            encoder.encode(value.getValue(), 16);
        }
    }
}
