/*
 * Holds the task counts for each status and two roles for one dashboard steps row. The row is
 * compared by value for list diffing and flattened into a Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the twelve fields in the same order. equals, hashCode and
 * toString cover the same twelve fields, so a new field has to be added in all five places.
 */
package app.dashboard.tasks

import android.os.Parcel
import android.os.Parcelable
import app.adapter.model.DiffItem
import app.adapter.model.ListItem
import com.obvolia.android.models.db.CardModel.Role
import com.obvolia.android.models.db.TaskStatus

/**
 * Every parameter has a default: all counts are zero, the status is NEW, the watcher role is GUEST
 * and the mode role is ASSIGNEE, so DashboardStepsState() is an empty state.
 */
class DashboardStepsState(
	val newCount: Int = 0,
	val declinedNewCount: Int = 0,
	val todoCount: Int = 0,
	val blockedTodoCount: Int = 0,
	val inProgressCount: Int = 0,
	val blockedInProgressCount: Int = 0,
	val onReviewCount: Int = 0,
	val rejectedOnReviewCount: Int = 0,
	val doneCount: Int = 0,
	val taskStatus: TaskStatus = TaskStatus.NEW,
	val taskWatcherRole: Role = Role.GUEST,
	val dashboardModeRole: Role = Role.ASSIGNEE
) : ListItem, Parcelable {

	/**
	 * Delegates to equals below, so a change in any of the twelve fields makes the content differ.
	 */
	override fun isContentTheSame(other: DiffItem): Boolean =
		other is DashboardStepsState && this == other

	/**
	 * Any two instances count as the same item whatever their fields hold; only isContentTheSame
	 * tells their contents apart.
	 */
	override fun isTheSame(other: DiffItem): Boolean =
		other is DashboardStepsState

	/**
	 * Zero means the parcel carries no file descriptors.
	 */
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Writes the nine counts as ints, then the status, then the two roles by their enum names, in
	 * the order that createFromParcel reads them back.
	 */
	override fun writeToParcel(parcel: Parcel, p1: Int) {
		parcel.writeInt(newCount)
		parcel.writeInt(declinedNewCount)
		parcel.writeInt(todoCount)
		parcel.writeInt(blockedTodoCount)
		parcel.writeInt(inProgressCount)
		parcel.writeInt(blockedInProgressCount)
		parcel.writeInt(onReviewCount)
		parcel.writeInt(rejectedOnReviewCount)
		parcel.writeInt(doneCount)
		// TaskStatus writes itself with the same flags, and createFromParcel reads it at this
		// position through TaskStatus.CREATOR.
		taskStatus.writeToParcel(parcel, p1)
		parcel.writeString(taskWatcherRole.name)
		parcel.writeString(dashboardModeRole.name)
	}

	/**
	 * Compares all twelve fields by hand, and isContentTheSame depends on it, so a field left out
	 * here would let a changed row pass as unchanged.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is DashboardStepsState) return false

		if (newCount != other.newCount) return false
		if (declinedNewCount != other.declinedNewCount) return false
		if (todoCount != other.todoCount) return false
		if (blockedTodoCount != other.blockedTodoCount) return false
		if (inProgressCount != other.inProgressCount) return false
		if (blockedInProgressCount != other.blockedInProgressCount) return false
		if (onReviewCount != other.onReviewCount) return false
		if (rejectedOnReviewCount != other.rejectedOnReviewCount) return false
		if (doneCount != other.doneCount) return false
		if (taskStatus != other.taskStatus) return false
		if (taskWatcherRole != other.taskWatcherRole) return false
		if (dashboardModeRole != other.dashboardModeRole) return false

		return true
	}

	/**
	 * Int.hashCode is the value itself, so with newCount 2 and declinedNewCount 3 the first two
	 * steps give 2 * 31 + 3 = 65; overflow simply wraps.
	 */
	override fun hashCode(): Int {
		var result = newCount.hashCode()
		result = result * 31 + declinedNewCount.hashCode()
		result = result * 31 + todoCount.hashCode()
		result = result * 31 + blockedTodoCount.hashCode()
		result = result * 31 + inProgressCount.hashCode()
		result = result * 31 + blockedInProgressCount.hashCode()
		result = result * 31 + onReviewCount.hashCode()
		result = result * 31 + rejectedOnReviewCount.hashCode()
		result = result * 31 + doneCount.hashCode()
		result = result * 31 + taskStatus.hashCode()
		result = result * 31 + taskWatcherRole.hashCode()
		result = result * 31 + dashboardModeRole.hashCode()
		return result
	}

	override fun toString(): String {
		return "DashboardStepsState(newCount=$newCount, declinedNewCount=$declinedNewCount, todoCount=$todoCount, blockedTodoCount=$blockedTodoCount, inProgressCount=$inProgressCount, blockedInProgressCount=$blockedInProgressCount, onReviewCount=$onReviewCount, rejectedOnReviewCount=$rejectedOnReviewCount, doneCount=$doneCount, taskStatus=$taskStatus, taskWatcherRole=$taskWatcherRole, dashboardModeRole=$dashboardModeRole)"
	}

	/**
	 * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
	 * requires.
	 */
	companion object CREATOR : Parcelable.Creator<DashboardStepsState> {
		override fun createFromParcel(parcel: Parcel): DashboardStepsState {
			// Arguments are read in the constructor's parameter order, which matches the write
			// order; Role.valueOf throws if the name is not a Role constant, and !! throws if the
			// string is null.
			return DashboardStepsState(
				parcel.readInt(),
				parcel.readInt(),
				parcel.readInt(),
				parcel.readInt(),
				parcel.readInt(),
				parcel.readInt(),
				parcel.readInt(),
				parcel.readInt(),
				parcel.readInt(),
				TaskStatus.CREATOR.createFromParcel(parcel),
				Role.valueOf(parcel.readString()!!),
				Role.valueOf(parcel.readString()!!)
			)
		}

		/**
		 * Returns an array of the requested size that holds only nulls.
		 */
		override fun newArray(size: Int): Array<DashboardStepsState?> {
			return arrayOfNulls(size)
		}
	}
}
