/*
 * Turns GraphQL query and mutation results from the API client into the app's own display models:
 * customer products, tariff offers, inbox, invoices, itemized usage, orders, billing accounts,
 * addresses, shops and product option carts. Each public map method takes one response, walks its
 * nullable fields, and replaces missing values with fixed fallbacks ("---", "" or 0) so screens
 * get non-null text. Dates, prices and durations are turned into German display strings here,
 * through the shared dateFormatter, DateFormatter, PriceFormatter and string resources. The mapper
 * keeps no per-call state, so the methods can be called in any order. The only shared mutable
 * object is the SimpleDateFormat instance.
 */
package de.elnonix.android.base.model

import android.content.Context
import de.elnonix.android.apiclient.BookableProductOptionsMutation
import de.elnonix.android.apiclient.ConfirmBankAccountMandateMutation
import de.elnonix.android.apiclient.CustomerQuery
import de.elnonix.android.apiclient.GetBillingAccountPaymentMethodsQuery
import de.elnonix.android.apiclient.GetCustomerBillingAccountQuery
import de.elnonix.android.apiclient.GetEECCDocumentsQuery
import de.elnonix.android.apiclient.GetItemizedInvoiceQuery
import de.elnonix.android.apiclient.GetResidentialAddressQuery
import de.elnonix.android.apiclient.InboxDocumentsQuery
import de.elnonix.android.apiclient.InitExtensionMutation
import de.elnonix.android.apiclient.InvoicesQuery
import de.elnonix.android.apiclient.OrdersQuery
import de.elnonix.android.apiclient.PublicDocumentsQuery
import de.elnonix.android.apiclient.SalesPartnersByCityQuery
import de.elnonix.android.apiclient.SalesPartnersByGeolocationQuery
import de.elnonix.android.apiclient.SalesPartnersByPostalCodeQuery
import de.elnonix.android.apiclient.SelectProductOptionMutation
import de.elnonix.android.apiclient.SetBankAccountMutation
import de.elnonix.android.apiclient.api.model.msisdns
import de.elnonix.android.apiclient.api.model.networks
import de.elnonix.android.apiclient.type.AmountType
import de.elnonix.android.apiclient.type.BankAccountMandateStatus
import de.elnonix.android.apiclient.type.CommunicationPreferenceType
import de.elnonix.android.apiclient.type.CustomerProductPricingRecurringPeriod
import de.elnonix.android.apiclient.type.CustomerProductState
import de.elnonix.android.apiclient.type.PaymentType
import de.elnonix.android.apiclient.type.SalutationType
import de.elnonix.android.apiclient.type.TimeUnit
import de.elnonix.android.base.R
import de.elnonix.android.base.bills.itemized.InvoiceItem
import de.elnonix.android.base.feature.FeatureRepository
import de.elnonix.android.base.util.DateFormatter
import de.elnonix.android.base.util.PriceFormatter
import de.elnonix.android.base.util.formatDate
import de.elnonix.android.base.util.formatPhoneNumber
import de.elnonix.android.base.util.isInFuture
import de.elnonix.android.base.model.factory.Address
import de.elnonix.android.base.model.factory.Attachment
import de.elnonix.android.base.model.factory.BankAccountInfo
import de.elnonix.android.base.model.factory.BillingAccount
import de.elnonix.android.base.model.factory.ConfirmBankAccountMandateResponse
import de.elnonix.android.base.model.factory.Cost
import de.elnonix.android.base.model.factory.InboxItem
import de.elnonix.android.base.model.factory.Invoice
import de.elnonix.android.base.model.factory.InvoiceItem
import de.elnonix.android.base.model.factory.Order
import de.elnonix.android.base.model.factory.PostalInformation
import de.elnonix.android.base.model.factory.ProductInfo
import de.elnonix.android.base.model.factory.ProductOption
import de.elnonix.android.base.model.factory.ProductOptionsCart
import de.elnonix.android.base.model.factory.ProviderOption
import de.elnonix.android.base.model.factory.SepaMandate
import de.elnonix.android.base.model.factory.SetBankAccountResponse
import de.elnonix.android.base.model.factory.Shop
import de.elnonix.android.base.model.factory.TariffItem
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Stateless apart from its formatter. appContext resolves localized strings and drawables.
 * featureFlagHelper decides which product attachments are shown.
 */
class ApiMapper(
        private val appContext: Context,
        private val featureFlagHelper: FeatureRepository
)  {

    /**
     * Shared by every mapping method and formats as day.month.four-digit-year. The Berlin time
     * zone is fixed, so the calendar day shown does not depend on the device's zone setting.
     */
    private val dateFormatter = SimpleDateFormat(
            "dd.MM.yyyy",
            Locale.GERMAN
    ).apply { timeZone = TimeZone.getTimeZone("Europe/Berlin") }

    /**
     * Turns a count of seconds into a short German duration label. It is used only for time-based
     * usage amounts.
     */
    private fun formatDuration(seconds: Int): String {
        // Below one minute, the raw seconds are shown, e.g. 45 gives "45 Sek".
        return if (seconds < 60)
            "$seconds Sek"
        else {
            // Integer division gives whole minutes. The remainder becomes the seconds, so 125
            // gives 2 minutes and 5 seconds.
            val minutes = seconds / 60
            val seconds = seconds % 60
            // Seconds are zero-padded to two digits, so 125 gives "2:05 Min" and not "2:5 Min".
            val secondText = if (seconds < 10) "0$seconds" else "$seconds"
            "$minutes:$secondText Min"
        }
    }

    /**
     * Builds the customer header and one ProductInfo per customer product, then orders the
     * products by state. Every text field falls back to "---" when the API leaves it out.
     */
    fun mapCustomer(it: CustomerQuery.Me): CustomerInfo {
        // This value has three states. It is true or false when the fragment is an individual or
        // absent, and null when the cast throws because the fragment is some other type.
        val isCommunicationPreferenceNoPostal = try {
            // A null fragment casts to null and makes the comparison false. Only a non-null
            // fragment of a different type throws.
            val inlineFragment = it.inlineFragment as CustomerQuery.AsIndividual?
            inlineFragment?.communicationPreference == CommunicationPreferenceType.NOPOSTAL
        } catch (ex: Exception) {
            // Callers must handle null as "preference unknown", which is distinct from false.
            null
        }
        // A missing product list yields an empty list, and the sort below then returns an empty
        // product list.
        val sortedProducts = it.customerProducts?.map {

            // These runtime dates go through the Berlin day.month.year formatter. validUntil below
            // uses DateFormatter on epoch millis instead.
            val runtimeStartDate = it.runtimeTerms?.runtimeStartDate?.let { date ->
                dateFormatter.format(date)
            } ?: "---"
            val runtimeEndDate = it.runtimeTerms?.runtimeEndDate?.let { date ->
                dateFormatter.format(date)
            } ?: "---"
            val runtimeLabel = it.runtimeTerms?.runtimeInfo ?: "---"
            // This is the product's own validity end. It is kept apart from runtimeEndDate, which
            // comes from the runtime terms.
            val validUntil = it.validFor?.endDate?.let { date ->
                DateFormatter.formatDate(date.time)
            } ?: "---"
            // The latest announcement date is shown as the last cancellation date, and
            // noticePeriodInfo is its label.
            val lastCancelDate = it.runtimeTerms?.latestAnnouncementDate?.let { date ->
                dateFormatter.format(date)
            } ?: "---"
            val lastCancelLabel = it.runtimeTerms?.noticePeriodInfo ?: "---"

            // Read on every product, so a config change applies on the next mapping call.
            val documentTypes = featureFlagHelper.config.visibleAttachments
            // Only attachment types listed in the config are kept. Others are dropped by
            // mapNotNull, and a product without attachments gets an empty list.
            val attachments = it.productOffering?.attachments?.mapNotNull { a ->
                if (documentTypes.contains(a.type))
                    // The filename joins the product id and the attachment type, so two products
                    // can share a type without their downloads colliding.
                    Attachment(
                        title = localizeDocumentTitle(a.type),
                        url = a.url,
                        filename = "${it.id}_${a.type}.pdf"
                    )
                else
                    null
            } ?: emptyList()

            // The label is chosen in this order: an exact "since" date, then a period start with
            // an end ("from–until"), then a start without an end ("since" start), then the
            // "current bill" text when there is no start. It is "---" only when the whole usage
            // balance is missing.
            val usagesSince = it.costUsageBalance?.let { balance ->
                // with this exact date
                balance.usagesSinceDate?.let { date ->
                    appContext.getString(
                            R.string.customerInvoicesPeriodSince,
                            dateFormatter.format(date)
                    )
                } ?: run {
                    // with this period from/until
                    balance.usagesPeriod?.startDate?.let { start ->
                        val startTxt = DateFormatter.formatDate(start.time)
                        // period with end or without end
                        balance.usagesPeriod?.endDate?.let { endDate ->
                            val endTxt = DateFormatter.formatDate(endDate.time)
                            // getString returns a non-null String, so the inner elvis after this
                            // call is never reached. The outer one handles a null endDate.
                            appContext.getString(
                                    R.string.customerInvoicesPeriodFromUntil,
                                    startTxt,
                                    endTxt
                            ) ?: appContext.getString(R.string.customerInvoicesPeriodSince, startTxt)
                        } ?: appContext.getString(R.string.customerInvoicesPeriodSince, startTxt)
                    }
                }
                ?: run {
                    // current bill
                    appContext.getString(R.string.customerInvoicesPeriodCurrent)
                }
            } ?: "---"

            // Picks the first quota whose amount type is data volume. Its validity bounds feed
            // validFrom1 and validUntil2 as epoch millis, or null.
            val dataVolumeTotal = it.costUsageBalance?.usageQuotas?.firstOrNull { u ->
                u.fragments.customerUsageQuotas?.amountType == AmountType.DATA_VOLUME
            }

            val validFrom = dataVolumeTotal?.fragments?.customerUsageQuotas?.validFor?.startDate?.time
            val validUntil1 = dataVolumeTotal?.fragments?.customerUsageQuotas?.validFor?.endDate?.time

            // This is the tax-included total of the balance, formatted as a price, or "---" when
            // absent.
            val totalPrice = it.costUsageBalance?.totals?.taxIncludedPrice?.let { price ->
                PriceFormatter.formatPrice(price)
            } ?: "---"

            // Price lines are the balance's bill items followed by its usage totals. Bill items
            // default to EUR when no currency is given. Usage totals carry no currency here.
            val allCosts = ((it.costUsageBalance?.billItems?.map { c -> Cost(
                taxIncludedPrice = c.taxIncludedPrice?.let { price ->
                    PriceFormatter.formatPrice(price)
                } ?: "---",
                currency = c.currencyCode ?: "EUR",
                description = c.description ?: "---"
            )
            } ?: emptyList()) +
                    (it.costUsageBalance?.usageTotals?.filter { ut -> ut.fragments.customerUsageTotals.name != "Datenvolumen" }?.map { c -> Cost(
                        taxIncludedPrice = c.fragments.customerUsageTotals.taxIncludedPrice?.let { price ->
                            PriceFormatter.formatPrice(price)
                        } ?: "---",
                        description = c.fragments.customerUsageTotals.name ?: "---"
                    )
                    } ?: emptyList())).toMutableList()

            // networkIconRes and networks(it) both read the first network of the product. The icon
            // and siteId therefore refer to the same entry.
            val networkIcon = networkIconRes(it)
            val network = networks(it).firstOrNull()

            // A booking URL that does not start with the https prefix gets it prepended. A null
            // URL or type becomes an empty string.
            val providerOptions = it.providerOptionsBookingUrls?.map { option ->
                val url = option.url?.let { u ->
                    if (!u.startsWith("https://")) "https://$u" else u
                }
                ProviderOption(
                    url = url ?: "",
                    type = option.type ?: ""
                )
            }

            // Options of all groups are flattened into (id, label) pairs. A null label becomes "",
            // and missing groups or options give an empty list.
            val attachables = it.availableOptionGroups?.groups?.flatMap { option ->
                option.options?.map { a ->
                    Pair(a.id, a.label ?: "")
                } ?: emptyList()
            } ?: emptyList()

            // Only the first MSISDN of the product is shown, formatted for display, or "---" when
            // there is none.
            val formattedMsisdn = msisdns(it).firstOrNull()?.let { m ->
                    formatPhoneNumber(m)
                } ?: "---"

            // validUntilLong and valid1 use -1 as the "no date" marker. Code reading them must
            // treat negative values as absent.
            ProductInfo(
                id = it.id,
                msisdn = formattedMsisdn,
                proposition = it.name,
                validFrom = runtimeStartDate,
                validFromLabel = runtimeLabel,
                validUntil = runtimeEndDate,
                validUntilLabel = lastCancelLabel,
                lastCancelDate = lastCancelDate,
                validityEnd = validUntil,
                validUntilLong = it.validFor?.endDate?.time ?: -1L,
                cancellationPending = it.status == CustomerProductState.PENDING_TERMINATE,
                attachments = attachments,
                usagesSinceDate = usagesSince,
                validFrom1 = validFrom,
                validUntil2 = validUntil1,
                priceTotal = totalPrice,
                priceItems = allCosts,
                networkIcon = networkIcon,
                siteId = network,
                providerOptions = providerOptions,
                attachables = attachables,
                status = it.status,
                usageTotals = it.costUsageBalance?.usageTotals ?: emptyList(),
                usageQuotas = it.costUsageBalance?.usageQuotas ?: emptyList(),
                isUpgradeAvailable = it.extensionInfo?.extensionAllowed ?: false && it.extensionInfo?.extensionDateReached ?: false,
                upgradeStart = it.extensionInfo?.validFor?.startDate?.let { date -> formatDate(date) } ?: "",
                valid1 = it.validFor?.startDate?.time ?: -1L,
                customerBillingAccountId = it.billingAccount?.id,
                hasCostUsageBalance = it.costUsageBalance != null
            )
        } ?: emptyList()
        // Positional arguments: id, display name, contact email, the postal-preference value, then
        // the products.
        return CustomerInfo(
            it.id,
            it.displayName ?: "---",
            it.contactEmail ?: "---",
            isCommunicationPreferenceNoPostal,
            // products ordered by their state
            sortedProducts.sortedBy { p ->
                when (p.status) {
                    // sortedBy is stable, so products with the same state keep the order the API
                    // returned them in.
                    CustomerProductState.ACTIVE -> 0
                    CustomerProductState.PENDING_TERMINATE -> 1
                    CustomerProductState.PENDING_ACTIVE -> 2
                    CustomerProductState.CREATED -> 3
                    else -> 4
                }
            }
        )
    }

    /**
     * Returns 0 when the product has no network or an unlisted one. Callers use 0 to mean "no
     * icon".
     */
    private fun networkIconRes(product: CustomerQuery.CustomerProduct): Int {
        return networks(product).firstOrNull()?.let {
            // Several operator codes share the same icon, so matching is done on the raw network
            // string.
            when (it) {
                "D1" -> R.drawable.ic_network_d1
                "E+", "O2", "FMO2" -> R.drawable.ic_network_o2
                "VF" -> R.drawable.ic_network_vf
                else -> 0
            }
        } ?: 0
    }

    /**
     * Divides by 1000 as a Float, e.g. 64000 gives 64.0. The callers add the unit text themselves.
     */
    private fun Long.toKilobits(): Float {
        return this / 1000f
    }

    /**
     * Divides by one million as a Float, e.g. 50000000 gives 50.0.
     */
    private fun Long.toMegabits(): Float {
        return this / 1000f / 1000f
    }

    /**
     * Divides by 8 and then by one million with Long division. 40000000000 gives 5000, and any
     * remainder is dropped.
     */
    private fun Long.toMegabytes(): Long {
        return this / 8 / 1000 / 1000
    }

    /**
     * Returns the value of the first characteristic with this name. When it is missing, the result
     * is "0" if defaultToZero is set, otherwise "".
     */
    private fun findCharacteristicValue(
            characteristics: List<InitExtensionMutation.Characteristic>?,
            name: String,
            defaultToZero: Boolean = false
    ): String {
        // The "0" default lets callers apply toLong without checking for an absent characteristic.
        val defaultValue = if (defaultToZero) "0" else ""
        return characteristics?.firstOrNull { it.name == name }?.value ?: defaultValue
    }

    /**
     * Looks up the tax-included amount by name in the offering's pricing. A missing entry is
     * formatted from the literal "0,00".
     */
    private fun findPricingAmount(
            pricingDetails: List<InitExtensionMutation.PricingDetail>?,
            name: String
    ): String {
        val amount = pricingDetails?.firstOrNull { it.name == name }?.taxIncludedAmount ?: "0,00"
        return PriceFormatter.formatPrice(amount)
    }

    /**
     * Same as findPricingAmount, but it matches the node-level pricing by type, e.g.
     * DISCOUNT_PRICE or SALES_PRICE.
     */
    private fun findPricingAmountByType(
            pricingDetails: List<InitExtensionMutation.PricingDetail1>?,
            type: String
    ): String {
        val amount = pricingDetails?.firstOrNull { it.type == type }?.taxIncludedAmount ?: "0,00"
        return PriceFormatter.formatPrice(amount)
    }

    /**
     * Returns the notice period amount as text together with three unit word forms. A null term
     * list gives ("", []), but a list without the term gives ("", three empty labels).
     */
    private fun noticePeriodWithUnits(terms: List<InitExtensionMutation.Term>?): Pair<String, List<String>> {
        terms ?: return Pair("", emptyList())
        val term = terms.firstOrNull { it.name == "noticePeriod" }
        val amount = term?.duration?.amount ?: ""
        val units = unitLabels(term?.duration?.units)
        return Pair(amount.toString(), units)
    }

    /**
     * Same pattern as noticePeriodWithUnits, for the automatic renewal term.
     */
    private fun automaticRenewalWithUnits(terms: List<InitExtensionMutation.Term>?): Pair<String, List<String>> {
        terms ?: return Pair("", emptyList())
        val term = terms.firstOrNull { it.name == "automaticRenewal" }
        val amount = term?.duration?.amount ?: ""
        val units = unitLabels(term?.duration?.units)
        return Pair(amount.toString(), units)
    }

    /**
     * Same pattern as noticePeriodWithUnits, for the commitment period term.
     */
    private fun commitmentPeriodWithUnits(terms: List<InitExtensionMutation.Term>?): Pair<String, List<String>> {
        terms ?: return Pair("", emptyList())
        val term = terms.firstOrNull { it.name == "commitmentPeriod" }
        val amount = term?.duration?.amount ?: ""
        val units = unitLabels(term?.duration?.units)
        return Pair(amount.toString(), units)
    }

    /**
     * Returns the German singular, plural and dative plural forms in that order, so the caller
     * picks a form by number and grammar. Unknown or null units give three empty strings.
     */
    private fun unitLabels(units: TimeUnit?): List<String> {
        return when (units) {
            TimeUnit.MONTHS -> listOf("Monat", "Monate", "Monaten")
            TimeUnit.HOURS -> listOf("Stunde", "Stunden", "Stunden")
            TimeUnit.DAYS -> listOf("Tag", "Tage", "Tagen")
            else -> listOf("", "", "")
        }
    }

    /**
     * Produces one TariffItem per available offering, in API order. All items share the extension
     * id and detail group id, so the caller can send either back with the chosen node id.
     */
    fun mapInitExtension(initExtension: InitExtensionMutation.Data?)
            : List<TariffItem> {
		// A null response or missing offerings leave this list empty.
		val productList = mutableListOf<TariffItem>()

        val gid = initExtension?.customerProduct?.initExtension?.detailGroup?.id ?: ""
        val extensionVolumeId = initExtension?.customerProduct?.initExtension?.id ?: ""

        // The index is used only to mark the first offering as the top deal.
        initExtension?.customerProduct?.initExtension?.detailGroup?.availableOfferings?.nodes?.forEachIndexed { index, node ->
			val offering = node.offering

			val operator = findCharacteristicValue(offering.characteristics, "operatorName")
			val radioStandard = findCharacteristicValue(offering.characteristics, "cellularRadioStandard")
            val datenabschnitt = findCharacteristicValue(offering.characteristics, "timing")
            // The value and unit of measure are joined with a space. A missing unit would appear
            // as the text "null".
            val dataTiming = offering.characteristics?.firstOrNull { it.name == "dataTiming" }?.let { "${it.value} ${it.unitOfMeasure}" } ?: ""
			val flatrate = findCharacteristicValue(offering.characteristics, "dataFlatrate").toBoolean()
			val voiceFlatrate = findCharacteristicValue(offering.characteristics, "voiceFlatrate").toBoolean()
			val freeminutesamount = findCharacteristicValue(offering.characteristics, "freeMinutesAmount")
            val smsflatrate = findCharacteristicValue(offering.characteristics, "smsFlatrate").toBoolean()
            val freesmsamount = findCharacteristicValue(offering.characteristics, "freeSmsAmount")
			// These two prices come from the node's pricing. The call and SMS costs below come
			// from the offering's own pricing.
			val discountPrice = findPricingAmountByType(node.pricingDetails, "DISCOUNT_PRICE")
			val salesPrice = findPricingAmountByType(node.pricingDetails, "SALES_PRICE")

            // These characteristics default to "0" so toLong succeeds when they are absent. A
            // present value that is not an integer makes toLong throw.
            val freeContingency = findCharacteristicValue(offering.characteristics, "throttlingStartsAt", true).toLong()
            val downSpeed = findCharacteristicValue(offering.characteristics, "maxDownloadSpeed", true).toLong()
            val upSpeed = findCharacteristicValue(offering.characteristics, "maxUploadSpeed", true).toLong()
            val reducedDownSpeed = findCharacteristicValue(offering.characteristics, "maxDownloadSpeedThrottled", true).toLong()
            val reducedUpSpeed = findCharacteristicValue(offering.characteristics, "maxUploadSpeedThrottled", true).toLong()
            val costCallInternDaytime = findPricingAmount(offering.pricingDetails, "costCallInternDaytime")
            val costCallExternDaytime = findPricingAmount(offering.pricingDetails, "costCallExternDaytime")
            val costSmsIntern = findPricingAmount(offering.pricingDetails, "costSMSIntern")
            val costSmsExtern = findPricingAmount(offering.pricingDetails, "costSMSExtern")

            val pdfDatasheetUrl = offering.attachments?.firstOrNull { it.type == "pdfDatasheet" }?.url ?: ""
            val pdfRoamingUrl = offering.attachments?.firstOrNull { it.type == "pdfRoaming" }?.url ?: ""
            val pdfPibUrl = offering.attachments?.firstOrNull { it.type == "pdfPIBsheet" }?.url ?: ""

            // The sales price is used only when the formatted discount price is empty.
            val price = discountPrice.ifEmpty { salesPrice }
            // The crossed-out original price is shown only when it differs from the displayed
            // price. Identical prices give "".
            val originalPrice = if (discountPrice == salesPrice) "" else salesPrice
            val runtimeInfo = index == 0
            val productTitle = offering.name
            val productDescription = offering.description ?: ""
			// Null marketing texts become empty strings, so the list keeps the API's order and
			// count.
			val options = offering.marketingTexts?.map { option -> option.value ?: "" } ?: listOf()
            // The three attachments have empty titles. Their filenames combine the offering id and
            // the document type, so files of different offerings do not clash.
            val datenblatt = Attachment(
                title = "",
                url = pdfDatasheetUrl,
                filename = "${offering.id}_pdfDatasheet.pdf"
            )
            val entgelte = Attachment(
                title = "",
                url = pdfRoamingUrl,
                filename = "${offering.id}_pdfRoaming.pdf"
            )
            val pib = Attachment(
                title = "",
                url = pdfPibUrl,
                filename = "${offering.id}_pdfPIBsheet.pdf"
            )
            // Both start dates are rendered as Berlin day.month.year, or "" when absent.
            val earliestStart = "${offering.runtimeInformation?.startDate?.let { dateFormatter.format(it) } ?: ""}"
            val reallifeStart = "${offering.runtimeInformation?.runtimeStartDate?.let { dateFormatter.format(it) } ?: ""}"
            val commitment = commitmentPeriodWithUnits(offering.terms)
            val renewal = automaticRenewalWithUnits(offering.terms)
            val cancelled = noticePeriodWithUnits(offering.terms)
			val cancellationInfo = offering.terms?.firstOrNull { it.name == "noticePeriod" }?.description ?: ""
			// The throttling threshold is shown as megabytes (see toMegabytes), e.g. 40000000000
			// gives "5000".
			val freecontingency = "${freeContingency.toMegabytes()}"
			// The decimal point becomes a German comma, e.g. 50.0 gives "50,0". Unlike the other
			// three speeds, no unit is appended here.
			val downSpeed1 = "${downSpeed.toMegabits()}".replace("\\.".toRegex(), ",")
			// Throttled speeds are shown in kbit/s, e.g. 64000 gives "64,0 kbit/s".
			val reducedDownSpeed1 = "${reducedDownSpeed.toKilobits()}".replace("\\.".toRegex(), ",") + " kbit/s"
			// Upload speed is shown in Mbit/s, e.g. 10000000 gives "10,0 Mbit/s".
			val upSpeed1 = "${upSpeed.toMegabits()}".replace("\\.".toRegex(), ",") + " Mbit/s"
			val reducedUpSpeed1 = "${reducedUpSpeed.toKilobits()}".replace("\\.".toRegex(), ",") + " kbit/s"

            productList.add(TariffItem(
				tariffId = extensionVolumeId,
				gid = gid,
				activationCode = node.id,
				price = price,
				originalPrice = originalPrice,
				isTopDeal = runtimeInfo,
				productTitle = productTitle,
				productDescription = productDescription,
				marketingTexts = options,
				attachment = datenblatt,
				attachment2 = entgelte,
				attachment3 = pib,
				earliestStart = earliestStart,
				reallifeStart = reallifeStart,
				commitment = commitment,
				renewal = renewal,
				cancelPeriod = cancelled,
				operatorName = operator,
				cancellationInfo = cancellationInfo,
				flatrate = flatrate,
				reducedDownSpeed = reducedDownSpeed1,
				freecontingency = freecontingency,
				downSpeed = downSpeed1,
				upSpeed = upSpeed1,
				reducedUpSpeed =  reducedUpSpeed1,
				radioStandard = radioStandard,
                dataTiming = dataTiming,
				voiceFlatrate = voiceFlatrate,
				freeminutesamount = freeminutesamount,
				costCallDaytime = costCallInternDaytime,
				costCallDaytime2 = costCallExternDaytime,
				datenabschnitt = datenabschnitt,
				smsflatrate = smsflatrate,
				freesmsamount = freesmsamount,
				costSmsIntern = costSmsIntern,
				costSmsExtern = costSmsExtern
			))
		}
		// The result is empty when the response or any part of the path to the offerings is null.
		return productList
    }

    /**
     * Returns at most two contract documents: first the contract summary (pdfPCS), then the
     * pre-contract information (pdfPCI).
     */
    fun mapEeccDocuments(getEECCDocuments: GetEECCDocumentsQuery.Data?)
            : List<Attachment> {
		// Each type is added only once, from its first match. Null entries in the document list
		// are skipped by the safe calls.
		val list = mutableListOf<Attachment>()
        getEECCDocuments?.customerProduct?.extensionProduct?.changeNotice?.documents?.let { documents ->
            documents.firstOrNull { it?.type == "pdfPCS" }?.let {
				// Title and filename are fixed German strings, not taken from the API.
				list.add(Attachment(title = "Vertragszusammenfassung", url = it.url, filename = "Vertragszusammenfassung.pdf"))
			}
            documents.firstOrNull { it?.type == "pdfPCI" }?.let {
				list.add(Attachment(title = "Vorvertragsinformationen", url = it.url, filename = "Vorvertragsinformationen.pdf"))
			}
		}
		// The result is empty when the change notice or its documents are missing.
		return list
    }

    /**
     * Returns the document list, the total count and the unread count. Every failure path returns
     * an empty inbox with zero counts, not an error.
     */
    fun mapInbox(output: InboxDocumentsQuery.Data?): InboxInfo {
        // A null response gives the same empty result as a failure.
        output ?: return InboxInfo(listOf(), 0, 0)
        try {
            // The safe cast yields null for a null fragment. A fragment of another type throws and
            // is caught below.
            val me = output.me?.inlineFragment as InboxDocumentsQuery.AsIndividual?
            val inbox = me?.inbox
            // The total count comes from pageInfo, not from the number of nodes, so it can be
            // larger than this page.
            val pageInfo = inbox?.documents?.pageInfo
            // A document counts as new when it has no read date. Its PDF filename is the document
            // id.
            val inboxDocuments = inbox?.documents?.nodes?.map {
                InboxItem(
                    id = it.id,
                    date = it.date?.let { d -> dateFormatter.format(d) } ?: "",
                    title = it.subject ?: "",
                    isNew = it.readDate == null,
                    doc = Attachment(
                        title = it.subject ?: "",
                        url = it.url,
                        filename = it.id + ".pdf"
                    )
                )
            } ?: emptyList()
            val totalCount = pageInfo?.totalCount ?: 0
            val unread = inbox?.unread ?: 0
            return InboxInfo(inboxDocuments, totalCount, unread)
        } catch (ex: Exception) {
            // Any exception during mapping, including a failed cast, gives an empty inbox.
            return InboxInfo(listOf(), 0, 0)
        }
    }

    /**
     * Reads invoices only from the first customer product's billing account. Other products'
     * accounts are ignored here.
     */
    fun mapInvoices(data: InvoicesQuery.Data): List<Invoice> {

        // The date string serves both as the invoice date and as the title of the two PDF
        // attachments.
        fun mapInvoice(node: InvoicesQuery.Node): Invoice {
            val date = DateFormatter.formatDate(
                    node.invoiceDate.time
            )
            val amount = PriceFormatter.formatPrice(
                    node.taxIncludedTotal
            )
            // Each of these is null when the invoice has no PDF reference of that type.
            val documentLink1: Attachment? = buildInvoicePdf(node, "Rechnung", date)
            val documentLink2: Attachment? = buildInvoicePdf(node, "EVN", date)
            return Invoice(
					id = node.id,
					date = date,
					amount = amount,
					invoiceDocument = documentLink1,
					evnDocument = documentLink2,
					contractParts = emptyList(),
					connectionSums = emptyList()
            )
        }
        // Any missing link in the path gives an empty list.
        val node = data.me?.customerProducts?.firstOrNull()?.billingAccount?.invoices?.nodes
        return node?.map { mapInvoice(it) } ?: emptyList()
    }

    /**
     * Returns the first PDF reference matching the type, or null when there is none. The filename
     * joins the invoice id and the type.
     */
    private fun buildInvoicePdf(
            node: InvoicesQuery.Node,
            type: String,
            date: String?
    ): Attachment? {
        // Both the type and the "pdf" content type must match. References of other content types
        // are ignored.
        val invoiceDocs = node.documentReferences?.filter {
            it.type == type && it.contentType == "pdf"
        }
        val documentLinks = invoiceDocs?.map {
            Attachment(
                title = date ?: "---",
                url = it.url,
                filename = "${node.id}_${it.type}.pdf"
            )
        }
        return documentLinks?.firstOrNull()
    }

    /**
     * Builds the usage amount text. For counted usage it returns the usage type itself. For time
     * usage it formats billedAmount as seconds. Any other type gives "".
     */
    private fun formatUsageAmount(amountType: String, usageType: String, billedAmount: String): String {
        var usageAmount = usageType
        // The comparison is against the enum's rawValue because the input is the raw string from
        // the response.
        if (amountType != AmountType.COUNT.rawValue) {
            usageAmount = if (amountType == AmountType.TIME_VOLUME.rawValue) {
                // billedAmount must be an integer number of seconds for time usage, or toInt
                // throws.
                formatDuration(billedAmount.toInt())
            } else ""
        }
        return usageAmount
    }
	/**
	 * Maps known attachment types to localized titles. Unknown types use the raw type string as
	 * their title.
	 */
	private fun localizeDocumentTitle(type: String) = when (type) {
		"pdfPIBsheet" -> appContext.getString(R.string.pdf_pib)
		"pdfRoaming" -> appContext.getString(R.string.pdf_roaming)
		"pdfDatasheet" -> appContext.getString(R.string.pdf_tariff)
		else -> type
	}

    /**
     * Maps each usage record of the itemized invoice to a row. The display strings and the sort
     * keys are built side by side so the list can be sorted by price, date or duration.
     */
    fun mapItemizedInvoice(srcPhoneNumber: String, data: GetItemizedInvoiceQuery.Data?) : List<InvoiceItem> {
        // A missing invoice or usage list gives an empty result.
        val usageList = data?.invoice?.itemizedInvoice?.usageList ?: return emptyList()
        return usageList.map {
            InvoiceItem(
                srcPhoneNumber = srcPhoneNumber,
                phoneNumber = it.target ?: "",
                date = it.startOfUsage?.let { date ->
                    DateFormatter.formatDateTimeMinutes(date.time)
                } ?: "",
                usageAmount = formatUsageAmount(it.amountType, it.type, it.billedAmount),
                usagePrice = PriceFormatter.formatPrice(it.taxIncludedPrice, 2),
                currencyCode = "EUR",
                sortPrice = try {
                    // A price that cannot be parsed sorts as 0.0 instead of failing the whole
                    // list.
                    it.taxIncludedPrice.toDouble()
                } catch (ex: Exception) {
                    0.0
                },
                sortDate = it.startOfUsage?.time ?: 0L,
                sortDuration = if (it.amountType == AmountType.COUNT.rawValue) 0 else it.billedAmount.toInt()
            )
        }
    }

    /**
     * Returns null only for null input. Otherwise each order gets its history newest first, and
     * the orders are sorted newest created first.
     */
    fun mapOrders(list: List<OrdersQuery.Order>?): List<Order>? {
        return list?.map {
            // A missing history becomes an empty list after sorting.
            val history = it.history?.map { h -> History(h.status, h.timestamp) }
                ?.sortedByDescending { h -> h.timestamp } ?: emptyList()
            Order(
                id = it.id,
                name = it.name ?: "",
                status = it.status,
                created = it.created,
                contacttype = it.contacttype ?: "",
                history = history
            )
        }?.sortedByDescending { order -> order.created }
    }

    /**
     * Maps every billing account of the customer. A null response or missing accounts give an
     * empty list.
     */
    fun mapBillingAccounts(data: GetCustomerBillingAccountQuery.Data?): List<BillingAccount> {
        return data?.me?.billingAccounts?.map { b ->
            val isAddressEmailReceiver = !(b.billingAddress?.isCustomerAddress ?: true)
            // A SEPA mandate exists only when the payment method fragment is a bank account. Other
            // payment kinds give null.
            val sepaMandate = (b.paymentMethod?.inlineFragment as? GetCustomerBillingAccountQuery.AsBankAccount)?.let { p ->
                SepaMandate(
                    holder = p.holder,
                    iban = p.iban,
                    bankName = p.bankName,
                    bic = p.bic,
                    validFrom = "${p.validFor?.startDate}",
                    validUntil = p.validFor?.endDate?.toString()
                )
            }
            // No billing address gives a null postal address. An address whose fields are all
            // empty keeps the name fields but has a null address.
            val postalAddress = b.billingAddress?.let { ba ->
                with(ba.addressV2) {
                    // The postal code is not part of the emptiness check, so a lone postal code
                    // still counts as an empty address.
                    val isEmpty = street.isEmpty() &&
                            houseNumber.isEmpty() &&
                            city.isEmpty() &&
                            countryCode.isEmpty() &&
                            additionalInfo.isNullOrEmpty()
                    PostalInformation(
                        salutation = mapSalutation(salutation),
                        firstName = firstName,
                        lastName = lastName,
                        companyName = organizationName,
                        companyNameAppendix = organizationAppendix,
                        address = if (!isEmpty) Address(
                            street = street,
                            streetNumber = houseNumber,
                            postalCode = postalCode,
                            city = city,
                            country = countryCode,
                            addressExt = additionalInfo
                        ) else null
                    )
                }
            }
            // sepaFormEmail is copied as-is from the account email.
            BillingAccount(
                id = b.id,
                sepaFormEmail = b.email,
                paymentMethod = mapPaymentType(b.paymentMethod?.paymentType),
                sepaMandate = sepaMandate,
                postalAddress = postalAddress,
                isAddressEmailReceiver = isAddressEmailReceiver
            )
        } ?: emptyList()
    }

    /**
     * Maps the API enum to the app enum. Null input and any constant not listed give null.
     */
    private fun mapPaymentType(paymentType: PaymentType?): PaymentType2? {
        return when (paymentType) {
            PaymentType.CREDIT_CARD -> PaymentType2.CREDIT_CARD
            PaymentType.SEPA_DEBIT -> PaymentType2.SEPA_DEBIT
            PaymentType.REMITTOR -> PaymentType2.REMITTOR
            PaymentType.UNKNOWN__ -> PaymentType2.UNKNOWN
            else -> null
        }
    }

    /**
     * A null mutation result gives an empty id and the UNKNOWN__ status. The status is never null
     * here.
     */
    fun mapConfirmMandate(data: ConfirmBankAccountMandateMutation.Data): ConfirmBankAccountMandateResponse {
        val output = data.customer.confirmBankAccountMandate
        return ConfirmBankAccountMandateResponse(
            bankAccountId = output?.bankAccountId ?: "",
            mandateStatus = output?.mandateStatus ?: BankAccountMandateStatus.UNKNOWN__
        )
    }

    /**
     * Returns bank details only for SEPA debit accounts whose payment method is a bank account
     * fragment. Every other case gives null.
     */
    fun mapSepaBankAccount(billingAccount: GetBillingAccountPaymentMethodsQuery.BillingAccount): BankAccountInfo? {
        if (billingAccount.paymentMethod?.paymentType == PaymentType.SEPA_DEBIT) {
            val paymentMethod = billingAccount.paymentMethod?.inlineFragment as? GetBillingAccountPaymentMethodsQuery.AsBankAccount
            paymentMethod ?: return null
            return BankAccountInfo(
                    holder = paymentMethod.holder ?: "",
                    iban = paymentMethod.iban ?: "",
                    bic = paymentMethod.bic ?: "",
                    bankName = paymentMethod.id ?: "",
                    validFrom = findValidFromDate(billingAccount.paymentMethods) ?: ""
            )
        } else {
            return null
        }
    }

    /**
     * Returns the formatted start date of the payment method that begins soonest in the future. It
     * returns null when the list is null or no start is in the future.
     */
    private fun findValidFromDate(paymentMethods: List<GetBillingAccountPaymentMethodsQuery.PaymentMethod1>?): String? {
        paymentMethods ?: return null
        // Methods without a start date, or with a past start, are dropped before sorting.
        val futurePayments = paymentMethods.filter {
            it.validFor?.startDate?.isInFuture() == true
        }
        // An ascending sort makes the first element the nearest future start.
        val payment = futurePayments.sortedBy { it.validFor?.startDate }.firstOrNull() ?: return null
        return formatDate(payment.validFor?.startDate ?: return null)
    }

    /**
     * Empty strings replace missing fields. mandateStatus alone stays nullable, so callers must
     * handle null.
     */
    fun mapSetBankAccount(data: SetBankAccountMutation.Data): SetBankAccountResponse {
        val output = data.customer.setBankAccount
        return SetBankAccountResponse(
                bankAccountId = output?.bankAccountId ?: "",
                mandateStatus = output?.mandateStatus,
                mandateConfirmationToken = output?.mandateConfirmationToken ?: "",
                mandateDocumentUrl = output?.mandateDocumentUrl ?: "",
                businessInteractionId = output?.businessInteractionId ?: ""
        )
    }

    /**
     * Always returns a PostalInformation, even for a null response, with null name fields in that
     * case. The address is null when all of its checked fields are empty.
     */
    fun mapResidentialAddress(data: GetResidentialAddressQuery.Data?): PostalInformation {
        val residentialAddress = data?.me?.residentialAddress
        val salutation = mapSalutation(residentialAddress?.salutation)
        val street = residentialAddress?.street
        val streetNumber = residentialAddress?.houseNumber
        val postalCode = residentialAddress?.postalCode
        val city = residentialAddress?.city
        val countryCode = residentialAddress?.countryCode
        val additionalInfo = residentialAddress?.additionalInfo
        // As in mapBillingAccounts, the postal code is not checked. Null and empty fields both
        // count as empty.
        val isEmpty = listOf(
                street,
                streetNumber,
                city,
                countryCode,
                additionalInfo
        ).all { it.isNullOrEmpty() }
        return PostalInformation(
                salutation = salutation,
                firstName = residentialAddress?.firstName,
                lastName = residentialAddress?.lastName,
                companyName = residentialAddress?.organizationName,
                companyNameAppendix = residentialAddress?.organizationAppendix,
                address = if (!isEmpty) Address(
                        street = street,
                        streetNumber = streetNumber,
                        postalCode = postalCode,
                        city = city,
                        country = countryCode,
                        addressExt = additionalInfo
                ) else null
        )
    }

    /**
     * Null input and any API constant not listed give null.
     */
    private fun mapSalutation(salutation: SalutationType?): Salutation? {
        return when(salutation) {
            SalutationType.MR -> Salutation.MR
            SalutationType.MS -> Salutation.MS
            SalutationType.COMPANY -> Salutation.COMPANY
            SalutationType.UNKNOWN__ -> Salutation.UNKNOWN
            else -> null
        }
    }

    /**
     * The inverse of mapSalutation for the four app values. Because the when is exhaustive over
     * Salutation, adding a constant there forces a branch here.
     */
    fun toSalutationType(salutation: Salutation?): SalutationType? {
        return when (salutation) {
            Salutation.MR -> SalutationType.MR
            Salutation.MS -> SalutationType.MS
            Salutation.COMPANY -> SalutationType.COMPANY
            Salutation.UNKNOWN -> SalutationType.UNKNOWN__
            null -> null
        }
    }

    /**
     * Picks at most one document per known type, always in this fixed order. Titles are keys, not
     * display text, so the caller must resolve them.
     */
    fun mapPublicDocuments(publicDocuments: PublicDocumentsQuery.Data?): List<Attachment> {
        val docs = publicDocuments?.publicDocuments?.termsAndConditions ?: return emptyList()
        val result = mutableListOf<Attachment>()
        // The first match of each type wins. Types not listed here are not returned.
        docs.firstOrNull { it.type == "ONLINEPOSTFACHAGB" }?.let {
            result.add(Attachment(
					title = "inboxTerms",
                    url = it.url,
                    filename = "ONLINEPOSTFACHAGB.pdf"
            ))
        }
        docs.firstOrNull { it.type == "WIDERRUFSBELEHRUNG" }?.let {
            result.add(Attachment(
					title = "cancellationTerms",
                    url = it.url,
                    filename = "WIDERRUFSBELEHRUNG.pdf"
            ))
        }
        // The filename here differs from the type string being matched.
        docs.firstOrNull { it.type == "SERVICEPREISLISTE_KLARMOBIL" }?.let {
            result.add(Attachment(
					title = "priceList",
                    url = it.url,
                    filename = "SERVICEPREISLISTE_ACME.pdf"
            ))
        }
        docs.firstOrNull { it.type == "VERKAUFS_UND_LIEFERBEDINGUNGEN" }?.let {
            result.add(Attachment(
					title = "deliveryTerms",
                    url = it.url,
                    filename = "VERKAUFS_UND_LIEFERBEDINGUNGEN.pdf"
            ))
        }
        docs.firstOrNull { it.type == "CREDITAGB" }?.let {
            result.add(Attachment(
					title = "creditTerms",
                    url = it.url,
                    filename = "CREDITAGB.pdf"
            ))
        }
        docs.firstOrNull { it.type == "DATENSCHUTZMERKBLATT" }?.let {
            result.add(Attachment(
					title = "privacyTerms",
                    url = it.url,
                    filename = "DATENSCHUTZMERKBLATT.pdf"
            ))
        }
        return result
    }

    /**
     * Builds shops with their opening hours. Only this variant sorts each day's time slots by
     * start time.
     */
    fun mapSalesPartnersByCity(salesPartner: SalesPartnersByCityQuery.SalesPartner): List<Shop> {
        val list = mutableListOf<Shop>()
        // Missing nodes give an empty list. The opening hours, address and contact of a present
        // node are read without null checks.
        salesPartner.salesPartners?.nodes?.forEach { node ->

            val openingHours = mutableListOf<OpeningHour>()
            node.openingHours.forEach { o ->
                val openingHourDetails = mutableListOf<OpeningHourDetails>()
                o.details.forEach { d ->
                    openingHourDetails.add(
                            OpeningHourDetails(
                                    d.from,
                                    d.until
                            )
                    )
                }
                openingHours.add(
					OpeningHour(
								o.dayOfWeek.rawValue,
								openingHourDetails.sortedBy { detail -> detail.from }
						)
				)
            }
            val address = node.address
            // A missing phone becomes "". The other address fields are passed through unchanged.
            list.add(
                    Shop(
                            name = node.name,
                            street = address.street,
                            streetNumber = address.streetNumber,
                            city = address.city,
                            postalCode = address.postalCode,
                            phone = node.contact.phone ?: "",
                            longitude = address.longitude,
                            latitude = address.latitude,
                            openingHours = openingHours
                    )
            )
        }
        return list
    }

    /**
     * Same mapping as mapSalesPartnersByCity, but the time slots keep the order the API returned.
     */
    fun mapSalesPartnersByGeolocation(salesPartner: SalesPartnersByGeolocationQuery.SalesPartner): List<Shop> {
        val list = mutableListOf<Shop>()
        salesPartner.salesPartners?.nodes?.forEach { node ->

            val openingHours = mutableListOf<OpeningHour>()
            node.openingHours.forEach { o ->
                val openingHourDetails = mutableListOf<OpeningHourDetails>()
                o.details.forEach { d ->
                    openingHourDetails.add(
                            OpeningHourDetails(
                                    d.from,
                                    d.until
                            )
                    )
                }
                // The slots are not sorted here, unlike in the city variant.
                openingHours.add(
                        OpeningHour(
                                o.dayOfWeek.rawValue,
                                openingHourDetails
                        )
                )
            }
            val address = node.address
            list.add(
                    Shop(
                            name = node.name,
                            street = address.street,
                            streetNumber = address.streetNumber,
                            city = address.city,
                            postalCode = address.postalCode,
                            phone = node.contact.phone ?: "",
                            longitude = address.longitude,
                            latitude = address.latitude,
                            openingHours = openingHours
                    )
            )
        }
        return list
    }

    /**
     * Same mapping as mapSalesPartnersByGeolocation. The time slots keep the API order.
     */
    fun mapSalesPartnersByPostalCode(salesPartner: SalesPartnersByPostalCodeQuery.SalesPartner): List<Shop> {
        val list = mutableListOf<Shop>()
        salesPartner.salesPartners?.nodes?.forEach { node ->

            val openingHours = mutableListOf<OpeningHour>()
            node.openingHours.forEach { o ->
                val openingHourDetails = mutableListOf<OpeningHourDetails>()
                o.details.forEach { d ->
                    openingHourDetails.add(
                            OpeningHourDetails(
                                    d.from,
                                    d.until
                            )
                    )
                }
                // The slots are not sorted here, unlike in the city variant.
                openingHours.add(
                        OpeningHour(
                                o.dayOfWeek.rawValue,
                                openingHourDetails
                        )
                )
            }
            val address = node.address
            list.add(
                    Shop(
                            name = node.name,
                            street = address.street,
                            streetNumber = address.streetNumber,
                            city = address.city,
                            postalCode = address.postalCode,
                            phone = node.contact.phone ?: "",
                            longitude = address.longitude,
                            latitude = address.latitude,
                            openingHours = openingHours
                    )
            )
        }
        return list
    }

    /**
     * Builds the option cart from the init mutation. The change id ties later option selections to
     * this cart, and it is "" when absent.
     */
    fun mapBookableOptions(bookableOptions: BookableProductOptionsMutation.Data?): ProductOptionsCart {
        val optionsChangeId = bookableOptions?.customerProduct?.initOptionChangeCart?.optionsChangeId ?: ""
        val list = bookableOptions?.customerProduct?.initOptionChangeCart?.groups?.flatMap { group ->
            group.options?.map { option ->
                val isOneTime = option.pricing?.recurringPeriod == CustomerProductPricingRecurringPeriod.ONE_TIME
                val marketingName = option?.marketingName ?: ""
                val regex = " - ".toRegex()
                // Every " - " in the marketing name becomes a single space, e.g. "Data - Plus"
                // gives "Data Plus".
                val formattedMarketingName = marketingName.replace(regex, " ")
                val price = if (isOneTime)
                    option.pricing?.nonRecurringPrice ?: ""
                else
                    option.pricing?.recurringPrice ?: ""
                // Dates are rendered as Berlin day.month.year, or "" when absent.
                val startDate = option.startDate?.let { dateFormatter.format(it) } ?: ""
                val endDate = option.endDate?.let { dateFormatter.format(it) } ?: ""
                val firstDeactivationDate = option.firstDeactivationDate?.let { date ->
                    dateFormatter.format(date)
                } ?: ""
                val productFlyerUrl = option.productFlyerURL ?: ""
                ProductOption(
                        id = option.id,
                        isSelected = option.isSelected,
                        isSelectable = option.isSelectable,
                        label = option.label,
                        additionalInfo = option.additionalInfo,
                        isValid = option.isValid,
                        marketingName = formattedMarketingName,
                        price = price,
                        isOneTime = isOneTime,
                        startDate = startDate,
                        endDate = endDate,
                        runtime = option.runtime,
                        firstDeactivationDate = firstDeactivationDate,
                        productFlyborders = Attachment(
                            "PRODUKTOPTIONDATENBLATT",
                            productFlyerUrl,
                            "productOptionTerms.pdf"
                        ),
                        isHiddenOption = option.isSelected ?: false
                )
            } ?: emptyList()
        } ?: emptyList()
        // Only options that are selectable or already selected are kept. A null flag counts as
        // false.
        return ProductOptionsCart(
                optionsChangeId = optionsChangeId,
                productOptions = list.filter { option -> option.isSelectable == true || option.isSelected == true }
        )
    }

    /**
     * Maps the cart returned after selecting an option, with the same rules as mapBookableOptions.
     * The option fields here come through a shared fragment.
     */
    fun mapSelectedOptions(selectedOptions: SelectProductOptionMutation.Data?): ProductOptionsCart {
        // A null response or cart gives an empty change id and no options.
        val cart = selectedOptions?.customerProduct?.setOptionInChangeCart?.cart
        val optionsChangeId = cart?.optionsChangeId ?: ""
        val list = cart?.groups?.flatMap { group ->
            group.options?.map {
                // Each entry is unwrapped to its customerProductOption fragment before mapping.
                val option = it.fragments.customerProductOption
                val isOneTime = option.pricing?.recurringPeriod == CustomerProductPricingRecurringPeriod.ONE_TIME
                val marketingName = option.marketingName ?: ""
                val regex = " - ".toRegex()
                // Same dash replacement as in mapBookableOptions, so both carts show the same
                // names.
                val formattedMarketingName = marketingName.replace(regex, " ")
                // The price is chosen the same way as for bookable options: non-recurring when
                // one-time, otherwise recurring.
                val price = if (isOneTime)
                    option.pricing?.nonRecurringPrice ?: ""
                else
                    option.pricing?.recurringPrice ?: ""
                // Dates are rendered as Berlin day.month.year, or "" when absent.
                val startDate = option.startDate?.let { date ->
                    dateFormatter.format(date)
                } ?: ""
                val endDate = option.endDate?.let { date ->
                    dateFormatter.format(date)
                } ?: ""
                val firstDeactivationDate = option.firstDeactivationDate?.let { date ->
                    dateFormatter.format(date)
                } ?: ""
                val productFlyerUrl = option.productFlyerURL ?: ""
                // Built field for field like mapBookableOptions, so both carts can be displayed
                // the same way.
                ProductOption(
                        id = option.id,
                        isSelected = option.isSelected,
                        isSelectable = option.isSelectable,
                        label = option.label,
                        additionalInfo = option.additionalInfo,
                        isValid = option.isValid,
                        marketingName = formattedMarketingName,
                        price = price,
                        isOneTime = isOneTime,
                        startDate = startDate,
                        endDate = endDate,
                        runtime = option.runtime,
                        firstDeactivationDate = firstDeactivationDate,
                        productFlyborders = Attachment(
                                "PRODUKTOPTIONDATENBLATT",
                                productFlyerUrl,
                                "productOptionTerms.pdf"
                        ),
                    isHiddenOption = option.isSelected ?: false
                )
            } ?: emptyList()
        } ?: emptyList()
        // The same selectable-or-selected filter applies as in mapBookableOptions.
        return ProductOptionsCart(
                optionsChangeId = optionsChangeId,
                productOptions = list.filter { option -> option.isSelectable == true || option.isSelected == true }
        )
    }

    companion object
}
