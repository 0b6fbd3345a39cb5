package com.google.firebase.ktx;

/**
 * Stand-in for the Firebase KTX entry object {@code Firebase} (decompiled name
 * com.google.firebase.ktx.a): firebase-common-ktx is not served.
 */
public final class a {
    public static final a a = new a();

    private a() {
    }
}
