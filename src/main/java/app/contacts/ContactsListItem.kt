/*
 * Sealed base type shared by every row kind in the contacts list.
 */
package app.contacts

import app.adapter.model.DiffItem

sealed class ContactsListItem : DiffItem
