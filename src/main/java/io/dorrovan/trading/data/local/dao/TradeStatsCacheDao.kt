package io.dorrovan.trading.data.local.dao

import androidx.room.Dao

/** Provided by NetworkModule; no screen reads it yet, so it has no queries. */
@Dao
interface TradeStatsCacheDao
