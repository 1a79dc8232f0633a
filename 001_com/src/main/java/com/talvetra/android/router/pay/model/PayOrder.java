/*
 * Turns an order into a JSON object shaped as {"business": ..., "params": {"id", "title",
 * "money"}}; toJsonString renders that object as text.
 */
package com.talvetra.android.router.pay.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 订单数据
 *
 *
 */
public class PayOrder {
    public String orderId;
    public String business;
    public double money;
    public String title;

    /**
     * Subclasses may override this to add keys to params; a null orderId or title leaves that key
     * out, because JSONObject.put with a null value removes the key.
     */
    protected JSONObject toParamsJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", orderId);
        json.put("title", title);
        json.put("money", money);

        return json;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        // If toParamsJson throws, for example on a NaN or infinite money value, the exception is
        // dropped and the object keeps only the business key.
        try {
            json.put("business", business);
            json.put("params", toParamsJson());
        } catch (JSONException e) {

        }

        return json;
    }

    public String toJsonString() {
        return toJson().toString();
    }
}
