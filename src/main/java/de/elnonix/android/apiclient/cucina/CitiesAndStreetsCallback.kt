/*
 * Feeds the cities-and-streets query Resource into a suspended continuation. The continuation is
 * resumed with the data on SUCCESS or with an exception on ERROR.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.CitiesAndStreetsQuery
import de.elnonix.android.apiclient.auth.Resource
import de.elnonix.android.apiclient.auth.Status
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class CitiesAndStreetsCallback(private val cont: Continuation<CitiesAndStreetsQuery.Data?>) : (Resource<CitiesAndStreetsQuery.Data>) -> Unit {
    override fun invoke(response: Resource<CitiesAndStreetsQuery.Data>) {
        // Statuses other than SUCCESS and ERROR do nothing, so the continuation waits for a later
        // final status.
        when (response.status) {
            Status.SUCCESS -> cont.resume(response.data)
            Status.ERROR -> cont.resumeWithException(response.exception ?: Exception())
            else -> {}
        }
    }
}
