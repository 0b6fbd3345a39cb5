/*
 * Holds the product selection module, built once at class load from
 * ProductSelectionModuleKt$module$1 and returned unchanged by the getter.
 */
package de.elnonix.android.productselection;

import j.b.b.b_2;
import j.b.c.c.a;

import kotlin.jvm.functions.Function1;

public final class ProductSelectionModuleKt {
  private static final Function1<b_2, j.b.c.a.a> productSelectionModule = a.b(null, false, false, ProductSelectionModuleKt$module$1.INSTANCE, 7, null);

  public static final Function1<b_2, j.b.c.a.a> getProductSelectionModule() {
    return productSelectionModule;
  }
}
