/*
 * Declares no members, so implementing it only tags a type.
 */
package com.obvolia.android.models.server

interface AllFilesInterface
