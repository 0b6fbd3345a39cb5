/*
 * Rows come from setItems, which keeps only ProductOptionsItem entries, and each row's view type
 * is its ItemType ordinal. Option rows inflate ProductOptionItemBinding and get a new
 * ProductOptionCardModel on each bind, which hands taps to onSelect. Header rows and provider rows
 * use a plain padded TextView, and a provider row passes its URL to onInfo when tapped.
 */
package de.elnonix.android.base.productoptions

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.elnonix.android.base.R
import de.elnonix.android.base.binding.ProductOptionItemBinding
import de.elnonix.android.base.model.ProductOption

/**
 * The options list: a header row with the phone number, one card (item_data_option) for each
 * option of the cart, then one link row for each option of the network provider.
 */
class ProductOptionsAdapter(
    private val onSelect: (ProductOption) -> Unit,
    private val onInfo: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<ProductOptionsItem> = emptyList()

    class OptionViewHolder(val binding: ProductOptionItemBinding) : RecyclerView.ViewHolder(binding.root)

    class TextViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    fun setItems(newItems: List<Any>) {
        // Other objects are dropped without notice: a list holding a header item, an option item
        // and a String gives two rows.
        items = newItems.filterIsInstance<ProductOptionsItem>()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * HEADER is 0, PRODUCT_OPTION is 1 and PROVIDER_OPTION is 2; onCreateViewHolder checks only
     * for 1, so both other types get a TextView.
     */
    override fun getItemViewType(position: Int): Int = items[position].type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == ItemType.PRODUCT_OPTION.ordinal) {
            OptionViewHolder(ProductOptionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            val padding = parent.resources.getDimensionPixelSize(R.dimen.spacing_medium)
            TextViewHolder(TextView(parent.context).apply {
                setPadding(padding, padding, padding, padding)
                layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            })
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is OptionViewHolder -> {
                // A card row whose item has no productOption returns before any binding.
                holder.binding.setModel(ProductOptionCardModel(holder.itemView.resources, item.productOption ?: return, onSelect))
                holder.binding.executePendingBindings()
            }
            is TextViewHolder -> if (item.type == ItemType.HEADER) {
                // The header text is formatted with headerPhoneNumber, which defaults to an empty
                // string.
                holder.textView.text = holder.itemView.resources.getString(R.string.product_options_header, item.headerPhoneNumber)
                // The header row gets no click action.
                holder.textView.setOnClickListener(null)
            } else {
                val option = item.providerOption ?: return
                holder.textView.text = holder.itemView.resources.getString(R.string.provider_options_info_title)
                holder.textView.setOnClickListener { onInfo(option.url) }
            }
        }
    }
}
