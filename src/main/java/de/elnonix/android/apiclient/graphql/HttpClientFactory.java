package de.elnonix.android.apiclient.graphql;

/**
 * The name under which the API module registers the certificate-transparency interceptor factory;
 * CucinaOAuthRepository and the GraphQL client take it as a CertificateTransparencyInterceptorFactory.
 */
public final class HttpClientFactory extends CertificateTransparencyInterceptorFactory {
}
