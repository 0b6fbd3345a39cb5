package de.elnonix.android.base;

import de.elnonix.android.base.debug.DebugMenuViewModel;
import de.elnonix.android.base.util.AppPreferences;
import de.elnonix.android.base.repository.LocalCustomerRepository;
import de.elnonix.android.base.widgets.WidgetRefresher;

import f.b0.d.z;

import j.b.b.e.a;
import j.b.b.e.b_2;

/**
 * Builds DebugMenuViewModel. Its lookups run WidgetRefresher, then LocalCustomerRepository, then
 * AppPreferences, matching this constructor, whereas most factories here resolve
 * LocalCustomerRepository first.
 */
final class DebugFactory extends f.b0.d.r<DebugMenuViewModel> implements f.b0.c.l<a, DebugMenuViewModel> {
    final j.b.c.a.a $this_module;

    DebugFactory(j.b.c.a.a module) {
        super(1);
        this.$this_module = module;
    }

    @Override
    public final DebugMenuViewModel invoke(a it) {
        f.b0.d.q.e(it, "it");
        j.b.c.a.a module = this.$this_module;
        f.b0.c.a parameters = b_2.a();
        j.b.b.d.c_2 registry = module.c().b();
        f.f0.c_2 clazz = z.b(WidgetRefresher.class);

        WidgetRefresher widgetRefresher =
            (WidgetRefresher) registry.n(new j.b.b.d.d_2("", clazz, null, parameters));
        j.b.c.a.a module2 = this.$this_module;
        f.b0.c.a parameters2 = b_2.a();
        j.b.b.d.c_2 registry2 = module2.c().b();
        f.f0.c_2 clazz2 = z.b(LocalCustomerRepository.class);

        LocalCustomerRepository localCustomerRepository =
            (LocalCustomerRepository) registry2.n(new j.b.b.d.d_2("", clazz2, null, parameters2));
        j.b.c.a.a module3 = this.$this_module;
        f.b0.c.a parameters3 = b_2.a();
        j.b.b.d.c_2 registry3 = module3.c().b();
        f.f0.c_2 clazz3 = z.b(AppPreferences.class);

        DebugMenuViewModel instance = new DebugMenuViewModel(
            widgetRefresher,
            localCustomerRepository,
            (AppPreferences) registry3.n(new j.b.b.d.d_2("", clazz3, null, parameters3)));
        return instance;
    }
}
