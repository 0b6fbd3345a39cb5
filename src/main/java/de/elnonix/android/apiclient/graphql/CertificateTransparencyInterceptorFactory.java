package de.elnonix.android.apiclient.graphql;

import d.b.a.b_2;

import h.x;

public final class CertificateTransparencyInterceptorFactory {
    public final x createCertificateTransparencyInterceptor() {
        // Every interceptor built here shares the single CertificateTransparencyConfig INSTANCE.
        return b_2.a(CertificateTransparencyConfig.INSTANCE);
    }
}
