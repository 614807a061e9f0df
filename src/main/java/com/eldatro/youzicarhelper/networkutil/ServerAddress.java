package com.eldatro.youzicarhelper.networkutil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The one server setting. When the Java system property "eldatro.server" is set
 * (e.g. "127.0.0.1:8080"), every http address is sent to that host and port instead,
 * keeping its path and query; otherwise addresses are used as written.
 * Characters that may not stand raw in an address (the upload's Chinese text) are sent
 * percent-encoded as UTF-8, as Android's HTTP stack does (the JVM's would send raw bytes).
 */
public class ServerAddress {

	public static URL url(String address) throws MalformedURLException {
		StringBuilder ascii = new StringBuilder();
		for (byte b : address.getBytes(StandardCharsets.UTF_8)) {
			ascii.append(b > 0x20 && b < 0x7F ? String.valueOf((char) b) : String.format("%%%02X", b & 0xFF));
		}
		URL url = new URL(ascii.toString());
		String server = System.getProperty("eldatro.server");
		if (server == null || server.length() == 0 || !"http".equals(url.getProtocol())) {
			return url;
		}
		return new URL("http://" + server + url.getFile());
	}

	/** Opens the address with 5-s timeouts, as the tasks ask their server. */
	public static HttpURLConnection open(String address, String method) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) url(address).openConnection();
		connection.setRequestMethod(method);
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(5000);
		return connection;
	}

	/** The body as UTF-8 text, or null when the status is not 200. */
	public static String answer(HttpURLConnection connection) throws IOException {
		if (connection.getResponseCode() != 200) {
			return null;
		}
		InputStream is = connection.getInputStream();
		byte[] buffer = new byte[512];
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		int len = 0;
		while ((len = is.read(buffer)) != -1) {
			bos.write(buffer, 0, len);
		}
		is.close();
		return bos.toString("UTF-8");
	}

	/** GET: the answer, or null when the request fails. */
	public static String get(String address) {
		try {
			return answer(open(address, "GET"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
