/*
 * Resumes a suspended coroutine with the user name string on SUCCESS, where the name may be null.
 * On ERROR it resumes with the carried exception, or with a plain Exception if there is none. Any
 * other status leaves the coroutine suspended.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.auth.Resource
import de.elnonix.android.apiclient.auth.Status
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class UsernameCallback(private val cont: Continuation<String?>) : (Resource<String>) -> Unit {
    override fun invoke(response: Resource<String>) {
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
