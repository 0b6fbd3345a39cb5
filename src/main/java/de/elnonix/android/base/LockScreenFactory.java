/*
 * Supplies the LockStateRepository definition by looking up a Context and wrapping it in a new
 * LockStateRepositoryImpl, returned under the interface type. SettingsLockFactory is the factory
 * in this module that asks for it.
 */
package de.elnonix.android.base;

import android.content.Context;

import de.elnonix.lockscreen.LockStateRepository;
import de.elnonix.lockscreen.LockStateRepositoryImpl;

import j.b.b.e.a;
import j.b.b.e.b_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

final class LockScreenFactory extends Lambda<LockStateRepository> implements Function1<a, LockStateRepository> {
    /**
     * Module given by ModuleDefinition; the Context lookup goes through it.
     */
    final j.b.c.a.a $this_module;

    LockScreenFactory(j.b.c.a.a module) {
        super(1);
        this.$this_module = module;
    }

    @Override
    public final LockStateRepository invoke(a it) {
        Intrinsics.checkNotNullParameter(it, "it");
        j.b.c.a.a module = this.$this_module;
        Function0 parameters = b_2.a();
        j.b.b.d.c_2 registry = module.c().b();
        KClass clazz = Reflection.getOrCreateKotlinClass(Context.class);

        // The implementation class is hidden behind the LockStateRepository return type, so
        // callers see only the interface.
        LockStateRepositoryImpl instance = new LockStateRepositoryImpl(
            (Context) registry.n(new j.b.b.d.d_2("", clazz, null, parameters)));

        return instance;
    }
}
