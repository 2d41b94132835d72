package com.zendaren.developer.app.common.mistake.in.english;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DivineJsonPar {
	public static String status = "";
	public static String msg = "";

	/**
	 * Returns null when the text is not valid JSON, lacks "res" or "database", or the array is
	 * empty. status and msg change only when "status" and "msg" are both present.
	 */
	public static ArrayList<DivineDataPackage> readMain(String response) {
		ArrayList<DivineDataPackage> arrDataPackages = null;
		try {

			JSONObject object = new JSONObject(response);
			if (object.has("res")) {
				JSONObject objRes = object.getJSONObject("res");

				if (objRes.has("status") && objRes.has("msg")) {
					status = objRes.getString("status");
					msg = objRes.getString("msg");
				}

				JSONArray jsonArray = objRes.getJSONArray("database");
				if (jsonArray != null && jsonArray.length() > 0) {
					arrDataPackages = new ArrayList<DivineDataPackage>();

					for (int i = 0; i < jsonArray.length(); i++) {
						try {
							arrDataPackages.add(new DivineDataPackage(
									jsonArray.getJSONObject(i)));
						} catch (Exception e) {
							// A null placeholder keeps list positions aligned with the array
							// indexes.
							arrDataPackages.add(null);
						}
					}
				}
			}
		} catch (Exception e) {

		}
		return arrDataPackages;
	}

}
