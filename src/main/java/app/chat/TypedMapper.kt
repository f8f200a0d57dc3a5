package app.chat

import app.injection4.ModelMapper

/** An untyped [ModelMapper] read with the types its user gives it (the chat lists' mappers). */
class TypedMapper<A, B>(private val mapper: ModelMapper) {
    @Suppress("UNCHECKED_CAST")
    fun map(element: A): B = mapper.map(element) as B
}
