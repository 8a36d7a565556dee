package cn.com.talletia.framework.data.utils

/**
 * Names the caller a few frames up the stack, for log lines.
 */
object TraceUtil {
    /**
     * @param depth frames above the caller of [of]
     * @return "Class.method(File:line)", or "" when the stack is shorter
     */
    fun of(depth: Int): String {
        val stack = Throwable().stackTrace
        // stack[0] is this method and stack[1] its caller.
        val frame = stack.getOrNull(depth + 1) ?: return ""
        return "${frame.className}.${frame.methodName}(${frame.fileName}:${frame.lineNumber})"
    }
}
