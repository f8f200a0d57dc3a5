package app.contacts.ui

import app.adapter.model.ListUpdateAdapter

class DepartmentAdapter(
    onDepartmentClickListener: (FoundDepartmentItem) -> Unit
) : ListUpdateAdapter() {

    /**
     * The click listener is not stored as a property; it is fixed once at construction.
     */
    init {
        delegatesManager.addDelegate(DepartmentDelegate(onDepartmentClickListener))
    }
}
