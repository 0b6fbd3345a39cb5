/*
 * Builds the info window for shop-finder map markers. Each call inflates a fresh title/subtitle
 * layout, fills the title from the marker and looks up the shop stored under the marker's position
 * to show its street and house number. getInfoWindow and getInfoContents build identical views.
 * The context must be a ShopFinderActivity, whose layout inflater is used for every window.
 */
package de.elnonix.android.base.dashboard;

import android.content.Context;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import de.elnonix.android.base.binding.ImageTextBinding;
import de.elnonix.android.base.model.Shop;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Info window for map markers, showing the marker's title and the address of the shop at its position.
 */
public final class MarkerInfoAdapter implements GoogleMap.InfoWindowAdapter {
    private Context context;
    /**
     * Keyed by LatLng equality, so only a marker whose position equals a stored key finds its
     * shop.
     */
    private Map<LatLng, Shop> markerPrices;

    public MarkerInfoAdapter(Context context) {
        this.context = context;
        markerPrices = new LinkedHashMap<>();
    }

    public final Map<LatLng, Shop> getMarkerPrices() {
        return markerPrices;
    }

    /**
     * Replaces the reference without copying, so later changes to the caller's map show up in new
     * windows.
     */
    public final void setMarkerPrices(Map<LatLng, Shop> markerPrices) {
        this.markerPrices = markerPrices;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Throws ClassCastException if the adapter was built with any context other than a
        // ShopFinderActivity.
        ImageTextBinding binding =
                ImageTextBinding.inflate(((ShopFinderActivity) context).getLayoutInflater(), null, false);
        binding.titleView.setText(marker != null ? marker.getTitle() : null);
        Shop streetShop = markerPrices.get(marker != null ? marker.getPosition() : null);
        // Repeats the previous lookup and yields the same shop. When no shop matches, string
        // concatenation turns each part into the text "null".
        Shop houseNumberShop = markerPrices.get(marker != null ? marker.getPosition() : null);
        binding.subtitleView.setText(
                (streetShop != null ? streetShop.getStreet() : null) + " "
                        + (houseNumberShop != null ? houseNumberShop.getHouseNumber() : null));
        return binding.getRoot();
    }

    @Override
    public View getInfoWindow(Marker marker) {
        ImageTextBinding binding =
                ImageTextBinding.inflate(((ShopFinderActivity) context).getLayoutInflater(), null, false);
        binding.titleView.setText(marker != null ? marker.getTitle() : null);
        Shop streetShop = markerPrices.get(marker != null ? marker.getPosition() : null);
        Shop houseNumberShop = markerPrices.get(marker != null ? marker.getPosition() : null);
        binding.subtitleView.setText(
                (streetShop != null ? streetShop.getStreet() : null) + " "
                        + (houseNumberShop != null ? houseNumberShop.getHouseNumber() : null));
        return binding.getRoot();
    }
}
