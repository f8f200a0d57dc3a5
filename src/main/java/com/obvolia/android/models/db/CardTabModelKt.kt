/*
 * Convert between dashboard tabs and their stored model.
 */
@file:JvmName("CardTabModelKt")

package com.obvolia.android.models.db

import app.dashboard.DashboardTab

/**
 * The order comes from the enum ordinal, so the tab at ordinal 2 gets order 2.
 */
fun DashboardTab.toDaoModel(): CardTabModel = CardTabModel(this, this.ordinal)

fun CardTabModel.toEnum(): DashboardTab = this.type
