/*
 * Adapts a Resource callback to a suspended coroutine for postal-address validation. SUCCESS
 * resumes the continuation with the query data, which may be null, and ERROR resumes it with the
 * carried exception or a plain Exception. Any other status returns without resuming, so the
 * coroutine keeps waiting.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.ValidatePostalAddressQuery
import de.elnonix.android.apiclient.auth.Resource
import de.elnonix.android.apiclient.auth.Status
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ValidateAddressCallback(private val cont: Continuation<ValidatePostalAddressQuery.Data?>) :
    (Resource<ValidatePostalAddressQuery.Data>) -> Unit {
    override fun invoke(response: Resource<ValidatePostalAddressQuery.Data>) {
        when (response.status) {
            Status.SUCCESS -> {
                cont.resume(response.data)
            }
            Status.ERROR -> {
                cont.resumeWithException(response.exception ?: Exception())
            }
            else -> {}
        }
    }
}
