/*
 * Data amount with a decimal prefix and unit symbol, scaled by PrefixedQuantity with base 1000.
 * The prefix list fixes each prefix's exponent, and copyWith keeps the symbol across conversions.
 * Equality compares value, prefix and symbol, so 1 G and 1000 M of the same symbol are not equal.
 */
package de.elnonix.android.base.util.units;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class DataVolume extends PrefixedQuantity {
    public static final Companion Companion = new Companion();
    /**
     * A prefix's index is its power of 1000: "" is 0, "k" 1, "G" 3, "E" 6.
     */
    private static final List<String> prefixes = Arrays.asList("", "k", "M", "G", "T", "P", "E");
    private final double value;
    private final String unitPrefix;
    private final String unitSymbol;

    public DataVolume(double value, String unitPrefix, String unitSymbol) {
        super(value, unitPrefix);
        this.value = value;
        this.unitPrefix = unitPrefix;
        this.unitSymbol = unitSymbol;
    }

    @Override
    public double getValue() {
        return value;
    }

    @Override
    protected int getBase() {
        return 1000;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DataVolume)) {
            return false;
        }
        DataVolume other = (DataVolume) o;
        // Double.compare agrees with Double.hashCode, so NaN equals NaN and 0.0 differs from -0.0.
        if (Double.compare(getValue(), other.getValue()) != 0) {
            return false;
        }
        if (!getUnitPrefix().equals(other.getUnitPrefix())) {
            return false;
        }
        if (!unitSymbol.equals(other.unitSymbol)) {
            return false;
        }
        return true;
    }

    @Override
    protected int indexOfPrefix(String prefix) {
        int index = prefixes.indexOf(prefix);
        // Any prefix not in the list is treated as unprefixed.
        return index < 0 ? 0 : index;
    }

    @Override
    public String getUnitPrefix() {
        return unitPrefix;
    }

    @Override
    protected String prefixAt(int index) {
        // Throws for an index above 6.
        return prefixes.get(index);
    }

    @Override
    public int hashCode() {
        return (Double.hashCode(getValue()) * 31 + getUnitPrefix().hashCode()) * 31 + unitSymbol.hashCode();
    }

    @Override
    public DataVolume copyWith(double value, String unitPrefix) {
        return new DataVolume(value, unitPrefix, unitSymbol);
    }

    @Override
    public String toString() {
        // Rounds to hundredths first, e.g. 1.2345 becomes 1.23. DecimalFormat then pads to two
        // decimals with the default locale's separator, since Locale.GERMAN does not affect %s
        // arguments.
        float value = Math.round(getValue() * 100.0F) / 100.0F;
        return String.format(
                Locale.GERMAN,
                "%s %s%s",
                new DecimalFormat("0.00").format(value),
                getUnitPrefix(),
                unitSymbol
        );
    }

    public static final class Companion {
        private Companion() {}
    }
}
