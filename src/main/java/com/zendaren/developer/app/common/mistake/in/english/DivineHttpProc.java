/*
 * Sends HTTP requests and returns the response body as a string, using "" and "-1" as failure
 * markers instead of throwing. GET goes through HttpURLConnection and retries on blank bodies,
 * while POST sends form-encoded pairs through the Apache client.
 */
package com.zendaren.developer.app.common.mistake.in.english;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class DivineHttpProc {

	/**
	 * Sends a GET. A counter of 2 allows up to three attempts while the response body is blank.
	 */
	public static String getDataFromServer(String requestUrl) throws IOException {
		return getWithRetries(requestUrl, 2);
	}

	// Retries the GET request while the response is empty and retries remain
	private static String getWithRetries(String requestUrl, int counter)
			throws IOException {

		String response = "";
		try {
			HttpURLConnection con;

			try {
			
				URL url = new URL(requestUrl);
				con = (HttpURLConnection) url
						.openConnection();
			
				con.setRequestMethod("GET");
				con.setDoInput(true);
				con.setDoOutput(false);
				con.connect();
			} catch (IOException e1) {
				// A failure to open or connect returns "" at once with no retry, so a caller
				// cannot tell it apart from a blank body.
				return "";
			}

			BufferedReader in = null;
			StringBuffer res = new StringBuffer();
			try {
				in = new BufferedReader(new InputStreamReader(
						con.getInputStream()));
				int len;
				char[] chBuff = new char[1000];
				// Reads in 1000-char chunks with the platform default charset; the finally block
				// closes the stream and disconnects before the text is checked.
				while ((len = in.read(chBuff)) > 0) {
					res.append(new String(chBuff, 0, len));
				}
			} finally {
				if (in != null) {
					in.close();
				}
				con.disconnect();
			}
			response = res.toString();
			// With counter 2, a blank body leads to a call with 1, a second blank body to a call
			// with 0, and at 0 the third body is returned even when blank.
			if (counter > 0) {
				if (response != null && !response.trim().equals(""))
					return response;

				--counter;
				return getWithRetries(requestUrl, counter);
			}

			return response;

		} catch (Exception e) {
			// Any exception after connecting, such as getInputStream throwing on an error status,
			// returns "-1" without a retry.
			return "-1";
		}
	}

	
	public static String postDataOnServerPOST(String urlString,
			List<NameValuePair> params) {
		String responseStr = "";
		HttpClient httpClient = null;
		try {
			
			HttpParams httpParameters = new BasicHttpParams();
			// Only the connection timeout is set, in milliseconds, so nothing here limits how long
			// reading the response takes.
			int timeoutConnection = 30000;
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
			httpClient = new DefaultHttpClient(httpParameters);
			HttpPost post = new HttpPost(urlString);

			post.setEntity(new UrlEncodedFormEntity(params));
			HttpResponse res = httpClient.execute(post);

			BufferedReader in = new BufferedReader(new InputStreamReader(res
					.getEntity().getContent()), 8000);
			String decodedString;
			// readLine drops line breaks, so a multi-line body comes back joined into one line.
			while ((decodedString = in.readLine()) != null) {
				responseStr = responseStr.concat(decodedString);
			}
			in.close();
		} catch (Exception e) {
			responseStr = "-1";
		} finally {
			// Shutting the connection manager down also closes a reader left open by an error.
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return responseStr;
	}
	
}
