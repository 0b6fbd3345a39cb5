/*
 * Lists vendors by name in a RecyclerView. There is one row per vendor in dataSet order, each
 * inflated from item_partner_list with the name in its text view. The list is kept as given, so
 * its size at each getItemCount call decides the row count.
 */
package de.elnonix.consent.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.elnonix.consent.R;
import de.elnonix.consent.tcf.Vendor;

import java.util.List;

public final class PartnerListAdapter extends RecyclerView.Adapter<PartnerListAdapter.ViewHolder> {

    private final List<Vendor> dataSet;

    public PartnerListAdapter(List<Vendor> dataSet) {
        super();
        this.dataSet = dataSet;
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Only the text changes per bind; the holder already looked up the view once.
        viewHolder.getTextView().setText(dataSet.get(position).getName());
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_partner_list, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Holds the single text view of a partner row, found once at creation.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView textView;

        public final TextView getTextView() {
            return textView;
        }

        public ViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.partner_item_text);
        }
    }
}
