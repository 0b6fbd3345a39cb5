/*
 * Zero-argument function that stores the component callbacks, qualifier, scope and parameters it
 * is given. When invoked, it passes the callbacks to j.b.a.a.a.a.a, takes b() of the result and
 * calls n with a d_2 built from the stored qualifier, the LocalCustomerRepository class, the scope
 * and the parameters. KundenserviceApp wraps it in a Kotlin lazy, so invoke runs at most once, on
 * the first read of the lazy value.
 */
package de.elnonix.android.kundenservice;

import android.content.ComponentCallbacks;

import de.elnonix.android.base.repository.LocalCustomerRepository;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import j.b.b.d.d_2;
import kotlin.jvm.functions.Function0;

public final class ConfigRepositoryProvider extends Lambda implements Function0 {
    final ComponentCallbacks $this_inject;
    final String $qualifier;
    final j.b.b.h.b_2 $scope;
    final Function0 $parameters;

    /**
     * KundenserviceApp passes itself, an empty qualifier, a null scope and the result of
     * j.b.b.e.b_2.a(). Each argument is stored unchanged.
     */
    public ConfigRepositoryProvider(ComponentCallbacks callbacks, String qualifier, j.b.b.h.b_2 scope,
            Function0 parameters) {
        super(0);
        this.$this_inject = callbacks;
        this.$qualifier = qualifier;
        this.$scope = scope;
        this.$parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks callbacks = this.$this_inject;
        String qualifier = this.$qualifier;
        j.b.b.h.b_2 scope = this.$scope;
        Function0 parameters = this.$parameters;
        return j.b.a.a.a.a.a(callbacks).b().n(new d_2(qualifier, Reflection.getOrCreateKotlinClass(LocalCustomerRepository.class), scope, parameters));
    }
}
