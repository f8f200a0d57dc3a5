/*
 * Holds the five card lists of the plan screen, each empty by default, and exposes each list again
 * under a second name. Each getter returns the stored list itself, not a new one. Equality and
 * hashing look at the contents of all five lists, slot by slot.
 */
package app.plan

class PlanCards(
    val inboxCards: List<TaskItem> = emptyList(),
    val plannedCards: List<TaskItem> = emptyList(),
    val doneCards: List<TaskItem> = emptyList(),
    val nextWeekCards: List<TaskItem> = emptyList(),
    val laterCards: List<TaskItem> = emptyList(),
) {
    /** The plan screen's names for the five lists, in the same order. */
    val needsAttention: List<TaskItem> get() = inboxCards
    val currentWeek: List<TaskItem> get() = plannedCards
    val completed: List<TaskItem> get() = doneCards
    val nextWeek: List<TaskItem> get() = nextWeekCards
    val accordingToPlan: List<TaskItem> get() = laterCards

    override fun toString(): String {
        return "MyPlanCards(inboxCards=$inboxCards, plannedCards=$plannedCards, doneCards=$doneCards, nextWeekCards=$nextWeekCards, laterCards=$laterCards)"
    }

    /**
     * Lists are compared with their own equals, which for standard Kotlin lists means the same
     * size and equal elements in order. A card that moves from one slot to another makes two
     * instances unequal even though they hold the same cards.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlanCards) return false
        if (inboxCards != other.inboxCards) return false
        if (plannedCards != other.plannedCards) return false
        if (doneCards != other.doneCards) return false
        if (nextWeekCards != other.nextWeekCards) return false
        if (laterCards != other.laterCards) return false
        return true
    }

    /**
     * Combines the five list hashes in the same order that equals compares them, multiplying by 31
     * at each step, so instances that are equal get equal hashes. Overflow simply wraps around in
     * Int.
     */
    override fun hashCode(): Int {
        var result: Int = inboxCards.hashCode()
        result = 31 * result + plannedCards.hashCode()
        result = 31 * result + doneCards.hashCode()
        result = 31 * result + nextWeekCards.hashCode()
        result = 31 * result + laterCards.hashCode()
        return result
    }

}
