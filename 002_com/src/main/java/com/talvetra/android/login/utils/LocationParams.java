/*
 * Adds the cached latitude, longitude and accuracy, plus a uid, to a request parameter map; a null
 * map is left alone.
 */
package com.talvetra.android.login.utils;

import com.talvetra.framework.location.LocationCache;
import com.talvetra.momo.util.id.IdUtils;

import java.util.Map;

public class LocationParams {
	
	/** 
	* @param params
	 * 
	* @Description 加入定位参数
	*/
	public static void putLocationParams(Map<String, String> params) {
		if (params == null) {
			return;
		}
		// Numbers are turned into strings by concatenation with "".
		params.put("lat", LocationCache.getLatitude() + "");
		params.put("lng", LocationCache.getLongitude() + "");
		params.put("acc", LocationCache.getAccuracy() + "");
		params.put("uid", IdUtils.getUid());
	}
	
}
