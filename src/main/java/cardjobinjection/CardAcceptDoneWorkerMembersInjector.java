/*
 * Static helper that writes the given TaskApi into a CardAcceptDoneWorker's taskRepository field,
 * public since the worker is in another package.
 */
package cardjobinjection;

import com.obvolia.android.data.jobs.card.CardAcceptDoneWorker;
import app.tasks.TaskApi;

import dagger.MembersInjector;

public abstract class CardAcceptDoneWorkerMembersInjector implements MembersInjector<CardAcceptDoneWorker> {
  public static void injectTaskRepository(CardAcceptDoneWorker instance, TaskApi taskRepository) {
    instance.taskRepository = taskRepository;
  }
}
