/*
 * Turns GraphQL errors and OAuth token responses into Exception values.
 */
package de.elnonix.android.apiclient.auth;

public interface ErrorConverter {
    Exception parseGraphQLError(com.apollographql.apollo.api.Error error);

    Exception parseOAuthResponse(c.a.a.f_2 response);
}
