package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the servers the app calls, which can't be had here: the content server
 * (media.example), the update server (ads.example/update.php) and the apps server
 * (api.example/getotherapp.php). stubs/hosts points those names at 127.0.0.1, where this listens
 * on port 80 and, with the certificate of stubs/tls (which the tests' JVM trusts), on port 443.
 * The update and apps services answer only over TLS. Every answer is computed from stubs/data;
 * the files it names are served from stubs/data/files.
 */
public class StubServer {
	static final String STARTED = "stubserver.started";
	static final Pattern LIST = Pattern.compile("/(list|inner)-(\\d+)-(\\d+)-(\\d+)\\.html");
	static final int ARTICLE_PAGE = 15, PICTURE_PAGE = 10;

	final File dataDir;
	final JSONArray categories, articles;
	final JSONObject releases, apps;

	StubServer(File dataDir) throws IOException, JSONException {
		this.dataDir = dataDir;
		JSONObject magazine = read("magazine.json"), services = read("services.json");
		categories = magazine.getJSONArray("categories");
		articles = magazine.getJSONArray("articles");
		releases = services.getJSONObject("releases");
		apps = services.getJSONObject("apps");
	}

	/** Starts the server once per JVM, whichever class loader asks. */
	public static synchronized void ensureStarted() {
		if (System.getProperty(STARTED) != null) {
			return;
		}
		try {
			final StubServer stub = new StubServer(new File("stubs/data"));
			ExecutorService threads = Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "stub-server");
				t.setDaemon(true);
				return t;
			});
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			HttpsServer tlsServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
			tlsServer.setHttpsConfigurator(new HttpsConfigurator(tls(new File("stubs/tls/stub-server.p12"))));
			for (HttpServer each : new HttpServer[] { server, tlsServer }) {
				each.createContext("/", exchange -> stub.handle(exchange));
				each.setExecutor(threads);
				each.start();
			}
			System.setProperty(STARTED, "true");
		} catch (Exception e) {
			throw new IllegalStateException("stub server did not start", e);
		}
	}

	static SSLContext tls(File keyStore) throws Exception {
		char[] password = "stubserver".toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keyStore)) {
			keys.load(in, password);
		}
		KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		factory.init(keys, password);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(factory.getKeyManagers(), null, null);
		return context;
	}

	JSONObject read(String name) throws IOException, JSONException {
		return new JSONObject(new String(Files.readAllBytes(new File(dataDir, name).toPath()),
				StandardCharsets.UTF_8));
	}

	void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			boolean overTls = exchange instanceof HttpsExchange;
			if (path.startsWith("/files/")) {
				File file = new File(dataDir, "files/" + new File(path).getName());
				if (!file.isFile()) {
					send(exchange, 404, "text/plain", "not found");
				} else {
					send(exchange, 200, type(file.getName()), Files.readAllBytes(file.toPath()));
				}
			} else if (path.equals("/update.php") && overTls) {
				send(exchange, 200, "application/json; charset=utf-8", update(body(exchange)).toString());
			} else if (path.equals("/getotherapp.php") && overTls) {
				send(exchange, 200, "application/json; charset=utf-8", otherApps(body(exchange)).toString());
			} else {
				Matcher m = LIST.matcher(path);
				JSONObject answer = m.matches() ? content(m.group(1) + "-" + m.group(2),
						Integer.parseInt(m.group(3)), m.group(4)) : null;
				if (answer == null) {
					send(exchange, 404, "text/plain", "not found");
				} else {
					send(exchange, 200, "text/html; charset=utf-8", answer.toString());
				}
			}
		} catch (JSONException e) {
			send(exchange, 400, "text/plain", "bad request");
		}
	}

	/** The content server's pages; null for a page it doesn't have. */
	JSONObject content(String kind, int page, String id) throws JSONException {
		JSONArray result = new JSONArray();
		if (kind.equals("list-30")) {
			for (JSONObject category : children(id)) {
				result.put(category(category));
			}
		} else if (kind.equals("list-31")) {
			result = page(articlesOf(id, false), page, ARTICLE_PAGE);
		} else if (kind.equals("list-33")) {
			result = page(articlesOf(id, true), page, PICTURE_PAGE);
		} else if (kind.equals("list-34")) {
			for (JSONObject category : children(id)) {
				result.put(category(category).put("contents", articlesOf(category.getString("catid"), false)));
			}
		} else if (kind.equals("inner-32")) {
			JSONObject article = article(id);
			if (article == null) {
				return null;
			}
			result.put(summary(article).put("content", article.optString("content"))
					.put("videourl", article.optString("videourl"))
					.put("pics", article.has("pics") ? article.getJSONArray("pics") : new JSONArray()));
		} else {
			return null;
		}
		return new JSONObject().put("result", result);
	}

	JSONObject update(JSONObject request) throws JSONException {
		String type = request.optString("type");
		if (!releases.has(type)) {
			return new JSONObject().put("resultcode", 1).put("message", "unknown type");
		}
		return new JSONObject().put("resultcode", 0).put("result", releases.getJSONObject(type));
	}

	JSONObject otherApps(JSONObject request) throws JSONException {
		if (!"GetAList".equals(request.optString("method"))) {
			return new JSONObject().put("resultcode", 1).put("message", "unknown method");
		}
		JSONArray list = apps.optJSONArray(request.optString("flag"));
		return new JSONObject().put("resultcode", 0).put("list", list == null ? new JSONArray() : list);
	}

	java.util.List<JSONObject> children(String catid) throws JSONException {
		java.util.List<JSONObject> list = new java.util.ArrayList<JSONObject>();
		for (int i = 0; i < categories.length(); i++) {
			if (categories.getJSONObject(i).getString("parent").equals(catid)) {
				list.add(categories.getJSONObject(i));
			}
		}
		return list;
	}

	boolean inTree(String catid, String root) throws JSONException {
		for (String id = catid; id != null;) {
			if (id.equals(root)) {
				return true;
			}
			String parent = null;
			for (int i = 0; i < categories.length(); i++) {
				if (categories.getJSONObject(i).getString("catid").equals(id)) {
					parent = categories.getJSONObject(i).getString("parent");
				}
			}
			id = parent;
		}
		return false;
	}

	/** A category's own articles, or with pictures the picture articles of its whole tree. */
	JSONArray articlesOf(String catid, boolean pictures) throws JSONException {
		JSONArray list = new JSONArray();
		for (int i = 0; i < articles.length(); i++) {
			JSONObject article = articles.getJSONObject(i);
			String own = article.getString("catid");
			if (pictures ? "1".equals(article.getString("ispics")) && inTree(own, catid) : own.equals(catid)) {
				list.put(summary(article));
			}
		}
		return list;
	}

	/** Page n of size k holds items k(n-1)+1 to kn; past the end it is empty. */
	static JSONArray page(JSONArray all, int n, int k) throws JSONException {
		JSONArray page = new JSONArray();
		for (int i = k * (n - 1); n > 0 && i < Math.min(all.length(), k * n); i++) {
			page.put(all.get(i));
		}
		return page;
	}

	JSONObject article(String id) throws JSONException {
		for (int i = 0; i < articles.length(); i++) {
			if (articles.getJSONObject(i).getString("id").equals(id)) {
				return articles.getJSONObject(i);
			}
		}
		return null;
	}

	static JSONObject category(JSONObject c) throws JSONException {
		return new JSONObject().put("catid", c.getString("catid")).put("catname", c.getString("catname"))
				.put("description", c.getString("description")).put("child", c.getString("child"));
	}

	static JSONObject summary(JSONObject a) throws JSONException {
		JSONObject s = new JSONObject();
		for (String key : new String[] { "id", "catid", "description", "thumb", "title", "keywords", "ispics",
				"jumptype", "jumpvalue" }) {
			if (a.has(key)) {
				s.put(key, a.get(key));
			}
		}
		return s;
	}

	static JSONObject body(HttpExchange exchange) throws IOException, JSONException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return new JSONObject(out.toString("UTF-8"));
	}

	static String type(String name) {
		return name.endsWith(".png") ? "image/png" : name.endsWith(".mp4") ? "video/mp4"
				: "application/vnd.android.package-archive";
	}

	static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
		send(exchange, code, type, body.getBytes(StandardCharsets.UTF_8));
	}

	static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
