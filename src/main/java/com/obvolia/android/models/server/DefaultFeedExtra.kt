/*
 * A single shared FeedExtra instance with no fields of its own.
 */
package com.obvolia.android.models.server

object DefaultFeedExtra : FeedExtra()
