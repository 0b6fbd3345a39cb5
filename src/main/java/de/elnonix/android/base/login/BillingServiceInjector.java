/*
 * Wraps a component reference, a name, a qualifier and a parameter supplier into a no-argument
 * function that looks up a BillingService. On invoke it builds a d_2 request from those values
 * plus BillingService's Kotlin class and hands it to n on the object reached from callbacks. No
 * caching happens here; LoginActivity puts it behind LazyKt.lazy.
 */
package de.elnonix.android.base.login;

import android.content.ComponentCallbacks;

import de.elnonix.android.base.BillingService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import j.b.b.d.d_2;
import j.b.b.h.b_2;

/* Resolves the BillingService from the Koin container on first access. */
public final class BillingServiceInjector extends Lambda implements Function0 {
	final ComponentCallbacks callbacks;
	final String name;
	final b_2 qualifier;
	final Function0 parameters;

	public BillingServiceInjector(ComponentCallbacks callbacks, String name, b_2 qualifier, Function0 parameters) {
		// Arity 0 matches Function0, because invoke takes no arguments.
		super(0);
		this.callbacks = callbacks;
		this.name = name;
		this.qualifier = qualifier;
		this.parameters = parameters;
	}

	@Override
	public final Object invoke() {
		ComponentCallbacks callbacks = this.callbacks;
		String name = this.name;
		b_2 qualifier = this.qualifier;
		Function0 parameters = this.parameters;
		return j.b.a.a.a.a.a(callbacks).b().n(new d_2(name, Reflection.getOrCreateKotlinClass(BillingService.class), qualifier, parameters));
	}
}
