/*
 * Singleton ListItem2 with no data, so every use shares one instance.
 */
package com.obvolia.android.models.ui

import app.adapter.model.ListItem2

object OrgCreateItem : ListItem2
