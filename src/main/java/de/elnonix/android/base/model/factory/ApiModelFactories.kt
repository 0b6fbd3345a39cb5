/*
 * Top-level functions named like the model classes build those classes, which are imported under
 * Java-prefixed aliases so that both names can live in one file. Each function passes its
 * arguments to the class constructor by position, so argument order is the only link between a
 * parameter and its field. Some functions add values the caller never gives: ProductInfo, Invoice
 * and the default of Cost put in the currency "EUR", and InboxItem and InvoiceItem pass false for
 * constructor flags. The functions do no validation or conversion of their own, and null goes
 * through wherever a parameter type allows it.
 */
package de.elnonix.android.base.model.factory

import de.elnonix.android.apiclient.CustomerQuery
import de.elnonix.android.apiclient.type.BankAccountMandateStatus
import de.elnonix.android.apiclient.type.CustomerProductState
import de.elnonix.android.base.bills.itemized.InvoiceItem as JavaInvoiceItem
import de.elnonix.android.base.model.Address as JavaAddress
import de.elnonix.android.base.model.Attachment as JavaAttachment
import de.elnonix.android.base.model.BankAccountInfo as JavaBankAccountInfo
import de.elnonix.android.base.model.BillingAccount as JavaBillingAccount
import de.elnonix.android.base.model.ConfirmBankAccountMandateResponse as JavaConfirmBankAccountMandateResponse
import de.elnonix.android.base.model.Cost as JavaCost
import de.elnonix.android.base.model.History
import de.elnonix.android.base.model.InboxItem as JavaInboxItem
import de.elnonix.android.base.model.Invoice as JavaInvoice
import de.elnonix.android.base.model.OpeningHour
import de.elnonix.android.base.model.Order as JavaOrder
import de.elnonix.android.base.model.PaymentType2
import de.elnonix.android.base.model.PostalInformation as JavaPostalInformation
import de.elnonix.android.base.model.ProductInfo as JavaProductInfo
import de.elnonix.android.base.model.ProductOption as JavaProductOption
import de.elnonix.android.base.model.ProductOptionsCart as JavaProductOptionsCart
import de.elnonix.android.base.model.ProviderOption as JavaProviderOption
import de.elnonix.android.base.model.Salutation
import de.elnonix.android.base.model.SepaMandate as JavaSepaMandate
import de.elnonix.android.base.model.SetBankAccountResponse as JavaSetBankAccountResponse
import de.elnonix.android.base.model.Shop as JavaShop
import de.elnonix.android.base.model.TariffItem as JavaTariffItem
import de.elnonix.android.base.model.TariffSelectionResponse as JavaTariffSelectionResponse
import java.util.Date

// ApiMapper and LocalCustomerRepository build the Java model classes with Kotlin named arguments,
// under the parameter names of another version of those models. These functions carry those names
// and hand each value to the constructor parameter of the same meaning; ApiMapper and
// LocalCustomerRepository import them, so their calls resolve here.

fun Attachment(title: String, url: String, filename: String): JavaAttachment = JavaAttachment(title, url, filename)

/**
 * Because currency has a default but description after it does not, a caller can leave out
 * currency only by naming description: Cost(taxIncludedPrice = "9,99", description = "Tarif")
 * builds JavaCost("9,99", "EUR", "Tarif"). A positional call must pass all three values.
 */
fun Cost(taxIncludedPrice: String, currency: String = "EUR", description: String): JavaCost =
    JavaCost(taxIncludedPrice, currency, description)

/**
 * Both parameters are Strings, so a call that swaps url and type still compiles and stores each
 * value in the other field.
 */
fun ProviderOption(url: String, type: String): JavaProviderOption = JavaProviderOption(url, type)

/**
 * One contract (customer product) as the dashboard and tariff screens show it. The runtime texts
 * go to the contract dates and periods, the first data-volume quota's validity to the billing
 * period, the network to the provider, the booked options to bookedOptions; the currency is EUR.
 */
fun ProductInfo(
    id: String,
    msisdn: String,
    proposition: String,
    validFrom: String,
    validFromLabel: String,
    validUntil: String,
    validUntilLabel: String,
    lastCancelDate: String,
    validityEnd: String,
    validUntilLong: Long,
    cancellationPending: Boolean,
    attachments: List<JavaAttachment>,
    usagesSinceDate: String,
    validFrom1: Long?,
    validUntil2: Long?,
    priceTotal: String,
    priceItems: List<JavaCost>,
    networkIcon: Int,
    siteId: String?,
    providerOptions: List<JavaProviderOption>?,
    attachables: List<Pair<String, String>>,
    status: CustomerProductState,
    usageTotals: List<CustomerQuery.UsageTotal>,
    usageQuotas: List<CustomerQuery.UsageQuota>,
    isUpgradeAvailable: Boolean,
    upgradeStart: String,
    valid1: Long,
    customerBillingAccountId: String?,
    hasCostUsageBalance: Boolean
): JavaProductInfo = JavaProductInfo(
    id, msisdn, proposition, validFrom, validFromLabel, validUntil, validUntilLabel, lastCancelDate,
    validityEnd, validUntilLong, cancellationPending, attachments, usagesSinceDate, validFrom1,
    validUntil2, priceTotal, priceItems, networkIcon, siteId, providerOptions, attachables, status,
    "EUR", usageTotals, usageQuotas, isUpgradeAvailable, upgradeStart, valid1,
    customerBillingAccountId, hasCostUsageBalance
)

/**
 * One offering of a contract extension. price is what the customer pays (the discounted price),
 * originalPrice the price before the discount; the three attachments are the data sheet, the
 * roaming charges and the product information sheet.
 */
fun TariffItem(
    tariffId: String,
    gid: String,
    activationCode: String,
    price: String,
    originalPrice: String,
    isTopDeal: Boolean,
    productTitle: String,
    productDescription: String,
    marketingTexts: List<String>,
    attachment: JavaAttachment,
    attachment2: JavaAttachment,
    attachment3: JavaAttachment,
    earliestStart: String,
    reallifeStart: String,
    commitment: Pair<String, List<String>>,
    renewal: Pair<String, List<String>>,
    cancelPeriod: Pair<String, List<String>>,
    operatorName: String,
    cancellationInfo: String,
    flatrate: Boolean,
    reducedDownSpeed: String,
    freecontingency: String,
    downSpeed: String,
    upSpeed: String,
    reducedUpSpeed: String,
    radioStandard: String,
    dataTiming: String,
    voiceFlatrate: Boolean,
    freeminutesamount: String,
    costCallDaytime: String,
    costCallDaytime2: String,
    datenabschnitt: String,
    smsflatrate: Boolean,
    freesmsamount: String,
    costSmsIntern: String,
    costSmsExtern: String
): JavaTariffItem = JavaTariffItem(
    tariffId, gid, activationCode, price, originalPrice, isTopDeal, productTitle, productDescription,
    marketingTexts, attachment, attachment2, attachment3, earliestStart, reallifeStart, commitment,
    renewal, cancelPeriod, operatorName, cancellationInfo, flatrate, reducedDownSpeed,
    freecontingency, downSpeed, upSpeed, reducedUpSpeed, radioStandard, dataTiming, voiceFlatrate,
    freeminutesamount, costCallDaytime, costCallDaytime2, datenabschnitt, smsflatrate, freesmsamount,
    costSmsIntern, costSmsExtern
)

/** One row of the itemized bill: the caller's number, the number called, when, what and the price. */
fun InvoiceItem(
    srcPhoneNumber: String,
    phoneNumber: String,
    date: String,
    usageAmount: String,
    usagePrice: String,
    currencyCode: String,
    sortPrice: Double,
    sortDate: Long,
    sortDuration: Int
): JavaInvoiceItem = JavaInvoiceItem(
    srcPhoneNumber, phoneNumber, date, usageAmount, usagePrice, currencyCode, false, false,
    sortPrice, sortDate, sortDuration
)

/**
 * isNew is passed on unchanged, but the sixth constructor argument is always false, so no item
 * built here starts with that flag set and callers cannot set it.
 */
fun InboxItem(id: String, date: String, title: String, isNew: Boolean, doc: JavaAttachment): JavaInboxItem =
    JavaInboxItem(id, date, title, isNew, doc, false)

/**
 * The currency is fixed to "EUR" and inserted as the fourth argument, between amount and the
 * documents; both document attachments may be null and reach the constructor as null.
 */
fun Invoice(
    id: String,
    date: String,
    amount: String,
    invoiceDocument: JavaAttachment?,
    evnDocument: JavaAttachment?,
    contractParts: List<Any?>,
    connectionSums: List<JavaCost>
): JavaInvoice = JavaInvoice(id, date, amount, "EUR", invoiceDocument, evnDocument, contractParts, connectionSums)

/**
 * status and created may be null and are passed on unchanged; the history list goes to the
 * constructor as given.
 */
fun Order(id: String, name: String, status: String?, created: Date?, contacttype: String, history: List<History>): JavaOrder =
    JavaOrder(id, name, status, created, contacttype, history)

/**
 * All six values are nullable Strings in a row, so only their position ties each one to a field; a
 * mandate with no known data can be built from six nulls.
 */
fun SepaMandate(
    holder: String?,
    iban: String?,
    bankName: String?,
    bic: String?,
    validFrom: String?,
    validUntil: String?
): JavaSepaMandate = JavaSepaMandate(holder, iban, bankName, bic, validFrom, validUntil)

/**
 * Every part, the nested address included, may be null and reaches the constructor as null;
 * nothing here checks that a name of any kind is present.
 */
fun PostalInformation(
    salutation: Salutation?,
    firstName: String?,
    lastName: String?,
    companyName: String?,
    companyNameAppendix: String?,
    address: JavaAddress?
): JavaPostalInformation = JavaPostalInformation(salutation, firstName, lastName, companyName, companyNameAppendix, address)

/**
 * Six nullable Strings are passed on in this order; street and streetNumber stay separate, as do
 * postalCode and city, and nothing here splits or joins them.
 */
fun Address(
    street: String?,
    streetNumber: String?,
    postalCode: String?,
    city: String?,
    country: String?,
    addressExt: String?
): JavaAddress = JavaAddress(street, streetNumber, postalCode, city, country, addressExt)

/** isAddressEmailReceiver: the customer gave this billing account an address of its own. */
fun BillingAccount(
    id: String,
    sepaFormEmail: String?,
    paymentMethod: PaymentType2?,
    sepaMandate: JavaSepaMandate?,
    postalAddress: JavaPostalInformation?,
    isAddressEmailReceiver: Boolean = false
): JavaBillingAccount = JavaBillingAccount(id, sepaFormEmail, paymentMethod, sepaMandate, postalAddress, isAddressEmailReceiver)

/**
 * Both values are required; mandateStatus is the API client's enum and is stored as it arrives.
 */
fun ConfirmBankAccountMandateResponse(bankAccountId: String, mandateStatus: BankAccountMandateStatus): JavaConfirmBankAccountMandateResponse =
    JavaConfirmBankAccountMandateResponse(bankAccountId, mandateStatus)

/** validFrom: the date from which this account is used, when that lies ahead. */
fun BankAccountInfo(holder: String, iban: String, bic: String, bankName: String, validFrom: String): JavaBankAccountInfo =
    JavaBankAccountInfo(holder, iban, bic, bankName, validFrom)

/**
 * Only mandateStatus may be null; the token, the document URL and the interaction id are non-null
 * Strings, so a caller must supply a value for each before calling.
 */
fun SetBankAccountResponse(
    bankAccountId: String,
    mandateStatus: BankAccountMandateStatus?,
    mandateConfirmationToken: String,
    mandateDocumentUrl: String,
    businessInteractionId: String
): JavaSetBankAccountResponse =
    JavaSetBankAccountResponse(bankAccountId, mandateStatus, mandateConfirmationToken, mandateDocumentUrl, businessInteractionId)

/**
 * longitude comes before latitude and both are Strings, so a call that swaps them still compiles;
 * the coordinates stay text here and are not parsed.
 */
fun Shop(
    name: String,
    street: String,
    streetNumber: String,
    city: String,
    postalCode: String,
    phone: String,
    longitude: String,
    latitude: String,
    openingHours: List<OpeningHour>
): JavaShop = JavaShop(name, street, streetNumber, city, postalCode, phone, longitude, latitude, openingHours)

/** isHiddenOption: the option is booked already (selected). */
fun ProductOption(
    id: String,
    isSelected: Boolean?,
    isSelectable: Boolean?,
    label: String?,
    additionalInfo: String?,
    isValid: Boolean?,
    marketingName: String,
    price: String,
    isOneTime: Boolean,
    startDate: String,
    endDate: String,
    runtime: Int?,
    firstDeactivationDate: String,
    productFlyborders: JavaAttachment,
    isHiddenOption: Boolean
): JavaProductOption = JavaProductOption(
    id, isSelected, isSelectable, label, additionalInfo, isValid, marketingName, price, isOneTime,
    startDate, endDate, runtime, firstDeactivationDate, productFlyborders, isHiddenOption
)

/**
 * Pairs the change id with the options as given; an empty options list is accepted.
 */
fun ProductOptionsCart(optionsChangeId: String, productOptions: List<JavaProductOption>): JavaProductOptionsCart =
    JavaProductOptionsCart(optionsChangeId, productOptions)

/**
 * id may be null but changeNoticeId may not, so a response without an id still needs a notice id.
 */
fun TariffSelectionResponse(id: String?, changeNoticeId: String): JavaTariffSelectionResponse =
    JavaTariffSelectionResponse(id, changeNoticeId)
