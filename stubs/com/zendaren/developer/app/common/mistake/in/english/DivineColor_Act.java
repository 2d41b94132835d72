// Stand-in for the app's cipher of its hidden server address parts. It decodes nothing: each
// hidden part is looked up in stubs/content-server.properties, which gives the matching part of
// the address of the content server stand-in (stubs/server) on this machine.
package com.zendaren.developer.app.common.mistake.in.english;

import java.io.IOException;

import server.ContentServer;

public class DivineColor_Act {

	public static DivineColor_Act getDefault(String key, String salt, byte[] iv) {
		return new DivineColor_Act();
	}

	public String RGBColor(String hidden) throws IOException {
		return ContentServer.settings().getProperty(hidden);
	}
}
