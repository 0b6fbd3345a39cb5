/*
 * Contract with one no-argument reload method returning nothing.
 */
package de.elnonix.android.base.feature;

public interface Reloadable {
    void reload();
}
