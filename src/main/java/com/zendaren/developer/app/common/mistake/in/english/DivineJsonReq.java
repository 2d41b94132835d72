/*
 * Builds JSON request bodies that wrap their payload under a single "req" key and return it as
 * text; an exception inside a try leaves the output as "{}".
 */
package com.zendaren.developer.app.common.mistake.in.english;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DivineJsonReq {
	public static String dataRequest(String dataID) {

		JSONObject object = new JSONObject();
		try {

			JSONObject dataObj = new JSONObject();

			// org.json does not keep a key put with a null value, so a null dataID yields
			// {"req":{}}.
			dataObj.put("dataID", dataID);
		

			object.put("req", dataObj);
		} catch (Exception e) {
		}
		return object.toString();
	}

	public static String emailRequest(ArrayList<String> emails) {

		JSONObject object = new JSONObject();
		try {
			JSONArray array = new JSONArray();
			// A null list throws here, the exception is swallowed, and the result is "{}".
			for (int i = 0; i < emails.size(); i++)
				array.put(emails.get(i));

			object.put("req", array);

		} catch (Exception e) {
		}
		return object.toString();
	}

	public static String adStatusRequest(String packageName) {

		JSONObject object = new JSONObject();
		try {

			JSONObject regObj = new JSONObject();

			regObj.put("PackageNAme", packageName);

			object.put("req", regObj);
		} catch (Exception e) {
		}
		return object.toString();
	}

	
}
