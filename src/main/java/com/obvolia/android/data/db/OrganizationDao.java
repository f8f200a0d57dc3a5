/*
 * Room DAO contract for organizations: inserts, status and counter updates, deletion, and lookups
 * returned directly, as Rx Single or Completable, or as Flowables. getActiveOrganizations takes
 * its status as an int whose default is the ordinal of OrganizationStatus.ACTIVE, while the
 * observe methods take the enum itself.
 */
package com.obvolia.android.data.db;

import com.obvolia.android.models.db.OrganizationModel;
import com.obvolia.android.models.db.OrganizationStatus;
import com.obvolia.android.models.domain.OrganizationWithRelations;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

@SuppressWarnings("all")
public interface OrganizationDao {
  public long insert(final OrganizationModel organization);

  public List insertAll(final List organizations);

  public Single<OrganizationModel> getById(final long id);

  public Completable findById(final long id);

  public List<OrganizationModel> getAll();

  public Single getActiveOrganizations(final int status);

  public void updateStatus(final long orgId, final int status);

  public void updateGroup(final long organizationId);

  public Completable updateUnreadCount(final long organizationId);

  public void deleteById(final long organizationId);

  public Flowable<List<OrganizationWithRelations>> observeByStatus(final OrganizationStatus status);

  public Flowable<OrganizationModel> observeById(final long id);

  public Flowable<List<OrganizationModel>> observeAll();

  public Flowable<List<OrganizationModel>> observeAllByStatus(final OrganizationStatus status);

  public static abstract class DefaultImpls {
    /**
     * status is the only parameter, so bit 1 of $mask selects the ACTIVE ordinal; a non-null
     * $handler throws first.
     */
    public static Single getActiveOrganizations(final OrganizationDao $this,
        int status, int $mask, Object $handler) {
      if ($handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getActiveOrganizations");
      }
      if (($mask & 1) != 0) {
        status = OrganizationStatus.ACTIVE.ordinal();
      }
      return $this.getActiveOrganizations(status);
    }
  }
}
