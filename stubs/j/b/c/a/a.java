package j.b.c.a;

import java.util.ArrayList;

import j.b.b.b_2;

/** Stand-in for Koin 1.0's ModuleDefinition (decompiled name j.b.c.a.a): collects a module's definitions. */
public final class a {
    private final b_2 koinContext;
    private final ArrayList<j.b.c.b.a<?>> definitions = new ArrayList<>();

    public a(b_2 koinContext) {
        this.koinContext = koinContext;
    }

    /** getDefinitions */
    public ArrayList<j.b.c.b.a<?>> b() {
        return definitions;
    }

    /** getKoinContext */
    public b_2 c() {
        return koinContext;
    }
}
