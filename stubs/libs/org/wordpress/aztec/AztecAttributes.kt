// Stand-in for WordPress Aztec's org.wordpress.aztec.AztecAttributes (library not served here):
// the HTML attributes of an element, such as the src of a tapped image.
package org.wordpress.aztec

class AztecAttributes {
    private val values = LinkedHashMap<String, String>()

    fun setValue(name: String, value: String) {
        values[name] = value
    }

    fun getValue(name: String): String? = values[name]
}
