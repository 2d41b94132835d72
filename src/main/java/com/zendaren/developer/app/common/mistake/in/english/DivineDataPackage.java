package com.zendaren.developer.app.common.mistake.in.english;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry: a heading, its description and the name of its asset image. Serializable so that
 * DivineFragPagerAdap can hand it to a DivineFragment in a Bundle.
 */
public class DivineDataPackage implements Serializable {
	private int sr_no;
	private String id;
	private String heading;
	private String description;
	private String imagepath;

	public DivineDataPackage() {
	}

	/**
	 * Reads one entry of the server's "database" array.
	 */
	public DivineDataPackage(JSONObject object) throws JSONException {
		id = object.getString("id");
		heading = object.getString("heading");
		description = object.getString("description");
		imagepath = object.getString("imagepath");
	}

	public void setSr_no(int sr_no) {
		this.sr_no = sr_no;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getHeading() {
		return heading;
	}

	public void setHeading(String heading) {
		this.heading = heading;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImagepath() {
		return imagepath;
	}

	public void setImagepath(String imagepath) {
		this.imagepath = imagepath;
	}
}
