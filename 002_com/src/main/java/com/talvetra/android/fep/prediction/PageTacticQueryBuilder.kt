/*
 * Turns a Tactic into SQL over fep_prediction_page_record for rows whose FROM_PAGE_ID is this
 * page. It groups them by PAGE_ID, keeps pages reaching tactic.count and sorts by count, at most
 * PredictionConfig.retryLimit rows. Type 2 counts visits; any other type, null included, counts
 * distinct ACCESS_DATE days.
 */
package com.talvetra.android.fep.prediction

internal class PageTacticQueryBuilder(private val pageId: String, private val tactics: List<Tactic>) : (Tactic) -> String {
    override fun invoke(tactic: Tactic): String {
        return if (tactic.type != 2) {
            // The window is ACCESS_TS > now - seconds in epoch seconds: now 1000000 and seconds
            // 604800 keep rows after 395200. Doubled quotes keep pageId inside its literal.
            val now = (System.currentTimeMillis() / 1000)
            val seconds: Long = tactic.seconds
            """
                SELECT PAGE_ID, FROM_PAGE_ID, PAGE_TYPE, BID, VTAG, ACCESS_DATE, ACCESS_TS, COUNT(DISTINCT ACCESS_DATE) AS access_count
                FROM fep_prediction_page_record
                WHERE ACCESS_TS > ${now - seconds} AND FROM_PAGE_ID = "${pageId.replace("\"", "\"\"")}"
                GROUP BY PAGE_ID
                HAVING access_count >= ${tactic.count}
                ORDER BY access_count DESC
                LIMIT ${PredictionConfig.retryLimit}
                """.trimIndent()
        } else {
            val now = (System.currentTimeMillis() / 1000)
            val seconds: Long = tactic.seconds
            """
                SELECT PAGE_ID, FROM_PAGE_ID, PAGE_TYPE, BID, VTAG, ACCESS_DATE, ACCESS_TS, COUNT(PAGE_ID) AS access_count
                FROM fep_prediction_page_record
                WHERE ACCESS_TS > ${now - seconds} AND FROM_PAGE_ID =  "${pageId.replace("\"", "\"\"")}"
                GROUP BY PAGE_ID
                HAVING COUNT(*) >= ${tactic.count}
                ORDER BY access_count DESC
                LIMIT ${PredictionConfig.retryLimit}
                """.trimIndent()
        }
    }
}
