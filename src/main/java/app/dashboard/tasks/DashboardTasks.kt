/*
 * Defines the dashboard's task-summary rows as a closed set of five list items: to-do,
 * in-progress, done, new and review. Each variant carries an icon resource, a divider colour
 * resource, a count and a card role. Each variant also answers the list diffing checks and can be
 * written to and rebuilt from an Android Parcel. Every variant repeats the same four-field parcel
 * layout and the same identity rule. Identity is decided by variant type alone, while content
 * equality also compares all four fields.
 */
package app.dashboard.tasks

import android.os.Parcel
import android.os.Parcelable

import com.obvolia.android.models.db.CardModel

import net.obvolia.android.R

import app.adapter.model.DiffItem
import app.adapter.model.Identifiable
import app.adapter.model.ListItem

/**
 * The base constructor only carries the four shared properties, and each subclass overrides them
 * as its own constructor parameters. Because the class is sealed, a `when` over DashboardTasks in
 * this module can be exhaustive over the five variants.
 */
sealed class DashboardTasks(open val iconId: Int,
                                    open val dividerBackgroundId: Int,
                                    open val count: Int,
                                    open val role: CardModel.Role): ListItem, Identifiable {
    data class TodoTasks(override val iconId: Int = R.drawable.ic_dashboard_todo_24dp,
                            override val dividerBackgroundId: Int = R.color.appOrange,
                            override val count: Int = 0,
                            override val role: CardModel.Role = CardModel.Role.ASSIGNEE
            ) : DashboardTasks(iconId, dividerBackgroundId, count, role),
        Parcelable{
        /**
         * Reads fields in exactly the order writeToParcel writes them: icon, divider, count, role
         * name. Swapping any two reads would silently mix up the ints. The `!!` throws if the role
         * string is null. `valueOf` throws IllegalArgumentException if the stored name no longer
         * matches a Role constant.
         */
        constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                CardModel.Role.valueOf(parcel.readString()!!))

        override fun isTheSame(other: DiffItem): Boolean {
            return other is TodoTasks
        }

        override fun isContentTheSame(other: DiffItem): Boolean {
            return other is TodoTasks
                    && this == other
        }

        /**
         * Returns 0 because no file descriptors are written into the parcel.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The role is stored by its enum name rather than its ordinal. Reordering Role constants
         * keeps old parcels readable, but renaming a constant does not.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(iconId)
            out.writeInt(dividerBackgroundId)
            out.writeInt(count)
            out.writeString(role.name)
        }

        /**
         * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks
         * up when it rebuilds a Parcelable.
         */
        companion object CREATOR : Parcelable.Creator<TodoTasks> {
            override fun createFromParcel(parcel: Parcel): TodoTasks {
                return TodoTasks(parcel)
            }

            /**
             * Returns an all-null array of the requested size, which the platform fills in
             * afterwards.
             */
            override fun newArray(size: Int): Array<TodoTasks?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class InProgressTasks(override val iconId: Int = R.drawable.ic_dashboard_in_progress_24dp,
                            override val dividerBackgroundId: Int = R.color.appOrange,
                            override val count: Int = 0,
                            override val role: CardModel.Role = CardModel.Role.ASSIGNEE
            ) : DashboardTasks(iconId, dividerBackgroundId, count, role),
        Parcelable{
        /**
         * Must read in the same order as this class's writeToParcel.
         */
        constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                CardModel.Role.valueOf(parcel.readString()!!))

        override fun isTheSame(other: DiffItem): Boolean {
            return other is InProgressTasks
        }

        override fun isContentTheSame(other: DiffItem): Boolean {
            return other is InProgressTasks
                    && this == other
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(iconId)
            out.writeInt(dividerBackgroundId)
            out.writeInt(count)
            out.writeString(role.name)
        }

        companion object CREATOR : Parcelable.Creator<InProgressTasks> {
            override fun createFromParcel(parcel: Parcel): InProgressTasks {
                return InProgressTasks(parcel)
            }

            override fun newArray(size: Int): Array<InProgressTasks?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The only variant whose default divider is green instead of orange. Everything else follows
     * the same four-field pattern.
     */
    data class DoneTasks(override val iconId: Int = R.drawable.ic_dashboard_done_24dp,
                            override val dividerBackgroundId: Int = R.color.appGreen,
                            override val count: Int = 0,
                            override val role: CardModel.Role = CardModel.Role.ASSIGNEE
            ) : DashboardTasks(iconId, dividerBackgroundId, count, role),
        Parcelable{
        /**
         * The read order mirrors writeToParcel below, and an unknown role name throws during
         * unparceling.
         */
        constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                CardModel.Role.valueOf(parcel.readString()!!))

        override fun isTheSame(other: DiffItem): Boolean {
            return other is DoneTasks
        }

        override fun isContentTheSame(other: DiffItem): Boolean {
            return other is DoneTasks
                    && this == other
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(iconId)
            out.writeInt(dividerBackgroundId)
            out.writeInt(count)
            out.writeString(role.name)
        }

        companion object CREATOR : Parcelable.Creator<DoneTasks> {
            override fun createFromParcel(parcel: Parcel): DoneTasks {
                return DoneTasks(parcel)
            }

            override fun newArray(size: Int): Array<DoneTasks?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same parcel layout and diffing rules as the other variants. Only the default icon sets it
     * apart.
     */
    data class NewTasks(override val iconId: Int = R.drawable.ic_dashboard_inbox_24dp,
                            override val dividerBackgroundId: Int = R.color.appOrange,
                            override val count: Int = 0,
                            override val role: CardModel.Role = CardModel.Role.ASSIGNEE
            ) : DashboardTasks(iconId, dividerBackgroundId, count, role),
        Parcelable{
        /**
         * The read order must stay in step with writeToParcel in this class.
         */
        constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                CardModel.Role.valueOf(parcel.readString()!!))

        override fun isTheSame(other: DiffItem): Boolean {
            return other is NewTasks
        }

        override fun isContentTheSame(other: DiffItem): Boolean {
            return other is NewTasks
                    && this == other
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(iconId)
            out.writeInt(dividerBackgroundId)
            out.writeInt(count)
            out.writeString(role.name)
        }

        companion object CREATOR : Parcelable.Creator<NewTasks> {
            override fun createFromParcel(parcel: Parcel): NewTasks {
                return NewTasks(parcel)
            }

            override fun newArray(size: Int): Array<NewTasks?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same pattern as the others: the default icon differs and the divider stays orange. Any field
     * added here has to be added to the constructor read, writeToParcel and the data-class
     * properties together.
     */
    data class ReviewTasks(override val iconId: Int = R.drawable.ic_dashboard_on_review_24dp,
                            override val dividerBackgroundId: Int = R.color.appOrange,
                            override val count: Int = 0,
                            override val role: CardModel.Role = CardModel.Role.ASSIGNEE
            ) : DashboardTasks(iconId, dividerBackgroundId, count, role),
        Parcelable{
        /**
         * Reads the three ints, then the role name, matching writeToParcel.
         */
        constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                CardModel.Role.valueOf(parcel.readString()!!))

        override fun isTheSame(other: DiffItem): Boolean {
            return other is ReviewTasks
        }

        override fun isContentTheSame(other: DiffItem): Boolean {
            return other is ReviewTasks
                    && this == other
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(iconId)
            out.writeInt(dividerBackgroundId)
            out.writeInt(count)
            out.writeString(role.name)
        }

        /**
         * The static CREATOR for ReviewTasks. The platform needs one per Parcelable variant,
         * because each subclass is rebuilt through its own creator.
         */
        companion object CREATOR : Parcelable.Creator<ReviewTasks> {
            override fun createFromParcel(parcel: Parcel): ReviewTasks {
                return ReviewTasks(parcel)
            }

            override fun newArray(size: Int): Array<ReviewTasks?> {
                return arrayOfNulls(size)
            }
        }
    }
}
