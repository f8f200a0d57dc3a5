package app.execution

import java.io.Serializable

data class Execution(
    val from: Long? = null,
    val to: Long? = null,
    val showTime: Boolean = false,
) : Serializable {
    // The date sheet's screen reads the bounds under these names.
    val startDate: Long? get() = from
    val dueDate: Long? get() = to
    val hasTime: Boolean get() = showTime
}
