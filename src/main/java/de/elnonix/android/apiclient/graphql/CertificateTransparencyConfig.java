/*
 * Singleton function object that configures a builder of type a with eight host names, and is the
 * setup function CertificateTransparencyInterceptorFactory passes on. For both host groups it
 * calls e with the api and graphql hosts, and d with the intern-api-git and intern-api-test hosts.
 */
package de.elnonix.android.apiclient.graphql;

import d.b.a.a;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class CertificateTransparencyConfig extends Lambda implements Function1 {
    /**
     * One shared instance serves every caller, since the object holds no state.
     */
    public static final CertificateTransparencyConfig INSTANCE = new CertificateTransparencyConfig();

    CertificateTransparencyConfig() {
        // Arity 1 tells Lambda that this function takes one argument, the builder.
        super(1);
    }

    /**
     * Each host is registered by its own call, so adding or removing a host means adding or
     * removing one e or d call here.
     */
    public final void configure(a $this$certificateTransparencyInterceptor) {
        Intrinsics.checkNotNullParameter($this$certificateTransparencyInterceptor, "$this$certificateTransparencyInterceptor");
        $this$certificateTransparencyInterceptor.e("api.provider-one.example");
        $this$certificateTransparencyInterceptor.e("graphql.provider-one-services.example");
        $this$certificateTransparencyInterceptor.d("intern-api-git.provider-one.example");
        $this$certificateTransparencyInterceptor.d("intern-api-test.provider-one.example");
        $this$certificateTransparencyInterceptor.e("api.provider-two.example");
        $this$certificateTransparencyInterceptor.e("graphql.provider-two-services.example");
        $this$certificateTransparencyInterceptor.d("intern-api-git.provider-two.example");
        $this$certificateTransparencyInterceptor.d("intern-api-test.provider-two.example");
    }

    /**
     * Only forwards to configure; an argument that is not an a throws ClassCastException, and Unit.INSTANCE
     * is returned.
     */
    public Object invoke(Object builder) {
        this.configure((a) builder);
        return Unit.INSTANCE;
    }
}
