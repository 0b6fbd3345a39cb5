/*
 * Builds a new ChangeAddressViewModel on each invoke from three lookups through the captured
 * module, made in constructor order: LocalCustomerRepository, AppPreferences, then AddressStrings.
 * ModuleDefinition registers those three types with PsConnectionFactory, ProviderFactory and
 * AddressFactory, so this factory relies on those definitions being added to the same module
 * object it holds.
 */
package de.elnonix.android.base;

import de.elnonix.android.base.account.address.AddressStrings;
import de.elnonix.android.base.account.address.ChangeAddressViewModel;
import de.elnonix.android.base.util.AppPreferences;
import de.elnonix.android.base.repository.LocalCustomerRepository;

import j.b.b.e.a;
import j.b.b.e.b_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

final class AddressTabFactory extends Lambda<ChangeAddressViewModel> implements Function1<a, ChangeAddressViewModel> {
    /**
     * Captured module; the field is reread for every lookup instead of being read once.
     */
    final j.b.c.a.a $this_module;

    AddressTabFactory(j.b.c.a.a module) {
        super(1);
        this.$this_module = module;
    }

    @Override
    public final ChangeAddressViewModel invoke(a it) {
        // Kotlin's null check throws NullPointerException naming "it" when the argument is null;
        // the argument is not read again after this.
        Intrinsics.checkNotNullParameter(it, "it");
        j.b.c.a.a module = this.$this_module;
        Function0 parameters = b_2.a();
        j.b.b.d.c_2 registry = module.c().b();
        KClass clazz = Reflection.getOrCreateKotlinClass(LocalCustomerRepository.class);

        LocalCustomerRepository localCustomerRepository =
            (LocalCustomerRepository) registry.n(new j.b.b.d.d_2("", clazz, null, parameters));
        // Each lookup calls c().b() again rather than reusing the object fetched for the first
        // one.
        j.b.c.a.a module2 = this.$this_module;
        Function0 parameters2 = b_2.a();
        j.b.b.d.c_2 registry2 = module2.c().b();
        KClass clazz2 = Reflection.getOrCreateKotlinClass(AppPreferences.class);

        AppPreferences appPreferences =
            (AppPreferences) registry2.n(new j.b.b.d.d_2("", clazz2, null, parameters2));
        j.b.c.a.a module3 = this.$this_module;
        Function0 parameters3 = b_2.a();
        j.b.b.d.c_2 registry3 = module3.c().b();
        KClass clazz3 = Reflection.getOrCreateKotlinClass(AddressStrings.class);

        // The AddressStrings lookup sits in the argument list and runs last, since Java evaluates
        // constructor arguments left to right; if it throws, the two values fetched above are
        // dropped.
        ChangeAddressViewModel instance = new ChangeAddressViewModel(
            localCustomerRepository,
            appPreferences,
            (AddressStrings) registry3.n(new j.b.b.d.d_2("", clazz3, null, parameters3)));

        return instance;
    }
}
