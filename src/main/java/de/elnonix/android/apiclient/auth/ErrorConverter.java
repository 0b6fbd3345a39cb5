package de.elnonix.android.apiclient.auth;

/**
 * Turns GraphQL and OAuth failures into exceptions that are handed to error callbacks.
 */
public interface ErrorConverter {
    Exception parseGraphQLError(d.a.a.h.a error);

    Exception parseOAuthResponse(c.a.a.f_2 response);
}
