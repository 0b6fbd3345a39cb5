package com.google.android.gms.maps.model;

/** Stand-in for play-services-maps' BitmapDescriptor: a default marker of one hue. */
public final class BitmapDescriptor {
    final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
