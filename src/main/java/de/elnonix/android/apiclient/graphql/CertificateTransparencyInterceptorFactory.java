/*
 * Hands the shared CertificateTransparencyConfig to b_2.a and returns the Interceptor it produces.
 */
package de.elnonix.android.apiclient.graphql;

import d.b.a.b_2;

import okhttp3.Interceptor;

public class CertificateTransparencyInterceptorFactory {
    public final Interceptor createCertificateTransparencyInterceptor() {
        return b_2.a(CertificateTransparencyConfig.INSTANCE);
    }
}
