package c.a.a;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Stand-in for OAuthResponse of the OAuth2 library (see d_2): the token endpoint's answer. A
 * successful answer carries access_token, refresh_token and expires_in (seconds, turned into an
 * absolute expiry in milliseconds); any other answer keeps its body and its OAuth error.
 */
public final class f_2 {
    private final boolean successful;
    private final String body;
    private final String accessToken;
    private final String refreshToken;
    private final Long expiresAt;
    private final e_2 oauthError;

    f_2(int code, String body) {
        JsonObject json = parse(body);
        String token = string(json, "access_token");
        this.body = body;
        this.successful = code >= 200 && code < 300 && token != null;
        if (successful) {
            this.accessToken = token;
            this.refreshToken = string(json, "refresh_token");
            String expiresIn = string(json, "expires_in");
            this.expiresAt = expiresIn != null ? System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L : null;
            this.oauthError = null;
        } else {
            this.accessToken = null;
            this.refreshToken = null;
            this.expiresAt = null;
            this.oauthError = new e_2(string(json, "error"), string(json, "error_description"), null);
        }
    }

    f_2(Exception exception) {
        this.successful = false;
        this.body = null;
        this.accessToken = null;
        this.refreshToken = null;
        this.expiresAt = null;
        this.oauthError = new e_2(null, null, exception);
    }

    private static JsonObject parse(String body) {
        try {
            JsonElement element = body != null ? JsonParser.parseString(body) : null;
            return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String string(JsonObject json, String key) {
        JsonElement value = json != null ? json.get(key) : null;
        return value != null && !value.isJsonNull() ? value.getAsString() : null;
    }

    /** isSuccessful() */
    public boolean g() {
        return successful;
    }

    /** getAccessToken() */
    public String a() {
        return accessToken;
    }

    /** getRefreshToken() */
    public String e() {
        return refreshToken;
    }

    /** getExpiresAt(): milliseconds since the epoch, or null. */
    public Long c() {
        return expiresAt;
    }

    /** getBody(): the raw body of the answer. */
    public String b() {
        return body;
    }

    /** getOAuthError() */
    public e_2 d() {
        return oauthError;
    }
}
