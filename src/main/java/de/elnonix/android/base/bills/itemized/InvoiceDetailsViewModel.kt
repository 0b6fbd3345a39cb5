/*
 * Holds the state of an itemized invoice screen as LiveData: the item list, the active sort
 * option, a detail line and a product label. loadData is the entry point and starts three
 * independent loads: one coroutine for the items, a LiveData mapping of the customer data for the
 * label, and a second coroutine for the invoice date. While the items load, the list holds one
 * loading placeholder. On failure or an empty result it holds one empty placeholder, so observers
 * always receive a non-empty list. sortItems then reorders whatever list is currently published.
 */
package de.elnonix.android.base.bills.itemized

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import de.elnonix.android.apiclient.auth.Resource
import de.elnonix.android.base.ErrorViewModel
import de.elnonix.android.base.model.CustomerInfo
import de.elnonix.android.base.repository.LocalCustomerRepository
import kotlinx.coroutines.launch
import de.elnonix.android.base.bills.itemized.SortType as InvoiceSortOption

class InvoiceDetailsViewModel(private val localCustomerRepository: LocalCustomerRepository) : ErrorViewModel() {

    private val _productName = MediatorLiveData<String>()
    private val detailText = MediatorLiveData<String>()
    private val _sortBy = MutableLiveData<InvoiceSortOption>()
    private val _items = MediatorLiveData<List<InvoiceItem>>()
    /**
     * Keeps the mapped source added to _productName so that a later loadData call can detach it
     * before adding a new one.
     */
    private var productNameSource: LiveData<String?>? = null

    /**
     * Returns the phoneNumber of the first product whose id matches, or null when the resource,
     * its data, its product list or the match is missing.
     */
    private fun findProductName(productId: String, allCustomers: Resource<CustomerInfo>?): String? {
        return allCustomers?.data?.products?.find { it.id == productId }?.phoneNumber
    }

    private fun postProductName(phoneNumber: String?) {
        _productName.value = phoneNumber
    }
    val detail: LiveData<String> get() = detailText
    val items: LiveData<List<InvoiceItem>> get() = _items
    val sortBy: LiveData<InvoiceSortOption> get() = _sortBy
    val productName: LiveData<String> get() = _productName

    /**
     * launch returns without waiting, so the product-name and invoice-date loads begin while the
     * item fetch may still be running.
     */
    fun loadData(sourcePhoneNumber: String, invoiceId: String, productId: String) {
        viewModelScope.launch {
            try {
                // Resets the sort to DATE_ASCENDING, which matches the date order applied to the
                // fetched list below.
                _sortBy.value = InvoiceSortOption.DATE_ASCENDING
                _items.value = listOf(InvoiceItem(isLoadingPlaceholder = true))
                val result = localCustomerRepository.fetchItemizedInvoice(sourcePhoneNumber, invoiceId, productId)
                if (result.isNotEmpty()) {
                    // sortedWith returns a new list ordered by sortPropertyDate, with null dates
                    // first.
                    val list = result.toMutableList().sortedWith(LoadDateAscendingComparator())
                    _items.value = list
                } else {
                    _items.value = listOf(InvoiceItem(isEmptyPlaceholder = true))
                }
            } catch (ex: Exception) {
                // Any exception from the fetch is shown as the empty placeholder, and no error is
                // published.
                _items.value = listOf(InvoiceItem(isEmptyPlaceholder = true))
            }
        }
        observeProductName(productId)
        fetchInvoiceData(productId, invoiceId)
    }

    private fun fetchInvoiceData(productId: String, invoiceId: String) {
        viewModelScope.launch {
            try {
                val invoices = localCustomerRepository.fetchInvoicesForProductId(productId)
                val invoice = invoices.find { it.id == invoiceId }
                // If no invoice has the given id, detailText keeps its previous value.
                invoice?.let {
                    detailText.value = it.date
                }
            } catch (ex: Exception) {
                detailText.value = "---"
            }
        }
    }


    /**
     * Sorts a copy of the current list and republishes it, so observers receive a new list
     * instance. If _items has no value yet, nothing happens and sortBy is not updated.
     */
    fun sortItems(sortBy: InvoiceSortOption) {
        _items.value?.toMutableList()?.let { items ->
            when(sortBy) {
                // Lists with one item, such as the loading or empty placeholder, are left
                // unsorted.
                InvoiceSortOption.DATE_ASCENDING -> if(items.count() > 1) items.sortWith(DateAscendingComparator())
                InvoiceSortOption.DATE_DESCENDING -> if(items.count() > 1) items.sortWith(DateDescendingComparator())
                InvoiceSortOption.AMOUNT_ASCENDING -> if(items.count() > 1) items.sortWith(AmountAscendingComparator())
                InvoiceSortOption.AMOUNT_DESCENDING -> if(items.count() > 1) items.sortWith(AmountDescendingComparator())
                InvoiceSortOption.DURATION_ASCENDING -> if(items.count() > 1) items.sortWith(DurationAscendingComparator())
                InvoiceSortOption.DURATION_DESCENDING -> if(items.count() > 1) items.sortWith(DurationDescendingComparator())
                InvoiceSortOption.TARGET_ASCENDING -> if(items.count() > 1) items.sortWith(TargetAscendingComparator())
                InvoiceSortOption.TARGET_DESCENDING -> if(items.count() > 1) items.sortWith(TargetDescendingComparator())
            }
            _items.value = items
            // sortBy is published even when the list was too short to sort, so the shown option
            // always matches the last request.
            _sortBy.value = sortBy
        }
    }

    private fun observeProductName(productId: String) {
        val allCustomers = localCustomerRepository.loadCustomer()

        // Detaching the old source stops the lookup from an earlier loadData call from overwriting
        // the name for the new product.
        productNameSource?.let { _productName.removeSource(it) }

        // map recomputes the name each time the customer LiveData emits, but only while
        // _productName has an active observer.
        val source = allCustomers.map { findProductName(productId, it) }
        productNameSource = source
        _productName.addSource(source) {
            postProductName(it)
        }
    }
}
