/*
 * Module body that registers ProductSelectionViewModel as a Factory-kind definition whose
 * instances come from ProductSelectionModuleKt$module$1$1.
 */
package de.elnonix.android.productselection;

import j.b.c.a.a;
import j.b.c.b.b_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class ProductSelectionModuleKt$module$1 extends Lambda implements Function1 {
  /**
   * Shared stateless instance passed to the module builder.
   */
  public static final ProductSelectionModuleKt$module$1 INSTANCE = new ProductSelectionModuleKt$module$1();

  ProductSelectionModuleKt$module$1() {
    super(1);
  }

  @Override
  public Object invoke(Object o) {
    // Generic bridge: casts the argument and returns Unit.
    invoke((a) o);
    return Unit.INSTANCE;
  }

  public final void invoke(a $this$module) {
    ProductSelectionModuleKt$module$1$1 definition = new ProductSelectionModuleKt$module$1$1($this$module);
    b_2 kind = b_2.Factory;
    j.b.c.b.a beanDefinition = new j.b.c.b.a<>("", Reflection.getOrCreateKotlinClass(ProductSelectionViewModel.class), null, null, kind, false, false, null, definition, 140, null);
    // Adds the definition to the module's collection obtained from b().
    $this$module.b().add(beanDefinition);
  }
}
