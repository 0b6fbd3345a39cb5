/*
 * Reads the whole body of an HTTPS connection into memory and resumes the waiting coroutine with
 * those bytes; connection or read failures are not caught here and propagate to the invoker.
 */
package de.elnonix.android.apiclient.cucina

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import javax.net.ssl.HttpsURLConnection

internal class ReadBytesFromUrlBlock(private val connection: HttpsURLConnection, private val cont: Continuation<ByteArray>) : () -> Unit {
    override fun invoke() {
        val inputStream = connection.inputStream
        val data = inputStream.readBytes()
        cont.resume(data)
    }
}
