/*
 * Bridges a residential address query callback into a coroutine, resuming with the possibly null
 * data on SUCCESS and with an exception on ERROR.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.GetResidentialAddressQuery
import de.elnonix.android.apiclient.auth.Resource
import de.elnonix.android.apiclient.auth.Status
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Callback that resumes the continuation with the response data or its error
 */
internal class ResidentialAddressCallback(
        private val cont: Continuation<GetResidentialAddressQuery.Data?>
) : (Resource<GetResidentialAddressQuery.Data>) -> Unit {
    override fun invoke(response: Resource<GetResidentialAddressQuery.Data>) {
        // Only SUCCESS and ERROR resume the continuation; every other status is ignored, leaving
        // the caller suspended.
        when (response.status) {
            Status.SUCCESS -> cont.resume(response.data)
            Status.ERROR -> cont.resumeWithException((response.exception ?: Exception()))
            else -> {}
        }
    }
}
