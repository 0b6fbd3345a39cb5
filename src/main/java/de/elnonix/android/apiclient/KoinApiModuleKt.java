/*
 * Builds the dependency module for the API client. A static module-building function holds a
 * lambda that calls declareDefinitions, which registers one singleton definition per key type
 * through single. Each definition's factory lambda pulls its dependencies through get. Because get
 * runs only when a factory lambda is invoked, not while it is registered, a definition may appear
 * before the definitions it depends on. Context, KeyValueStorage and Gson are requested but never
 * declared in this module.
 */
package de.elnonix.android.apiclient;

import android.content.Context;

import com.google.gson.Gson;

import de.elnonix.android.apiclient.cucina.CucinaCustomerRepository;
import de.elnonix.android.apiclient.cucina.CucinaErrorConverter;
import de.elnonix.android.apiclient.cucina.CucinaOAuthRepository;
import de.elnonix.android.apiclient.cucina.CustomerFilterProvider;
import de.elnonix.android.apiclient.cucina.TrackLoginRepository;
import de.elnonix.android.apiclient.auth.CucinaService;
import de.elnonix.android.apiclient.auth.ErrorConverter;
import de.elnonix.android.apiclient.auth.KeyValueStorage;
import de.elnonix.android.apiclient.auth.LoginTracker;
import de.elnonix.android.apiclient.auth.OAuthRepository;
import de.elnonix.android.apiclient.graphql.ApiClient;
import de.elnonix.android.apiclient.graphql.ApiKeyHeaderProvider;
import de.elnonix.android.apiclient.graphql.ApiKeyInterceptor;
import de.elnonix.android.apiclient.graphql.ApiKeyRepository;
import de.elnonix.android.apiclient.graphql.AppNameProvider;
import de.elnonix.android.apiclient.graphql.AppVersionProvider;
import de.elnonix.android.apiclient.graphql.AuthHeaderInterceptor;
import de.elnonix.android.apiclient.graphql.AuthHeaderProvider;
import de.elnonix.android.apiclient.graphql.DensityProvider;
import de.elnonix.android.apiclient.graphql.HttpClientFactory;
import de.elnonix.android.apiclient.graphql.UserAgentHeaderProvider;
import de.elnonix.android.apiclient.graphql.UserAgentInterceptor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;

public final class KoinApiModuleKt {
    /**
     * Built once during class initialisation and shared by every caller of getKoinRemoteApiModule.
     * The lambda must return Unit.INSTANCE because the Kotlin function type expects a value.
     */
    private static final Function1<j.b.b.b_2, j.b.c.a.a> koinRemoteApiModule = j.b.c.c.a.b(null, false, false,
            (j.b.c.a.a module) -> {
                declareDefinitions(module);
                return Unit.INSTANCE;
            }, 7, null);

    /**
     * Returns the same function instance on every call, so every caller uses the same set of
     * definitions.
     */
    public static final Function1<j.b.b.b_2, j.b.c.a.a> getKoinRemoteApiModule() {
        return koinRemoteApiModule;
    }

    private static void declareDefinitions(j.b.c.a.a module) {
        // The class passed to single is the lookup key, so a request for ErrorConverter yields a
        // CucinaErrorConverter. OAuthRepository, CucinaService and LoginTracker are bound to their
        // Cucina or Track implementations the same way.
        single(module, ErrorConverter.class, params -> new CucinaErrorConverter());
        single(module, AuthHeaderProvider.class,
                params -> new AuthHeaderProvider(get(module, OAuthRepository.class)));
        single(module, ApiClientKeyLoader.class, params -> new ApiClientKeyLoader());
        single(module, ApiKeyRepository.class,
                params -> new ApiKeyRepository(get(module, KeyValueStorage.class), get(module, Gson.class),
                        get(module, ApiClientKeyLoader.class)));
        single(module, ApiKeyHeaderProvider.class,
                params -> new ApiKeyHeaderProvider(get(module, ApiKeyRepository.class)));
        single(module, ApiKeyInterceptor.class,
                params -> new ApiKeyInterceptor(get(module, ApiKeyHeaderProvider.class)));
        // Needs UserAgentHeaderProvider and HttpClientFactory, which are registered further down.
        // This still works because they are only requested when this factory runs.
        single(module, OAuthRepository.class,
                params -> new CucinaOAuthRepository(get(module, UserAgentHeaderProvider.class),
                        get(module, KeyValueStorage.class), get(module, ApiKeyRepository.class),
                        get(module, ErrorConverter.class), get(module, HttpClientFactory.class),
                        get(module, ApiKeyInterceptor.class)));
        // The two header interceptors are constructed inline, with their providers resolved from
        // the module. There is no registered definition for AuthHeaderInterceptor or
        // UserAgentInterceptor, so these instances exist only inside this ApiClient.
        single(module, ApiClient.class,
                params -> new ApiClient(get(module, Context.class),
                        new AuthHeaderInterceptor(get(module, AuthHeaderProvider.class)),
                        new UserAgentInterceptor(get(module, UserAgentHeaderProvider.class)),
                        get(module, KeyValueStorage.class), get(module, ApiKeyRepository.class),
                        get(module, OAuthRepository.class), get(module, ErrorConverter.class),
                        get(module, HttpClientFactory.class), get(module, ApiKeyInterceptor.class)));
        single(module, CustomerFilterProvider.class, params -> new CustomerFilterProvider());
        // Depends on both ApiClient and OAuthRepository, so building it also builds those
        // definitions' own chains of dependencies.
        single(module, CucinaService.class,
                params -> new CucinaCustomerRepository(get(module, KeyValueStorage.class),
                        get(module, OAuthRepository.class), get(module, ApiClient.class),
                        get(module, CustomerFilterProvider.class), get(module, AuthHeaderProvider.class),
                        get(module, ApiKeyHeaderProvider.class)));
        single(module, LoginTracker.class, params -> new TrackLoginRepository(get(module, ApiClient.class)));
        single(module, UserAgentHeaderProvider.class,
                params -> new UserAgentHeaderProvider(get(module, AppNameProvider.class),
                        get(module, AppVersionProvider.class), get(module, DensityProvider.class)));
        // All three providers share the same Context lookup, so they all read from whichever
        // Context the module resolves.
        single(module, AppNameProvider.class, params -> new AppNameProvider(get(module, Context.class)));
        single(module, AppVersionProvider.class, params -> new AppVersionProvider(get(module, Context.class)));
        single(module, DensityProvider.class, params -> new DensityProvider(get(module, Context.class)));
        single(module, HttpClientFactory.class, params -> new HttpClientFactory());
    }

    // Registers a singleton definition for the given type in the module.
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void single(j.b.c.a.a module, Class<?> type, Function1<j.b.b.e.a, ?> definition) {
        // The key is the Kotlin class derived from type, so registering two definitions for the
        // same class gives two entries under one key.
        j.b.c.b.a beanDefinition = new j.b.c.b.a("", Reflection.getOrCreateKotlinClass(type), null, null, j.b.c.b.b_2.Single, false, false,
                null, definition, 140, null);
        module.b().add(beanDefinition);
    }

    // Resolves a dependency of the given type through the module with empty parameters.
    @SuppressWarnings("unchecked")
    private static <T> T get(j.b.c.a.a module, Class<T> type) {
        // An empty parameter holder is passed on every lookup, so none of these factories can
        // receive caller-supplied arguments.
        Function0 parameters = j.b.b.e.b_2.a();
        j.b.b.d.c_2 scope = module.c().b();
        // The cast to T is erased at runtime and checks nothing here. A mismatched instance fails
        // with ClassCastException where the caller assigns the result, such as a constructor
        // argument above.
        return (T) scope.n(new j.b.b.d.d_2("", Reflection.getOrCreateKotlinClass(type), null, parameters));
    }
}
