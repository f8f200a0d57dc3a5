package app.group;

import cw.b_2;
import cw.l_2;
import cw.p_2;
import cw.w_2;

/**
 * Every member takes a long id except loadAll, which takes none; observeStatus and observeSummary
 * take a category id instead.
 */
public interface DataSource {
  public abstract p_2 observeById(final long id);

  public abstract l_2 findById(final long id);

  public abstract b_2 deleteById(final long id);

  public abstract p_2 observeCount(final long id);

  public abstract p_2 observeStatus(long categoryId);

  public abstract p_2 loadAll();

  public abstract b_2 updateRange(final long id, final long value);

  public abstract b_2 removeById(final long id);

  public abstract p_2 observeFlag(final long id);

  public abstract p_2 observeList(final long id);

  public abstract p_2 observeDetails(final long id);

  public abstract w_2 observeRecord(final long id);

  public abstract p_2 observeSummary(long categoryId);

  public abstract p_2 observePreview(final long id);

  public abstract p_2 observeCover(final long id);
}
