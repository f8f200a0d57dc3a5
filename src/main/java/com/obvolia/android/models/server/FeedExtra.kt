/*
 * Sealed base for an event's extra data; DefaultFeedExtra is one subtype.
 */
package com.obvolia.android.models.server

sealed class FeedExtra
