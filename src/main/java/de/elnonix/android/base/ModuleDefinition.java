/*
 * Collects every definition of the application module. The typed invoke receives the module
 * object, builds one factory per type (most of them holding that same module), wraps each factory
 * with its KClass and a kind constant in a new j.b.c.b.a, and adds it to module.b(). The eleven
 * types from AppPreferences to BankAccountTexts use the constant Single and the twenty-one after
 * them, view models plus OrdersBaseFragment, use Factory. No factory is invoked here, so none of
 * their lookups happen while this method runs.
 */
package de.elnonix.android.base;

import de.elnonix.android.apiclient.auth.KeyValueStorage;
import de.elnonix.android.base.account.address.AddressStrings;
import de.elnonix.android.base.account.address.ChangeAddressViewModel;
import de.elnonix.android.base.account.bank.BankAccountTexts;
import de.elnonix.android.base.account.bank.ChangeBankDetailsViewModel;
import de.elnonix.android.base.account.email.ChangeEmailViewModel;
import de.elnonix.android.base.account.password.ChangePasswordViewModel;
import de.elnonix.android.base.account.termination.AccountDeactivationViewModel;
import de.elnonix.android.base.account.termination.TerminateContractViewModel;
import de.elnonix.android.base.bills.itemized.InvoiceDetailsViewModel;
import de.elnonix.android.base.contractextension.ContractExtensionViewModel;
import de.elnonix.android.base.dashboard.DashboardViewModel2;
import de.elnonix.android.base.debug.DebugMenuViewModel;
import de.elnonix.android.base.login.LoginLinksViewModel;
import de.elnonix.android.base.login.LoginViewModel;
import de.elnonix.android.base.model.ApiMapper;
import de.elnonix.android.base.onlineinbox.OnlineInboxListViewModel;
import de.elnonix.android.base.onlineinbox.OnlineInboxViewModel;
import de.elnonix.android.base.orders.OrdersBaseFragment;
import de.elnonix.android.base.orders.OrdersViewModel;
import de.elnonix.android.base.util.AppPreferences;
import de.elnonix.android.base.productoptions.ProductOptionsViewModel;
import de.elnonix.android.base.repository.LocalCustomerRepository;
import de.elnonix.android.base.settings.LockSettingsViewModel;
import de.elnonix.android.base.settings.PushSettingsViewModel;
import de.elnonix.android.base.analytics.AnalyticsTracker;
import de.elnonix.android.base.web.WebViewActivityViewModel;
import de.elnonix.android.base.widgets.WidgetRefresher;
import de.elnonix.consent.ConsentTracker;
import de.elnonix.lockscreen.LockStateRepository;

import j.b.c.a.a;
import j.b.c.b.b_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Raw-typed Kotlin Lambda of arity one, so the erased invoke(Object) can be overridden as a bridge
 * next to the typed invoke(a).
 */
final class ModuleDefinition extends Lambda implements Function1 {

    /**
     * The one instance AppModuleKt passes on; the class has no instance fields, so a single shared
     * object serves every call.
     */
    public static final ModuleDefinition instance = new ModuleDefinition();

    ModuleDefinition() {
        super(1);
    }

    /**
     * Bridge for callers that see only Function1: the argument is cast to a, so any other type
     * throws ClassCastException, and Unit.INSTANCE stands in for the void result of the typed
     * overload.
     */
    @Override
    public Object invoke(Object argument) {
        invoke((a) argument);
        return Unit.INSTANCE;
    }

    public final void invoke(a module) {
        // The parameter name "$this$module" appears in the NullPointerException thrown when module
        // is null.
        Intrinsics.checkNotNullParameter(module, "$this$module");

        // Each factory built with module stores it, so the lookups inside its invoke later go
        // through this same module object.
        ProviderFactory providerFactory = new ProviderFactory(module);
        // Shared by the first eleven definitions; the same constant is reused for each rather than
        // read again.
        b_2 kind = b_2.Single;

        // Every definition in this method has the same argument shape: an empty string, the KClass
        // of the registered type, two nulls, the kind constant, two false flags, null, the
        // factory, 140 and a trailing null. Only the KClass, the kind and the factory change from
        // one definition to the next.
        j.b.c.b.a appPreferencesDefinition = new j.b.c.b.a("", Reflection.getOrCreateKotlinClass(AppPreferences.class),
                null, null,
                kind, false, false, null,
                providerFactory, 140, null);
        // module.b() is called again for every add instead of being held in a local, so each
        // definition goes into whatever b() returns at that moment.
        module.b().add(appPreferencesDefinition);

        // ApiMapper needs a Context and a FeatureRepository, looked up inside ShadowFactory when
        // it runs; LocalCustomerRepository below depends on this ApiMapper.
        ShadowFactory shadowFactory = new ShadowFactory(module);
        j.b.c.b.a apiMapperDefinition = new j.b.c.b.a("", Reflection.getOrCreateKotlinClass(ApiMapper.class),
                null, null,
                kind, false, false, null,
                shadowFactory, 140, null);
        module.b().add(apiMapperDefinition);


        // AnalyticsTracker is served by a FirebaseAnalyticsTracker built over the AppPreferences
        // that the first definition supplies through ProviderFactory.
        ConsentStoreFactory consentStoreFactory = new ConsentStoreFactory(module);
        j.b.c.b.a analyticsTrackerDefinition = new j.b.c.b.a("", Reflection.getOrCreateKotlinClass(AnalyticsTracker.class),
                null, null,
                kind, false, false, null,
                consentStoreFactory, 140, null);
        module.b().add(analyticsTrackerDefinition);


        // WidgetRefresher is served by DataUsageWidgetRefresher; DashboardFactory, DebugFactory,
        // LoginFactory and ViewFactory each look it up.
        WidgetFactory widgetFactory = new WidgetFactory(module);
        j.b.c.b.a widgetRefresherDefinition = new j.b.c.b.a("", Reflection.getOrCreateKotlinClass(WidgetRefresher.class),
                null, null,
                kind, false, false, null,
                widgetFactory, 140, null);
        module.b().add(widgetRefresherDefinition);


        // KeyValueStorage is served by ApiClientPreferences, built from a Context.
        PsApiFactory psApiFactory = new PsApiFactory(module);
        j.b.c.b.a keyValueStorageDefinition = new j.b.c.b.a("", Reflection.getOrCreateKotlinClass(KeyValueStorage.class),
                null, null,
                kind, false, false, null,
                psApiFactory, 140, null);
        module.b().add(keyValueStorageDefinition);


        // LocalCustomerRepository, built from a CucinaService and the ApiMapper above, is the most
        // shared lookup here: nineteen of the twenty-one Factory definitions below ask for it, all
        // but LockSettingsViewModel and OrdersBaseFragment.
        PsConnectionFactory psConnectionFactory = new PsConnectionFactory(module);
        j.b.c.b.a localCustomerRepositoryDefinition = new j.b.c.b.a("", Reflection.getOrCreateKotlinClass(LocalCustomerRepository.class),
                null, null,
                kind, false, false, null,
                psConnectionFactory, 140, null);
        module.b().add(localCustomerRepositoryDefinition);


        // ConsentTracker is produced through ConsentSetup.instance from a Context, a
        // FeatureRepository and the AnalyticsTracker defined above.
        ConsentTrackerFactory consentTrackerFactory = new ConsentTrackerFactory(module);
        j.b.c.b.a consentTrackerDefinition = new j.b.c.b.a("", Reflection.getOrCreateKotlinClass(ConsentTracker.class),
                null, null,
                kind, false, false, null,
                consentTrackerFactory, 140, null);
        module.b().add(consentTrackerDefinition);

        // The shared static factory is enough here because its invoke looks nothing up and only
        // returns a new NoOpActivityResultListener.
        MapperFactory mapperFactory = MapperFactory.instance;

        j.b.c.b.a activityResultListenerDefinition = new j.b.c.b.a("", Reflection.getOrCreateKotlinClass(ActivityResultListener.class),
                null, null,
                kind, false, false, null,
                mapperFactory, 140, null);
        module.b().add(activityResultListenerDefinition);

        /**
         * LockScreen
         */
        LockScreenFactory lockScreenFactory = new LockScreenFactory(module);
        // LockStateRepository is served by LockStateRepositoryImpl over a Context;
        // SettingsLockFactory is the only factory in this method that looks it up.
        j.b.c.b.a lockStateRepositoryDefinition = new j.b.c.b.a("", Reflection.getOrCreateKotlinClass(LockStateRepository.class),
                null, null,
                kind, false, false, null,
                lockScreenFactory, 140, null);
        module.b().add(lockStateRepositoryDefinition);

        // AddressStrings is built from a Context, and AddressTabFactory is the factory here that
        // asks for it.
        AddressFactory addressFactory = new AddressFactory(module);
        j.b.c.b.a addressStringsDefinition = new j.b.c.b.a("", Reflection.getOrCreateKotlinClass(AddressStrings.class),
                null, null,
                kind, false, false, null,
                addressFactory, 140, null);
        module.b().add(addressStringsDefinition);


        // BankAccountTexts mirrors the address pair: built from a Context and asked for by
        // BankTabFactory.
        BankFactory bankFactory = new BankFactory(module);
        j.b.c.b.a bankAccountTextsDefinition = new j.b.c.b.a("", Reflection.getOrCreateKotlinClass(BankAccountTexts.class),
                null, null,
                kind, false, false, null,
                bankFactory, 140, null);
        module.b().add(bankAccountTextsDefinition);


        LoginFactory loginFactory = new LoginFactory(module);
        // Every definition from here to the end uses this second constant; the eleven added above
        // keep kind.
        b_2 factoryKind = b_2.Factory;

        // LoginViewModel takes LocalCustomerRepository, FeatureRepository and WidgetRefresher,
        // looked up in that order.
        j.b.c.b.a loginViewModelDefinition = new j.b.c.b.a("", Reflection.getOrCreateKotlinClass(LoginViewModel.class),
                null, null,
                factoryKind, false, false, null,
                loginFactory, 140, null);
        module.b().add(loginViewModelDefinition);

        // LoginLinksViewModel takes FeatureRepository first and LocalCustomerRepository second.
        LoginServiceFactory loginServiceFactory = new LoginServiceFactory(module);
        j.b.c.b.a loginLinksViewModelDefinition = new j.b.c.b.a("", Reflection.getOrCreateKotlinClass(LoginLinksViewModel.class),
                null, null,
                factoryKind, false, false, null,
                loginServiceFactory, 140, null);
        module.b().add(loginLinksViewModelDefinition);

        /**
         * ViewModels
         */

        DashboardFactory dashboardFactory = new DashboardFactory(module);
        // DashboardViewModel2 has the longest dependency list in this module, six lookups ending
        // with BillingService.
        j.b.c.b.a dashboardViewModel2Definition = new j.b.c.b.a("", Reflection.getOrCreateKotlinClass(DashboardViewModel2.class),
                null, null,
                factoryKind, false, false, null,
                dashboardFactory, 140, null);
        module.b().add(dashboardViewModel2Definition);

        // InvoiceDetailsViewModel, like WebViewActivityViewModel, the two inbox view models,
        // OrdersViewModel and AccountDeactivationViewModel, needs only LocalCustomerRepository.
        ItemizedBillsFactory itemizedBillsFactory = new ItemizedBillsFactory(module);
        j.b.c.b.a invoiceDetailsViewModelDefinition = new j.b.c.b.a("", Reflection.getOrCreateKotlinClass(InvoiceDetailsViewModel.class),
                null, null,
                factoryKind, false, false, null,
                itemizedBillsFactory, 140, null);
        module.b().add(invoiceDetailsViewModelDefinition);

        WebFactory webFactory = new WebFactory(module);
        j.b.c.b.a webViewActivityViewModelDefinition = new j.b.c.b.a("", Reflection.getOrCreateKotlinClass(WebViewActivityViewModel.class),
                null, null,
                factoryKind, false, false, null,
                webFactory, 140, null);
        module.b().add(webViewActivityViewModelDefinition);

        // ChangePasswordViewModel gets a new PasswordErrorMessage per build, made from a looked-up
        // Context rather than taken from a definition of its own.
        PasswordFactory passwordFactory = new PasswordFactory(module);
        j.b.c.b.a changePasswordViewModelDefinition = new j.b.c.b.a("", Reflection.getOrCreateKotlinClass(ChangePasswordViewModel.class),
                null, null,
                factoryKind, false, false, null,
                passwordFactory, 140, null);
        module.b().add(changePasswordViewModelDefinition);

        // The two tab view models reuse the AddressStrings and BankAccountTexts definitions added
        // above with the Single constant.
        AddressTabFactory addressTabFactory = new AddressTabFactory(module);
        j.b.c.b.a changeAddressViewModelDefinition = new j.b.c.b.a("", Reflection.getOrCreateKotlinClass(ChangeAddressViewModel.class),
                null, null,
                factoryKind, false, false, null,
                addressTabFactory, 140, null);
        module.b().add(changeAddressViewModelDefinition);

        BankTabFactory bankTabFactory = new BankTabFactory(module);
        j.b.c.b.a changeBankDetailsViewModelDefinition = new j.b.c.b.a("", Reflection.getOrCreateKotlinClass(ChangeBankDetailsViewModel.class),
                null, null,
                factoryKind, false, false, null,
                bankTabFactory, 140, null);
        module.b().add(changeBankDetailsViewModelDefinition);

        // ContractExtensionViewModel and TerminateContractViewModel both take
        // LocalCustomerRepository, then FeatureRepository.
        ContractExtensionFactory contractExtensionFactory = new ContractExtensionFactory(module);
        j.b.c.b.a contractExtensionViewModelDefinition = new j.b.c.b.a("", Reflection.getOrCreateKotlinClass(ContractExtensionViewModel.class),
                null, null,
                factoryKind, false, false, null,
                contractExtensionFactory, 140, null);
        module.b().add(contractExtensionViewModelDefinition);

        OnlineInboxFactory onlineInboxFactory = new OnlineInboxFactory(module);
        j.b.c.b.a onlineInboxViewModelDefinition = new j.b.c.b.a("", Reflection.getOrCreateKotlinClass(OnlineInboxViewModel.class),
                null, null,
                factoryKind, false, false, null,
                onlineInboxFactory, 140, null);
        module.b().add(onlineInboxViewModelDefinition);

        // PushSettingsViewModel looks up BillingService before LocalCustomerRepository.
        SettingsFactory settingsFactory = new SettingsFactory(module);
        j.b.c.b.a pushSettingsViewModelDefinition = new j.b.c.b.a("", Reflection.getOrCreateKotlinClass(PushSettingsViewModel.class),
                null, null,
                factoryKind, false, false, null,
                settingsFactory, 140, null);
        module.b().add(pushSettingsViewModelDefinition);

        OnlineInboxOverviewFactory onlineInboxOverviewFactory = new OnlineInboxOverviewFactory(module);
        j.b.c.b.a onlineInboxListViewModelDefinition = new j.b.c.b.a("", Reflection.getOrCreateKotlinClass(OnlineInboxListViewModel.class),
                null, null,
                factoryKind, false, false, null,
                onlineInboxOverviewFactory, 140, null);
        module.b().add(onlineInboxListViewModelDefinition);

        // ShopSearchViewModel is built from LocalCustomerRepository, FeatureRepository and
        // WidgetRefresher, the same three types and order as LoginViewModel.
        ViewFactory viewFactory = new ViewFactory(module);
        j.b.c.b.a shopSearchViewModelDefinition = new j.b.c.b.a("", Reflection.getOrCreateKotlinClass(ShopSearchViewModel.class),
                null, null,
                factoryKind, false, false, null,
                viewFactory, 140, null);
        module.b().add(shopSearchViewModelDefinition);

        // ProductOptionsViewModel takes LocalCustomerRepository and AppPreferences.
        ProductOptionsFactory productOptionsFactory = new ProductOptionsFactory(module);
        j.b.c.b.a productOptionsViewModelDefinition = new j.b.c.b.a("", Reflection.getOrCreateKotlinClass(ProductOptionsViewModel.class),
                null, null,
                factoryKind, false, false, null,
                productOptionsFactory, 140, null);
        module.b().add(productOptionsViewModelDefinition);

        TerminationFactory terminationFactory = new TerminationFactory(module);
        j.b.c.b.a terminateContractViewModelDefinition = new j.b.c.b.a("", Reflection.getOrCreateKotlinClass(TerminateContractViewModel.class),
                null, null,
                factoryKind, false, false, null,
                terminationFactory, 140, null);
        module.b().add(terminateContractViewModelDefinition);

        // LockSettingsViewModel is the view model here that skips LocalCustomerRepository and
        // reads only LockStateRepository.
        SettingsLockFactory settingsLockFactory = new SettingsLockFactory(module);
        j.b.c.b.a lockSettingsViewModelDefinition = new j.b.c.b.a("", Reflection.getOrCreateKotlinClass(LockSettingsViewModel.class),
                null, null,
                factoryKind, false, false, null,
                settingsLockFactory, 140, null);
        module.b().add(lockSettingsViewModelDefinition);

        OrdersFactory ordersFactory = new OrdersFactory(module);
        j.b.c.b.a ordersViewModelDefinition = new j.b.c.b.a("", Reflection.getOrCreateKotlinClass(OrdersViewModel.class),
                null, null,
                factoryKind, false, false, null,
                ordersFactory, 140, null);
        module.b().add(ordersViewModelDefinition);

        // Like MapperFactory, this is a shared static instance with no lookups; it registers a
        // fragment class under the Factory constant and builds a new OrdersBaseFragment on each
        // invoke.
        OrdersNewFactory ordersNewFactory = OrdersNewFactory.instance;
        j.b.c.b.a ordersBaseFragmentDefinition = new j.b.c.b.a("", Reflection.getOrCreateKotlinClass(OrdersBaseFragment.class),
                null, null,
                factoryKind, false, false, null,
                ordersNewFactory, 140, null);
        module.b().add(ordersBaseFragmentDefinition);

        // ChangeEmailViewModel takes LocalCustomerRepository and AppPreferences.
        EmailFactory emailFactory = new EmailFactory(module);
        j.b.c.b.a changeEmailViewModelDefinition = new j.b.c.b.a("", Reflection.getOrCreateKotlinClass(ChangeEmailViewModel.class),
                null, null,
                factoryKind, false, false, null,
                emailFactory, 140, null);
        module.b().add(changeEmailViewModelDefinition);

        // AccountDeactivationViewModel needs only LocalCustomerRepository.
        TerminationGFactory terminationGFactory = new TerminationGFactory(module);
        j.b.c.b.a accountDeactivationViewModelDefinition = new j.b.c.b.a("", Reflection.getOrCreateKotlinClass(AccountDeactivationViewModel.class),
                null, null,
                factoryKind, false, false, null,
                terminationGFactory, 140, null);
        module.b().add(accountDeactivationViewModelDefinition);

        // DebugMenuViewModel is the last definition added; it looks up WidgetRefresher,
        // LocalCustomerRepository and AppPreferences.
        DebugFactory debugFactory = new DebugFactory(module);
        j.b.c.b.a debugMenuViewModelDefinition = new j.b.c.b.a("", Reflection.getOrCreateKotlinClass(DebugMenuViewModel.class),
                null, null,
                factoryKind, false, false, null,
                debugFactory, 140, null);
        module.b().add(debugMenuViewModelDefinition);

    }
}
