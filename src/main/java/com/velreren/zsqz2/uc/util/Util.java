/*
 * Helpers for calling a JSON HTTP service. getMD5Str produces the same hex format as SidServer's
 * md5, so a sign built with it can match the server's. encodeJson and decodeJson wrap Gson. doPost
 * sends one blocking UTF-8 JSON request and returns the whole reply.
 */
package com.velreren.zsqz2.uc.util;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class Util {

	/**
	 * MD5 of the UTF-8 bytes as 32 lower-case hex digits.
	 */
	public static String getMD5Str(String str) throws Exception {
		byte[] md5 = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
		// BigInteger with signum 1 keeps the digest non-negative, and %032x restores leading
		// zeros. For example, a digest starting with byte 0x0f gives "0f…" rather than "f…".
		return String.format("%032x", new BigInteger(1, md5));
	}

	public static String encodeJson(Object obj) {
		return new Gson().toJson(obj);
	}

	public static <T> T decodeJson(String json, Class<T> c) {
		return new Gson().fromJson(json, c);
	}

	/**
	 * Posts the body as JSON and returns the response body.
	 */
	public static String doPost(String url, String body) throws Exception {
		// If the reply status is an HTTP error, getInputStream throws rather than returning the
		// error body. The reply is always decoded as UTF-8, whatever charset it declares.
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes(StandardCharsets.UTF_8));
			out.close();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int len;
			while ((len = in.read(b)) >= 0)
				buf.write(b, 0, len);
			in.close();
			return buf.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
