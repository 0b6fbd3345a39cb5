/*
 * Runs the product-options screen for the customer's selected product. It loads the bookable
 * options for that product and turns the returned cart into a flat list of header, product-option
 * and provider-option rows. It also tracks which option is chosen and books or removes it.
 * publishOptions stores the cart id as the order id, so a cart must be published before
 * orderProduct or confirmOrder can act. Both booking paths finish in confirmBooking, which submits
 * the change and reloads the options on error or when the change is not confirmed.
 */
package de.elnonix.android.base.productoptions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import de.elnonix.android.apiclient.api.model.error.DataOptionBookingException
import de.elnonix.android.apiclient.auth.Status
import de.elnonix.android.base.ErrorViewModel
import de.elnonix.android.base.model.ProductOption
import de.elnonix.android.base.model.ProductOptionsCart
import de.elnonix.android.base.repository.LocalCustomerRepository
import de.elnonix.android.base.util.AppPreferences
import kotlinx.coroutines.launch

class ProductOptionsViewModel(
    private val repository: LocalCustomerRepository,
    private val appPreferences: AppPreferences
) : ErrorViewModel() {

    /**
     * Set only by publishOptions from the cart id; while it is null, orderProduct does nothing and
     * confirmOrder reports an error.
     */
    private var orderId: String? = null
    private val _selectedOption = MutableLiveData<ProductOption?>()
    /**
     * Starts false, so no option counts as valid until selectOption runs.
     */
    private val _optionValid = MutableLiveData<Boolean>().also { it.value = false }
    private val _bookingConfirmed = MutableLiveData<Boolean>()
    private val _error = MutableLiveData<Exception>()
    val optionItems: MutableLiveData<List<ProductOptionsItem>> =
        MutableLiveData<List<ProductOptionsItem>>().also { it.value = emptyList() }

    val optionValid: LiveData<Boolean> get() = _optionValid
    val errorEvents: LiveData<Exception> get() = _error
    val selectedOption: LiveData<ProductOption?> get() = _selectedOption
    val bookingConfirmed: LiveData<Boolean> get() = _bookingConfirmed

    // The order page shows its progress and keeps its button disabled while this is true.
    val enabledLiveData: LiveData<Boolean> get() = loading

    fun clearSelection() {
        _selectedOption.postValue(null)
        _optionValid.postValue(false)
    }

    fun selectOption(option: ProductOption) {
        _selectedOption.postValue(option)
        // An inactive option is always valid; an active one is valid only when isSelectable is
        // exactly true, so null and false both give false.
        _optionValid.postValue(!option.isActive || option.isActive && option.isSelectable == true)
    }

    fun orderProduct() {
        viewModelScope.launch {
            // Without a cart or a selection this returns silently, with no loading flag and no
            // error.
            val orderId = orderId ?: return@launch
            val optionId = _selectedOption.value?.id ?: return@launch
            loading.postValue(true)
            try {
                // The updated cart is published before confirmBooking, so the order id it submits
                // comes from this cart.
                val cart = repository.selectProductOption(orderId, optionId)
                publishOptions(cart)
                confirmBooking()
            } catch (e: Exception) {
                // Only a DataOptionBookingException reaches observers; any other failure becomes a
                // plain Exception and its details are dropped.
                errorEvent.postValue(
                    when (e) {
                        is DataOptionBookingException -> e
                        else -> Exception()
                    }
                )
            } finally {
                loading.postValue(false)
            }
        }
    }

    fun publishOptions(cart: ProductOptionsCart?) {
        orderId = cart?.id
        val tabIndex = appPreferences.selectedProduct
        // If the customer is not loaded yet or has no product at the index, the phone becomes "-"
        // and the provider options stay empty.
        val phone = repository.loadCustomer().value?.data?.products
            ?.getOrNull(tabIndex)?.phoneNumber ?: "-"
        val providerTabIndex = appPreferences.selectedProduct
        val providerOptions = repository.loadCustomer().value?.data?.products
            ?.getOrNull(providerTabIndex)?.providerOptions ?: emptyList()
        val options = cart?.options ?: emptyList()

        val optionsList = mutableListOf<ProductOptionsItem>()
        // The header always comes first, even with no cart; the phone shows "-" when there is no
        // product at the selected index.
        optionsList.add(ProductOptionsItem(
            type = ItemType.HEADER,
            headerPhoneNumber = phone
        ))
        optionsList.addAll(options.map {
            ProductOptionsItem(
                type = ItemType.PRODUCT_OPTION,
                productOption = it
            )
        })
        optionsList.addAll(providerOptions.map {
            ProductOptionsItem(
                type = ItemType.PROVIDER_OPTION,
                providerOption = it
            )
        })

        // postValue is used so this also works when called from a repository callback thread; two
        // cart options and one provider option give four rows.
        optionItems.postValue(optionsList)
    }

    fun confirmOrder() {
        val orderId = orderId
        val optionId = _selectedOption.value?.id
        if (orderId != null && optionId != null) {
            // On success with data true, loading stays on and confirmBooking takes over; its
            // callback clears the flag.
            repository.deselectProductOption(orderId, optionId) {
                when (it.status) {
                    Status.LOADING -> loading.postValue(true)
                    Status.ERROR -> {
                        loading.postValue(false)
                        _error.postValue(Exception())
                    }
                    Status.SUCCESS -> {
                        if (it.data == true) {
                            confirmBooking()
                        } else {
                            loading.postValue(false)
                            _error.postValue(Exception())
                        }
                    }
                }
            }
        } else {
            // A missing order id or selection is reported as a generic error.
            _error.postValue(Exception())
        }
    }

    fun loadProductOptions() {
        viewModelScope.launch {
            val tabIndex = appPreferences.selectedProduct
            // With no product at the selected index, nothing is loaded and no error is posted.
            val product = repository.loadCustomer().value?.data?.products
                ?.getOrNull(tabIndex) ?: return@launch
            try {
                val productOptions =
                    repository.bookableProductOptions(product.id)
                publishOptions(productOptions)
            } catch (e: Exception) {
                errorEvent.postValue(e)
            }
        }
    }

    /**
     * Submits the pending change for the current order. On error it passes a
     * DataOptionBookingException through unchanged and replaces any other failure with a plain
     * Exception. It reloads the options on error or whenever the result is not confirmed.
     */
    private fun confirmBooking() {
        val orderId = orderId ?: return
        repository.submitProductOptionsChange(orderId) {
            when (it.status) {
                Status.LOADING -> {
                    loading.postValue(true)
                }
                Status.ERROR -> {
                    loading.postValue(false)
                    _error.postValue(if (it.exception is DataOptionBookingException) {
                        it.exception
                    } else {
                        Exception()
                    })
                    loadProductOptions()
                }
                Status.SUCCESS -> {
                    loading.postValue(false)
                    // A null result counts as not confirmed, which triggers a reload.
                    val confirmed = it.data == true
                    _bookingConfirmed.postValue(confirmed)
                    // Reload the options when the change was not confirmed
                    if (!confirmed) {
                        loadProductOptions()
                    }
                }
            }
        }
    }
}
