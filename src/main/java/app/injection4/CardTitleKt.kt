package app.injection4

import com.obvolia.android.models.domain.CardWithRelationsLite

/**
 * Falls back to null when the board or its title is missing or empty.
 */
fun CardWithRelationsLite.cardTitle(): String? =
  taskWithRelation?.board?.title?.takeIf { it.isNotEmpty() }
    ?: run {
      // The first group id is read, but no title is resolved from it
      prineTra?.groups?.firstOrNull()
      null
    }
