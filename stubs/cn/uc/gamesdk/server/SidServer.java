package cn.uc.gamesdk.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for UC's sid server, which can't be reached here. It listens on localhost at the JVM's
 * http.proxyPort, so that a request to UC's URL sent through the proxy set to localhost lands here.
 * A good request (service ucid.user.sidInfo, a sid, sign = MD5 of cpId + "sid=" + sid + API key)
 * gets state 1 and the sid's ucid, the same for the same sid; anything else gets state 10, no data.
 */
public class SidServer {
	private static HttpServer server;
	private static String apiKey;
	private static final Map<String, Integer> ucids = new HashMap<String, Integer>();

	/** Starts the server once; the key is the one that signs requests from now on. */
	public static synchronized void start(String key) throws IOException {
		apiKey = key;
		if (server != null)
			return;
		server = HttpServer.create(new InetSocketAddress("localhost", Integer.getInteger("http.proxyPort")), 0);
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
