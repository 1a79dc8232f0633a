/*
 * Buffers tracking events in a local SQLite "event" table and hands them to a registered
 * DbListener as one JSON array once enough rows have piled up or enough time has passed since the
 * last hand-off. It also caches server-sent configuration in a "config" table that is trimmed back
 * to the newest row after each insert. getInstance creates a single instance, which opens one
 * writable database and shares it across all methods. Inserting an event re-reads the whole table,
 * asks isNeedUploadLog whether to send, and serializes with list2String; flush sends without that
 * check. setDbListener must be called before inserts can upload, because insert calls the listener
 * without a null check, so the exception is caught and only logged.
 */
package com.talvetra.autotracker.android.sdk.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.talvetra.autotracker.android.sdk.bean.ConfigBean;
import com.talvetra.autotracker.android.sdk.bean.PointEvent;
import com.talvetra.autotracker.android.sdk.util.MATLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MATDBManager {

    /**
     * Declared volatile so double-checked locking in getInstance never lets another thread see a
     * partly constructed instance.
     */
    private static volatile MATDBManager matdbManager;

    private MATDBHelper matdbHelper;

    /**
     * Opened once in the constructor and used by every query, insert, update and delete for the
     * life of the singleton.
     */
    private SQLiteDatabase sqLiteDatabase;

    private Context mContext;

    private static final String TAG = "MATDBManager";

    private DbListener mDbListener;

    /**
     * Row count that forces a hand-off regardless of time; for example, the insert that brings the
     * table to 50 rows triggers one.
     */
    private static int MAT_DB_LIMIT_LENGTH = 50;

    /**
     * Minimum gap between time-based hand-offs: 60 × 1000 = 60000 ms, one minute.
     */
    private static long MAT_DB_LIMIT_TIME = 60 * 1000;

    /**
     * Starts at 0, so the first successful insert after the process starts always triggers a
     * hand-off, because now minus 0 is far above one minute.
     */
    private long mLastUploadTime = 0;

    private MATDBManager(Context context) {
        // Keeps the application context, so the static instance does not hold on to whichever
        // Activity or Service first called getInstance.
        mContext = context.getApplicationContext();
        matdbHelper = new MATDBHelper(mContext);
        sqLiteDatabase = matdbHelper.getWritableDatabase();
    }


    /**
     * Creates the instance lazily under a class lock; the context matters only on the first call
     * and is ignored afterwards.
     */
    public static MATDBManager getInstance(Context context) {
        if (matdbManager == null) {
            synchronized (MATDBManager.class) {
                if (matdbManager == null) {
                    matdbManager = new MATDBManager(context);
                }
            }
        }
        return matdbManager;
    }

    /**
     * An empty table never sends; 50 or more rows always send; otherwise only the time gap
     * decides. For example, 10 rows with the last hand-off 61 s ago returns true, and 10 rows
     * after 30 s returns false.
     */
    private boolean isNeedUploadLog(int dataSize) {
        if (dataSize == 0) return false;
        if (dataSize >= MAT_DB_LIMIT_LENGTH) return true;
        if ((System.currentTimeMillis() - mLastUploadTime) >= MAT_DB_LIMIT_TIME) return true;
        return false;
    }


    /**
     * List转换成上报用的JSON String
     */
    private String list2String(List<PointEvent> pointEvents) {
        // Null list entries are skipped. The four id fields always appear as strings through
        // String.valueOf, while other fields go in as-is, and Android's JSONObject drops a key
        // whose value is null. Any exception is logged and yields null, which callers pass
        // straight to the listener.
        try {
            JSONArray jsonArray = new JSONArray();
            int pointSize = pointEvents.size();
            for (int i = 0; i < pointSize; i++) {
                PointEvent pointEvent = pointEvents.get(i);
                if (pointEvent != null) {
                    JSONObject jObj = new JSONObject();
                    jObj.put("event_id", String.valueOf(pointEvent.getEvent_id()));
                    jObj.put("momo_id", String.valueOf(pointEvent.getMomo_id()));
                    jObj.put("star_id", String.valueOf(pointEvent.getStar_id()));
                    jObj.put("room_id", String.valueOf(pointEvent.getRoom_id()));
                    jObj.put("event_name", pointEvent.getEvent_name());
                    jObj.put("element_id", pointEvent.getElement_id());
                    jObj.put("page_id", pointEvent.getPage_id());
                    jObj.put("client_timestamp", pointEvent.getClient_timestamp());
                    jObj.put("user_agent", pointEvent.getUser_agent());
                    jObj.put("kwargs", pointEvent.getKwargs());
                    jObj.put("ip", pointEvent.getIp());
                    jObj.put("country", pointEvent.getCountry());
                    jObj.put("province", pointEvent.getProvince());
                    jObj.put("city", pointEvent.getCity());
                    jObj.put("lng", pointEvent.getLng());
                    jObj.put("lat", pointEvent.getLat());
                    jObj.put("app_version", pointEvent.getApp_version());
                    jObj.put("sdk_version", pointEvent.getSdk_version());
                    jObj.put("device", pointEvent.getDevice());
                    jObj.put("source", pointEvent.getSource());
                    jsonArray.put(jObj);
                }
            }

            return jsonArray.toString();
        } catch (Exception e) {
            MATLog.printStackTrace(e);
        }
        return null;
    }

    /**
     * 关闭数据库
     */
    public void close() {
        // close() leaves the singleton in place, so later getInstance calls return this same
        // instance with its database closed.
        if (matdbHelper == null) return;
        matdbHelper.close();
    }


    /**
     * A result that is not a JSON array, including the empty string from queryConfig when no row
     * exists, throws inside the try and returns the list built so far. Missing keys become 0 or ""
     * through optInt and optString.
     */
    public List<ConfigBean> convertBean(String result) {
        List<ConfigBean> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(result);

            for (int i = 0; i < jsonArray.length(); i++) {
                ConfigBean configBean = new ConfigBean();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject != null) {
                    configBean.setEventType(jsonObject.optInt("eventType"));
                    configBean.setElementId(jsonObject.optString("elementId"));
                    configBean.setEventName(jsonObject.optString("eventName"));
                    list.add(configBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * 删除信息
     */
    public int delete(String eventId) {
        // Returns the number of rows removed, 0 when no row has that event_id, or -1 if the delete
        // threw.
        int delete = -1;
        try {
            delete = sqLiteDatabase.delete("event", "event_id = ?", new String[]{eventId});
        } catch (Exception e) {
            MATLog.printStackTrace(e);
        }

        return delete;
    }

    /**
     * 删除最早的若干条事件信息
     */
    public void delete(int deleteSpace) {
        // Uses the same monitor as insert and flush, so trimming cannot run between an insert's
        // read of the table and its hand-off.
        synchronized (this) {
            try {
                // Removes the rows with the lowest _id, the oldest ones; for example, 20 removes
                // the first 20 rows. SQLite reads a negative LIMIT as no limit, so a negative
                // count removes every row.
                String sql = "delete from event where _id in(select _id from event order by _id limit " + deleteSpace + ")";
                sqLiteDatabase.execSQL(sql);
            } catch (Exception e) {
                MATLog.printStackTrace(e);
            }
        }
    }

    /**
     * 删除最早的若干条配置数据
     */
    public void deleteOldConfig(int deleteSpace) {
        // Takes no lock of its own; when reached from insert(String) it runs inside that method's
        // lock.
        try {
            String sql = "delete from config where _id in(select _id from config order by _id limit "+ deleteSpace +")";
            sqLiteDatabase.execSQL(sql);
        } catch (Exception e) {
            MATLog.printStackTrace(e);
        }
    }

    /**
     * 插入事件信息
     */
    public void insert(PointEvent pointEvent) {
        // The lock keeps the insert, the full re-read, the hand-off and the timestamp update
        // together, so concurrent inserts or a flush cannot send the same batch twice at once.
        synchronized (this) {
            try {
                ContentValues contentValues = new ContentValues();

                contentValues.put("event_id", pointEvent.getEvent_id());
                contentValues.put("momo_id", pointEvent.getMomo_id());
                contentValues.put("star_id", pointEvent.getStar_id());
                contentValues.put("room_id", pointEvent.getRoom_id());
                contentValues.put("event_name", pointEvent.getEvent_name());
                contentValues.put("element_id", pointEvent.getElement_id());
                contentValues.put("page_id", pointEvent.getPage_id());
                contentValues.put("client_timestamp", pointEvent.getClient_timestamp());
                contentValues.put("user_agent", pointEvent.getUser_agent());
                // kwargs is left out of the row when it is null or empty, so the column gets the
                // table's default instead of an empty string.
                if (!TextUtils.isEmpty(pointEvent.getKwargs())) {
                    contentValues.put("kwargs", pointEvent.getKwargs());
                }
                contentValues.put("ip", pointEvent.getIp());
                contentValues.put("country", pointEvent.getCountry());
                contentValues.put("province", pointEvent.getProvince());
                contentValues.put("city", pointEvent.getCity());
                contentValues.put("lng", pointEvent.getLng());
                contentValues.put("lat", pointEvent.getLat());
                contentValues.put("app_version", pointEvent.getApp_version());
                contentValues.put("sdk_version", pointEvent.getSdk_version());
                contentValues.put("device", pointEvent.getDevice());
                contentValues.put("source", pointEvent.getSource());

                // SQLiteDatabase.insert returns the new row id, or -1 on failure, so only a stored
                // row leads to the size check.
                long insert = sqLiteDatabase.insert("event", null, contentValues);
                if (insert > -1) {
                    MATLog.d(TAG, "数据库插入成功！    插入行id：" + insert);

                    //统计大小信息，判断是否发送
                    List<PointEvent> newList = query();
                    // Each successful insert reads back every stored event, so the cost of an
                    // insert grows with the table size.
                    MATLog.d(TAG, "数据库容量：" + newList.size());
                    if (newList != null && isNeedUploadLog(newList.size())) {
                        //发送服务端日志
                        String data = list2String(newList);
                        // Sends the whole table content and its row count. No rows are removed
                        // here, so they stay stored until a delete method removes them.
                        mDbListener.sendHttpRequest(data, newList.size());
                        // Set only after the listener returns, which restarts the one-minute
                        // window from the moment of sending.
                        mLastUploadTime = System.currentTimeMillis();
                    }
                }

            } catch (Exception e) {
                MATLog.printStackTrace(e);
            }
        }
    }

    /**
     * 服务端下发配置信息加入缓存
     */
    public void insert(String param) {
        // Shares the event lock, so config writes and their trimming do not interleave with event
        // work.
        synchronized (this) {
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("param", param);
                long insert = sqLiteDatabase.insert("config", null, contentValues);
                if (insert > -1) {
                    MATLog.d(TAG, "服务端下发配置缓存成功！    插入行id：" + insert);
                    List<String> configList = queryConfigList();
                    // Keeps only the newest config row; for example, 3 rows lead to
                    // deleteOldConfig(2), which removes the two lowest _id rows.
                    if (configList != null && configList.size() > 1) {
                        deleteOldConfig(configList.size() - 1);
                    }
                }
            } catch (Exception e) {
                MATLog.printStackTrace(e);
            }
        }
    }

    /**
     * 查询所有信息
     */
    public List<PointEvent> query() {
        // Returns an empty list rather than null when the table is empty or the query fails.
        List<PointEvent> list = new ArrayList<>();
        try {
            // Reads only the columns that insert writes; server_timestamp, ab_test_id and refer,
            // which update sets, are not loaded into the returned events.
            Cursor query = sqLiteDatabase.query("event",
                    new String[]{"_id", "event_id", "momo_id", "star_id", "room_id", "event_name", "element_id", "page_id",
                            "client_timestamp", "user_agent", "kwargs", "ip", "country", "province", "city",
                            "lng", "lat", "app_version", "sdk_version", "device", "source"
                    },
                    null, null, null, null, null, null);

            while (query.moveToNext()) {
                PointEvent pointEvent = new PointEvent();

                pointEvent.setEvent_id(query.getString(query.getColumnIndex("event_id")));
                pointEvent.setMomo_id(query.getString(query.getColumnIndex("momo_id")));
                pointEvent.setStar_id(query.getString(query.getColumnIndex("star_id")));
                pointEvent.setRoom_id(query.getString(query.getColumnIndex("room_id")));
                pointEvent.setEvent_name(query.getString(query.getColumnIndex("event_name")));
                pointEvent.setElement_id(query.getString(query.getColumnIndex("element_id")));
                pointEvent.setPage_id(query.getString(query.getColumnIndex("page_id")));
                pointEvent.setClient_timestamp(query.getString(query.getColumnIndex("client_timestamp")));
                pointEvent.setUser_agent(query.getString(query.getColumnIndex("user_agent")));
                pointEvent.setKwargs(query.getString(query.getColumnIndex("kwargs")));
                pointEvent.setIp(query.getString(query.getColumnIndex("ip")));
                pointEvent.setCountry(query.getString(query.getColumnIndex("country")));
                pointEvent.setProvince(query.getString(query.getColumnIndex("province")));
                pointEvent.setCity(query.getString(query.getColumnIndex("city")));
                pointEvent.setLng(query.getString(query.getColumnIndex("lng")));
                pointEvent.setLat(query.getString(query.getColumnIndex("lat")));
                pointEvent.setApp_version(query.getString(query.getColumnIndex("app_version")));
                pointEvent.setSdk_version(query.getString(query.getColumnIndex("sdk_version")));
                pointEvent.setDevice(query.getString(query.getColumnIndex("device")));
                pointEvent.setSource(query.getString(query.getColumnIndex("source")));

                list.add(pointEvent);
            }
            query.close();
        } catch (Exception e) {
            MATLog.printStackTrace(e);
        }
        return list;
    }

    /**
     * 查询最后一条配置并解析
     */
    public List<ConfigBean> queryConfig() {
        // The loop keeps overwriting param, so the last row the cursor yields wins; after
        // insert(String) trims the table, that is normally the only row.
        String param = "";
        try {
            Cursor query = sqLiteDatabase.query("config",
                    new String[]{"_id", "param"},
                    null, null, null, null, null, null);

            while (query.moveToNext()) {
                param = query.getString(query.getColumnIndex("param"));
            }
            query.close();
            // With no rows, param stays empty and convertBean returns an empty list, so null comes
            // back only when the query itself throws.
            return convertBean(param);

        } catch (Exception e) {
            MATLog.printStackTrace(e);
        }
        return null;
    }

    /**
     * 查询配置表中所有数据
     */
    public List<String> queryConfigList() {
        // Returns null on failure rather than an empty list, which is why insert(String) checks
        // for null before trimming.
        try {
            List<String> list = new ArrayList<>();
            String param = "";
            Cursor query = sqLiteDatabase.query("config",
                    new String[]{"_id", "param"},
                    null, null, null, null, null, null);

            while (query.moveToNext()) {
                param = query.getString(query.getColumnIndex("param"));
                list.add(param);
            }
            query.close();
            return list;
        } catch (Exception e) {
            MATLog.printStackTrace(e);
        }
        return null;
    }

    /**
     * Hands every stored event to the listener now, whatever their number and age.
     */
    public void flush() {
        synchronized (this) {
            List<PointEvent> list = query();
            // Unlike insert, this checks for a listener, so with no listener or an empty table
            // nothing is sent and the timestamp is left alone.
            if (!list.isEmpty() && mDbListener != null) {
                mDbListener.sendHttpRequest(list2String(list), list.size());
                mLastUploadTime = System.currentTimeMillis();
            }
        }
    }

    public void setDbListener(DbListener dbListener) {
        mDbListener = dbListener;
    }

    /**
     * 修改信息
     */
    public int update(PointEvent pointEvent) {
        // Matches rows by event_id and also writes server_timestamp, ab_test_id and refer, which
        // insert never sets. Returns the number of rows changed, or -1 if the update threw; it
        // takes no lock.
        int update = -1;
        try {
            ContentValues contentValues = new ContentValues();

            contentValues.put("event_id", pointEvent.getEvent_id());
            contentValues.put("momo_id", pointEvent.getMomo_id());
            contentValues.put("star_id", pointEvent.getStar_id());
            contentValues.put("room_id", pointEvent.getRoom_id());
            contentValues.put("event_name", pointEvent.getEvent_name());
            contentValues.put("element_id", pointEvent.getElement_id());
            contentValues.put("page_id", pointEvent.getPage_id());
            contentValues.put("client_timestamp", pointEvent.getClient_timestamp());
            contentValues.put("server_timestamp", pointEvent.getServer_timestamp());
            contentValues.put("user_agent", pointEvent.getUser_agent());
            contentValues.put("kwargs", pointEvent.getKwargs());
            contentValues.put("ip", pointEvent.getIp());
            contentValues.put("country", pointEvent.getCountry());
            contentValues.put("province", pointEvent.getProvince());
            contentValues.put("city", pointEvent.getCity());
            contentValues.put("lng", pointEvent.getLng());
            contentValues.put("lat", pointEvent.getLat());
            contentValues.put("ab_test_id", pointEvent.getAb_test_id());
            contentValues.put("app_version", pointEvent.getApp_version());
            contentValues.put("sdk_version", pointEvent.getSdk_version());
            contentValues.put("device", pointEvent.getDevice());
            contentValues.put("source", pointEvent.getSource());
            contentValues.put("refer", pointEvent.getRefer());

            update = sqLiteDatabase.update("event", contentValues, "event_id = ?", new String[]{pointEvent.getEvent_id()});
        } catch (Exception e) {
            MATLog.printStackTrace(e);
        }

        return update;
    }


    /**
     * Receives the JSON array text, or null if serialization failed, together with the number of
     * events in the batch.
     */
    public interface DbListener {
        void sendHttpRequest(String data, int dbSize);
    }


}
