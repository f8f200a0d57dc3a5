package app.offline;

import cw.b_2;
import cw.h_2;
import cw.p_2;

/**
 * Every operation except getNotifier is scoped by organization id.
 */
public interface SyncComponent {

    b_2 scheduleSync(long orgId, String tag, String uniqueWork);
    b_2 cancelSync(long orgId);
    b_2 startSync(long orgId, boolean maximalMessages);
    b_2 stopSync(long orgId, boolean error);

    p_2 getSummary(long orgId);

    h_2 getNotifier();

}
