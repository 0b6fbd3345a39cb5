/*
 * Pages inbox items from the repository into LiveData and pads the list with placeholder items up
 * to the reported total. Each later page drops the placeholders, appends the real items and pads
 * again. Loading starts on creation and on refreshAction, and the list calls loadMoreIfNeeded
 * while scrolling.
 */
package de.elnonix.android.base.onlineinbox

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import de.elnonix.android.base.ErrorViewModel
import de.elnonix.android.base.model.Attachment
import de.elnonix.android.base.model.InboxItem
import de.elnonix.android.base.repository.LocalCustomerRepository
import kotlinx.coroutines.launch

class OnlineInboxListViewModel(private val repository: LocalCustomerRepository) : ErrorViewModel() {

    private var totalCount: Int = 0
    private var loadedCount: Int = 0
    /**
     * Offset of the latest request. It is set before the request returns, so scroll calls that
     * repeat that offset during a fetch are skipped.
     */
    private var fetchOffset: Int = 0

    val refreshAction: () -> Unit = {
        fetchNextItems(true)
    }

    private val _empty: MutableLiveData<Boolean> = MutableLiveData()
    val empty: LiveData<Boolean> = _empty
    private val _items: MutableLiveData<List<InboxItem>> = MutableLiveData()
    val items: LiveData<List<InboxItem>> = _items

    init {
        fetchNextItems(true)
    }

    private fun fetchNextItems(initialLoading: Boolean = false) {
        viewModelScope.launch {
            try {
                loading.value = initialLoading
                val offset = if (initialLoading) 0 else loadedCount
                if (offset > fetchOffset || initialLoading) {
                    fetchOffset = offset
                    val page = repository.fetchPaginatedInboxItems(offset)
                    totalCount = page.total

                    val itemsToKeep: List<InboxItem> = if (initialLoading) emptyList() else _items.value ?: emptyList()
                    val updatedItems: MutableList<InboxItem> = itemsToKeep
                        .filter { !it.placeholder }.toMutableList()
                    updatedItems.addAll(page.items)
                    // Counts only real items; for example, 20 fetched of 100 gives loadedCount 20,
                    // with 80 placeholders below them.
                    loadedCount = updatedItems.size
                    // Pad the list with placeholders up to the total number of items
                    while (updatedItems.size < totalCount) {
                        updatedItems.add(InboxItem("", "", "", false, Attachment("", "", ""), true))
                    }
                    _items.value = updatedItems
                    _empty.value = totalCount == 0
                }
            } catch (e: Exception) {
                errorEvent.value = e
            } finally {
                loading.value = false
            }
        }
    }

    fun loadMoreIfNeeded(lastVisibleItem: Int) {
        // Fetches once the last visible position is within 15 of the end of the real data. With 40
        // of 100 loaded, any lastVisibleItem from 25 on triggers a fetch; with fewer than 15
        // loaded, nothing triggers.
        if (loadedCount < totalCount && loadedCount - 15 in 0..lastVisibleItem) {
            fetchNextItems()
        }
    }

    companion object
}
