/*
 * RecyclerView adapter for the consent screen: row 0 is a header and each following row shows one
 * ConsentItemSetting. The header is filled once, when it is created, with the last-update time, an
 * info box click and a footer that opens the data policy activity. Item rows show name,
 * description, a switch and a partner count. Toggling the switch writes into the setting and then
 * fires onPartnerSwitchToogle. Clicking the partner area passes the setting's name and partners to
 * onDisplayPartnerListClick. View type 0 and the position shift by one keep header and settings
 * apart.
 */
package de.elnonix.consent.ui;

import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import de.elnonix.consent.ConsentDataPolicyActivity;
import de.elnonix.consent.R;
import de.elnonix.consent.domain.ConsentItemSetting;
import de.elnonix.consent.domain.StringsProvider;
import de.elnonix.consent.tcf.Vendor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class ConsentItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null hides the header timestamp.
     */
    private final Date lastUpdated;
    /**
     * Receives the setting's name and its partner set when a row's partner area is clicked.
     */
    private final Function2<String, Set<Vendor>, Unit> onDisplayPartnerListClick;
    private final Function0<Unit> onHeaderInfoBoxClick;
    /**
     * Invoked after each switch change, once the setting already holds the new value.
     */
    private final Function0<Unit> onPartnerSwitchToogle;
    /**
     * Stored as given; the switches write their state into these elements.
     */
    private final List<ConsentItemSetting> settings;
    private final StringsProvider stringsProvider;

    @SuppressWarnings("unchecked")
    public ConsentItemsAdapter(Date lastUpdated,
                               Function2<? super String, ? super Set<Vendor>, Unit> onDisplayPartnerListClick,
                               Function0<Unit> onHeaderInfoBoxClick,
                               Function0<Unit> onPartnerSwitchToogle,
                               List<ConsentItemSetting> settings,
                               StringsProvider stringsProvider) {
        super();
        this.lastUpdated = lastUpdated;
        // The cast only narrows the wildcard bounds; the same function object is stored.
        this.onDisplayPartnerListClick = (Function2<String, Set<Vendor>, Unit>) onDisplayPartnerListClick;
        this.onHeaderInfoBoxClick = onHeaderInfoBoxClick;
        this.onPartnerSwitchToogle = onPartnerSwitchToogle;
        this.settings = settings;
        this.stringsProvider = stringsProvider;
    }

    // One header row followed by a row per setting
    @Override
    public int getItemCount() {
        // Three settings give four rows.
        return settings.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 marks only the header, and onCreateViewHolder relies on the same values.
        if (position == 0) {
            return 0;
        }
        else {
            return 1;
        }
    }

    public final Date getLastUpdated() {
        return lastUpdated;
    }

    public final Function2<String, Set<Vendor>, Unit> getOnDisplayPartnerListClick() {
        return onDisplayPartnerListClick;
    }

    public final Function0<Unit> getOnHeaderInfoBoxClick() {
        return onHeaderInfoBoxClick;
    }

    public final Function0<Unit> getOnPartnerSwitchToogle() {
        return onPartnerSwitchToogle;
    }

    public final List<ConsentItemSetting> getSettings() {
        return settings;
    }

    public final StringsProvider getStringsProvider() {
        return stringsProvider;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header has nothing to rebind; items subtract one for the header, so position 1 shows
        // settings[0].
        if (holder instanceof ItemHolder) {
            ((ItemHolder)holder).bind(settings.get(position - 1));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vg, int viewType) {
        final RecyclerView.ViewHolder itemHolder;
        if (viewType == 0) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            final View view = LayoutInflater.from(vg.getContext()).inflate(R.layout.item_consent_header, vg, false);
            itemHolder = new HeaderHolder(view);
        } else {
            final View view = LayoutInflater.from(vg.getContext()).inflate(R.layout.item_consent_line, vg, false);
            itemHolder = new ItemHolder(view);
        }
        return itemHolder;
    }

    public final class HeaderHolder extends RecyclerView.ViewHolder {

        private final TextView footer;
        private final TextView timestamp;

        public HeaderHolder(View view) {
            super(view);

            // lastUpdated is final, so the header content can be set once here instead of in
            // onBindViewHolder.
            this.timestamp = this.itemView.findViewById(R.id.timestamp);
            footer = this.itemView.findViewById(R.id.footer);
            if (getLastUpdated() == null) {
                timestamp.setVisibility(View.GONE);
            }
            else {
                timestamp.setVisibility(View.VISIBLE);
                timestamp.setText(
                    timestamp.getContext().getString(
                        R.string.consent_timestamp, new SimpleDateFormat("dd.MM.yy HH:mm", Locale.getDefault()).format(getLastUpdated())
                    )
                );
            }
            ((CardView)(itemView.findViewById(R.id.header_info_box))).setOnClickListener((view2) -> {
                getOnHeaderInfoBoxClick().invoke();
            });
            footer.setText(getStringsProvider().getString(R.string.consent_header_footer));
            // The movement method makes links inside the footer text clickable; the click listener
            // below also opens the data policy screen.
            footer.setMovementMethod(LinkMovementMethod.getInstance());
            footer.setOnClickListener((view3) -> {
                footer.getContext().startActivity(new Intent(footer.getContext(), ConsentDataPolicyActivity.class));
            });
        }
    }

    public final class ItemHolder extends RecyclerView.ViewHolder {

        private final TextView body;
        private final SwitchCompat consentSwitch;
        private final TextView partnerAmount;
        private final LinearLayout partnerOverviewContainer;
        private final TextView partnerOverviewLabel;
        private final TextView title;

        public ItemHolder(View view) {
            super(view);

            consentSwitch = view.findViewById(R.id.consent_switch);
            title = view.findViewById(R.id.title);
            body = view.findViewById(R.id.body);
            partnerOverviewContainer = view.findViewById(R.id.patner_overview_container);
            partnerOverviewLabel = view.findViewById(R.id.partner_overview_label);
            partnerAmount = view.findViewById(R.id.partner_overview_amount);
        }

        public final void bind(ConsentItemSetting state) {
            title.setText(state.getName());
            body.setText(state.getDescription());
            // Removing the listener before setChecked keeps a recycled holder's old listener from
            // writing into the previous row's setting.
            consentSwitch.setOnCheckedChangeListener(null);
            consentSwitch.setChecked(state.getEnabled());
            int vis;
            // The container stays clickable even without partners, and the callback then receives
            // an empty set.
            if (state.getPartners().isEmpty()) {
                vis = View.GONE;
            }
            else {
                vis = View.VISIBLE;
            }

            partnerOverviewLabel.setVisibility(vis);
            partnerAmount.setVisibility(vis);

            // The lambda captures this bind's setting; each rebind replaces the listener, so
            // clicks always refer to the current row.
            partnerOverviewContainer.setOnClickListener(view -> {
                getOnDisplayPartnerListClick().invoke(state.getName(), state.getPartners());
            });
            // The count is set even when the label and count are hidden for zero partners.
            partnerAmount.setText(String.valueOf(state.getPartners().size()));

            SwitchCompat localSwitch = consentSwitch;
            // Attached only after setChecked, so showing the stored state is not reported as a
            // change.
            localSwitch.setOnCheckedChangeListener((button, isChecked) -> {
                // Writes into the setting object held in the adapter's list, so the change is kept
                // when the row is recycled.
                state.setEnabled(isChecked);
                getOnPartnerSwitchToogle().invoke();
            });
        }
    }
}
