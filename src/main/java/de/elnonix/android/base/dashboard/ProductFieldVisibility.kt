package de.elnonix.android.base.dashboard

/**
 * Which contract fields the tariff tab shows for the selected product: a field is shown when the
 * product has a value for it.
 */
data class ProductFieldVisibility(
    val isTariffNameVisible: Boolean,
    val isContractPeriodVisible: Boolean,
    val isContractStartDateVisible: Boolean,
    val isContractEndDateVisible: Boolean,
    val isContractEndSummaryVisible: Boolean,
    val isNoticePeriodVisible: Boolean,
    val isTerminationDateVisible: Boolean,
    val isDepositVisible: Boolean,
)
