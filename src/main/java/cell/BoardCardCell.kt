/*
 * Card cell data holding an optional card name and column name.
 */
package cell

data class BoardCardCell(val name: String?, val columnName: String?) {
    companion object
}
