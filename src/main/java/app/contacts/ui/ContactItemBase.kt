/*
 * Common supertype for every row that ContactListAdapter shows.
 */
package app.contacts.ui

import app.adapter.model.DiffItem

sealed class ContactItemBase : DiffItem
