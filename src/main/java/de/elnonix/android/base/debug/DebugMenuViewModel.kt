package de.elnonix.android.base.debug

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.GsonBuilder
import de.elnonix.android.apiclient.auth.Status
import de.elnonix.android.apiclient.logs.ApolloLog
import de.elnonix.android.apiclient.logs.LogList
import de.elnonix.android.base.ErrorViewModel
import de.elnonix.android.base.repository.LocalCustomerRepository
import de.elnonix.android.base.util.AppPreferences
import de.elnonix.android.base.widgets.WidgetRefresher

/**
 * State of the debug menu: the request log the GraphQL client keeps, the customer and the selected
 * product as JSON to share, and the widget refresh after a reset.
 */
class DebugMenuViewModel(
    private val widgetRefresher: WidgetRefresher,
    private val repository: LocalCustomerRepository,
    private val preferences: AppPreferences
) : ErrorViewModel() {

    private val gson = GsonBuilder().setPrettyPrinting().create()

    private val detailJsonState = MutableLiveData<String>()
    private val selectedItemJsonState = MutableLiveData<String>()

    /** The logged requests; reload() refills this same list, which the logs page shows. */
    val logs = LogList(storedLogs().toMutableList())

    val detailJson: LiveData<String> get() = detailJsonState
    val selectedItemJson: LiveData<String> get() = selectedItemJsonState

    private fun storedLogs(): List<ApolloLog> = repository.getLogs().logs

    fun reload() {
        (logs.logs as MutableList<ApolloLog>).apply {
            clear()
            addAll(storedLogs())
        }
    }

    fun shareCustomerJson() = repository.fetchCustomer {
        if (it.status == Status.SUCCESS) detailJsonState.postValue(gson.toJson(it.data))
    }

    fun shareSelectedProductJson() = repository.fetchCustomer {
        val product = it.data?.products?.getOrNull(preferences.selectedProduct)
        if (it.status == Status.SUCCESS && product != null) selectedItemJsonState.postValue(gson.toJson(product))
    }

    fun refreshWidgets() = widgetRefresher.refresh()
}
