/*
 * Holds the porting screens' state around the customer the repository provides. loadMnpInfo reads
 * the already loaded contract and picks the product at the stored selection index. refresh starts
 * a new fetch and returns its own LiveData, which reload later reads to report completion or an
 * error. Errors from both paths land in the same errorState.
 */
package de.elnonix.android.base.mnp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.elnonix.android.apiclient.auth.Resource
import de.elnonix.android.apiclient.auth.Status
import de.elnonix.android.base.ErrorViewModel
import de.elnonix.android.base.model.CustomerInfo
import de.elnonix.android.base.model.ProductInfo
import de.elnonix.android.base.repository.LocalCustomerRepository
import de.elnonix.android.base.util.AppPreferences

/**
 * The porting state of the selected contract (MNPInfoActivity), and its update (MNPOptActivity):
 * refresh() fetches the customer again, reload() finishes once that fetch succeeded.
 */
class MnpInfoViewModel(
    private val repository: LocalCustomerRepository,
    private val preferences: AppPreferences
) : ErrorViewModel() {

    private val errorState = MutableLiveData<Exception>()
    private val completedState = MutableLiveData<Boolean>()
    private val productState = MutableLiveData<ProductInfo?>()
    private val updatedState = MutableLiveData(false)
    private var refreshed: MutableLiveData<Resource<CustomerInfo>>? = null

    /**
     * Requested once, when the view model is created; loadMnpInfo does nothing until this LiveData
     * holds a value.
     */
    val contract: LiveData<Resource<CustomerInfo>> = repository.loadCustomer()

    val error: LiveData<Exception> get() = errorState
    val product: LiveData<ProductInfo?> get() = productState
    /** True once the data was updated on the porting screen. */
    val updated: LiveData<Boolean> get() = updatedState

    fun loadMnpInfo(updateData: Boolean) {
        val resource = contract.value ?: return
        if (resource.status == Status.ERROR) resource.exception?.let { errorState.value = it }
        // A selection index past the end of the product list, or missing data, gives a null
        // product.
        productState.value = resource.data?.products?.getOrNull(preferences.selectedProduct)
        if (updateData) updatedState.value = true
    }

    fun refresh(): LiveData<Resource<CustomerInfo>> = MutableLiveData<Resource<CustomerInfo>>().also { state ->
        refreshed = state
        repository.fetchCustomer { state.postValue(it) }
    }

    fun reload() {
        val resource = refreshed?.value ?: return
        when (resource.status) {
            Status.SUCCESS -> completedState.value = true
            Status.ERROR -> errorState.value = resource.exception ?: Exception()
            else -> Unit
        }
    }

    fun error(): LiveData<Exception> = errorState

    fun completed(): LiveData<Boolean> = completedState
}
