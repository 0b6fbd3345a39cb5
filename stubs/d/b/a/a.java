package d.b.a;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for CTInterceptorBuilder of the certificate-transparency library
 * (com.babylon.certificatetransparency, not served by any registry), under the name the decompiled
 * code calls: collects the hosts whose certificates are to be checked (+host) and the ones left
 * out (-host).
 */
public final class a {
    final Set<String> includeHosts = new LinkedHashSet<>();
    final Set<String> excludeHosts = new LinkedHashSet<>();

    /** unaryPlus: check this host. */
    public void e(String host) {
        includeHosts.add(host);
    }

    /** unaryMinus: leave this host out. */
    public void d(String host) {
        excludeHosts.add(host);
    }
}
