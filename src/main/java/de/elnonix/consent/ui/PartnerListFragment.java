/*
 * Fragment showing the partners of one consent item. onCreate reads the title and the vendor list
 * from the arguments. onCreateView inflates the layout, puts the title in the toolbar and wires
 * the back button. onViewCreated attaches a vertical, divided list backed by PartnerListAdapter.
 * The fields read in onCreate are in place before the views are built, because the fragment
 * lifecycle runs onCreate first.
 */
package de.elnonix.consent.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.elnonix.consent.R;
import de.elnonix.consent.tcf.Vendor;

import java.util.Collections;
import java.util.List;

public final class PartnerListFragment extends Fragment {
    public static final Companion Companion = new Companion();

    /**
     * Argument key for the toolbar title.
     */
    public static final String VENDOR_NAME = "VENDOR_NAME";
    /**
     * Argument key for the vendor list.
     */
    public static final String PARTNER_LIST_TAG = "PARTNER_LIST";

    /**
     * Defaults used when no arguments are given: an empty title and an empty list.
     */
    private String vendorName = "";
    private List<Vendor> partners = Collections.emptyList();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        
        Bundle arguments = getArguments();
        if (arguments != null) {

            String string = arguments.getString(VENDOR_NAME, "");
            vendorName = string;
            Object object = arguments.get(PARTNER_LIST_TAG);
            // Any value that is not a List falls back to an empty list; the element type is not
            // checked here.
            List partnerList = object instanceof List ? (List)object : null;
            partners = partnerList == null ? Collections.emptyList() : partnerList;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_partner_list, container, false);

        ((TextView)view.findViewById(R.id.partner_list_toolbar_text)).setText(vendorName);

        PartnerListFragment fragment = this;

        ((ImageView)(view.findViewById(R.id.partner_list_back_button))).setOnClickListener((view_1) -> {
            // Back removes the newest back-stack entry of the hosting activity's fragment manager.
            fragment.requireActivity().getSupportFragmentManager().popBackStack();
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = view.findViewById(R.id.partner_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // 1 is DividerItemDecoration's vertical orientation, matching the vertical
        // LinearLayoutManager.
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), 1));
        recyclerView.setAdapter(new PartnerListAdapter(partners));
    }

    public static final class Companion {

        private Companion() {}
    }
}
