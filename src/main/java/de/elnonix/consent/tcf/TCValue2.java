/*
 * Values that encode their getValue result in a 2-bit field; DefaultImpls holds that shared body
 * for implementers to delegate to.
 */
package de.elnonix.consent.tcf;

@SuppressWarnings("unused")
public interface TCValue2 extends TCEncodable {

    int getValue();

    @Override
    void encode(TCEncoder encoder);

    final class DefaultImpls {

        public static void encode(TCValue2 value, TCEncoder encoder) {
            encoder.encode(value.getValue(), 2);
        }
    }
}
