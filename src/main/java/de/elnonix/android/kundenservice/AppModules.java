/*
 * Holds one module value, built once at class load by j.b.c.c.a.b from
 * CoreModuleDefinition.INSTANCE, and returns that same value from getAppModule.
 */
package de.elnonix.android.kundenservice;

import kotlin.jvm.functions.Function1;

public final class AppModules {

	private static final Function1<j.b.b.b_2, j.b.c.a.a> appModule = j.b.c.c.a.b(null, false, false, CoreModuleDefinition.INSTANCE, 7, null);

	public static final Function1<j.b.b.b_2, j.b.c.a.a> getAppModule() {
		return appModule;
	}
}
