@file:JvmName("a")

package j.b.a.c.a.a

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import kotlin.reflect.KClass

/**
 * Stand-in for Koin 1.0's viewModelByClass (decompiled name j.b.a.c.a.a.a.e), which no registry
 * serves: a lazy ViewModel from the owner's store, created from the Koin 2.2.3 container.
 */
fun <T : ViewModel> e(
    owner: LifecycleOwner,
    clazz: KClass<T>,
    key: String?,
    name: String?,
    from: (() -> ViewModelStoreOwner)?,
    parameters: () -> j.b.b.e.a
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    val storeOwner = from?.invoke() ?: owner as ViewModelStoreOwner
    val factory = object : ViewModelProvider.Factory {
        override fun <VM : ViewModel> create(modelClass: Class<VM>): VM =
            GlobalContext.get().get(clazz, name?.takeIf { it.isNotEmpty() }?.let { named(it) }) {
                parametersOf(*parameters().values)
            } as VM
    }
    val provider = ViewModelProvider(storeOwner, factory)
    if (key != null) provider.get(key, clazz.java) else provider.get(clazz.java)
}
