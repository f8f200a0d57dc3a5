package com.obvolia.android.ui.main.view

/** The main pager presenter's name for the bottom bar's badge counts. */
typealias BadgeCountModel = app.main.compose.CountersData
