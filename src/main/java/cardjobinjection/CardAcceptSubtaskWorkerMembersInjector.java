/*
 * Static helper that writes the given app.component CardDao into a CardAcceptSubtaskWorker's
 * cardComponentsRepository field, public since the worker is in another package.
 */
package cardjobinjection;

import com.obvolia.android.data.jobs.card.CardAcceptSubtaskWorker;
import app.component.CardDao;

import dagger.MembersInjector;

public abstract class CardAcceptSubtaskWorkerMembersInjector implements MembersInjector<CardAcceptSubtaskWorker> {
  public static void injectCardComponentsRepository(CardAcceptSubtaskWorker instance, CardDao cardComponentsRepository) {
    instance.cardComponentsRepository = cardComponentsRepository;
  }
}
