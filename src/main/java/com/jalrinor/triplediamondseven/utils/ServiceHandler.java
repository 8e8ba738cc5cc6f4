package com.jalrinor.triplediamondseven.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP calls to the settings server.
 */
public class ServiceHandler {

	/**
	 * Makes a GET request (method 1, the only one the app calls) and returns the response body.
	 */
	public String makeServiceCall(String url, int method) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url)
				.openConnection();
		try {
			// Whatever method is passed, the request is GET.
			connection.setRequestMethod("GET");
			// Throws IOException for an error status, so callers only get bodies of successful
			// replies.
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			// Decoded as UTF-8 whatever charset the server names.
			return body.toString("UTF-8");
		} finally {
			// In finally, so the connection is dropped even when reading fails.
			connection.disconnect();
		}
	}
}
