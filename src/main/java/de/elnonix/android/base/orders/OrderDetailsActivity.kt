/*
 * Shows one order passed in through the intent extra "item" by binding it to the layout and
 * listing its history below a header row. The RecyclerView gets a vertical linear layout and a
 * divider drawn from a drawable resource. A screen view is logged to analytics each time the
 * activity resumes.
 */
package de.elnonix.android.base.orders

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import de.elnonix.android.base.BaseActivity
import de.elnonix.android.base.R
import de.elnonix.android.base.analytics.AnalyticsTracker
import de.elnonix.android.base.binding.OrderDetailsBinding
import de.elnonix.android.base.model.Order
import de.elnonix.android.base.orders.OrdersAdapter.OrdersViewType
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class OrderDetailsActivity : BaseActivity() {

    /**
     * Assigned in onCreate by setContentView, so any access before that throws because the
     * property is lateinit.
     */
    private lateinit var binding: OrderDetailsBinding

    private val tracker: AnalyticsTracker by inject()

    private val orderViewModel: OrdersBaseFragment by viewModel()
    override val appComponent get() = orderViewModel

    /**
     * Takes a View so the layout can bind it as a click handler through setActivity, then falls
     * back to the normal back handling.
     */
    fun onBack(view: View) { onBackPressed() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_details)
        // Lets LiveData used in the layout's binding expressions update the views while the
        // activity is alive.
        binding.setLifecycleOwner(this)
        binding.setActivity(this)

        // The cast throws if the extra is missing or is not an Order, so callers must always put
        // an Order under "item".
        val activeOrder = intent.getParcelableExtra<Parcelable>("item") as Order
        binding.setOrder(activeOrder)

        val layoutManager = LinearLayoutManager(this)

        // A header row followed by the order's history entries
        val orderHistoryItems = mutableListOf<Any>()
        // Puts the header marker at position 0 and history entries at 1..n, so an order with 3
        // entries yields 4 rows.
        orderHistoryItems.add(OrdersViewType.HEADER)
        orderHistoryItems.addAll(activeOrder.history)
        val adapter = OrdersAdapter().apply {
            setItems(orderHistoryItems)
        }
        binding.itemList.adapter = adapter
        binding.itemList.layoutManager = layoutManager

        val dividerItemDecoration =
            DividerItemDecoration(binding.itemList.context, layoutManager.orientation)
        // If the drawable cannot be loaded, the decoration keeps its default divider.
        ContextCompat.getDrawable(binding.itemList.context, R.drawable.recyclerview_divider)?.let {
            dividerItemDecoration.setDrawable(it)
        }
        binding.itemList.addItemDecoration(dividerItemDecoration)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen logs another view.
        tracker.logScreenView("Meine Aufträge - Details", "Meine Aufträge - Details")
    }
}
