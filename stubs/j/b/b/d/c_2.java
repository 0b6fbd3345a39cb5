/*
 * Resolves requests from the global Koin container; empty names mean no qualifier.
 */
package j.b.b.d;

import org.koin.core.context.GlobalContext;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.parameter.DefinitionParametersKt;
import org.koin.core.qualifier.QualifierKt;

import kotlin.jvm.functions.Function0;

/** Stand-in for Koin 1.0's InstanceRegistry (decompiled name j.b.b.d.c_2): resolves from the Koin 2.2.3 container. */
public final class c_2 {

    /** resolve(InstanceRequest) */
    public Object n(d_2 request) {
        Function0<DefinitionParameters> parameters = request.parameters == null ? null
                : () -> DefinitionParametersKt.parametersOf(request.parameters.invoke().values);
        return GlobalContext.INSTANCE.get().get(request.clazz,
                request.name == null || request.name.isEmpty() ? null : QualifierKt.named(request.name), parameters);
    }
}
