/*
 * Lets callers apply their own styling to a TabLayout tab, given a Context.
 */
package de.elnonix.android.base.binding;

import android.content.Context;

import com.google.android.material.tabs.TabLayout;

public interface TabStyler {

	void styleTab(
			Context context,
			TabLayout.Tab tabItem);
}
