/*
 * Zero-argument Kotlin function whose invoke builds a d_2 from the stored qualifier, the
 * AuthHeaderProvider Kotlin class, the parameters and the default-value function, and passes it to
 * n on b() of the object returned for the captured ComponentCallbacks. WebViewActivity wraps it in
 * LazyKt.lazy, so invoke runs on the first getApiClient call, which casts the result to
 * AuthHeaderProvider.
 */
package de.elnonix.android.base.web;

import android.content.ComponentCallbacks;

import de.elnonix.android.apiclient.graphql.AuthHeaderProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import j.b.b.d.d_2;
import j.b.b.h.b_2;

public final class ApiClientProvider extends Lambda implements Function0 {
    final ComponentCallbacks $this_inject;
    final Function0 $defaultValue;
    final b_2 $parameters;
    final String $qualifier;

    public ApiClientProvider(ComponentCallbacks componentCallbacks, String str, b_2 parameters, Function0 defaultValue) {
        super(0);
        this.$this_inject = componentCallbacks;
        this.$qualifier = str;
        this.$parameters = parameters;
        this.$defaultValue = defaultValue;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.$this_inject;
        String str = this.$qualifier;
        b_2 parameters = this.$parameters;
        Function0 defaultValue = this.$defaultValue;
        return j.b.a.a.a.a.a(componentCallbacks).b().n(new d_2(str, Reflection.getOrCreateKotlinClass(AuthHeaderProvider.class), parameters, defaultValue));
    }
}
