/*
 * Sends a success Resource without data to the login callback on each invocation.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.auth.Resource

internal class LoginLoadingAction(private val callback: (Resource<Unit>) -> Unit) : () -> Unit {
    override fun invoke() {
        callback(Resource.success())
    }
}
