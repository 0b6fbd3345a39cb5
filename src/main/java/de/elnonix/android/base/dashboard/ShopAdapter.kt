/*
 * Shows a list of shops in a RecyclerView, one EditFormBinding row per shop, with name, address,
 * phone and a table of weekdays and opening times. setShops replaces the whole list and rebinds
 * every row, and onBindViewHolder fills each binding and resets its detail panel to closed. Each
 * ShopViewHolder wires its click handlers once, when it is created. Tapping the phone view passes
 * its text to the listener's onTextChange. Tapping the row toggles the detail panel, and for the
 * holder flagged expanded it also focuses the edit field and calls onClose.
 */
package de.elnonix.android.base.dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import de.elnonix.android.base.R
import de.elnonix.android.base.binding.EditFormBinding
import de.elnonix.android.base.model.Shop
import de.elnonix.android.base.util.germanWeekdayName
import de.elnonix.android.base.util.insertColonAfterPrefix

class ShopAdapter(private val clickListener: ShopFinderActivity.OnShopSearchListener)
    : RecyclerView.Adapter<ShopAdapter.ShopViewHolder>() {

    /**
     * Replaced as a whole by setShops; until then it is empty, so getItemCount returns 0 and no
     * row binds.
     */
    private var shops = emptyList<Shop>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopViewHolder =
            ShopViewHolder(EditFormBinding.inflate(LayoutInflater.from(parent.context), parent, false), clickListener)

    override fun getItemCount() = shops.size

    override fun onBindViewHolder(holder: ShopViewHolder, position: Int) {
        val shop = shops[position]
        // Only the first row is marked required and only the last row is enabled; with a single
        // shop, both apply to the same row.
        holder.binding.setRequired(position == 0)
        holder.binding.setEnabled(position == shops.lastIndex)
        holder.binding.setCaption(shop.name)
        holder.binding.setLabel("${shop.street} ${shop.houseNumber}\n${shop.postalCode} ${shop.city}")
        // Weekday names and time ranges are built in parallel, so line n of each string belongs to
        // the same range. Example: Monday with ranges r1 and r2 and Tuesday with r3 give the
        // weekdays "Monday\n\nTuesday" and the times "r1\nr2\nr3".
        var shopTimeDetails = ""
        var openingTimes = ""
        shop.openingHours.forEachIndexed { di, openingHour ->
            // One line break per time range, so the weekday column lines up with the times column
            var lineBreaks = ""
            openingHour.details.forEachIndexed { oi, openingHourDetails ->
                openingTimes += "${openingHourDetails.from.insertColonAfterPrefix()} - ${openingHourDetails.until.insertColonAfterPrefix()}"
                // The break is left out only after the last range of the last day, so neither
                // string ends with a newline.
                if (di != shop.openingHours.lastIndex || oi != openingHour.details.lastIndex) {
                    lineBreaks += "\n"
                    openingTimes += "\n"
                }
            }
            shopTimeDetails += "${openingHour.dayOfTheWeek.germanWeekdayName()}$lineBreaks"
        }
        holder.binding.setError(shop.phone)
        holder.binding.setHint(shopTimeDetails)
        holder.binding.setValue(openingTimes)
        // Only the last row is flagged expanded, which decides whether toggling its panel also
        // focuses the edit field and calls onClose.
        holder.setExpanded(position == shops.lastIndex)
        // The detail panel starts closed on every bind, so a recycled holder shows no earlier row's state.
        holder.binding.bottomLayout.visibility = View.GONE
        holder.binding.icon.setImageResource(R.drawable.ic_expand_more)
    }

    /**
     * Takes the given list as is and rebinds every row through notifyDataSetChanged, without
     * diffing.
     */
    fun setShops(value: List<Shop>) {
        shops = value
        notifyDataSetChanged()
    }

    class ShopViewHolder(
            val binding: EditFormBinding,
            onClickListener: ShopFinderActivity.OnShopSearchListener
    ) : RecyclerView.ViewHolder(binding.root) {

        private val expandIcon: ImageView = binding.icon
        private val detailsLayout: ConstraintLayout = binding.bottomLayout
        private val phoneView: TextView = itemView.findViewById(R.id.text_view_phone)
        private val hoursView: TextView = itemView.findViewById(R.id.text_view_hours)
        private val editText: EditText = binding.editText
        /**
         * Set on every bind through setExpanded and read only when the row is tapped.
         */
        private var expanded = false

        fun setExpanded(expanded: Boolean) {
            this.expanded = expanded
        }

        private fun onPhoneClick(listener: ShopFinderActivity.OnShopSearchListener, v: View) {
            // Casts the tapped view to AppCompatTextView and forwards its displayed text to the
            // listener.
            listener.onTextChange((v as AppCompatTextView).text.toString())
        }

        private fun toggleDetails(holder: ShopViewHolder,
                                  listener: ShopFinderActivity.OnShopSearchListener,
                                  v: View) {
            // The panel's visibility is its only open or closed state: GONE opens it and any other
            // value closes it, and the icon is swapped to match.
            if (holder.detailsLayout.visibility == View.GONE) {
                holder.detailsLayout.visibility = View.VISIBLE
                holder.expandIcon.setImageResource(R.drawable.ic_expand_less)
            } else {
                holder.detailsLayout.visibility = View.GONE
                holder.expandIcon.setImageResource(R.drawable.ic_expand_more)
            }
            // Runs after both opening and closing, but only for the holder bound to the last
            // position.
            if (holder.expanded) {
                holder.editText.requestFocus()
                listener.onClose()
            }
        }

        /**
         * The listeners are attached once per holder and read the holder's current expanded flag
         * at tap time, so rebinding a holder to another position needs no new registration.
         */
        init {
            phoneView.setOnClickListener { v -> onPhoneClick(onClickListener, v) }
            hoursView.clearFocus()
            itemView.setOnClickListener { v -> toggleDetails(this, onClickListener, v) }
        }
    }
}
