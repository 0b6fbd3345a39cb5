package j.b.a.a.a;

import android.content.ComponentCallbacks;
import android.content.Context;

import java.util.List;
import java.util.Map;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.context.GlobalContextExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.scope.ScopeDefinition;

import j.b.b.b_2;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for Koin 1.0's ComponentCallbacksExt (decompiled name j.b.a.a.a.a), which no registry
 * serves: startKoin hands every definition of the Koin 1.0 modules on to one Koin 2.2.3 container,
 * where the Kotlin screens' viewModel() and inject() find them too.
 */
public final class a {
    private a() {
    }

    /** getKoin(ComponentCallbacks) */
    public static b_2 a(ComponentCallbacks callbacks) {
        return b_2.INSTANCE;
    }

    /** startKoin$default(callbacks, androidContext, modules, extraProperties, loadPropertiesFromFile, logger, mask, marker) */
    public static b_2 c(ComponentCallbacks callbacks, Context androidContext, List<? extends Function1<b_2, j.b.c.a.a>> modules,
            Map<String, Object> extraProperties, boolean loadPropertiesFromFile, Object logger, int mask, Object marker) {
        Module module = new Module(false, false);
        for (Function1<b_2, j.b.c.a.a> moduleFunction : modules) {
            for (j.b.c.b.a<?> definition : moduleFunction.invoke(b_2.INSTANCE).b()) {
                module.getDefinitions().add(toKoin2(definition));
            }
        }
        // A new Application (as Robolectric makes one per test) replaces the container.
        GlobalContextExtKt.stopKoin();
        KoinApplication application = KoinApplication.init();
        KoinExtKt.androidContext(application, androidContext);
        application.modules(module);
        GlobalContextExtKt.startKoin(GlobalContext.INSTANCE, application);
        return b_2.INSTANCE;
    }

    private static <T> BeanDefinition<T> toKoin2(j.b.c.b.a<T> definition) {
        BeanDefinition<T> bean = new BeanDefinition<>(ScopeDefinition.Companion.getROOT_SCOPE_QUALIFIER(),
                definition.primaryType, definition.name == null || definition.name.isEmpty() ? null : QualifierKt.named(definition.name),
                (scope, parameters) -> definition.definition.invoke(new j.b.b.e.a(parameters.getValues().toArray())),
                definition.kind == j.b.c.b.b_2.Single ? Kind.Single : Kind.Factory,
                definition.types, new Options(definition.isEager, definition.allowOverride, false), new Properties());
        return bean;
    }
}
