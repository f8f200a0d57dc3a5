/*
 * Static helper that writes the given TaskApi into a CardPreviousStatusWorker's taskRepository
 * field, which is public since the worker is in another package.
 */
package cardjobinjection;

import com.obvolia.android.data.jobs.card.CardPreviousStatusWorker;
import app.tasks.TaskApi;

import dagger.MembersInjector;

public abstract class CardPreviousStatusWorkerMembersInjector implements MembersInjector<CardPreviousStatusWorker> {
  public static void injectTaskRepository(CardPreviousStatusWorker instance, TaskApi taskRepository) {
    instance.taskRepository = taskRepository;
  }
}
