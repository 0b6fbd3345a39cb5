package de.elnonix.consent.tcf;

@SuppressWarnings("unused")
public interface TCValue12 extends TCEncodable {

    int getValue();

    @Override
    void encode(TCEncoder encoder);

    final class DefaultImpls {

        public static void encode(TCValue12 value, TCEncoder encoder) {
            // Writes the value as 12 bits. Values must stay below 4096, or the high bits are lost.
            encoder.encode(value.getValue(), 12);
        }
    }
}
