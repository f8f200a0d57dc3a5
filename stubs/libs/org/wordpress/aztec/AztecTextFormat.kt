// Stand-in for WordPress Aztec's org.wordpress.aztec.AztecTextFormat (library not served here):
// the editor's formats that the app's toolbar uses, a first-level heading and a link.
package org.wordpress.aztec

enum class AztecTextFormat : ITextFormat {
    FORMAT_HEADING_1,
    FORMAT_LINK
}
