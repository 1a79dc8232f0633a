/*
 * Sends one request through each of HttpUtils.submit, fetch and report to the local API server and
 * reads back what LogNetApiHandler recorded. netRequests grows in arrival order, so index 0 is the
 * submit and index 2 the report. The server is stopped in finally, even when an assertion fails.
 */
package com.talvetra.net

import com.talvetra.localapi.LocalApiServer
import com.talvetra.localapi.LogNetApiHandler
import com.talvetra.localapi.waitFor
import com.talvetra.net.request.RequestInfo
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HttpUtilsTest {
    @Test
    fun submitFetchAndReportReachTheServer() {
        val server = LocalApiServer.start()
        try {
            val api = server.handler(LogNetApiHandler::class.java)
            // The arguments are positional: the "h" and "x" maps both arrive as headers, "a" to
            // "b" arrives as a parameter and "dev-9" arrives as the deviceid header; the 5000 and
            // 1 values are not checked.
            HttpUtils.submit(RequestInfo.create("https://api.talvetra.com/v1/net/submit", mapOf("h" to "1"), mapOf("a" to "b"), 5000, mapOf("x" to "2"), "dev-9", 5000, 1))
            waitFor { api.netRequests.size == 1 }
            val submitted = api.netRequests[0]
            assertEquals(listOf("POST", "b", "1", "2", "dev-9"), listOf(submitted.method, submitted.param("a"), submitted.headers["h"], submitted.headers["x"], submitted.headers["deviceid"]))

            // fetch returns the response directly, and use closes it. The handler's data echoes
            // the method, the query parameters and a request count of 2, the submit and this
            // fetch.
            val reply = HttpUtils.fetch("https://api.talvetra.com/v1/net/fetch?q=7")!!.use { JSONObject(it.body!!.string()).getJSONObject("data") }
            assertEquals(listOf("GET", "7", 2), listOf(reply.getString("method"), reply.getJSONObject("params").getString("q"), reply.getInt("count")))

            HttpUtils.report("timeout", "https://api.talvetra.com/v1/net/report")
            // report is not waited on by the call itself, so the test polls until the third
            // request is logged.
            waitFor { api.netRequests.size == 3 }
            assertEquals("timeout", api.netRequests[2].param("error"))
        } finally {
            server.stop()
        }
    }
}
