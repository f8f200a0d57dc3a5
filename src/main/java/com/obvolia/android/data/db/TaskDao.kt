/*
 * Declares task persistence, where insertAll and update are default methods built on upsertAll and
 * insert.
 */
package com.obvolia.android.data.db

import com.obvolia.android.models.db.TaskModel
import io.reactivex.Single

/**
 * The DAO for task records
 */
interface TaskDao {

    fun upsertAll(tasks: List<TaskModel>): List<Long>

    fun insertAll(tasks: List<TaskModel>) {
        // Passes each task through copy, keeping its dueDate, and discards the row ids returned by
        // upsertAll.
        upsertAll(tasks.map { it.copy(dueDate = it.dueDate) })
    }

    fun insert(task: TaskModel): Long

    fun findById(id: Long): Single<List<TaskModel>>

    fun deleteAll(cardIds: List<Long>)

    fun update(task: TaskModel) {
        // Delegates to insert, so an implementation of insert that replaces rows also serves
        // updates.
        insert(task.copy(dueDate = task.dueDate))
    }
}
