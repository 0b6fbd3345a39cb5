package d.b.a;

import java.io.IOException;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Stand-in for the certificateTransparencyInterceptor { ... } builder function of the
 * certificate-transparency library (see a). The interceptor it returns keeps the host rules the
 * configuration gave and passes every request through: this JVM has no log list of the
 * certificate-transparency logs to verify certificates against.
 */
public final class b_2 {
    private b_2() {
    }

    public static Interceptor a(Function1<? super a, Unit> init) {
        a builder = new a();
        init.invoke(builder);
        return new CertificateTransparencyInterceptor(builder.includeHosts, builder.excludeHosts);
    }

    static final class CertificateTransparencyInterceptor implements Interceptor {
        final Set<String> includeHosts;
        final Set<String> excludeHosts;

        CertificateTransparencyInterceptor(Set<String> includeHosts, Set<String> excludeHosts) {
            this.includeHosts = includeHosts;
            this.excludeHosts = excludeHosts;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            return chain.proceed(chain.request());
        }
    }
}
