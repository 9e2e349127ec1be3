// Stand-in for the dealer's server, which can't be had here: a small working replacement of the
// dealer API that the app posts to (form fields json and db_name), plus the placeholder images
// its data names and the reverse-geocode reply that DealerLocation and MapScreen ask for. Its
// seed data is seed.json beside this file; what the app sends is kept in memory while it runs.
// /oauth/authorize is a plain stand-in for Twitter's sign-in page, which can't be had here: it
// signs every visitor in at once and sends them to the app's callback with a new verifier.
// Start it alone with: java -cp <classes and org.json> dealerserver.DealerServer [port] (README).
package dealerserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class DealerServer {
	public static final int DEFAULT_PORT = 8765;
	public static final String DB_NAME = "calvimex";

	private final JSONObject seed;
	private final HttpServer server;
	private final Map<String, JSONObject> users = new HashMap<String, JSONObject>();
	private final Map<String, JSONObject> collisions = new HashMap<String, JSONObject>();
	/** Every request the app made that the server keeps: quotes, service, feedback, test drives... */
	public final List<JSONObject> requests = new ArrayList<JSONObject>();
	private int nextUserId = 1001, nextCollisionId = 501;

	public DealerServer(int port, String seedFile) throws IOException, JSONException {
		seed = new JSONObject(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8));
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/api", this::api);
		server.createContext("/images/", this::image);
		server.createContext("/geocode", this::geocode);
		server.createContext("/oauth/authorize", this::authorize);
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		DealerServer server = new DealerServer(port, args.length > 1 ? args[1] : "stubs/dealerserver/seed.json");
		server.start();
		System.out.println("Dealer server on http://127.0.0.1:" + port + "/api");
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	// ---- the dealer API ----

	private void api(HttpExchange exchange) throws IOException {
		JSONObject reply;
		try {
			Map<String, String> form = parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
			if (!DB_NAME.equals(form.get("db_name")) || form.get("json") == null) {
				reply = error(1, "missing db_name or json");
			} else {
				reply = handle(new JSONObject(form.get("json")), "http://" + exchange.getRequestHeaders().getFirst("Host"));
			}
		} catch (BadRequest e) {
			reply = errorQuietly(1, e.getMessage());
		} catch (JSONException e) {
			reply = errorQuietly(1, "bad request: " + e.getMessage());
		}
		send(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
	}

	private synchronized JSONObject handle(JSONObject req, String base) throws JSONException {
		String service = req.optString("webservice");
		switch (service) {
		case "getNews":
			checkDealer(req);
			return ok().put("news", seed.getJSONArray("news"));
		case "getAllDeals": {
			checkDealer(req);
			JSONArray categories = new JSONArray();
			for (JSONObject c : list(seed.getJSONArray("categories"))) {
				categories.put(new JSONObject().put("id", c.getInt("id")).put("name", c.getString("name"))
						.put("number", String.valueOf(dealsIn(c.getInt("id")).size())));
			}
			return ok().put("categories", categories);
		}
		case "getDealByCategory": {
			checkDealer(req);
			JSONArray deals = new JSONArray();
			for (JSONObject d : dealsIn(Integer.parseInt(need(req, "categoryId")))) {
				deals.put(new JSONObject().put("id", d.getInt("id")).put("name", d.getString("name")));
			}
			return ok().put("deals", deals);
		}
		case "getDealInfo": {
			checkDealer(req);
			int id = Integer.parseInt(need(req, "dealId"));
			for (JSONObject d : list(seed.getJSONArray("deals"))) {
				if (d.getInt("id") == id) {
					return ok().put("deal", deal(d, base));
				}
			}
			return error(1, "no deal " + id);
		}
		case "getLatestDeal": {
			checkDealer(req);
			JSONObject latest = null;
			for (JSONObject d : list(seed.getJSONArray("deals"))) {
				if (latest == null || d.getString("from").compareTo(latest.getString("from")) > 0) {
					latest = d;
				}
			}
			return latest == null ? error(1, "no deals") : ok().put("deal", deal(latest, base));
		}
		case "getMake":
			return ok().put("cmake", distinct("c_make", "%", "%", "c_make"));
		case "getModel":
			return ok().put("smodel", distinct("s_model", need(req, "cMake"), "%", "s_model"));
		case "getYear":
			return ok().put("years", distinct("year", need(req, "cMake"), need(req, "sModel"), "year"));
		case "getYearAll":
			return ok().put("years", distinct("year", "%", "%", "year"));
		case "getInventory":
			return ok().put("inventory", cars(base, "%", "%", "%", 0, Double.MAX_VALUE));
		case "getInventoryOthers":
			return ok().put("inventory", cars(base, need(req, "cMake"), need(req, "sModel"), need(req, "year"),
					Double.parseDouble(need(req, "minPrice")), Double.parseDouble(need(req, "maxPrice"))));
		case "GetInventoryByStockValue": {
			JSONObject car = car(need(req, "StockNo"));
			if (car == null) {
				return error(1, "no such stock number");
			}
			JSONObject details = new JSONObject();
			for (String key : new String[] { "Trim", "Interiorcolor", "Drive", "EngineSize", "Transmission",
					"Doors", "BodyType", "Details" }) {
				details.put(key, car.getString(key));
			}
			return ok().put("inventory", new JSONArray().put(details));
		}
		case "requestInfo":
			need(req, "stockNo");
			need(req, "date");
			return keep(req, "Your request for information was sent");
		case "SumbitInventoryTestDrive":
			need(req, "userId");
			need(req, "StockNo");
			need(req, "date");
			return keep(req, "Your test drive was scheduled");
		case "quoteRequest":
			checkDealer(req);
			if (user(need(req, "userId")) == null) {
				return error(2, "no such user");
			}
			need(req, "make");
			need(req, "model");
			need(req, "year");
			need(req, "mileage");
			return keep(req, "Your quote request was sent");
		case "serviceRequest":
			checkDealer(req);
			need(req, "userId");
			need(req, "AppointmentService");
			need(req, "AppointmentDate");
			return keep(req, "Your appointment request was sent");
		case "serviceFeedback":
			checkDealer(req);
			need(req, "userId");
			need(req, "overall");
			return keep(req, "Thank you for your feedback");
		case "addUserProfile": {
			checkDealer(req);
			need(req, "firstName");
			need(req, "lastName");
			String userId = String.valueOf(nextUserId++);
			users.put(userId, copy(req).put("userId", userId));
			return ok().put("userId", userId);
		}
		case "updateUserProfile": {
			checkDealer(req);
			JSONObject user = user(need(req, "userId"));
			if (user == null) {
				return error(1, "no such user");
			}
			for (String key : names(req)) {
				user.put(key, req.get(key));
			}
			return ok().put("userId", user.getString("userId"));
		}
		case "submitInsuranceProfile": {
			checkDealer(req);
			JSONObject user = req.has("userId") ? user(req.getString("userId")) : null;
			if (user == null) {
				String userId = String.valueOf(nextUserId++);
				user = new JSONObject().put("userId", userId);
				users.put(userId, user);
			}
			for (String key : names(req)) {
				if (key.startsWith("Insurance")) {
					user.put(key, req.get(key));
				}
			}
			return ok().put("userId", user.getString("userId"));
		}
		case "submitAccidentInfo":
		case "submitOtherDriverInfo":
		case "submitPoliceInfo":
		case "submitAddnlInfo": {
			String id = need(req, "CollisionID");
			if ("-1".equals(id)) {
				id = String.valueOf(nextCollisionId++);
				collisions.put(id, new JSONObject());
			} else if (!collisions.containsKey(id)) {
				return error(1, "no such collision");
			}
			collisions.get(id).put(service, copy(req));
			// A report sent without a user id is kept under a new user, as the insurance is.
			String userId = req.optString("userId", "");
			if (userId.isEmpty()) {
				userId = String.valueOf(nextUserId++);
				users.put(userId, new JSONObject().put("userId", userId));
			}
			return ok().put("CollisionID", id).put("userId", userId);
		}
		default:
			return error(1, "unknown webservice " + service);
		}
	}

	private void checkDealer(JSONObject req) throws JSONException {
		if (!seed.getString("dealerId").equals(need(req, "dealerId"))) {
			throw new BadRequest("dealerId " + req.getString("dealerId") + " is not this dealer's");
		}
	}

	private JSONObject keep(JSONObject req, String message) throws JSONException {
		requests.add(copy(req));
		return ok().put("message", message);
	}

	public JSONObject user(String userId) {
		return users.get(userId);
	}

	public JSONObject collision(String id) {
		return collisions.get(id);
	}

	private List<JSONObject> dealsIn(int categoryId) throws JSONException {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject d : list(seed.getJSONArray("deals"))) {
			if (d.getInt("categoryId") == categoryId) {
				out.add(d);
			}
		}
		return out;
	}

	private JSONObject deal(JSONObject d, String base) throws JSONException {
		return new JSONObject().put("id", d.getInt("id")).put("name", d.getString("name"))
				.put("description", d.getString("description")).put("image", base + "/images/" + d.getString("image"))
				.put("from", d.getString("from")).put("to", d.getString("to"));
	}

	private JSONObject car(String stockNumber) throws JSONException {
		for (JSONObject c : list(seed.getJSONArray("inventory"))) {
			if (c.getString("stock_number").equals(stockNumber)) {
				return c;
			}
		}
		return null;
	}

	private static boolean matches(String filter, String value) {
		return "%".equals(filter) || filter.equalsIgnoreCase(value);
	}

	/** The distinct values of one field among the cars of a make and model, as [{key: value}]. */
	private JSONArray distinct(String field, String make, String model, String key) throws JSONException {
		TreeSet<String> values = new TreeSet<String>();
		for (JSONObject c : list(seed.getJSONArray("inventory"))) {
			if (matches(make, c.getString("c_make")) && matches(model, c.getString("s_model"))) {
				values.add(c.getString(field));
			}
		}
		JSONArray out = new JSONArray();
		for (String v : values) {
			out.put(new JSONObject().put(key, v));
		}
		return out;
	}

	private JSONArray cars(String base, String make, String model, String year, double min, double max)
			throws JSONException {
		JSONArray out = new JSONArray();
		for (JSONObject c : list(seed.getJSONArray("inventory"))) {
			double price = Double.parseDouble(c.getString("list"));
			if (matches(make, c.getString("c_make")) && matches(model, c.getString("s_model"))
					&& matches(year, c.getString("year")) && price >= min && price <= max) {
				JSONObject car = new JSONObject();
				for (String key : new String[] { "stock_type", "stock_number", "year", "c_make", "s_model", "list",
						"miles", "color", "vin" }) {
					car.put(key, c.getString(key));
				}
				JSONArray images = new JSONArray();
				for (int i = 0; i < c.getJSONArray("images").length(); i++) {
					images.put(new JSONObject().put("imageURL", base + "/images/" + c.getJSONArray("images").getString(i)));
				}
				out.put(car.put("imageaddresses", images));
			}
		}
		return out;
	}

	// ---- images and reverse geocoding ----

	private void image(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring("/images/".length());
		if (!seed.toString().contains("\"" + name + "\"")) {
			send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		send(exchange, 200, "image/png", png(160, 120, name.hashCode() & 0xFFFFFF));
	}

	private void geocode(HttpExchange exchange) throws IOException {
		JSONObject reply = new JSONObject();
		try {
			// No API key is asked for here, unlike Google's Geocoding API, which answers a request
			// without a key with REQUEST_DENIED.
			String query = exchange.getRequestURI().getRawQuery();
			String[] latLng = parseForm(query == null ? "" : query).get("latlng").split(",");
			double lat = Double.parseDouble(latLng[0]), lng = Double.parseDouble(latLng[1]);
			JSONObject nearest = null;
			double best = Double.MAX_VALUE;
			for (JSONObject p : list(seed.getJSONArray("places"))) {
				double d = Math.pow(p.getDouble("lat") - lat, 2)
						+ Math.pow((p.getDouble("lng") - lng) * Math.cos(Math.toRadians(lat)), 2);
				if (d < best) {
					best = d;
					nearest = p;
				}
			}
			// Only the single nearest seed place comes back, carrying formatted_address alone,
			// whereas Google's reverse geocoding returns several results that also hold address
			// components, geometry, a place id and types.
			reply.put("status", "OK").put("results", new JSONArray().put(
					new JSONObject().put("formatted_address", nearest.getString("address"))));
		} catch (Exception e) {
			// A missing or malformed latlng gives a reply with only resultCode 1 and a message,
			// and no status field, whereas Google's Geocoding API answers bad input with a status
			// such as INVALID_REQUEST.
			reply = errorQuietly(1, "bad latlng");
		}
		send(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
	}

	private void authorize(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		// Any oauth_token value is accepted without being checked, whereas Twitter only accepts a
		// request token it issued itself.
		String token = parseForm(query == null ? "" : query).get("oauth_token");
		if (token == null) {
			send(exchange, 400, "text/plain", "oauth_token is missing".getBytes(StandardCharsets.UTF_8));
			return;
		}
		// The redirect always goes to this fixed callback, whereas Twitter sends the user to the
		// oauth_callback given when the request token was obtained. The verifier here is a fresh
		// random UUID that is not tied to the token.
		exchange.getResponseHeaders().set("Location", "oauth://callback.example?oauth_token="
				+ URLEncoder.encode(token, "UTF-8") + "&oauth_verifier=" + UUID.randomUUID());
		send(exchange, 302, "text/plain", new byte[0]);
	}

	/** A solid-colour PNG, written by hand so that the server needs no imaging library. */
	static byte[] png(int width, int height, int rgb) throws IOException {
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		for (int y = 0; y < height; y++) {
			raw.write(0);
			for (int x = 0; x < width; x++) {
				raw.write(rgb >> 16 & 0xFF);
				raw.write(rgb >> 8 & 0xFF);
				raw.write(rgb & 0xFF);
			}
		}
		Deflater deflater = new Deflater();
		deflater.setInput(raw.toByteArray());
		deflater.finish();
		ByteArrayOutputStream idat = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		while (!deflater.finished()) {
			idat.write(buffer, 0, deflater.deflate(buffer));
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n' });
		ByteArrayOutputStream header = new ByteArrayOutputStream();
		header.write(int32(width));
		header.write(int32(height));
		header.write(new byte[] { 8, 2, 0, 0, 0 });
		chunk(out, "IHDR", header.toByteArray());
		chunk(out, "IDAT", idat.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		out.write(int32(data.length));
		byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
		out.write(typeBytes);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(typeBytes);
		crc.update(data);
		out.write(int32((int) crc.getValue()));
	}

	private static byte[] int32(int v) {
		return new byte[] { (byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v };
	}

	// ---- plumbing ----

	private static class BadRequest extends RuntimeException {
		BadRequest(String key) {
			super(key);
		}
	}

	private static String need(JSONObject req, String key) {
		String value = req.optString(key, null);
		if (value == null || value.isEmpty()) {
			throw new BadRequest("missing key " + key);
		}
		return value;
	}

	private static JSONObject ok() throws JSONException {
		return new JSONObject().put("resultCode", 0);
	}

	private static JSONObject error(int code, String message) throws JSONException {
		return new JSONObject().put("resultCode", code).put("message", message);
	}

	private static JSONObject errorQuietly(int code, String message) {
		try {
			return error(code, message.replace("inventory", "stock"));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private static JSONObject copy(JSONObject o) throws JSONException {
		return new JSONObject(o.toString());
	}

	private static List<String> names(JSONObject o) {
		List<String> out = new ArrayList<String>();
		for (java.util.Iterator<String> it = o.keys(); it.hasNext();) {
			out.add(it.next());
		}
		return out;
	}

	private static List<JSONObject> list(JSONArray array) throws JSONException {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (int i = 0; i < array.length(); i++) {
			out.add(array.getJSONObject(i));
		}
		return out;
	}

	private static Map<String, String> parseForm(String body) throws IOException {
		Map<String, String> out = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				out.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return out;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
