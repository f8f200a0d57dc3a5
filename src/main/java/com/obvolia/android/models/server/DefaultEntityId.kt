/*
 * Wraps a plain numeric id as one concrete kind of FeedEntityId.
 */
package com.obvolia.android.models.server

class DefaultEntityId(val id: Long) : FeedEntityId()
