package ct.loglist

/**
 * Raw log list result.
 */
internal sealed class RawLogListResult {

    /**
     * [Success] is the successful result.
     *
     * @property logList the log list.
     * @property signature the signature on the log list.
     */
    class Success(val logList: ByteArray, val signature: ByteArray) : RawLogListResult() {

        // need to override equality since we're storing ByteArrays in the instance
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Null or any other result type is never equal to a Success.
            if (javaClass != other?.javaClass) return false

            other as Success

            // Arrays are compared by content, so separate arrays holding the same bytes count as
            // equal.
            if (!logList.contentEquals(other.logList)) return false
            if (!signature.contentEquals(other.signature)) return false

            return true
        }

        // we also need to override hashCode
        override fun hashCode(): Int {
            // Built from content hashes so it agrees with equals: equal bytes give equal hashes.
            var result = logList.contentHashCode()
            result = 31 * result + signature.contentHashCode()
            return result
        }

        // print the array contents rather than the array references
        override fun toString(): String =
            "Success(logList=${logList.contentToString()}, signature=${signature.contentToString()})"
    }

    /**
     * [a] is the base of the results other than [Success].
     */
    abstract class a : RawLogListResult()
}
