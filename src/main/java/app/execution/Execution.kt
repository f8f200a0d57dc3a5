package app.execution

import java.io.Serializable

data class Execution(
    val from: Long? = null,
    val to: Long? = null,
    val showTime: Boolean = false,
) : Serializable
