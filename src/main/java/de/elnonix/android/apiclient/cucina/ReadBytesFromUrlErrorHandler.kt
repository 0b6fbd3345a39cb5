/*
 * Fails the byte-reading coroutine by resuming its continuation with the given exception, which
 * the suspended caller then rethrows.
 */
package de.elnonix.android.apiclient.cucina

import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal class ReadBytesFromUrlErrorHandler(private val cont: Continuation<ByteArray>) : (Exception) -> Unit {
    override fun invoke(it: Exception) {
        cont.resumeWithException(it)
    }
}
