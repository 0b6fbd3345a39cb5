/*
 * Builds a LockSettingsViewModel from one LockStateRepository lookup through the captured module.
 * That repository is the LockStateRepositoryImpl which LockScreenFactory makes from a Context, and
 * a new view model is returned on each invoke.
 */
package de.elnonix.android.base;

import de.elnonix.android.base.settings.LockSettingsViewModel;
import de.elnonix.lockscreen.LockStateRepository;

import j.b.b.e.a;
import j.b.b.e.b_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

final class SettingsLockFactory extends Lambda<LockSettingsViewModel> implements Function1<a, LockSettingsViewModel> {
    /**
     * Module given by ModuleDefinition and used for the single lookup.
     */
    final j.b.c.a.a $this_module;

    SettingsLockFactory(j.b.c.a.a module) {
        super(1);
        this.$this_module = module;
    }

    @Override
    public final LockSettingsViewModel invoke(a it) {
        Intrinsics.checkNotNullParameter(it, "it");
        j.b.c.a.a module = this.$this_module;
        Function0 parameters = b_2.a();
        j.b.b.d.c_2 registry = module.c().b();
        KClass clazz = Reflection.getOrCreateKotlinClass(LockStateRepository.class);

        LockStateRepository lockStateRepository =
            (LockStateRepository) registry.n(new j.b.b.d.d_2("", clazz, null, parameters));

        // The repository is held in a local before construction; a wrong type from n throws
        // ClassCastException at the cast above.
        LockSettingsViewModel instance = new LockSettingsViewModel(lockStateRepository);
        return instance;
    }
}
