/*
 * Static helper that writes the given TaskApi into a CardDecideAssigneeWorker's taskRepository
 * field, which is public since the worker is in another package.
 */
package cardjobinjection;

import com.obvolia.android.data.jobs.card.CardDecideAssigneeWorker;
import app.tasks.TaskApi;

import dagger.MembersInjector;

public abstract class CardDecideAssigneeWorkerMembersInjector implements MembersInjector<CardDecideAssigneeWorker> {
  public static void injectTaskRepository(CardDecideAssigneeWorker instance, TaskApi taskRepository) {
    instance.taskRepository = taskRepository;
  }
}
