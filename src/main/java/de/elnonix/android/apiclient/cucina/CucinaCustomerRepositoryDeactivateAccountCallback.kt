/*
 * Connects a callback-style Resource result for the deactivate account mutation to a suspended
 * coroutine. It does this by resuming the continuation it is built with, either with the mutation
 * data or with an exception.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.DeactivateUserAccountMutation
import de.elnonix.android.apiclient.auth.Resource
import de.elnonix.android.apiclient.auth.Status
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class CucinaCustomerRepositoryDeactivateAccountCallback(
    private val cont: Continuation<DeactivateUserAccountMutation.Data?>
) : (Resource<DeactivateUserAccountMutation.Data>) -> Unit {

    override fun invoke(it: Resource<DeactivateUserAccountMutation.Data>) {
        // Any status other than success or error is ignored, so the coroutine stays suspended. An
        // error without an exception resumes with a plain Exception, and success may resume with
        // null data.
        return when (it.status) {
            Status.SUCCESS -> cont.resume(it.data)
            Status.ERROR -> cont.resumeWithException(it.exception ?: Exception())
            else -> Unit
        }
    }
}
