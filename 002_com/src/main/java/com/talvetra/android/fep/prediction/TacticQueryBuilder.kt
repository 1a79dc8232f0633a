/*
 * Turns a Tactic into SQL over every row of fep_prediction_page_record newer than now minus
 * tactic.seconds, from any source page. It groups the rows by PAGE_ID, keeps groups reaching
 * tactic.count and puts the highest count first, at most PredictionConfig.cacheSize rows.
 */
package com.talvetra.android.fep.prediction

internal object TacticQueryBuilder : (Tactic) -> String {

    override fun invoke(tactic: Tactic): String {
        // Type 2 counts rows, so three visits on one day count 3. Other types, null included,
        // count distinct ACCESS_DATE days, so the same visits count 1.
        return if (tactic.type == 2) {
            val now = (System.currentTimeMillis() / 1000)
            val seconds: Long = tactic.seconds
            """
                SELECT PAGE_ID, FROM_PAGE_ID, PAGE_TYPE, BID, VTAG, ACCESS_DATE, ACCESS_TS, COUNT(PAGE_ID) AS access_count
                FROM fep_prediction_page_record
                WHERE ACCESS_TS > ${now - seconds} 
                GROUP BY PAGE_ID
                HAVING COUNT(*) >= ${tactic.count}
                ORDER BY access_count DESC
                LIMIT ${PredictionConfig.cacheSize}
                """.trimIndent()
        } else {

            val now = (System.currentTimeMillis() / 1000)
            val seconds: Long = tactic.seconds
            """
                SELECT PAGE_ID, FROM_PAGE_ID, PAGE_TYPE, BID, VTAG, ACCESS_DATE, ACCESS_TS, COUNT(DISTINCT ACCESS_DATE) AS access_count
                FROM fep_prediction_page_record
                WHERE ACCESS_TS > ${now - seconds}
                GROUP BY PAGE_ID
                HAVING access_count >= ${tactic.count}
                ORDER BY access_count DESC
                LIMIT ${PredictionConfig.cacheSize}
                """.trimIndent()
        }
    }
}
