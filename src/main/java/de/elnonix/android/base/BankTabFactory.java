/*
 * Builds a new ChangeBankDetailsViewModel per invoke from three lookups done in constructor order:
 * LocalCustomerRepository, AppPreferences and BankAccountTexts. In ModuleDefinition these come
 * from PsConnectionFactory, ProviderFactory and BankFactory, so the bank texts reaching the view
 * model are those BankFactory builds from a Context.
 */
package de.elnonix.android.base;

import de.elnonix.android.base.account.bank.BankAccountTexts;
import de.elnonix.android.base.account.bank.ChangeBankDetailsViewModel;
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

final class BankTabFactory extends Lambda<ChangeBankDetailsViewModel>
        implements Function1<a, ChangeBankDetailsViewModel> {
    /**
     * Module captured at construction and read again for each of the three lookups.
     */
    final j.b.c.a.a $this_module;

    BankTabFactory(j.b.c.a.a module) {
        super(1);
        this.$this_module = module;
    }

    @Override
    public final ChangeBankDetailsViewModel invoke(a it) {
        // Throws NullPointerException for a null argument; nothing else in invoke uses it.
        Intrinsics.checkNotNullParameter(it, "it");
        j.b.c.a.a module = this.$this_module;
        Function0 parameters = b_2.a();
        j.b.b.d.c_2 registry = module.c().b();
        KClass clazz = Reflection.getOrCreateKotlinClass(LocalCustomerRepository.class);

        LocalCustomerRepository localCustomerRepository =
            (LocalCustomerRepository) registry.n(new j.b.b.d.d_2("", clazz, null, parameters));
        // Second lookup repeats the same steps with a fresh Function0 from b_2.a() and a new d_2
        // for AppPreferences.
        j.b.c.a.a module2 = this.$this_module;
        Function0 parameters2 = b_2.a();
        j.b.b.d.c_2 registry2 = module2.c().b();
        KClass clazz2 = Reflection.getOrCreateKotlinClass(AppPreferences.class);

        AppPreferences appPreferences =
            (AppPreferences) registry2.n(new j.b.b.d.d_2("", clazz2, null, parameters2));
        j.b.c.a.a module3 = this.$this_module;
        Function0 parameters3 = b_2.a();
        j.b.b.d.c_2 registry3 = module3.c().b();
        KClass clazz3 = Reflection.getOrCreateKotlinClass(BankAccountTexts.class);

        // The BankAccountTexts lookup runs inside the argument list, after the two values above;
        // an exception there leaves invoke with no view model.
        ChangeBankDetailsViewModel instance = new ChangeBankDetailsViewModel(
            localCustomerRepository,
            appPreferences,
            (BankAccountTexts) registry3.n(new j.b.b.d.d_2("", clazz3, null, parameters3)));

        return instance;
    }
}
