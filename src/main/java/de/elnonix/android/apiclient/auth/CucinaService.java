/*
 * Contract for the customer-account API used by the app: login and logout, customer data, billing,
 * addresses, e-mail settings, contracts and extensions, documents, invoices and shop lookup. Two
 * calling styles coexist. Methods returning Object and taking a Continuation are Kotlin suspend
 * functions, which resume with the typed result or suspend. Void methods taking a Function1
 * deliver a Resource wrapping the typed payload to the callback instead. A few members are plain
 * synchronous calls about session state and the request log.
 */
package de.elnonix.android.apiclient.auth;

import de.elnonix.android.apiclient.BillingEmailStateQuery;
import de.elnonix.android.apiclient.BookableProductOptionsMutation;
import de.elnonix.android.apiclient.ChangeCommunicationTypeMutation;
import de.elnonix.android.apiclient.CitiesAndStreetsQuery;
import de.elnonix.android.apiclient.ConfirmBankAccountMandateMutation;
import de.elnonix.android.apiclient.ContactEmailStateQuery;
import de.elnonix.android.apiclient.CustomerQuery;
import de.elnonix.android.apiclient.DeactivateUserAccountMutation;
import de.elnonix.android.apiclient.DeselectExtensionDetailMutation;
import de.elnonix.android.apiclient.DeselectProductOptionMutation;
import de.elnonix.android.apiclient.EmailAddressesQuery;
import de.elnonix.android.apiclient.GetBillingAccountPaymentMethodsQuery;
import de.elnonix.android.apiclient.GetCreditInstitutionQuery;
import de.elnonix.android.apiclient.GetCustomerBillingAccountQuery;
import de.elnonix.android.apiclient.GetEECCDocumentsQuery;
import de.elnonix.android.apiclient.GetItemizedInvoiceQuery;
import de.elnonix.android.apiclient.GetResidentialAddressQuery;
import de.elnonix.android.apiclient.InboxDocumentsQuery;
import de.elnonix.android.apiclient.InitExtensionMutation;
import de.elnonix.android.apiclient.InvoicesQuery;
import de.elnonix.android.apiclient.OrderExtensionMutation;
import de.elnonix.android.apiclient.OrdersQuery;
import de.elnonix.android.apiclient.PasswordChangeMutation;
import de.elnonix.android.apiclient.PublicDocumentsQuery;
import de.elnonix.android.apiclient.ReserveTerminationMutation;
import de.elnonix.android.apiclient.SalesPartnersByCityQuery;
import de.elnonix.android.apiclient.SalesPartnersByGeolocationQuery;
import de.elnonix.android.apiclient.SalesPartnersByPostalCodeQuery;
import de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation;
import de.elnonix.android.apiclient.SelectProductOptionMutation;
import de.elnonix.android.apiclient.SetBankAccountMutation;
import de.elnonix.android.apiclient.SetBillingAddressMutation;
import de.elnonix.android.apiclient.SetChangeNoticeStatusMutation;
import de.elnonix.android.apiclient.SetDefaultBillingAddressMutation;
import de.elnonix.android.apiclient.SetResidentialAddressMutation;
import de.elnonix.android.apiclient.SubmitProductOptionsChangeMutation;
import de.elnonix.android.apiclient.ValidatePostalAddressQuery;
import de.elnonix.android.apiclient.logs.LogList;
import de.elnonix.android.apiclient.type.ChangeNoticeStatusInput;
import de.elnonix.android.apiclient.type.ConfirmBankAccountMandateInput;
import de.elnonix.android.apiclient.type.SalesPartnerType;
import de.elnonix.android.apiclient.type.SetBillingAddressInput;
import de.elnonix.android.apiclient.type.SetDefaultBillingAddressInput;
import de.elnonix.android.apiclient.type.SetResidentialAddressInput;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.List;

public interface CucinaService {
    /**
     * Callback style: the outcome arrives wrapped in a Resource around the communication-type
     * mutation's data rather than as a return value.
     */
    void activateInbox(Function1<? super Resource<ChangeCommunicationTypeMutation.Data>, Unit> callback);

    /**
     * This overload takes no id and resumes with the whole customer billing account query result.
     */
    Object billingAccounts(Continuation<? super GetCustomerBillingAccountQuery.Data> continuation);

    /**
     * Overload keyed by an id. It resumes with only the billing-account list taken from the
     * payment-methods query, not the full query data.
     */
    Object billingAccounts(String id, Continuation<? super List<GetBillingAccountPaymentMethodsQuery.BillingAccount>> continuation);

    Object bookableProductOptions(String productId, Continuation<? super BookableProductOptionsMutation.Data> continuation);

    /**
     * The mandateAccepted flag is passed alongside the IBAN and holder in the same call.
     */
    Object changeBankAccount(String iban, String accountHolder, boolean mandateAccepted, Continuation<? super SetBankAccountMutation.Data> continuation);

    /**
     * Takes the new password twice, so the repeated value is sent along with the other two fields.
     */
    Object changePassword(String currentPassword, String newPassword, String repeatedPassword, Continuation<? super PasswordChangeMutation.Data> continuation);

    Object citiesAndStreetsForPostcode(String postcode, Continuation<? super CitiesAndStreetsQuery.Data> continuation);

    /**
     * Synchronous; returns nothing and throws no checked exception.
     */
    void clearLogs();

    Object confirmBankAccountMandate(ConfirmBankAccountMandateInput input, Continuation<? super ConfirmBankAccountMandateMutation.Data> continuation);

    /**
     * Resumes with the validation part of the credit-institution query for the given IBAN, not the
     * whole data object.
     */
    Object creditInstitution(String iban, Continuation<? super GetCreditInstitutionQuery.Validation> continuation);

    /**
     * Delivers only the Me part of the customer query, wrapped in a Resource, to the callback.
     */
    void customer(Function1<? super Resource<CustomerQuery.Me>, Unit> callback);

    Object deactivateAccount(Continuation<? super DeactivateUserAccountMutation.Data> continuation);

    Object deselectContractExtension(String productId, String extensionId, String detailId, Continuation<? super DeselectExtensionDetailMutation.Data> continuation);

    /**
     * Callback style, while the matching selectProductOption is a suspend function with the same
     * two ids.
     */
    void deselectProductOption(String productId, String optionId, Function1<? super Resource<DeselectProductOptionMutation.Data>, Unit> callback);

    Object emailAddresses(Continuation<? super EmailAddressesQuery.Data> continuation);

    Object getAvailableContractExtensions(String productId, Continuation<? super InitExtensionMutation.Data> continuation);

    Object getBillingEmailAddressStatus(Continuation<? super BillingEmailStateQuery.Data> continuation);

    Object getContactEmailAddressStatus(Continuation<? super ContactEmailStateQuery.Data> continuation);

    Object getEECCDocuments(String productId, String extensionId, Continuation<? super GetEECCDocumentsQuery.Data> continuation);

    /**
     * Synchronous read of the collected request log as a LogList, the counterpart of clearLogs.
     */
    LogList getLogs();

    Object getPublicDocuments(Continuation<? super PublicDocumentsQuery.Data> continuation);

    /**
     * offset and limit page through the inbox; both are plain ints passed straight to the query.
     */
    Object inboxDocuments(int offset, int limit, Continuation<? super InboxDocumentsQuery.Data> continuation);

    Object invoicesForProductId(String productId, Continuation<? super InvoicesQuery.Data> continuation);

    /**
     * Synchronous check of session state; it can be called without a coroutine or callback.
     */
    boolean isLoggedIn();

    Object itemizedInvoice(String productId, String invoiceId, Continuation<? super GetItemizedInvoiceQuery.Data> continuation);

    /**
     * The Resource carries Unit, so the callback learns only success or failure, never any
     * returned data.
     */
    void login(String username, String password, Function1<? super Resource<Unit>, Unit> callback);

    void logout();

    Object orderContractExtension(String extensionId, Continuation<? super OrderExtensionMutation.Data> continuation);

    void orders(Function1<? super Resource<OrdersQuery.Data>, Unit> callback);

    void publicDocuments(Function1<? super Resource<PublicDocumentsQuery.Data>, Unit> callback);

    /**
     * Suspends and resumes with the raw response body as a byte array.
     */
    Object readBytesFromUrl(String url, Continuation<? super byte[]> continuation);

    /**
     * Synchronous and idempotent by name: callers may invoke it whether or not a username is
     * stored.
     */
    void removeUserNameIfPresent();

    void reserveTermination(String productId, Function1<? super Resource<ReserveTerminationMutation.Data>, Unit> callback);

    /**
     * Takes a SetDefaultBillingAddressInput, the input type of the default-address mutation rather
     * than of setBillingAddress.
     */
    Object resetBillingAddress(SetDefaultBillingAddressInput input, Continuation<? super SetDefaultBillingAddressMutation.Data> continuation);

    Object residentialAddress(Continuation<? super GetResidentialAddressQuery.Data> continuation);

    Object selectContractExtensionEECC(String productId, String extensionId, String detailId, Continuation<? super SelectExtensionDetailEECCMutation.Data> continuation);

    Object selectProductOption(String productId, String optionId, Continuation<? super SelectProductOptionMutation.Data> continuation);

    Object setBillingAddress(SetBillingAddressInput input, Continuation<? super SetBillingAddressMutation.Data> continuation);

    /**
     * The three e-mail setters resume with a Boolean instead of mutation data. This one also needs
     * the billing account id.
     */
    Object setBillingEmailAddress(String accountId, String emailAddress, Continuation<? super Boolean> continuation);

    Object setContactEmailAddress(String emailAddress, Continuation<? super Boolean> continuation);

    Object setEECCChangeNoticeStatus(String productId, ChangeNoticeStatusInput status, Continuation<? super SetChangeNoticeStatusMutation.Data> continuation);

    Object setLoginEmailAddress(String emailAddress, Continuation<? super Boolean> continuation);

    Object setResidentialAddress(SetResidentialAddressInput input, Continuation<? super SetResidentialAddressMutation.Data> continuation);

    /**
     * The shop lookups share one shape: a location key, a list of partner types to filter by, and
     * offset and limit paging. The callback receives one SalesPartner result wrapped in a
     * Resource.
     */
    void shopsByCity(String city, List<? extends SalesPartnerType> types, int offset, int limit, Function1<? super Resource<SalesPartnersByCityQuery.SalesPartner>, Unit> callback);

    /**
     * Latitude and longitude are passed as strings, not numbers.
     */
    void shopsByGeolocation(String latitude, String longitude, List<? extends SalesPartnerType> types, int offset, int limit, Function1<? super Resource<SalesPartnersByGeolocationQuery.SalesPartner>, Unit> callback);

    void shopsByPostalCode(String postalCode, List<? extends SalesPartnerType> types, int offset, int limit, Function1<? super Resource<SalesPartnersByPostalCodeQuery.SalesPartner>, Unit> callback);

    void submitProductOptionsChange(String productId, Function1<? super Resource<SubmitProductOptionsChangeMutation.Data>, Unit> callback);

    /**
     * Suspends to obtain the username as a plain String.
     */
    Object username(Continuation<? super String> continuation);

    Object validateAddress(String street, String houseNumber, String postalCode, String city, Continuation<? super ValidatePostalAddressQuery.Data> continuation);
}
