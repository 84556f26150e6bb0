/*
 * STAND-IN SERVER, for development and tests only: the real portal, SDK and fleet servers cannot be
 * reached, so this one HTTPS server answers for every host the app calls (stubs/hosts maps them to
 * 127.0.0.1). It does the work on what it receives and keeps its state in memory; nothing is canned.
 *
 * Run from the project folder: java stubs/StubServer.java   (JDK 17, JDK classes only; port 443)
 * Key and trust store (password changeit) were made with:
 *   keytool -genkeypair -alias stubs -keyalg RSA -keysize 2048 -validity 36500 -dname "CN=Stand-in server"
 *     -ext "SAN=dns:www.app-service.example,dns:www.portal.example,dns:andr.api.vendor.example,
 *     dns:andc.api.vendor.example,dns:andd.api.vendor.example,dns:anddc.api.vendor.example,
 *     dns:imhere.api.vendor.example,dns:phonestat.api.vendor.example,dns:query.api.vendor.example,
 *     dns:vbquery.api.fleetdata.example,dns:maps.api.fleetdata.example,dns:maps.api.roadmaps.example,ip:127.0.0.1"
 *     -keystore stubs/server.p12 -storetype PKCS12 -storepass changeit -keypass changeit
 *   keytool -exportcert -rfc -alias stubs -keystore stubs/server.p12 -storepass changeit -file /tmp/stubs.crt
 *   keytool -importcert -noprompt -alias stubs -file /tmp/stubs.crt -keystore stubs/truststore.p12
 *     -storetype PKCS12 -storepass changeit
 * (the SAN list is one argument, without the line breaks)
 *
 * Endpoints
 *   www.app-service.example  GET /services/session/token, POST /rest/user.json, POST /rest/user/login.json
 *   andr.api.vendor.example  POST /andr/        registration (Authorization of the one known app)
 *   andc.api.vendor.example  GET  /andc/?model=&postid=   configuration
 *   anddc / andd             POST /anddc, /andd/  fixes upload (app Authorization, registered device)
 *   imhere / phonestat       POST /imhere/<deviceid>, /phonestat
 *   vbquery.api.fleetdata.example  GET /home/summary/full/<deviceid>, PUT /journeys/ (fleet Basic auth)
 *
 * Summary rules (all local time of this server, miles by haversine between a journey's fixes in time
 * order). A journey is the set of fixes uploaded with one "journey" value; it gets a small int id.
 * Scores, 0..100 = share (percent, rounded) of the fixes (or fix pairs) that keep the rule:
 *   speed        speed <= 70 mph            blackspots  speed <= 80 mph (no excessive speed)
 *   urban        speed <= 40 mph (built-up) smoothDriving |speed change| <= 3 m/s per second
 *   peak         time outside 07-10h and 16-19h          day  time within 07-20h
 *   totalScore   mean of the six over all fixes; a set with no fixes scores 0.
 * currentScore = over all fixes; scores[] = per day with driving, the last 28, oldest first;
 * change.X = currentScore.X minus the score over the fixes before today (0 when there were none);
 * change.XYesterday = the same change as it stood at the end of yesterday.
 * dailyAverage = miles of the last 7 days / 7; pendingJourneys = journeys not yet classified.
 */
import com.sun.net.httpserver.*;
import javax.net.ssl.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.*;
import java.time.*;
import java.time.format.*;
import java.util.*;

public class StubServer {
	static final String APP_ID = "soldelio", APP_TOKEN = "a4f1c9e27b3d4e58", APP_SECRET = "9c2e7f1a5b8d4036";
	static final String FLEET_AUTH = "soldelio:PASSWORD_PLACEHOLDER"; // LoginUtils.getAuthorisationHeaders
	static final Path MAIL_LOG = Paths.get("stubs/mail.log");
	static final SecureRandom RND = new SecureRandom();
	static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	static final ZoneId ZONE = ZoneId.systemDefault();

	record Account(String uid, String name, String mail, String password) {}
	static class Device { String id, token, secret, model, lastPoll; List<String> statuses = new ArrayList<>();
		Map<Long, Journey> journeys = new TreeMap<>(); }
	static class Journey { int id; Device device; TreeMap<Long, double[]> fixes = new TreeMap<>(); // time -> lat, lon, speed m/s
		Map<String, String> classes = new TreeMap<>(); }

	static final Set<String> tokens = new HashSet<>();
	static final Map<String, Account> accounts = new HashMap<>(); // by lower-case name
	static final Map<String, Device> devices = new HashMap<>();
	static final Map<Integer, Journey> journeysById = new HashMap<>();

	public static void main(String[] a) throws Exception {
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream("stubs/server.p12")) { ks.load(in, "changeit".toCharArray()); }
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, "changeit".toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/", StubServer::handle); // default executor: one thread, so no locking
		server.start();
		System.out.println("stand-in server listening on https://127.0.0.1:443");
	}

	static void handle(HttpExchange ex) throws IOException {
		String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
		String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Object[] r; // status, body
		try {
			String svc = host.equals("www.app-service.example") ? "www" : host.substring(0, Math.max(0, host.indexOf('.')));
			r = route(ex, svc, method, path, body);
		} catch (Exception e) {
			r = new Object[] {400, "{\"success\":false,\"message\":\"" + esc(String.valueOf(e.getMessage())) + "\"}"};
		}
		String b = String.valueOf(r[1]);
		byte[] out = b.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", b.startsWith("{") || b.startsWith("[") ? "application/json" : "text/plain");
		System.out.printf("%s %s https://%s%s <- %s -> %d %s%n", LocalDateTime.now().format(DT), method, host,
				ex.getRequestURI(), cut(body), r[0], cut(b));
		ex.sendResponseHeaders((Integer) r[0], out.length == 0 ? -1 : out.length);
		ex.getResponseBody().write(out);
		ex.close();
	}

	static Object[] route(HttpExchange ex, String svc, String m, String p, String body) throws Exception {
		Headers h = ex.getRequestHeaders();
		switch (svc + " " + m + " " + p.replaceFirst("/$", "")) {
			case "www GET /services/session/token": { String t = randomText(43); tokens.add(t); return ok(t); }
			case "www POST /rest/user.json": return register(h.getFirst("X-CSRF-TOKEN"), json(body));
			case "www POST /rest/user/login.json": return login(ex, h.getFirst("token"), json(body));
			case "andr POST /andr": return registerDevice(h.getFirst("Authorization"), json(body));
			case "andc GET /andc": return configuration(ex.getRequestURI().getQuery());
			case "anddc POST /anddc": case "andd POST /andd": return upload(h.getFirst("Authorization"), json(body));
			case "phonestat POST /phonestat": return status(json(body));
			case "vbquery PUT /journeys": return classify(h.getFirst("Authorization"), ex.getRequestURI().getRawQuery(), body);
		}
		if (("imhere POST").equals(svc + " " + m) && p.startsWith("/imhere")) return poll(p.substring(7).replace("/", ""), json(body));
		if (("vbquery GET").equals(svc + " " + m) && p.startsWith("/home/summary/full/"))
			return summary(h.getFirst("Authorization"), p.substring(19).replace("/", ""));
		return new Object[] {404, "{\"success\":false,\"message\":\"no such endpoint\"}"};
	}

	// ---- portal
	// The app's failure dialog shows the status line's reason phrase, so each refusal picks the
	// status whose standard phrase fits (403 Forbidden, 406 Not Acceptable, 409 Conflict).
	static Object[] register(String token, Map<String, Object> j) throws IOException {
		String name = str(j.get("name")).trim(), mail = str(j.get("mail")).trim();
		if (token == null || !tokens.contains(token.trim())) return err(403, "CSRF validation failed: unknown session token");
		if (name.isEmpty()) return err(406, "Username field is required.");
		if (!mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return err(406, "The e-mail address " + mail + " is not valid.");
		if (!mail.equalsIgnoreCase(str(j.get("conf_mail")).trim())) return err(406, "The e-mail addresses do not match.");
		if (!"1".equals(str(j.get("terms_of_use")))) return err(406, "You must accept the terms of use.");
		if (accounts.containsKey(name.toLowerCase())) return err(409, "The name " + name + " is already taken.");
		for (Account acc : accounts.values())
			if (acc.mail.equalsIgnoreCase(mail)) return err(409, "The e-mail address " + mail + " is already taken.");
		Account acc = new Account(String.valueOf(accounts.size() + 2), name, mail, randomText(10));
		accounts.put(name.toLowerCase(), acc);
		String line = LocalDateTime.now().format(DT) + " To: " + mail + " Subject: Account details for " + name
				+ " | username: " + name + " password: " + acc.password + "\n";
		Files.writeString(MAIL_LOG, line, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		System.out.print("MAIL " + line);
		return ok("{\"uid\":\"" + acc.uid + "\",\"uri\":\"https://www.app-service.example/rest/user/" + acc.uid + "\"}");
	}

	static Object[] login(HttpExchange ex, String token, Map<String, Object> j) {
		Account acc = accounts.get(str(j.get("username")).trim().toLowerCase());
		if (token == null || !tokens.contains(token.trim())) return err(401, "Unknown session token.");
		if (acc == null || !acc.password.equals(str(j.get("password")))) return err(401, "Wrong username or password.");
		String sessName = "SESS" + hex(8), sessId = randomText(43), csrf = randomText(43);
		tokens.add(csrf);
		ex.getResponseHeaders().add("Set-Cookie", sessName + "=" + sessId + "; path=/; HttpOnly");
		return ok("{\"sessid\":\"" + sessId + "\",\"session_name\":\"" + sessName + "\",\"token\":\"" + csrf
				+ "\",\"user\":{\"uid\":\"" + acc.uid + "\",\"name\":\"" + esc(acc.name) + "\",\"mail\":\"" + esc(acc.mail) + "\"}}");
	}

	// ---- SDK: Authorization = "Basic " + base64(128 '0' + appToken + ":" + base64(sha256(128 '0' + appSecret)))
	static String appAuth() throws Exception {
		String zeros = "0".repeat(128);
		String hash = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256")
				.digest((zeros + APP_SECRET).getBytes(StandardCharsets.UTF_8)));
		return "Basic " + Base64.getEncoder().encodeToString((zeros + APP_TOKEN + ":" + hash).getBytes(StandardCharsets.UTF_8));
	}

	static Object[] registerDevice(String auth, Map<String, Object> j) throws Exception {
		if (auth == null || !auth.trim().equals(appAuth()) || !APP_ID.equals(str(j.get("appid"))))
			return new Object[] {401, "Unknown application or wrong credentials"};
		Device d = new Device();
		do d.id = String.valueOf(100000 + RND.nextInt(900000)); while (devices.containsKey(d.id)); // numeric: the app reads it as int
		d.token = hex(16); d.secret = hex(16); d.model = str(j.get("model"));
		devices.put(d.id, d);
		return ok("{\"deviceid\":\"" + d.id + "\",\"devicetoken\":\"" + d.token + "\",\"devicesecret\":\"" + d.secret + "\"}");
	}

	static Object[] configuration(String query) { // UK bounds; more than six keys, no "configduration", so the SDK saves them
		if (query == null || !query.matches("(.*&)?model=[^&]+(&.*)?")) // no model named: a short refusal, which the SDK ignores
			return ok("{\"success\":false,\"message\":\"No configuration without the device model\"}");
		return ok("{\"speed_threshold_mph\":10.0,\"min_lat\":49.710273,\"min_lon\":-12.11793,\"max_lat\":61.1090168,"
				+ "\"max_lon\":1.82373,\"geforce_threshold\":1.45,\"gps_update_interval_seconds\":2,\"polling_interval\":300,"
				+ "\"and_idle_numberofchecks\":180,\"and_idle_interval\":120000,\"ajears_maxacc\":50,\"ajears_rate\":60,"
				+ "\"ajears_nxtjhbdue\":300,\"ajears_jpwaitfor\":120,\"ajears_jpmaxacc\":30,\"ajears_jprate\":10}");
	}

	static Object[] upload(String auth, Map<String, Object> j) throws Exception {
		if (auth == null || !auth.trim().equals(appAuth())) return err(401, "Wrong application credentials");
		Device d = devices.get(str(j.get("deviceid")).trim());
		if (d == null) return err(404, "Unknown device");
		int n = 0;
		for (Object o : (List<?>) j.get("locations")) {
			Map<?, ?> f = (Map<?, ?>) o;
			long key = num(f.get("journey")).longValue();
			Journey jr = d.journeys.computeIfAbsent(key, k -> { Journey x = new Journey(); x.id = journeysById.size() + 1;
				x.device = d; journeysById.put(x.id, x); return x; });
			jr.fixes.put(num(f.get("time")).longValue(), new double[] {num(f.get("lat")).doubleValue(),
					num(f.get("lon")).doubleValue(), num(f.get("speed")).doubleValue()});
			n++;
		}
		return ok("{\"success\":true,\"stored\":" + n + "}");
	}

	static Object[] poll(String id, Map<String, Object> j) {
		Device d = devices.get(id.isEmpty() ? str(j.get("deviceid")).trim() : id);
		if (d == null) return err(404, "Unknown device");
		d.lastPoll = j.containsKey("time") ? str(j.get("time")) : String.valueOf(System.currentTimeMillis());
		return ok("{\"success\":true,\"lastPoll\":\"" + esc(d.lastPoll) + "\"}");
	}

	static Object[] status(Map<String, Object> j) {
		Device d = devices.get(str(j.get("deviceid")).trim());
		if (d == null) return err(404, "Unknown device");
		String s = str(j.get("status"));
		if (!s.equals("PhoneStart") && !s.equals("ShutDown")) return err(400, "Unknown status " + s);
		d.statuses.add(s + "@" + str(j.get("time")));
		return ok("{\"success\":true,\"statuses\":" + d.statuses.size() + "}");
	}

	// ---- fleet API
	static boolean fleetAuth(String auth) {
		try {
			return auth != null && auth.trim().startsWith("Basic ") && FLEET_AUTH.equals(new String(
					Base64.getMimeDecoder().decode(auth.trim().substring(6)), StandardCharsets.UTF_8));
		} catch (IllegalArgumentException e) { return false; }
	}

	static Object[] classify(String auth, String query, String body) {
		if (!fleetAuth(auth)) return err(401, "Unauthorised");
		Map<String, String> q = form(query);
		q.putAll(form(body)); // WebRequest.classifyJourney sends a form body, JourneysScreen a query
		Journey jr = journeysById.get(Integer.valueOf(q.getOrDefault("journeyId", "0").trim()));
		if (jr == null) return err(404, "Unknown journey");
		for (String k : new String[] {"classificationType1", "classificationType2", "classificationType3", "classificationNotes"})
			if (q.containsKey(k)) { if (q.get(k).isEmpty()) jr.classes.remove(k); else jr.classes.put(k, q.get(k)); }
		return ok("{\"success\":true,\"journeyId\":" + jr.id + "}");
	}

	static final String[] SCORES = {"speed", "smoothDriving", "blackspots", "urban", "peak", "day"};

	static Object[] summary(String auth, String id) {
		if (!fleetAuth(auth)) return err(401, "Unauthorised");
		Device d = devices.get(id);
		if (d == null) return ok("{\"success\":false}");
		List<Journey> js = new ArrayList<>(d.journeys.values());
		js.removeIf(x -> x.fixes.isEmpty());
		js.sort((x, y) -> Long.compare(y.fixes.firstKey(), x.fixes.firstKey())); // newest first
		LocalDate today = LocalDate.now(ZONE);
		double total = 0, week = 0; double[] days = new double[7]; int pending = 0;
		StringBuilder journeys = new StringBuilder(), dates = new StringBuilder();
		Set<LocalDate> seen = new LinkedHashSet<>();
		for (Journey x : js) {
			double miles = miles(x);
			LocalDateTime s = time(x.fixes.firstKey()), e = time(x.fixes.lastKey());
			total += miles;
			int ago = (int) (today.toEpochDay() - s.toLocalDate().toEpochDay());
			if (ago >= 0 && ago < 7) { days[6 - ago] += miles; week += miles; }
			if (!x.classes.containsKey("classificationType1")) pending++;
			if (seen.add(s.toLocalDate())) dates.append(dates.length() > 0 ? "," : "").append('"').append(s.toLocalDate()).append('"');
			double[] a = x.fixes.firstEntry().getValue(), b = x.fixes.lastEntry().getValue();
			journeys.append(journeys.length() > 0 ? "," : "").append(String.format(Locale.ROOT,
					"{\"id\":%d,\"deviceId\":%s,\"start_datetime\":\"%s\",\"end_datetime\":\"%s\",\"start_friendly\":\"%.4f, %.4f\","
					+ "\"end_friendly\":\"%.4f, %.4f\",\"miles\":%.2f", x.id, d.id, s.format(DT), e.format(DT), a[0], a[1], b[0], b[1], miles));
			x.classes.forEach((k, v) -> journeys.append(",\"").append(k).append("\":\"").append(esc(v)).append('"'));
			journeys.append('}');
		}
		StringBuilder weekArr = new StringBuilder();
		for (int i = 0; i < 7; i++)
			weekArr.append(i > 0 ? "," : "").append(String.format(Locale.ROOT, "{\"day\":\"%s\",\"miles\":%.2f}",
					today.minusDays(6 - i).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.UK), days[i]));
		// scores
		int[] cur = scores(js, Long.MAX_VALUE), beforeToday = scores(js, startOf(today)), beforeYesterday = scores(js, startOf(today.minusDays(1)));
		boolean hadBefore = has(js, startOf(today)), hadBeforeY = has(js, startOf(today.minusDays(1)));
		StringBuilder per = new StringBuilder();
		List<LocalDate> driven = new ArrayList<>(seen); Collections.reverse(driven); // oldest first
		for (LocalDate day : driven.subList(Math.max(0, driven.size() - 28), driven.size())) {
			List<Journey> that = new ArrayList<>();
			for (Journey x : js) if (time(x.fixes.firstKey()).toLocalDate().equals(day)) that.add(x);
			per.append(per.length() > 0 ? "," : "").append(obj(scores(that, Long.MAX_VALUE), null, ""));
		}
		int[] change = new int[6], changeY = new int[6];
		for (int i = 0; i < 6; i++) {
			change[i] = hadBefore ? cur[i] - beforeToday[i] : 0;
			changeY[i] = hadBeforeY ? beforeToday[i] - beforeYesterday[i] : 0;
		}
		int totalScore = 0; for (int i = 0; i < 6; i++) totalScore += cur[i];
		totalScore = Math.round(totalScore / 6f);
		String data = String.format(Locale.ROOT, "{\"journeySummary\":{\"totalScore\":%d,\"totalMiles\":%.2f,\"dailyAverage\":%.2f,"
				+ "\"pendingJourneys\":%d,\"weekJourneySummaries\":[%s]},\"journeyItem\":{\"dates\":[%s],\"journeys\":[%s]},"
				+ "\"scoreSummary\":{\"currentScore\":%s,\"change\":%s,\"scores\":[%s]}}",
				totalScore, total, week / 7, pending, weekArr, dates, journeys, obj(cur, null, ""), obj(change, changeY, "Yesterday"), per);
		return ok("{\"success\":true,\"data\":" + data + "}");
	}

	static String obj(int[] v, int[] extra, String suffix) {
		StringBuilder s = new StringBuilder("{");
		for (int i = 0; i < 6; i++) s.append(i > 0 ? "," : "").append('"').append(SCORES[i]).append("\":").append(v[i]);
		if (extra != null) for (int i = 0; i < 6; i++) s.append(",\"").append(SCORES[i]).append(suffix).append("\":").append(extra[i]);
		return s.append('}').toString();
	}

	static long startOf(LocalDate day) { return day.atStartOfDay(ZONE).toInstant().toEpochMilli(); }

	static boolean has(List<Journey> js, long before) {
		for (Journey x : js) if (x.fixes.firstKey() < before) return true;
		return false;
	}

	/** The six scores (order of SCORES) over the fixes taken before the given time. */
	static int[] scores(List<Journey> js, long before) {
		int fixes = 0, pairs = 0; int[] good = new int[6];
		for (Journey x : js) {
			Map.Entry<Long, double[]> prev = null;
			for (Map.Entry<Long, double[]> f : x.fixes.headMap(before).entrySet()) {
				double mph = f.getValue()[2] * 2.2369363; int hour = time(f.getKey()).getHour();
				fixes++;
				if (mph <= 70) good[0]++;
				if (mph <= 80) good[2]++;
				if (mph <= 40) good[3]++;
				if (!(hour >= 7 && hour < 10) && !(hour >= 16 && hour < 19)) good[4]++;
				if (hour >= 7 && hour < 20) good[5]++;
				if (prev != null) {
					double dt = (f.getKey() - prev.getKey()) / 1000.0;
					pairs++;
					if (dt > 0 && Math.abs(f.getValue()[2] - prev.getValue()[2]) / dt <= 3) good[1]++;
				}
				prev = f;
			}
		}
		int[] r = new int[6];
		for (int i = 0; i < 6; i++) { int n = i == 1 ? pairs : fixes; r[i] = n == 0 ? 0 : Math.round(100f * good[i] / n); }
		return r;
	}

	static double miles(Journey x) {
		double m = 0; double[] p = null;
		for (double[] f : x.fixes.values()) {
			if (p != null) {
				double dLat = Math.toRadians(f[0] - p[0]), dLon = Math.toRadians(f[1] - p[1]);
				double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(p[0])) * Math.cos(Math.toRadians(f[0])) * Math.pow(Math.sin(dLon / 2), 2);
				m += 2 * 3958.8 * Math.asin(Math.sqrt(h));
			}
			p = f;
		}
		return m;
	}

	static LocalDateTime time(long ms) { return LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZONE); }

	// ---- small helpers
	static Object[] ok(String body) { return new Object[] {200, body}; }
	static Object[] err(int status, String message) { return new Object[] {status, "{\"success\":false,\"message\":\"" + esc(message) + "\"}"}; }
	static String str(Object o) { return o == null ? "" : o instanceof Double && (Double) o == Math.rint((Double) o) ? String.valueOf(((Double) o).longValue()) : String.valueOf(o); }
	static Number num(Object o) { return o instanceof Number ? (Number) o : Double.valueOf(str(o).trim()); }
	static String cut(String s) { s = s.replace("\n", "\\n"); return s.length() > 300 ? s.substring(0, 300) + "..." : s; }
	static String hex(int bytes) { byte[] b = new byte[bytes]; RND.nextBytes(b); return HexFormat.of().formatHex(b); }
	static String randomText(int n) {
		String abc = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789";
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < n; i++) s.append(abc.charAt(RND.nextInt(abc.length())));
		return s.toString();
	}
	static String esc(String s) { return s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n"); }

	static Map<String, String> form(String s) {
		Map<String, String> m = new LinkedHashMap<>();
		if (s != null && !s.isBlank()) for (String kv : s.trim().split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
		}
		return m;
	}

	/** A tiny JSON reader: objects become maps, arrays lists, numbers Doubles. */
	@SuppressWarnings("unchecked")
	static Map<String, Object> json(String s) {
		if (s.isBlank()) return new HashMap<>();
		int[] pos = {0};
		Object o = value(s, pos);
		if (!(o instanceof Map)) throw new IllegalArgumentException("a JSON object is expected");
		return (Map<String, Object>) o;
	}

	static Object value(String s, int[] p) {
		skip(s, p);
		char c = s.charAt(p[0]);
		if (c == '{') {
			Map<String, Object> m = new LinkedHashMap<>(); p[0]++; skip(s, p);
			if (s.charAt(p[0]) == '}') { p[0]++; return m; }
			while (true) {
				String k = (String) value(s, p); skip(s, p); expect(s, p, ':');
				m.put(k, value(s, p)); skip(s, p);
				if (s.charAt(p[0]++) == '}') return m;
			}
		}
		if (c == '[') {
			List<Object> l = new ArrayList<>(); p[0]++; skip(s, p);
			if (s.charAt(p[0]) == ']') { p[0]++; return l; }
			while (true) { l.add(value(s, p)); skip(s, p); if (s.charAt(p[0]++) == ']') return l; }
		}
		if (c == '"') {
			StringBuilder b = new StringBuilder(); p[0]++;
			for (char ch; (ch = s.charAt(p[0]++)) != '"'; ) {
				if (ch != '\\') { b.append(ch); continue; }
				char e = s.charAt(p[0]++);
				if (e == 'u') { b.append((char) Integer.parseInt(s.substring(p[0], p[0] + 4), 16)); p[0] += 4; }
				else b.append(e == 'n' ? '\n' : e == 't' ? '\t' : e == 'r' ? '\r' : e == 'b' ? '\b' : e == 'f' ? '\f' : e);
			}
			return b.toString();
		}
		int start = p[0];
		while (p[0] < s.length() && ",}] \t\r\n".indexOf(s.charAt(p[0])) < 0) p[0]++;
		String w = s.substring(start, p[0]);
		return w.equals("true") ? Boolean.TRUE : w.equals("false") ? Boolean.FALSE : w.equals("null") ? null : (Object) Double.valueOf(w);
	}

	static void skip(String s, int[] p) { while (Character.isWhitespace(s.charAt(p[0]))) p[0]++; }
	static void expect(String s, int[] p, char c) { if (s.charAt(p[0]++) != c) throw new IllegalArgumentException("'" + c + "' expected"); }
}
