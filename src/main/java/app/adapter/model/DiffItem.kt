package app.adapter.model

/**
 * A list row that DiffUtil can compare: by identity first, then by content.
 */
interface DiffItem {
    fun isTheSame(other: DiffItem): Boolean
    fun isContentTheSame(other: DiffItem): Boolean
}
