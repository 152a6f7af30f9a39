package cn.uc.gamesdk.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for UC's sid server, which can't be reached here. The JVM's HTTPS proxy is set to
 * localhost:https.proxyPort, where this answers the CONNECT for UC's host and relays the tunnel to
 * an HTTPS server on another local port. Its key and certificate for UC's host are in the store that
 * the build makes and names as the JVM's trust store.
 * A good request (service ucid.user.sidInfo, a sid, sign = MD5 of cpId + "sid=" + sid + API key)
 * gets state 1 and the sid's ucid, the same for the same sid; anything else gets state 10, no data.
 */
public class SidServer {
	private static HttpsServer server;
	private static String apiKey;
	private static final Map<String, Integer> ucids = new HashMap<String, Integer>();

	/** Starts the server once; the key is the one that signs requests from now on. */
	public static synchronized void start(String key) throws Exception {
		apiKey = key;
		if (server != null)
			return;
		char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream file = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
			store.load(file, password);
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(store, password);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keys.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/ss/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				byte[] answer = answer(body).getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				exchange.sendResponseHeaders(200, answer.length);
				OutputStream out = exchange.getResponseBody();
				out.write(answer);
				out.close();
			}
		});
		server.start();
		final ServerSocket proxy = new ServerSocket(Integer.getInteger("https.proxyPort"), 0,
				InetAddress.getLoopbackAddress());
		daemon(new Runnable() {
			public void run() {
				try {
					while (true)
						tunnel(proxy.accept());
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/** Reads the proxy request; a CONNECT is answered and relayed both ways to the HTTPS server. */
	private static void tunnel(final Socket client) {
		daemon(new Runnable() {
			public void run() {
				try {
					InputStream in = client.getInputStream();
					StringBuilder head = new StringBuilder();
					for (int c; !head.toString().endsWith("\r\n\r\n") && (c = in.read()) >= 0;)
						head.append((char) c);
					if (!head.toString().startsWith("CONNECT ")) {
						client.close();
						return;
					}
					Socket local = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort());
					client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
					relay(local, client);
					relay(client, local);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/** Copies what one socket reads to the other; when either side ends, both are closed. */
	private static void relay(final Socket from, final Socket to) {
		daemon(new Runnable() {
			public void run() {
				try {
					from.getInputStream().transferTo(to.getOutputStream());
				} catch (IOException e) {
					// the other side closed first
				}
				try {
					from.close();
					to.close();
				} catch (IOException e) {
				}
			}
		});
	}

	private static void daemon(Runnable run) {
		Thread thread = new Thread(run);
		thread.setDaemon(true);
		thread.start();
	}

	private static synchronized String answer(String body) {
		JsonObject request = JsonParser.parseString(body).getAsJsonObject();
		String sid = request.getAsJsonObject("data").get("sid").getAsString();
		String sign = md5(request.getAsJsonObject("game").get("cpId").getAsInt() + "sid=" + sid + apiKey);
		JsonObject state = new JsonObject();
		JsonObject response = new JsonObject();
		response.add("id", request.get("id"));
		response.add("state", state);
		if (!"ucid.user.sidInfo".equals(request.get("service").getAsString()) || sid.isEmpty()
				|| !sign.equals(request.get("sign").getAsString())) {
			state.addProperty("code", 10);
			state.addProperty("msg", "bad request");
			return response.toString();
		}
		if (!ucids.containsKey(sid))
			ucids.put(sid, 100001 + ucids.size());
		JsonObject data = new JsonObject();
		data.addProperty("ucid", ucids.get(sid));
		data.addProperty("nickName", "player" + ucids.get(sid));
		state.addProperty("code", 1);
		state.addProperty("msg", "ok");
		response.add("data", data);
		return response.toString();
	}

	private static String md5(String s) {
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, md5));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
