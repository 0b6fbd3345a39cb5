package com.google.android.gms.maps;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Stand-in for play-services-maps' GoogleMap (see SupportMapFragment): markers become child
 * views of the map's frame; clicking one goes to the marker click listener, a shown info window
 * is the adapter's view (or the title) added to the frame, and clicking it goes to the info
 * window click listener. The camera only keeps its last update.
 */
public final class GoogleMap {
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    private final FrameLayout view;
    private final UiSettings uiSettings = new UiSettings();
    private InfoWindowAdapter infoWindowAdapter;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnCameraMoveListener cameraMoveListener;
    private boolean myLocationEnabled;
    private CameraUpdate camera;
    private View infoWindow;

    GoogleMap(FrameLayout view) {
        this.view = view;
        view.setOnClickListener(v -> {
            // The library passes the tapped point; this stub always passes null.
            if (mapClickListener != null) mapClickListener.onMapClick(null);
        });
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        View markerView = new View(view.getContext());
        markerView.setContentDescription(options.getTitle());
        markerView.setTag(marker);
        markerView.setOnClickListener(v -> {
            // A false or missing listener only opens the info window here; the library also
            // centers the camera on the marker.
            if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) marker.showInfoWindow();
        });
        view.addView(markerView);
        return marker;
    }

    /** Called by Marker. */
    public void showInfoWindow(Marker marker) {
        hideInfoWindow();
        View window = infoWindowAdapter != null ? infoWindowAdapter.getInfoWindow(marker) : null;
        if (window == null && infoWindowAdapter != null) window = infoWindowAdapter.getInfoContents(marker);
        // The fallback shows the title only, where the library's default window also shows the
        // snippet.
        if (window == null) {
            TextView title = new TextView(view.getContext());
            title.setText(marker.getTitle());
            window = title;
        }
        window.setOnClickListener(v -> {
            if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(marker);
        });
        infoWindow = window;
        view.addView(window);
    }

    /** Called by Marker. */
    public void hideInfoWindow() {
        if (infoWindow != null) view.removeView(infoWindow);
        infoWindow = null;
    }

    /** Called by Marker: takes the marker's view out of the map's frame. */
    public void removeMarker(Marker marker) {
        view.removeView(view.findViewWithTag(marker));
    }

    public void animateCamera(CameraUpdate update) {
        camera = update;
        // Called once, right away; the library calls it repeatedly while the camera moves.
        if (cameraMoveListener != null) cameraMoveListener.onCameraMove();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // No location-permission check here; the library throws SecurityException without that
        // permission.
        myLocationEnabled = enabled;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListener = listener;
    }
}
