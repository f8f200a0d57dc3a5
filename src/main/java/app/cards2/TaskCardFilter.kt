/*
 * Keeps only cards that have a task unless the flag allows cards without tasks, which keeps
 * everything.
 */
package app.cards2

import com.obvolia.android.models.domain.CardWithRelations

internal class TaskCardFilter(private val includeWithoutTasks: Boolean) : (List<*>) -> List<*> {
    override fun invoke(p1: List<*>): List<*> {
        return p1.filter { if (!includeWithoutTasks) (it as CardWithRelations).task != null else true }
    }
}
