package com.google.android.gms.maps;

/** Stand-in for play-services-maps' UiSettings (see SupportMapFragment). */
public final class UiSettings {
    /**
     * Starts false, where the library's my-location button setting starts true.
     */
    private boolean myLocationButtonEnabled;

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
