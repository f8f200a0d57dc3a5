/*
 * Lists the three categories a push payload can report; CHAT is the interface default.
 */
package com.obvolia.android.models.push

enum class PushCategory {
    CHAT, CARD, ORG
}
