/*
 * Registers two definitions of kind Factory, one for MnpViewModel and one for MnpInfoViewModel,
 * whose lambdas build a view model from dependencies fetched through the local get helper;
 * MnpViewModel also takes a FeatureRepository, and MnpInfoViewModel does not.
 */
@file:JvmName("MnpModule")

package de.elnonix.android.base.mnp

import de.elnonix.android.base.feature.FeatureRepository
import de.elnonix.android.base.repository.LocalCustomerRepository
import de.elnonix.android.base.util.AppPreferences
import kotlin.reflect.KClass

/** Adds the number-porting view models to a module, built from the module's other definitions. */
fun addMnpDefinitions(module: j.b.c.a.a) {
    // The lookup goes by class alone, and its result is cast unchecked to T.
    fun <T : Any> get(type: KClass<T>): T = module.c().b().n(j.b.b.d.d_2("", type, null, j.b.b.e.b_2.a())) as T
    module.b().add(j.b.c.b.a("", MnpViewModel::class, null, null, j.b.c.b.b_2.Factory, false, false, null, { _: j.b.b.e.a ->
        MnpViewModel(get(LocalCustomerRepository::class), get(FeatureRepository::class), get(AppPreferences::class))
    }, 140, null))
    module.b().add(j.b.c.b.a("", MnpInfoViewModel::class, null, null, j.b.c.b.b_2.Factory, false, false, null, { _: j.b.b.e.a ->
        MnpInfoViewModel(get(LocalCustomerRepository::class), get(AppPreferences::class))
    }, 140, null))
}
