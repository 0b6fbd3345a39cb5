/*
 * Builds a ChangePasswordViewModel from a LocalCustomerRepository lookup and a Context lookup, in
 * that order. The Context is not handed over directly but wrapped in a new PasswordErrorMessage,
 * so each view model gets its own message object rather than one from a definition.
 */
package de.elnonix.android.base;

import android.content.Context;

import de.elnonix.android.base.account.password.ChangePasswordViewModel;
import de.elnonix.android.base.account.password.PasswordErrorMessage;
import de.elnonix.android.base.repository.LocalCustomerRepository;

import j.b.b.e.a;
import j.b.b.e.b_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

final class PasswordFactory extends Lambda<ChangePasswordViewModel> implements Function1<a, ChangePasswordViewModel> {
    /**
     * Module stored at construction and reread for both lookups.
     */
    final j.b.c.a.a $this_module;

    PasswordFactory(j.b.c.a.a module) {
        super(1);
        this.$this_module = module;
    }

    @Override
    public final ChangePasswordViewModel invoke(a it) {
        Intrinsics.checkNotNullParameter(it, "it");
        j.b.c.a.a module = this.$this_module;
        Function0 parameters = b_2.a();
        j.b.b.d.c_2 registry = module.c().b();
        KClass clazz = Reflection.getOrCreateKotlinClass(LocalCustomerRepository.class);

        LocalCustomerRepository localCustomerRepository =
            (LocalCustomerRepository) registry.n(new j.b.b.d.d_2("", clazz, null, parameters));
        j.b.c.a.a module2 = this.$this_module;
        Function0 parameters2 = b_2.a();
        j.b.b.d.c_2 registry2 = module2.c().b();
        KClass clazz2 = Reflection.getOrCreateKotlinClass(Context.class);

        // The Context lookup and the PasswordErrorMessage construction both run inside the
        // argument list, after the repository above; a failure there drops that repository.
        ChangePasswordViewModel instance = new ChangePasswordViewModel(
            localCustomerRepository,
            new PasswordErrorMessage((Context) registry2.n(new j.b.b.d.d_2("", clazz2, null, parameters2))));

        return instance;
    }
}
