/*
 * Zero-argument function that produces ShareChosenComponentReceiver's AnalyticsTracker. invoke
 * calls g() on the captured component, then passes a d_2 to n on b() of that result. The d_2 is
 * built from the qualifier, the AnalyticsTracker Kotlin class, the parameters and the
 * default-value function. Unlike the two header providers, it starts from g() rather than from a
 * ComponentCallbacks.
 */
package de.elnonix.android.base.web;

import de.elnonix.android.base.analytics.AnalyticsTracker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import j.b.b.d.d_2;
import j.b.b.h.b_2;

public final class ShareServiceProvider extends Lambda implements Function0 {
    final j.b.g.a $this_inject;
    final Function0 $defaultValue;
    final b_2 $parameters;
    final String $qualifier;

    public ShareServiceProvider(j.b.g.a koinComponent, String str, b_2 parameters, Function0 defaultValue) {
        super(0);
        this.$this_inject = koinComponent;
        this.$qualifier = str;
        this.$parameters = parameters;
        this.$defaultValue = defaultValue;
    }

    @Override
    public final Object invoke() {
        j.b.b.b_2 koin = this.$this_inject.g();
        String str = this.$qualifier;
        b_2 parameters = this.$parameters;
        Function0 defaultValue = this.$defaultValue;
        return koin.b().n(new d_2(str, Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), parameters, defaultValue));
    }
}
