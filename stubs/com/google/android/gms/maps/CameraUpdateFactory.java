package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

/** Stand-in for play-services-maps' CameraUpdateFactory (see SupportMapFragment). */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    /**
     * Only records bounds and padding, without the library's check that maps are initialized.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(bounds, padding);
    }
}
