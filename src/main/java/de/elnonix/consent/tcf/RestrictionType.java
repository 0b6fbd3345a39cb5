package de.elnonix.consent.tcf;

/**
 * How a publisher restricts a purpose for the listed vendors; written as 2 bits.
 */
public enum RestrictionType implements TCValue2 {

    NotAllowed(0),
    RequireConsent(1),
    RequireLegitimateInterest(2);

    private final int value;

    RestrictionType(int value) {
        this.value = value;
    }

    @Override
    public void encode(TCEncoder encoder) {
        TCValue2.DefaultImpls.encode(this, encoder);
    }

    @Override
    public int getValue() {
        return value;
    }
}
