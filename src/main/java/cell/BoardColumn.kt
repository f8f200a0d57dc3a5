/*
 * Identifies a board column by numeric id and carries its name.
 */
package cell

data class BoardColumn(val id: Long, val name: String)
