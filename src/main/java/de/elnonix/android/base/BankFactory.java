/*
 * Supplies BankAccountTexts for its definition in ModuleDefinition by looking up a Context through
 * the captured module and passing it to the BankAccountTexts constructor, so each invoke returns a
 * fresh object.
 */
package de.elnonix.android.base;

import android.content.Context;

import de.elnonix.android.base.account.bank.BankAccountTexts;

import j.b.b.e.a;
import j.b.b.e.b_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

final class BankFactory extends Lambda<BankAccountTexts> implements Function1<a, BankAccountTexts> {
    /**
     * Module given by ModuleDefinition; the lookup reads it instead of the invoke argument.
     */
    final j.b.c.a.a $this_module;

    BankFactory(j.b.c.a.a module) {
        super(1);
        this.$this_module = module;
    }

    @Override
    public final BankAccountTexts invoke(a it) {
        Intrinsics.checkNotNullParameter(it, "it");
        j.b.c.a.a module = this.$this_module;
        Function0 parameters = b_2.a();
        j.b.b.d.c_2 registry = module.c().b();
        KClass clazz = Reflection.getOrCreateKotlinClass(Context.class);

        // A looked-up value that is not a Context throws ClassCastException at this cast.
        BankAccountTexts instance = new BankAccountTexts(
            (Context) registry.n(new j.b.b.d.d_2("", clazz, null, parameters)));

        return instance;
    }
}
