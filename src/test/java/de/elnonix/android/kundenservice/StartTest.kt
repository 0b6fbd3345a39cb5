/*
 * Starts the app in Robolectric the way Android would: first the Application from the manifest,
 * then the launcher activity the manifest resolves to, which must be LoginActivity with its email
 * field shown. The test then walks every definition in Koin's root scope and resolves each one.
 * Finally it checks that each of the five modules contributed a known type.
 */
package de.elnonix.android.kundenservice

import android.app.Activity
import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import de.elnonix.android.apiclient.graphql.ApiClient
import de.elnonix.android.base.BillingService
import de.elnonix.android.base.ViewResIds
import de.elnonix.android.base.login.LoginActivity
import de.elnonix.android.base.login.LoginViewModel
import de.elnonix.android.productselection.ProductSelectionViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternal
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import kotlin.reflect.KClass

/** The start as Android makes it: the Application and the launcher activity the manifest declares. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * The opt-in is needed for reading _scopeDefinition, Koin's internal list of definitions.
     */
    @OptIn(KoinInternal::class)
    @Test
    fun theAppJoinsItsModulesAndOpensTheLoginForm() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(app is KundenserviceApp)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The launcher is resolved from the manifest's launch intent rather than named in the
        // test, so a changed manifest fails at the next assertion.
        val launcher = app.packageManager.resolveActivity(launch, 0)!!.activityInfo.name
        assertEquals(LoginActivity::class.java.name, launcher)
        @Suppress("UNCHECKED_CAST")
        val login = Robolectric.buildActivity(Class.forName(launcher) as Class<Activity>, launch).setup().get()
        assertTrue(login.findViewById<View>(ViewResIds.login_email).isShown)

        // Every definition the five modules put into the container resolves.
        val root = GlobalContext.get().scopeRegistry.rootScope
        val definitions = root._scopeDefinition.definitions
        for (definition in definitions) {
            @Suppress("UNCHECKED_CAST")
            val instance = root.get(definition.primaryType as KClass<Any>, definition.qualifier, null)
            // The failure message names the type that did not resolve to an instance of itself.
            assertTrue("${definition.primaryType}", definition.primaryType.isInstance(instance))
        }
        val types = definitions.map { it.primaryType.java }
        // One of each module: the app's, the base, the API, the product selection and the service module
        assertTrue(types.containsAll(listOf(LifecycleTracker::class.java, LoginViewModel::class.java,
            ApiClient::class.java, ProductSelectionViewModel::class.java, BillingService::class.java)))
    }
}
