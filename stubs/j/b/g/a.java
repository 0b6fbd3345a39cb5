package j.b.g;

import j.b.b.b_2;

/** Stand-in for Koin 1.0's KoinComponent (decompiled name j.b.g.a). */
public interface a {
    /** getKoin */
    b_2 g();

    /** KoinComponent.DefaultImpls */
    final class a_2 {
        private a_2() {
        }

        public static b_2 a(a component) {
            return b_2.INSTANCE;
        }
    }
}
