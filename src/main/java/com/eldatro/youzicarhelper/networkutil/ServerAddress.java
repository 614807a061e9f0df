package com.eldatro.youzicarhelper.networkutil;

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
}
