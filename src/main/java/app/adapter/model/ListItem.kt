package app.adapter.model

import android.os.Parcelable

/**
 * A diffable row that can be kept in a Bundle.
 */
interface ListItem : DiffItem, Parcelable
