@file:JvmName("MessageExtraSendModelKt")

package com.obvolia.android.models.server

// Uses the command of the first keyboard button, or a fallback when there is none
fun MessageExtra.mapToSendModel(): MessageExtraSendModel = MessageExtraSendModel(keyboard.firstOrNull()?.command ?: "illegal command")
