package c.a.a;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Credentials;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the OAuth2 client of the OAuth2 library the app uses (a fork of
 * ca.mimic:oauth2library, OAuth2Client, that takes a user agent and Kotlin callbacks; no
 * registry serves it), under the name the decompiled code calls. Sends the resource-owner
 * password grant (l) or the refresh-token grant (i) to the token URL, form-encoded, with the
 * client id and secret as HTTP Basic credentials and the app's User-Agent, and hands the parsed
 * answer (f_2) to the callback on OkHttp's thread.
 */
public final class d_2 {
    private final String username;
    private final String password;
    private final String clientId;
    private final String clientSecret;
    private final String userAgent;
    private final String site;
    private final OkHttpClient okHttpClient;

    d_2(a builder) {
        this.username = builder.username;
        this.password = builder.password;
        this.clientId = builder.clientId;
        this.clientSecret = builder.clientSecret;
        this.userAgent = builder.userAgent;
        this.site = builder.site;
        this.okHttpClient = builder.okHttpClient != null ? builder.okHttpClient : new OkHttpClient();
    }

    /** OAuth2Client.Builder. */
    public static final class a {
        private final String username;
        private final String password;
        private final String clientId;
        private final String clientSecret;
        private final String userAgent;
        private final String site;
        private OkHttpClient okHttpClient;

        /** For the refresh-token grant. */
        public a(String clientId, String clientSecret, String userAgent, String site) {
            this(null, null, clientId, clientSecret, userAgent, site);
        }

        /** For the password grant. */
        public a(String username, String password, String clientId, String clientSecret, String userAgent, String site) {
            this.username = username;
            this.password = password;
            this.clientId = clientId;
            this.clientSecret = clientSecret;
            this.userAgent = userAgent;
            this.site = site;
        }

        /** okHttpClient(client) */
        public a l(OkHttpClient client) {
            this.okHttpClient = client;
            return this;
        }

        /** build() */
        public d_2 a() {
            return new d_2(this);
        }
    }

    /** requestAccessToken(callback): the password grant. */
    public void l(Function1<? super f_2, Unit> callback) {
        FormBody body = new FormBody.Builder()
                .add("grant_type", "password")
                .add("username", username)
                .add("password", password)
                .build();
        execute(body, callback);
    }

    /** refreshAccessToken(refreshToken, callback): the refresh-token grant. */
    public void i(String refreshToken, Function1<? super f_2, Unit> callback) {
        FormBody body = new FormBody.Builder()
                .add("grant_type", "refresh_token")
                .add("refresh_token", refreshToken)
                .build();
        execute(body, callback);
    }

    private void execute(FormBody body, final Function1<? super f_2, Unit> callback) {
        Request request = new Request.Builder()
                .url(site)
                .header("Authorization", Credentials.basic(clientId, clientSecret))
                .header("User-Agent", userAgent)
                .post(body)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                f_2 result;
                try {
                    result = new f_2(response.code(), response.body() != null ? response.body().string() : null);
                } catch (IOException e) {
                    result = new f_2(e);
                } finally {
                    response.close();
                }
                callback.invoke(result);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                callback.invoke(new f_2(e));
            }
        });
    }
}
