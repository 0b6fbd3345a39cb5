/*
 * Turns the set-bank-account mutation's Resource callback into a coroutine resume. SUCCESS passes
 * the nullable data through, and ERROR throws.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.SetBankAccountMutation
import de.elnonix.android.apiclient.auth.Resource
import de.elnonix.android.apiclient.auth.Status
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class SetBankAccountCallback(private val cont: Continuation<SetBankAccountMutation.Data?>) : ((Resource<SetBankAccountMutation.Data>) -> Unit) {
    override fun invoke(response: Resource<SetBankAccountMutation.Data>) {
        when (response.status) {
            Status.SUCCESS -> cont.resume(response.data)
            // A missing exception on ERROR is replaced by a bare Exception so the suspended caller
            // still resumes.
            Status.ERROR -> cont.resumeWithException(response.exception ?: Exception())
            else -> {}
        }
    }
}
