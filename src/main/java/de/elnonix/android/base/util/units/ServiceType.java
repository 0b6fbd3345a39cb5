/*
 * Service categories, each carrying a label; Message's label is "SMS".
 */
package de.elnonix.android.base.util.units;

public enum ServiceType {
    Data("DATA"),
    Voice("VOICE"),
    Message("SMS");

    private final String label;

    ServiceType(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }
}
