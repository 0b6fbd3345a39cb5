/*
 * Builds a ProductSelectionViewModel for the module definition. Each of its three dependencies is
 * fetched the same way. Starting from the module receiver captured at construction, it reaches a
 * scope via c().b(). It then builds a d_2 request naming the class and a qualifier from b_2.a(),
 * passes the request to n and casts the result. The three objects are handed to the constructor in
 * repository, preferences, widget order.
 */
package de.elnonix.android.productselection;

import de.elnonix.android.base.repository.LocalCustomerRepository;
import de.elnonix.android.base.util.AppPreferences;
import de.elnonix.android.base.widgets.WidgetRefresher;

import j.b.b.d.c_2;
import j.b.b.d.d_2;
import j.b.b.e.a;
import j.b.b.e.b_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class ProductSelectionModuleKt$module$1$1 extends Lambda<ProductSelectionViewModel> implements Function1<a, ProductSelectionViewModel> {
  /**
   * Module receiver whose scope serves every lookup in invoke.
   */
  final j.b.c.a.a $this_module;

  ProductSelectionModuleKt$module$1$1(j.b.c.a.a $receiver) {
    super(1);
    this.$this_module = $receiver;
  }

  @Override
  public final ProductSelectionViewModel invoke(a it) {
    j.b.c.a.a instanceContext = $this_module;
    Function0 qualifier = b_2.a();
    c_2 scope = instanceContext.c().b();

    d_2 repositoryRequest = new d_2("", Reflection.getOrCreateKotlinClass(LocalCustomerRepository.class), null, qualifier);

    LocalCustomerRepository repository = (LocalCustomerRepository) scope
        .n(repositoryRequest);

    j.b.c.a.a instanceContext$1 = $this_module;
    Function0 qualifier$1 = b_2.a();
    c_2 scope$1 = instanceContext$1.c().b();

    d_2 appPreferencesRequest = new d_2("", Reflection.getOrCreateKotlinClass(AppPreferences.class), null, qualifier$1);

    AppPreferences appPreferences = (AppPreferences) scope$1
        .n(appPreferencesRequest);

    j.b.c.a.a instanceContext$2 = $this_module;
    Function0 qualifier$2 = b_2.a();
    c_2 scope$2 = instanceContext$2.c().b();

    d_2 container = new d_2("", Reflection.getOrCreateKotlinClass(WidgetRefresher.class), null, qualifier$2);

    WidgetRefresher widgetManager = (WidgetRefresher) scope$2
        .n(
            container);

    // Argument order must match the constructor: repository, preferences, widget refresher.
    return new ProductSelectionViewModel(repository, appPreferences, widgetManager);
  }
}
