package com.eldatro.youzicarhelper.networkutil;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * The one server setting. When the Java system property "eldatro.server" is set
 * (e.g. "127.0.0.1:8080"), every http address is sent to that host and port instead,
 * keeping its path and query; otherwise addresses are used as written.
 */
public class ServerAddress {

	public static URL url(String address) throws MalformedURLException {
		URL url = new URL(address);
		String server = System.getProperty("eldatro.server");
		if (server == null || server.length() == 0 || !"http".equals(url.getProtocol())) {
			return url;
		}
		return new URL("http://" + server + url.getFile());
	}
}
