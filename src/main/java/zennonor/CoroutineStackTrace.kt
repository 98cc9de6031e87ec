package zennonor

object CoroutineStackTrace {

    // Builds a marker frame named after the coroutine part, placed at the throwable's top frame
    @JvmStatic
    fun createStackTraceElement(e: Throwable, s: String): StackTraceElement {
        // Needs at least one frame; an empty stack trace throws here.
        val stackTraceElement = e.stackTrace[0]
        return StackTraceElement("_COROUTINE.$s", "_", stackTraceElement.fileName, stackTraceElement.lineNumber)
    }

}
