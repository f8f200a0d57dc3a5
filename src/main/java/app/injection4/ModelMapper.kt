/*
 * Common contract for model converters: map converts one element, and mapList applies it to each
 * list item in order.
 */
package app.injection4

interface ModelMapper {
    fun map(element: Any?, param: Any? = null): Any?

    fun mapList(list: List<Any?>, param: Any?): List<Any?> {
        return list.map { map(it, param) }
    }

    fun mapList(list: List<Any?>): List<Any?> {
        return mapList(list, null)
    }
}
