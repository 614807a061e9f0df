package com.eldatro.youzicarhelper;

// Stand-in for the maker's server (the app's addresses are http://203.0.113.x/..., which no run
// may call): plain HTTP on 127.0.0.1, serving the endpoints the app's network tasks call.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * start() sets the system property "eldatro.server", which makes the app's network tasks
 * (networkutil.ServerAddress) send their requests here; stop() clears it.
 * <p>
 * It knows the devices and firmware listed in stubs/robolectric/server-data.txt and keeps in
 * memory what it is told: bindings (SN to serial), uploads (by path) and firmware added later.
 * <ul>
 * <li>/Eldatro_phonebluebound.php?query_sn=SN: "1" if the SN is known and not bound, else "0".</li>
 * <li>/Eldatro_phonebluebound.php?Eldatro_sn=SN: binds a known, unbound SN and answers its
 * serial; otherwise "fail".</li>
 * <li>/Eldatro_phonebluebound.php?Eldatro_mcu=..&amp;Eldatro_blueuuidmac=..: the phone's record of
 * the Bluetooth bind; kept, "OK".</li>
 * <li>/Eldatro_phoneblueunwrap.php?Eldatro_mcu=SERIAL: removes the binding of that serial,
 * "success"; "fail" if none.</li>
 * <li>/EldatroDrivingConnect/Eldatro_Bindinguploadinfo.php (device info, vehicle brand): kept,
 * "OK".</li>
 * <li>/EldatroDrivingConnect/Eldatro_Configuration.php?Eldatro_sn=SN: "1" (send the 0x52 option
 * data) while the SN is bound and no option data of it has arrived, else "0".</li>
 * <li>/EldatroDrivingConnect/Eldatro_Optionupload.php: POST body kept, "OK".</li>
 * <li>/Viss_VersionManagement.php?Eldatro_CurrentVersion=..&amp;Eldatro_sn=..: kept, "OK";
 * ?Eldatro_sn=SN: "T1-" and the newest firmware version (empty if none);
 * ?Version_Date=T1-VERSION: that firmware's bytes, 404 if unknown.</li>
 * </ul>
 * Other paths answer 404.
 */
public class ServerStandIn {

	private static final File DATA = new File("stubs/robolectric/server-data.txt");
	private static final String OPTION_UPLOAD = "/EldatroDrivingConnect/Eldatro_Optionupload.php";

	private final HttpServer server;
	/** SN to serial, from the data file. */
	private final Map<String, String> devices = new HashMap<String, String>();
	/** SN to serial of the bound devices. */
	private final Map<String, String> bindings = new HashMap<String, String>();
	/** Path to the queries (POST: bodies) received there, in order. */
	private final Map<String, List<String>> uploads = new HashMap<String, List<String>>();
	/** Firmware version to file content, ordered, so the last is the newest. */
	private final TreeMap<String, byte[]> firmware = new TreeMap<String, byte[]>();

	private ServerStandIn(int port) throws IOException {
		for (String line : Files.readAllLines(DATA.toPath(), StandardCharsets.UTF_8)) {
			String[] f = line.trim().split("\\s+");
			if ("device".equals(f[0])) {
				devices.put(f[1], f[2].toUpperCase());
			} else if ("firmware".equals(f[0])) {
				firmware.put(f[1], Files.readAllBytes(new File(DATA.getParentFile(), f[2]).toPath()));
			}
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				answer(exchange);
			}
		});
	}

	/** The setting before start(); stop() puts it back. */
	private String previousServer;

	/** Starts on a free port of 127.0.0.1 and points the app at it. */
	public static ServerStandIn start() throws IOException {
		return start(0);
	}

	/** Starts on the given port of 127.0.0.1 (0: any free one) and points the app at it. */
	public static ServerStandIn start(int port) throws IOException {
		ServerStandIn stand = new ServerStandIn(port);
		stand.server.start();
		stand.previousServer = System.getProperty("eldatro.server");
		System.setProperty("eldatro.server", stand.address());
		return stand;
	}

	public void stop() {
		server.stop(0);
		if (previousServer == null) {
			System.clearProperty("eldatro.server");
		} else {
			System.setProperty("eldatro.server", previousServer);
		}
	}

	/** "127.0.0.1:PORT". */
	public String address() {
		return "127.0.0.1:" + server.getAddress().getPort();
	}

	/** The serial of a device of the data file, or null. */
	public synchronized String serial(String sn) {
		return devices.get(sn);
	}

	public synchronized boolean isBound(String sn) {
		return bindings.containsKey(sn);
	}

	/** What arrived at a path (e.g. "/EldatroDrivingConnect/Eldatro_Bindinguploadinfo.php"): decoded queries, or POST bodies. */
	public synchronized List<String> uploads(String path) {
		List<String> list = uploads.get(path);
		return list == null ? new ArrayList<String>() : new ArrayList<String>(list);
	}

	/** Offers one more firmware; the highest version is the newest. */
	public synchronized void addFirmware(String version, byte[] file) {
		firmware.put(version, file);
	}

	private void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
			}
		}
		byte[] body = "POST".equals(exchange.getRequestMethod()) ? read(exchange.getRequestBody()) : null;
		byte[] reply;
		synchronized (this) {
			reply = reply(path, raw == null ? "" : decode(raw), query, body);
		}
		if (reply == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.sendResponseHeaders(200, reply.length == 0 ? -1 : reply.length);
			OutputStream out = exchange.getResponseBody();
			out.write(reply);
			out.close();
		}
		exchange.close();
	}

	/** The answer to one request, or null for 404. */
	private byte[] reply(String path, String decodedQuery, Map<String, String> query, byte[] body) {
		String sn = query.get("Eldatro_sn");
		if ("/Eldatro_phonebluebound.php".equals(path)) {
			if (query.containsKey("query_sn")) {
				String asked = query.get("query_sn");
				return text(devices.containsKey(asked) && !bindings.containsKey(asked) ? "1" : "0");
			}
			if (sn != null) {
				if (!devices.containsKey(sn) || bindings.containsKey(sn)) {
					return text("fail");
				}
				bindings.put(sn, devices.get(sn));
				return text(devices.get(sn));
			}
			if (query.containsKey("Eldatro_mcu")) {
				keep(path, decodedQuery);
				return text("OK");
			}
		} else if ("/Eldatro_phoneblueunwrap.php".equals(path) && query.containsKey("Eldatro_mcu")) {
			for (Map.Entry<String, String> binding : bindings.entrySet()) {
				if (binding.getValue().equalsIgnoreCase(query.get("Eldatro_mcu"))) {
					bindings.remove(binding.getKey());
					return text("success");
				}
			}
			return text("fail");
		} else if ("/EldatroDrivingConnect/Eldatro_Bindinguploadinfo.php".equals(path)) {
			keep(path, decodedQuery);
			return text("OK");
		} else if ("/EldatroDrivingConnect/Eldatro_Configuration.php".equals(path)) {
			boolean have = false;
			for (String upload : uploads(OPTION_UPLOAD)) {
				have |= upload.startsWith("sn=" + sn + "&");
			}
			return text(bindings.containsKey(sn) && !have ? "1" : "0");
		} else if (OPTION_UPLOAD.equals(path) && body != null) {
			keep(path, new String(body, StandardCharsets.UTF_8));
			return text("OK");
		} else if ("/Viss_VersionManagement.php".equals(path)) {
			if (query.containsKey("Version_Date")) {
				return firmware.get(query.get("Version_Date").replaceFirst("^T1-", ""));
			}
			if (query.containsKey("Eldatro_CurrentVersion")) {
				keep(path, decodedQuery);
				return text("OK");
			}
			if (sn != null) {
				return text(firmware.isEmpty() ? "" : "T1-" + firmware.lastKey());
			}
		}
		return null;
	}

	private void keep(String path, String what) {
		if (!uploads.containsKey(path)) {
			uploads.put(path, new ArrayList<String>());
		}
		uploads.get(path).add(what);
	}

	private static byte[] text(String text) {
		return text.getBytes(StandardCharsets.UTF_8);
	}

	private static String decode(String text) {
		try {
			return URLDecoder.decode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;
		while ((len = in.read(buffer)) != -1) {
			bytes.write(buffer, 0, len);
		}
		return bytes.toByteArray();
	}
}
