/*
 * Room DAO contract for proxy_component rows: single and bulk inserts, deletion by row id,
 * component id, card id or component plus type, and updates of type and position. Positions are
 * floats, like the position column read in CheckOptionDaoImpl.
 */
package com.obvolia.android.data.db;

import com.obvolia.android.models.db.ProxyComponent;

import java.util.List;

@SuppressWarnings("all")
public interface ProxyComponentDao {
  public void insert(final ProxyComponent component);

  public void deleteByComponentIds(final List componentIds);

  public void deleteByIds(final List ids);

  public void deleteByCardIds(final List<Long> cardIds);

  public void updateType(final long id, final String type);

  public void updateTypeAndPosition(final long id, final String type,
      final float position);

  public void insertAll(final List<ProxyComponent> components);

  public void deleteByComponent(final long componentId, final String componentType);

  public void updatePosition(final long componentId, final String componentType,
      final float position);
}
