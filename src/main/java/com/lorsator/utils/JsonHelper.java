package com.lorsator.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Turns JSON arrays of flat objects into plain Java lists.
 */
public class JsonHelper {

	/**
	 * One map per object of the array, every value as its string form, in array order.
	 */
	public static List<Map<String, String>> toList(JSONArray array) throws JSONException {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject object = array.getJSONObject(i);
			Map<String, String> map = new HashMap<String, String>();
			Iterator<String> keys = object.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				map.put(key, object.getString(key));
			}
			list.add(map);
		}
		return list;
	}
}
