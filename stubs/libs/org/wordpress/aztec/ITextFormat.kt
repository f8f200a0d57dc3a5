// Stand-in for WordPress Aztec's org.wordpress.aztec.ITextFormat (library not served here):
// a format that the editor applies and its toolbar reports.
package org.wordpress.aztec

interface ITextFormat
