/*
 * Forwards each received exception to the login callback wrapped in an error Resource.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.auth.Resource

internal class LoginErrorCallback(private val callback: (Resource<Unit>) -> Unit) : (Exception) -> Unit {
    override fun invoke(it: Exception) {
        callback(Resource.error(it))
    }
}
