/*
 * Wraps the account, login, password, phone-binding and trusted-device HTTP endpoints as blocking
 * calls on a lazily created singleton that inherits its posting helpers (doPost, getPostFile) from
 * BaseHttpApi. Each method builds a fresh parameter map, sometimes adds a SESSIONID cookie header
 * or location and device fields, posts to a fixed URL, and then reads fields from the JSON reply,
 * usually its "em" message or its "data" object. Network failures and missing required JSON keys
 * reach the caller as thrown exceptions. loginWithParams is the main path: it posts credentials
 * with device and location data, stores the returned id and session on the router's temp user, and
 * returns the verdict of LoginResultHandler.
 */
package com.talvetra.android.login.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.text.TextUtils;

import com.cosmos.mdlog.MDLog;
import com.talvetra.android.login.auth.device.AuthDeviceSettings;
import com.talvetra.android.login.auth.view.AuthDeviceActivity;
import com.talvetra.android.login.bindphone.BindPhoneInfo;
import com.talvetra.android.login.router2.LoginRouter;
import com.talvetra.android.login.temp.LoginTempUser;
import com.talvetra.android.login.utils.LocationParams;
import com.talvetra.android.login.utils.LoginStringUtils;
import com.talvetra.android.mvvm.base.data.api.LoginResultHandler;
import com.talvetra.android.mvvm.common.utils.LoginStatistics;
import com.talvetra.android.router.momo.AccountRouter;
import com.talvetra.android.router.momo.MomoRouter;
import com.talvetra.android.router.momo.model.LocationInfo;
import com.talvetra.framework.common.ArrayUtils;
import com.talvetra.framework.location.LocationCache;
import com.talvetra.framework.utils.ResourceUtils;
import com.talvetra.http.FormFile;
import com.talvetra.http.response.PostFileResponse;
import com.talvetra.mmutil.DeviceUtils;
import com.talvetra.mmutil.NetUtils;
import com.talvetra.mmutil.StringUtils;
import com.talvetra.mmutil.log.Log4Android;
import com.talvetra.momo.protocol.http.base.BaseHttpApi;
import com.talvetra.momo.util.DeviceInfoUtils;
import com.talvetra.momo.util.ExtraParam;
import com.talvetra.momo.util.GsonUtils;
import com.talvetra.momo.util.device.DeviceIds;
import com.talvetra.momo.util.jni.Codec;
import com.talvetra.momoenc.DecryptedResponse;
import com.talvetra.momoenc.EncConstants;
import com.talvetra.momoenc.EncKeyManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;
import info.xudshen.android.appasm.AppAssembler;

/**
 * Holds no per-request fields; the only field is the shared instance, and each request builds its
 * own maps.
 */
public class LoginApi extends BaseHttpApi {
  /**
   * Declared volatile so the double-checked locking in getInstance hands other threads a fully
   * constructed object.
   */
  private static volatile LoginApi instance;

  /**
   * Converts one element of the device list's "devices" array into a DeviceEntry. optString yields
   * an empty string for any absent key, so a partial entry never throws.
   */
  private AuthDeviceSettings.DeviceEntry parseDeviceItem(JSONObject json) {
    AuthDeviceSettings.DeviceEntry deviceEntry = new AuthDeviceSettings.DeviceEntry();
    deviceEntry.deviceName = json.optString("name");
    deviceEntry.lastLogin = json.optString("time");
    deviceEntry.id = json.optString("uid");
    deviceEntry.iconUrl = json.optString("pic");
    return deviceEntry;
  }

  /**
   * The first unsynchronized check avoids locking once the instance exists. The second check
   * inside the lock stops two racing threads from each creating an instance.
   */
  public static LoginApi getInstance() {
    if (instance == null) {
      synchronized (LoginApi.class) {
        if (instance == null)
          instance = new LoginApi();
      }
    }
    return instance;
  }

  /**
   * Fetches a captcha image. As a side effect, it appends the first name=value pair of the
   * returned cookie to cookieBuilder, which checkVerifyCode later sends back. Width and height are
   * 100dp and 44dp converted to pixels.
   */
  public Bitmap getVerifyImage(StringBuilder cookieBuilder) throws Exception {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("https://api.talvetra.com/api/v2");
    // A path segment supplied by the native Codec sits between the base URL and the endpoint name;
    // checkVerifyCode builds its URL the same way.
    stringBuilder.append(Codec.rscccc());
    stringBuilder.append("/verifyapp?width=");
    stringBuilder.append(ResourceUtils.dp(100.0F));
    stringBuilder.append("&height=");
    stringBuilder.append(ResourceUtils.dp(44.0F));
    String url = stringBuilder.toString();
    Map<String, String> params = new HashMap<>();
    Log4Android log4Android = Log4Android.getInstance();
    stringBuilder = new StringBuilder();
    stringBuilder.append("kasper GameUserApi \u8c03\u7528GetPostFile\u4e86:");
    stringBuilder.append(url);
    log4Android.debug(stringBuilder.toString());
    try {
      // Posts an empty parameter map with no files. The reply is wrapped in DecryptedResponse, and
      // both the image bytes and the headers are read from that wrapper.
      PostFileResponse response = getPostFile(url, params, null);
      DecryptedResponse decrypted = new DecryptedResponse(response.getHeaders(), response.getContent());
      byte[] bytes = decrypted.body;
      // The lowercase header name is tried first and the canonical spelling second, so either
      // spelling in the reply is found.
      String cookie = decrypted.getHeader("set-cookie");
      String headerValue = cookie;
      if (StringUtils.isEmpty(cookie))
        headerValue = decrypted.getHeader("Set-Cookie");
      if (!StringUtils.isEmpty(headerValue))
        cookieBuilder.append(headerValue.split(";")[0]);
      // decodeByteArray returns null instead of throwing when the bytes are not a decodable image,
      // so callers can receive null.
      return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    } catch (Exception exception) {
      throw exception;
    }
  }

  /**
   * Turns on device protection for the current account. It writes data.type (default 1) into
   * result.code and data.mobile into result.message, then returns the top-level em. A missing data
   * object throws before result is touched.
   */
  public String enableSafeDevice(AuthDeviceActivity.AuthDeviceResult result) throws Exception {
    Map<String, String> params = new HashMap<>();
    LocationParams.putLocationParams(params);
    JSONObject json = new JSONObject(doPost("https://api.talvetra.com/api/safe/device/enable", params));
    JSONObject data = json.getJSONObject("data");
    result.code = data.optInt("type", 1);
    result.message = data.optString("mobile");
    return json.optString("em");
  }

  /**
   * Uploads the file as the multipart field avatarimg and returns data.avatar from the reply.
   * Authentication uses the SESSIONID cookie built from the given sessionId. predict_info is sent
   * only when non-empty.
   */
  public String uploadAvatar(File file, String guid, String sessionId, String predictInfo) throws Exception {
    Map<String, String> headers = new HashMap<>();
    headers.put("cookie", "SESSIONID=" + sessionId);
    Map<String, String> params = new HashMap<>();
    params.put("guid", guid);
    String tag = TAG;
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("updateAvatar, imageFile=");
    stringBuilder.append(file.getPath());
    MDLog.i(tag, stringBuilder.toString());
    if (StringUtils.isNotEmpty(predictInfo))
      params.put("predict_info", predictInfo);
    // getJSONObject and getString throw JSONException when data or avatar is missing, so an empty
    // avatar value is never returned.
    return (new JSONObject(doPost("https://api.talvetra.com/api/personal/avatar", params, new FormFile[] { new FormFile(file.getName(), file, "avatarimg") }, headers, 2, false))).getJSONObject("data").getString("avatar");
  }

  /**
   * Logs the given session out and returns the value field of the reply's top-level l_token
   * object. The cookie goes under the key defined in EncConstants.
   */
  public String logoutMomo(String sessionId, int source) throws Exception {
    Map<String, String> headers = new HashMap<>();
    String cookieKey = EncConstants.COOKIE_KEY;
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("SESSIONID=");
    stringBuilder.append(sessionId);
    headers.put(cookieKey, stringBuilder.toString());
    Map<String, String> params = new HashMap<>();
    stringBuilder = new StringBuilder();
    // Appending the int to an empty builder turns it into text, so source 3 becomes "3".
    stringBuilder.append(source);
    stringBuilder.append("");
    params.put("source", stringBuilder.toString());
    JSONObject json = new JSONObject(doPost("https://api.talvetra.com/api/setting/momologout", params, null, headers, 0, true));
    // If l_token is absent, optJSONObject gives null and the chained optString call throws
    // NullPointerException.
    return json.optJSONObject("l_token").optString("value");
  }

  /**
   * Submits the user's captcha text with the cookie captured by getVerifyImage and returns
   * data.access_token. The token is an empty string when that key is absent, and the call throws
   * if data itself is absent.
   */
  public String checkVerifyCode(String verifyCode, String cookie) throws Exception {
    Map<String, String> headers = new HashMap<>();
    headers.put(EncConstants.COOKIE_KEY, cookie);
    String result = doPost((new StringBuilder("https://api.talvetra.com/api/v2")).append(Codec.rscccc()).append("/checkcode?verifycode=").append(verifyCode).toString(), (Map<String, String>) null, (FormFile[]) null, headers);
    return (new JSONObject(result)).optJSONObject("data").optString("access_token");
  }

  /**
   * Asks the server to send a code for changing the current user's bound phone. The uid is read
   * from AccountRouter at call time. getString throws if the reply has no em.
   */
  public String requestChangePhoneCode(String countryCode, String phoneNumber, String bindSource, String logGrow) throws Exception {
    Map<String, String> params = new HashMap<>();
    params.put("phonenumber", phoneNumber);
    params.put("countrycode", countryCode);
    params.put("bindSource", bindSource);
    if (StringUtils.isNotEmpty(logGrow))
      params.put("log_grow", logGrow);
    params.put("uid", AppAssembler.getService(AccountRouter.class).getCurrentUserId());
    String result = doPost("https://api.talvetra.com/api/safe/phone/getchangecode", params);
    return (new JSONObject(result)).getString("em");
  }

  /**
   * Second step after requestChangePhoneCode: sends the same number and bind source together with
   * the received verifyCode.
   */
  public String changePhone(String countryCode, String phoneNumber, String verifyCode, String bindSource, String logGrow) throws Exception {
    Map<String, String> params = new HashMap<>();
    params.put("phonenumber", phoneNumber);
    params.put("countrycode", countryCode);
    params.put("verifycode", verifyCode);
    params.put("bindSource", bindSource);
    params.put("uid", AppAssembler.getService(AccountRouter.class).getCurrentUserId());
    if (StringUtils.isNotEmpty(logGrow))
      params.put("log_grow", logGrow);
    String result = doPost("https://api.talvetra.com/api/safe/phone/change", params);
    return (new JSONObject(result)).getString("em");
  }

  /**
   * Pre-check before an automatic login for account. The reply is not read, so the only outcomes
   * are a normal return or an exception from doPost. Two of the keys and their values are supplied
   * at runtime by Codec and ExtraParam.
   */
  public void autoLoginCheck(String account) throws Exception {
    Map<String, String> params = new HashMap<>();
    params.put("account", account);
    params.put("temp_uid", DeviceIds.getTempUid());
    params.put(Codec.etr968ww(), Codec.emuResult());
    params.put(ExtraParam.getKey(), ExtraParam.getValue());
    params.put(Codec.Dse(), DeviceInfoUtils.getDeviceToken());
    doPost("https://api.talvetra.com/api/v2/verify/autologincheck", params);
  }

  /**
   * Both passwords are sent as MD5 hashes computed by LoginStringUtils. access_token is included
   * only when non-empty, and LocationParams appends the location fields.
   */
  public void setPassword(String oldPassword, String newPassword, String accessToken) throws Exception {
    Map<String, String> params = new HashMap<>();
    params.put("oldpwd", LoginStringUtils.md5(oldPassword));
    params.put("newpwd", LoginStringUtils.md5(newPassword));
    if (!TextUtils.isEmpty(accessToken))
      params.put("access_token", accessToken);
    params.put("etype", "0");
    LocationParams.putLocationParams(params);
    doPost("https://api.talvetra.com/api/safe/setting/setpassword", params);
  }

  /**
   * Posts the caller's parameters unchanged, with no files and no extra headers.
   */
  public void uploadAbTest(Map<String, String> params) throws Exception {
    doPost("https://api.talvetra.com/v1/log/common/abtestupload", params, null, null);
  }

  /**
   * Chooses the endpoint and id key from type: 1 uses the first URL with key wxid, and 2 uses the
   * thirdparty URL with key userid. Any other value returns false without sending a request. A
   * true result only means the post did not throw.
   */
  public boolean setThirdPartyPassword(int type, String password, String thirdPartyId, String sessionId) throws Exception {
    String url;
    String idKey;
    if (type != 1) {
      if (type != 2) {
        url = null;
        idKey = null;
      } else {
        url = "https://api.talvetra.com/v1/thirdparty/password/setpassword";
        idKey = "userid";
      }
    } else {
      url = "https://api.talvetra.com/v1/weixin/password/setpassword";
      idKey = "wxid";
    }
    if (url == null)
      return false;
    Map<String, String> params = new HashMap<>();
    params.put(idKey, thirdPartyId);
    params.put("password", LoginStringUtils.md5(password));
    // Stays null when sessionId is empty, so no cookie header is built in that case.
    Map<String, String> headers = null;
    if (!TextUtils.isEmpty(sessionId)) {
      headers = new HashMap<>();
      String cookieKey = EncConstants.COOKIE_KEY;
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append("SESSIONID=");
      stringBuilder.append(sessionId);
      headers.put(cookieKey, stringBuilder.toString());
    }
    doPost(url, params, null, headers);
    return true;
  }

  /**
   * Performs the full account login. Parameters are layered in order: fixed fields, then
   * extraParams, then optionalParams, then the non-empty tokens, device fields and location. A
   * later put overwrites an earlier key, so an access_token inside extraParams is replaced by a
   * non-empty accessToken argument.
   */
  public boolean loginWithParams(String account, String password, String accessToken, String smsCode, String smsToken, Map<String, String> extraParams, Map<String, String> optionalParams, AtomicInteger timeSec, String wxId, String cToken, boolean isCmcc, boolean newLogin, String lToken, boolean useV2Api, boolean switchAccount, String loginSource) throws Exception {
    Map<String, String> params = new HashMap<>();
    params.put("account", account);
    params.put("etype", "2");
    params.put("password", password);
    if (!TextUtils.isEmpty(wxId))
      params.put("wxid", wxId);
    if (!TextUtils.isEmpty(lToken))
      params.put("l_token", lToken);
    if (newLogin) {
      params.put("bindSource", "bind_source_new_login");
    } else {
      params.put("bindSource", "bind_source_login");
    }
    // extraParams must not be null, because putAll on null throws; optionalParams, by contrast, is
    // checked first.
    params.putAll(extraParams);
    if (optionalParams != null)
      params.putAll(optionalParams);
    if (!TextUtils.isEmpty(accessToken))
      params.put("access_token", accessToken);
    if (!TextUtils.isEmpty(smsCode))
      params.put("smscode", smsCode);
    if (!TextUtils.isEmpty(smsToken))
      params.put("smstoken", smsToken);
    if (!TextUtils.isEmpty(cToken))
      params.put("ctoken", cToken);
    if (isCmcc)
      params.put("is_cmcc", "1");
    // The imei field is sent only when DeviceIds returns a non-empty value.
    if (!StringUtils.isEmpty(DeviceIds.getImei()))
      params.put("imei", DeviceIds.getImei());
    // current_wifi is sent only while the device is on Wi-Fi.
    if (NetUtils.isWifi())
      params.put("current_wifi", DeviceUtils.getCurrentWifi());
    Location location = LocationCache.getLastLocation();
    // Latitude, longitude and accuracy are sent as decimal strings, so latitude 39.9 becomes
    // "39.9". With no cached location all three are sent as "0".
    if (location != null) {
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append(location.getLatitude());
      stringBuilder.append("");
      params.put("lat", stringBuilder.toString());
      stringBuilder = new StringBuilder();
      stringBuilder.append(location.getLongitude());
      stringBuilder.append("");
      params.put("lng", stringBuilder.toString());
      stringBuilder = new StringBuilder();
      stringBuilder.append(location.getAccuracy());
      stringBuilder.append("");
      params.put("acc", stringBuilder.toString());
    } else {
      params.put("lat", "0");
      params.put("lng", "0");
      params.put("acc", "0");
    }
    params.put("hw", DeviceInfoUtils.getHardwareInfo());
    // Runs before doPost, so whatever EncKeyManager prepares for login is in place when the
    // request goes out.
    EncKeyManager.prepareLogin();
    // The temp user is fetched before the post and later receives momoid, session and photos from
    // the reply.
    LoginTempUser loginTempUser = AppAssembler.getService(LoginRouter.class).getTempUser();
    String url;
    // useV2Api picks one of the two login endpoints; loginSimple always passes true.
    if (useV2Api) {
      url = "https://api.talvetra.com/api/v2/login";
    } else {
      url = "https://api.talvetra.com/v2/core/login/index";
    }
    JSONObject response = new JSONObject(doPost(url, params, null, null, 3, false));
    MDLog.e("LOGIN", "login response received");
    // getJSONObject and getString throw when data, momoid or session is missing, which stops the
    // method before the temp user is updated.
    JSONObject data = response.getJSONObject("data");
    JSONObject profile = data.optJSONObject("profile");
    String momoid = data.getString("momoid");
    String session = data.getString("session");
    loginTempUser.setMomoid(momoid);
    loginTempUser.setSession(session);
    // Photos are copied one by one into a String array. If the key is present but is not an array,
    // optJSONArray gives null and photos.length() throws.
    if (data.has("photos")) {
      JSONArray photos = data.optJSONArray("photos");
      String[] photoArray = new String[photos.length()];
      for (int index = 0; index < photos.length(); index++)
        photoArray[index] = photos.getString(index);
      loginTempUser.setPhotos(photoArray);
    }
    String thirdPartyType = data.optString("thirdparty_type");
    String thirdPartyUid = data.optString("thirdparty_uid");
    // Third-party account type mapped to the login type code
    int loginType = -1;
    if (!TextUtils.isEmpty(thirdPartyType)) {
      // Maps "wx" to 1, "qq" to 2, "facebook" to 7 and "google" to 8. An empty or unknown type
      // stays -1.
      switch (thirdPartyType) {
        case "wx":
          loginType = 1;
          break;
        case "qq":
          loginType = 2;
          break;
        case "facebook":
          loginType = 7;
          break;
        case "google":
          loginType = 8;
          break;
        default:
          loginType = -1;
          break;
      }
    }
    // Runs before the -1 fallback is replaced, so statistics record -1 for logins without a known
    // third-party type.
    LoginStatistics.recordThirdPartyLogin(loginType, loginTempUser.getMomoid(), thirdPartyUid);
    // The caller reads timesec back through timeSec. getInt throws if it is missing, and by then
    // statistics have already been recorded.
    timeSec.set(response.getInt("timesec"));
    LoginResultHandler handler = LoginResultHandler.INSTANCE;
    boolean liveAdChannel;
    // is_live_ad_channel counts as true only when it equals 1; an absent key or any other value
    // gives false.
    if (data.optInt("is_live_ad_channel", 0) == 1) {
      liveAdChannel = true;
    } else {
      liveAdChannel = false;
    }
    String liveChannelGoto = data.optString("live_channel_guide_goto");
    // Any unmapped type reaches the handler as 6, for example a plain account login whose reply
    // has no thirdparty_type.
    if (loginType < 0)
      loginType = 6;
    // The two empty strings and the -1 are fixed values. The boolean returned is the handler's
    // result for this login.
    return handler.handleLogin(momoid, session, "", "", -1, switchAccount, loginSource, profile, liveAdChannel, liveChannelGoto, loginType);
  }

  /**
   * Shorthand for loginWithParams with no cToken, isCmcc set to false, and the v2 endpoint.
   */
  public boolean loginSimple(String account, String password, String accessToken, String smsCode, String smsToken, Map<String, String> extraParams, Map<String, String> optionalParams, AtomicInteger timeSec, String wxId, boolean newLogin, String lToken, boolean switchAccount, String loginSource) throws Exception {
    return loginWithParams(account, password, accessToken, smsCode, smsToken, extraParams, optionalParams, timeSec, wxId, null, false, newLogin, lToken, true, switchAccount, loginSource);
  }

  /**
   * Sends the id list as a JSON array string, so ["a","b"] goes under momoids. A true result only
   * means the post did not throw.
   */
  public boolean viewDeviceLog(List<String> momoids) throws Exception {
    Map<String, String> params = new HashMap<>();
    params.put("uid", AppAssembler.getService(AccountRouter.class).getCurrentUserId());
    params.put("momoids", GsonUtils.getGson().toJson(momoids));
    doPost("https://api.talvetra.com/v2/account/device/viewlog", params);
    return true;
  }

  /**
   * When the reply has no data, the BindPhoneInfo keeps its own initial values. Otherwise it fills
   * type, ttl, retryCount, source and linkDesc from step (default -1), bindidcard (default 0),
   * link_type (default 0), link_addr and link_desc.
   */
  public BindPhoneInfo getPhoneBindStep() throws Exception {
    BindPhoneInfo bindPhoneInfo = new BindPhoneInfo();
    Map<String, String> params = new HashMap<>();
    params.put("uid", AppAssembler.getService(AccountRouter.class).getCurrentUserId());
    LocationParams.putLocationParams(params);
    String result = doPost("https://api.talvetra.com/api/safe/phone/gotostep", params);
    JSONObject json = new JSONObject(result);
    if (json.has("data")) {
      JSONObject data = json.getJSONObject("data");
      bindPhoneInfo.type = data.optInt("step", -1);
      bindPhoneInfo.ttl = data.optInt("bindidcard", 0);
      bindPhoneInfo.retryCount = data.optInt("link_type");
      bindPhoneInfo.source = data.optString("link_addr");
      bindPhoneInfo.linkDesc = data.optString("link_desc");
    }
    return bindPhoneInfo;
  }

  /**
   * Sends only the first and last dash-separated parts of sessionId: "a-b-c" becomes "a-c", and
   * "abc" with no dash becomes "abc-abc".
   */
  public boolean checkDevice(String remoteId, String sessionId) throws Exception {
    Map<String, String> params = new HashMap<>();
    params.put("uid", AppAssembler.getService(AccountRouter.class).getCurrentUserId());
    params.put("remoteid", remoteId);
    String[] parts = sessionId.split("-");
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append((String) ArrayUtils.first(parts));
    stringBuilder.append("-");
    stringBuilder.append((String) ArrayUtils.last(parts));
    params.put("sessid", stringBuilder.toString());
    // Location comes from MomoRouter first, then from LoginRouter, and otherwise defaults to
    // zeros.
    LocationInfo locationInfo = AppAssembler.getService(MomoRouter.class).getLocationInfo();
    double lat;
    double lng;
    if (locationInfo != null) {
      lat = locationInfo.getLocLat();
      lng = locationInfo.getLocLng();
    } else {
      Location location = AppAssembler.getService(LoginRouter.class).getLocation();
      if (location != null) {
        lat = location.getLatitude();
        lng = location.getLongitude();
      } else {
        lng = 0.0D;
        lat = 0.0D;
      }
    }
    // lat and lng are sent only when both are non-zero, so a point lying exactly on the equator or
    // the prime meridian also omits them.
    if (lat != 0.0D && lng != 0.0D) {
      StringBuilder latBuilder = new StringBuilder();
      latBuilder.append(lat);
      latBuilder.append("");
      params.put("lat", latBuilder.toString());
      StringBuilder lngBuilder = new StringBuilder();
      lngBuilder.append(lng);
      lngBuilder.append("");
      params.put("lng", lngBuilder.toString());
    }
    String result = doPost("https://api.talvetra.com/v2/account/device/check", params);
    JSONObject json = new JSONObject(result);
    boolean checked;
    if (json.getJSONObject("data") != null) {
      checked = true;
    } else {
      checked = false;
    }
    return checked;
  }

  /**
   * Sets a password of the given type, sent as an MD5 hash, with a SESSIONID cookie only when
   * sessionId is non-empty. Returns true once the post completes without throwing.
   */
  public boolean setUserPassword(String type, String password, String sessionId) throws Exception {
    Map<String, String> params = new HashMap<>();
    params.put("type", type);
    params.put("password", LoginStringUtils.md5(password));
    Map<String, String> headers = null;
    if (!TextUtils.isEmpty(sessionId)) {
      headers = new HashMap<>();
      String cookieKey = EncConstants.COOKIE_KEY;
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append("SESSIONID=");
      stringBuilder.append(sessionId);
      headers.put(cookieKey, stringBuilder.toString());
    }
    doPost("https://api.talvetra.com/v2/core/password/setUserPwd", params, null, headers);
    return true;
  }

  /**
   * Sends the same device identification fields as autoLoginCheck. Returns three strings in a
   * fixed order: sp_num, sp_msg, phonenumber. Any missing key throws, and a missing data object
   * ends in a NullPointerException.
   */
  public String[] getSpInfo(String account) throws Exception {
    Map<String, String> params = new HashMap<>();
    params.put("account", account);
    params.put(Codec.Dse(), DeviceInfoUtils.getDeviceToken());
    params.put(Codec.etr968ww(), Codec.emuResult());
    params.put(ExtraParam.getKey(), ExtraParam.getValue());
    params.put("temp_uid", DeviceIds.getTempUid());
    JSONObject data = (new JSONObject(doPost("https://api.talvetra.com/api/v2/verify/loginspinfo", params))).optJSONObject("data");
    return new String[] { data.getString("sp_num"), data.getString("sp_msg"), data.getString("phonenumber") };
  }

  /**
   * Posts with no parameters. devices is set to an empty list before parsing, so callers get an
   * empty list rather than null when data or devices is absent. enabled is set only when data
   * exists, and is true only when enable equals 1.
   */
  public AuthDeviceSettings getDeviceList() throws Exception {
    AuthDeviceSettings authDeviceSettings = new AuthDeviceSettings();
    String result = doPost("https://api.talvetra.com/api/safe/device/lists", null);
    JSONObject json = new JSONObject(result);
    authDeviceSettings.devices = new ArrayList<>();
    if (json.has("data")) {
      boolean enabled;
      JSONObject data = json.getJSONObject("data");
      if (data.optInt("enable", 0) == 1) {
        enabled = true;
      } else {
        enabled = false;
      }
      authDeviceSettings.enabled = enabled;
      if (data.has("devices")) {
        JSONArray devices = data.getJSONArray("devices");
        for (int index = 0; index < devices.length(); index++) {
          AuthDeviceSettings.DeviceEntry deviceEntry = parseDeviceItem(devices.getJSONObject(index));
          authDeviceSettings.devices.add(deviceEntry);
        }
      }
    }
    return authDeviceSettings;
  }

  /**
   * Returns data.goto for the given from value, or an empty string when goto is missing. A missing
   * data object throws.
   */
  public String getForgetPasswordGoto(String from) throws Exception {
    Map<String, String> params = new HashMap<>();
    params.put("from", from);
    String result = doPost("https://api.talvetra.com/api/safe/setting/forget_password", params);
    JSONObject json = new JSONObject(result);
    json = json.getJSONObject("data");
    return json.optString("goto");
  }

  /**
   * Checks the code and the MD5 of the password for the current user in one request, and returns
   * the em message.
   */
  public String checkCodeAndPwd(String verifyCode, String password) throws Exception {
    Map<String, String> params = new HashMap<>();
    params.put("verifycode", verifyCode);
    params.put("password", LoginStringUtils.md5(password));
    params.put("uid", AppAssembler.getService(AccountRouter.class).getCurrentUserId());
    String result = doPost("https://api.talvetra.com/api/safe/phone/checkcodeandpwd", params);
    return (new JSONObject(result)).optString("em");
  }

  /**
   * account and uid are each sent only when non-empty; the verify code is always sent.
   */
  public String checkDeviceVerifyCode(String verifyCode, String account, String uid) throws Exception {
    Map<String, String> params = new HashMap<>();
    params.put("verifycode", verifyCode);
    if (!StringUtils.isEmpty(account))
      params.put("account", account);
    if (!StringUtils.isEmpty(uid))
      params.put("uid", uid);
    String result = doPost("https://api.talvetra.com/api/safe/device/checkverifycode", params);
    return (new JSONObject(result)).optString("em");
  }

  /**
   * Counterpart of enableSafeDevice: only location fields are sent, and only em is read back.
   */
  public String disableSafeDevice() throws Exception {
    Map<String, String> params = new HashMap<>();
    LocationParams.putLocationParams(params);
    String result = doPost("https://api.talvetra.com/api/safe/device/disable", params);
    return (new JSONObject(result)).optString("em");
  }

  /**
   * Requests a code to the current user's phone, with log_grow only when non-empty. The reply is
   * discarded.
   */
  public void requestPhoneCode(String logGrow) throws Exception {
    Map<String, String> params = new HashMap<>();
    if (!TextUtils.isEmpty(logGrow))
      params.put("log_grow", logGrow);
    params.put("uid", AppAssembler.getService(AccountRouter.class).getCurrentUserId());
    doPost("https://api.talvetra.com/api/safe/phone/getphonecode", params);
  }

  /**
   * Removes the device identified by deleteUid, sends location fields as well, and returns the em
   * message.
   */
  public String removeDevice(String deleteUid) throws Exception {
    Map<String, String> params = new HashMap<>();
    params.put("delete_uid", deleteUid);
    LocationParams.putLocationParams(params);
    String result = doPost("https://api.talvetra.com/api/safe/device/remove", params);
    return (new JSONObject(result)).optString("em");
  }

  /**
   * account is optional; an empty map is posted when it is empty.
   */
  public String requestDevicePhoneCode(String account) throws Exception {
    Map<String, String> params = new HashMap<>();
    if (!StringUtils.isEmpty(account))
      params.put("account", account);
    String result = doPost("https://api.talvetra.com/api/safe/device/getphonecode", params);
    return (new JSONObject(result)).optString("em");
  }

  /**
   * Wraps the log text in a one-key JSON object, so "x" becomes {"log":"x"}, and posts that object
   * as the single data parameter.
   */
  public void uploadLog(String log) throws Exception {
    Map<String, String> logMap = new HashMap<>();
    logMap.put("log", log);
    String json = GsonUtils.getGson().toJson(logMap);
    Map<String, String> params = new HashMap<>();
    params.put("data", json);
    doPost("https://api.talvetra.com/v1/log/common/abtestupload", params, null, null);
  }
}
