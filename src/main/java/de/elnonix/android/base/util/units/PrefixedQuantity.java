/*
 * Base for quantities with a metric-style prefix; subclasses supply the base, the prefix lookup
 * and copying. normalize multiplies by base^index to reach the unprefixed unit. toGiga normalizes
 * and then divides by base to the giga index.
 */
package de.elnonix.android.base.util.units;

public abstract class PrefixedQuantity {
    private final double value;
    private final String unitPrefix;

    public PrefixedQuantity(double value, String unitPrefix) {
        this.value = value;
        this.unitPrefix = unitPrefix;
    }

    private PrefixedQuantity scaleUp(int index) {
        // Multiplies by base^index and switches to the index-0 prefix.
        return copyWith(getValue() * Math.pow(getBase(), index), prefixAt(0));
    }

    private PrefixedQuantity scaleDown(double value, int index) {
        return copyWith(value / Math.pow(getBase(), index), prefixAt(index));
    }

    public abstract PrefixedQuantity copyWith(double value, String unitPrefix);

    public double getValue() {
        return value;
    }

    protected abstract int getBase();

    protected abstract int indexOfPrefix(String prefix);

    public String getUnitPrefix() {
        return unitPrefix;
    }

    protected abstract String prefixAt(int index);

    public final PrefixedQuantity toGiga() {
        int indexOfGiga = indexOfPrefix("G");
        if (indexOfGiga == indexOfPrefix(getUnitPrefix())) {
            return this;
        }
        // With base 1000, 1500 M normalizes to 1.5e9 unprefixed, and dividing by 1000^3 gives 1.5
        // G.
        return scaleDown(normalize().getValue(), indexOfGiga);
    }

    public final PrefixedQuantity normalize() {
        int index = indexOfPrefix(getUnitPrefix());
        if (index == 0) {
            return this;
        }
        return scaleUp(index);
    }
}
