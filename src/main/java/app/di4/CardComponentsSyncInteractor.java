package app.di4;

import app.component.CardDao;
import io.reactivex.Completable;

/**
 * Applies component changes from the feed and the socket to the stored components: the three
 * float setters move check options, vote options and subtasks, the others remove or bring back a
 * component.
 */
public final class CardComponentsSyncInteractor implements RatingApi {
    private final CardDao cardDao;

    public CardComponentsSyncInteractor(CardDao cardDao) {
        this.cardDao = cardDao;
    }

    @Override
    public Completable delete(long id) {
        return cardDao.removeById(id);
    }

    @Override
    public Completable restore(long id) {
        return cardDao.restoreComponent(id);
    }

    @Override
    public Completable setWeight(long id, float value) {
        return cardDao.setWidth(id, value);
    }

    @Override
    public Completable setScore(long id, float value) {
        return cardDao.setScale(id, value);
    }

    @Override
    public Completable setProgress(long id, float value) {
        return cardDao.setProgress(id, value);
    }

    @Override
    public Completable archive(long id) {
        return cardDao.markDeleted(id);
    }

    @Override
    public Completable unarchive(long id) {
        return cardDao.restoreComponent(id);
    }
}
