/*
 * Builds one module function when the class is initialized and hands it out through getModule.
 * When that function runs, ModuleDefinition.invoke adds a BillingService definition and then a
 * PushTokenRepository definition to the collection returned by module.b(). It then passes the same
 * module to MnpModule.addMnpDefinitions. The BillingService factory creates a new
 * NoOpBillingService on each call. The PushTokenRepository factory gets its Context through the
 * module it captured.
 */
package de.elnonix.android.base;

import android.content.Context;

import de.elnonix.android.pushalot.PushTokenRepository;

import j.b.b.b_2;
import j.b.c.c.a;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Holds the module that binds BillingService, every instance a NoOpBillingService, and PushTokenRepository.
 */
public final class ServiceModule {
    private static final Function1<b_2, j.b.c.a.a> module;

    static  {
        // Runs once when the class is first loaded, so every getModule call returns this same
        // function object.
        module = a.b(null, false, false, ModuleDefinition.instance, 7, null);
    }

    public static final Function1<b_2, j.b.c.a.a> getModule() {
        return module;
    }

    // Registers a single BillingService definition in the module.
    static final class ModuleDefinition extends Lambda implements Function1 {
        public static final ModuleDefinition instance = new ModuleDefinition();

        ModuleDefinition() {
            // Arity 1: the lambda takes one argument, the module to fill.
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            // The typed overload does the work; this bridge always returns Unit.INSTANCE.
            invoke((j.b.c.a.a) o);
            return Unit.INSTANCE;
        }

        /**
         * Both definitions use the same kind value. They are added before
         * MnpModule.addMnpDefinitions receives the module, so they are already present when it
         * runs.
         */
        public final void invoke(j.b.c.a.a module) {
            Intrinsics.checkNotNullParameter(module, "$this$module");
            ModuleDefinition.BillingServiceFactory billingServiceFactory = ModuleDefinition.BillingServiceFactory.instance;
            j.b.c.b.b_2 kind = j.b.c.b.b_2.Single;
            j.b.c.b.a definition = new j.b.c.b.a<>("", Reflection.getOrCreateKotlinClass(BillingService.class), null, null, kind, false, false, null, billingServiceFactory, 140, null);
            module.b().add(definition);
            // The push tokens PushalotService receives (PushTokenRepository, built from the Context).
            j.b.c.b.a pushTokenDefinition = new j.b.c.b.a<>("", Reflection.getOrCreateKotlinClass(PushTokenRepository.class), null, null, kind, false, false, null, new PushTokenRepositoryFactory(module), 140, null);
            module.b().add(pushTokenDefinition);
            // The number-porting view models (base.mnp).
            de.elnonix.android.base.mnp.MnpModule.addMnpDefinitions(module);
        }

        static final class PushTokenRepositoryFactory extends Lambda<PushTokenRepository> implements Function1<j.b.b.e.a, PushTokenRepository> {
            /**
             * The module this factory was created with. invoke reads the Context through it, not
             * through its own argument.
             */
            final j.b.c.a.a $this_module;

            PushTokenRepositoryFactory(j.b.c.a.a module) {
                super(1);
                this.$this_module = module;
            }

            @Override
            public final PushTokenRepository invoke(j.b.b.e.a it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The argument is only null-checked. If n(...) returns something other than a
                // Context, the cast throws ClassCastException.
                return new PushTokenRepository((Context) $this_module.c().b().n(new j.b.b.d.d_2("", Reflection.getOrCreateKotlinClass(Context.class), null, j.b.b.e.b_2.a())));
            }
        }

        static final class BillingServiceFactory extends Lambda<BillingService> implements Function1<j.b.b.e.a, BillingService> {
            /**
             * The factory has no state, so this one shared instance serves every registration.
             */
            public static final ModuleDefinition.BillingServiceFactory instance = new ModuleDefinition.BillingServiceFactory();

            BillingServiceFactory() {
                super(1);
            }

            @Override
            public final BillingService invoke(j.b.b.e.a it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Each invoke allocates a new NoOpBillingService. Whether that object is reused
                // depends on whoever calls this factory.
                return new NoOpBillingService();
            }
        }
    }
}
