package com.talvetra.android.fep.prediction

import android.content.Context
import org.json.JSONArray

/**
 * Turns the recorded page visits into the bids sent to the recommend API: each tactic's SQL picks
 * the pages visited often enough, and their bids are asked about.
 */
internal object BidResolver {

    /** Bids of the pages that meet any of the tactics, over all recorded visits. */
    fun resolve(tactics: List<Tactic>): JSONArray = EventStore.query(tactics, TacticQueryBuilder)

    /** The visits, kept in the greenDAO table fep_prediction_page_record. */
    object EventStore {
        private lateinit var dao: PageRecordDao

        fun register(context: Context) {
            val db = DaoMaster.UpgradeOpenHelper(context, "fep_prediction.db").writableDb
            dao = DaoMaster(db).newSession().pageRecordDao
        }

        fun record(page: PageRecord) {
            dao.insert(page)
        }

        /** Drops the visits older than the longest tactic window, which no query reads. */
        fun cleanExpired() {
            val seconds = (PredictionConfig.tactics + PredictionConfig.fallbackTactics).maxOfOrNull { it.seconds } ?: return
            dao.queryBuilder().where(PageRecordDao.Properties.accessTs.lt(System.currentTimeMillis() / 1000 - seconds))
                .buildDelete().executeDeleteWithoutDetachingEntities()
        }

        /** Bids of the pages reached from pageId that meet any of the tactics. */
        fun resolveBids(tactics: List<Tactic>, pageId: String): JSONArray =
            query(tactics, PageTacticQueryBuilder(pageId, tactics))

        internal fun query(tactics: List<Tactic>, sql: (Tactic) -> String): JSONArray {
            val bids = LinkedHashSet<String>()
            tactics.forEach { tactic ->
                dao.database.rawQuery(sql(tactic), null).use { cursor ->
                    while (cursor.moveToNext()) {
                        cursor.getString(cursor.getColumnIndexOrThrow("BID"))?.takeIf { it.isNotEmpty() }?.let(bids::add)
                    }
                }
            }
            return JSONArray(bids)
        }
    }
}
