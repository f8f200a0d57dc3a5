/*
 * Sealed ListItem2 base, so its subclasses stay within this package and module.
 */
package com.obvolia.android.models.ui

import app.adapter.model.ListItem2

sealed class BaseOrganization : ListItem2
