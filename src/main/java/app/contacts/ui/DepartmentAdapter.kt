/*
 * Builds a list adapter whose single registered delegate renders department rows and reports
 * clicks through the given callback.
 */
package app.contacts.ui

import app.adapter.model.ListUpdateAdapter
import com.obvolia.android.models.db.DepartmentModel

class DepartmentAdapter(
    onDepartmentClickListener: (DepartmentModel) -> Unit
) : ListUpdateAdapter() {

    init {
        delegatesManager.addDelegate(DepartmentDelegate(onDepartmentClickListener))
    }
}
