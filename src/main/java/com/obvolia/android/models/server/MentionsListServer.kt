package com.obvolia.android.models.server

/**
 * Answer of message.get_mentions. No caller reads a field of it yet, so none is mapped.
 */
class MentionsListServer
