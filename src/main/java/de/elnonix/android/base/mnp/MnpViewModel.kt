package de.elnonix.android.base.mnp

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import de.elnonix.android.base.ErrorViewModel
import de.elnonix.android.base.feature.FeatureRepository
import de.elnonix.android.base.repository.LocalCustomerRepository
import de.elnonix.android.base.util.AppPreferences

/** The number to port and where the porting is requested: the provider's contact page. */
data class PortingData(val phoneNumber: String?, val link: Link)

data class Link(val url: String)

/**
 * The number-porting start screen: the selected product's number and the link that opens the
 * porting request.
 */
class MnpViewModel(
    repository: LocalCustomerRepository,
    private val features: FeatureRepository,
    private val preferences: AppPreferences
) : ErrorViewModel() {

    val portingData: LiveData<PortingData> = repository.loadCustomer().map {
        PortingData(it?.data?.products?.getOrNull(preferences.selectedProduct)?.phoneNumber, Link(features.config.contactUrl))
    }
}
