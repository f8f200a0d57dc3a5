/*
 * Builds a list adapter that shows only job rows and passes clicks to the callback.
 */
package app.contacts.ui

import app.adapter.model.ListUpdateAdapter
import com.obvolia.android.models.db.JobModel

class JobAdapter(
    onJobClickListener: (JobModel) -> Unit
) : ListUpdateAdapter() {

    init {
        delegatesManager.addDelegate(JobDelegate(onJobClickListener))
    }
}
