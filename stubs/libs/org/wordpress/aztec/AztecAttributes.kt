// Stand-in for WordPress Aztec's org.wordpress.aztec.AztecAttributes (library not served here):
// the HTML attributes of an element, such as the src and id of an image.
package org.wordpress.aztec

import org.xml.sax.Attributes
import org.xml.sax.helpers.AttributesImpl

class AztecAttributes(attributes: Attributes = AttributesImpl()) : AttributesImpl(attributes) {

    /** Sets the attribute, adding it when the element has none of that name. */
    fun setValue(name: String, value: String) {
        val index = getIndex(name)
        if (index == -1) {
            addAttribute("", name, name, "string", value)
        } else {
            setValue(index, value)
        }
    }
}
