// Stand-in for the app's servers (rewards.example, rewards-api.example, api.example, service.example and the
// IP-country service): one in-memory server on 127.0.0.1 that answers every endpoint the app calls;
// dispatches on the path alone.
package rewards.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class RewardsServer {
    public String fopStatus = "0", countryCode = "US", version = "1.0";
    public String downloadLink = "https://rewards.example/app.apk";
    public int maintenance = 0, forceUpdate = 0;
    public int dailyPoints = 20, spinTarget = 3, spinBonus = 75, scratchTarget = 3, scratchBonus = 75;
    public int visitPoints = 5, visitBonus = 50, joinBonus = 50;
    /** Added to the link_count visit_links reports: nonzero reports a count that does not match the links. */
    public int linkCountOffset = 0;
    public final List<String> videoLinks = new ArrayList<>(List.of("aB3dE5fG7hJ", "kL9mN1pQ3rS", "tU5vW7xY9zQ"));
    public final List<String> webLinks = new ArrayList<>(
            List.of("https://news.example/", "https://shop.example/", "https://blog.example/"));
    public final List<Offer> offers = new ArrayList<>(List.of(
            new Offer(1, "Install Game", "Install it", "https://offers.example/1.png", "https://offers.example/1", 30),
            new Offer(2, "Try App", "Sign up", "https://offers.example/2.png", "https://offers.example/2", 40)));

    private final Map<String, User> users = new LinkedHashMap<>();
    private final SecureRandom rnd = new SecureRandom();
    private HttpServer server;
    private Map<String, String> req;
    private int nextId = 1001;

    public static final class Offer {
        public final int id, points;
        public final String title, details, imageLink, targetLink;

        public Offer(int id, String title, String details, String imageLink, String targetLink, int points) {
            this.id = id;
            this.title = title;
            this.details = details;
            this.imageLink = imageLink;
            this.targetLink = targetLink;
            this.points = points;
        }
    }

    public static final class Game {
        public int token, rounds;
    }

    public static final class Withdrawal {
        public final String number, method, date = LocalDate.now().toString();
        public final int points;
        public int status;

        Withdrawal(String number, String method, int points) {
            this.number = number;
            this.method = method;
            this.points = points;
        }
    }

    public static final class User {
        public final String email, password, hash, fname;
        public final int id, referCode;
        public int points, visitToken;
        public boolean referUsed;
        public String lastCheckup, offerToken;
        public final Game spin = new Game(), scratch = new Game();
        public final Set<Integer> claimedOffers = new HashSet<>();
        public final List<Withdrawal> withdrawals = new ArrayList<>();

        User(String email, String password, String hash, int id) {
            this.email = email;
            this.password = password;
            this.hash = hash;
            this.id = id;
            this.referCode = 5000 + id;
            this.fname = email.split("@")[0];
        }
    }

    private static final class Fail extends RuntimeException {
        Fail(String message) { super(message); }
    }

    private record Raw(String s) {}

    public int start() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    public synchronized User user(String email) {
        return users.get(email);
    }

    public synchronized User addUser(String email, String password) {
        if (users.containsKey(email)) throw new IllegalArgumentException(email);
        User u = new User(email, password, hex(16), nextId++);
        users.put(email, u);
        return u;
    }

    private void handle(HttpExchange ex) throws IOException {
        String r, query = ex.getRequestURI().getRawQuery();
        try {
            Map<String, String> p = new HashMap<>();
            parse(query, p);
            boolean post = "POST".equalsIgnoreCase(ex.getRequestMethod());
            if (post) parse(new String(ex.getRequestBody().readAllBytes(), UTF_8), p);
            synchronized (this) {
                req = p;
                r = route(ex.getRequestURI().getPath(), post, query);
            }
        } catch (RuntimeException e) {
            r = err(e instanceof Fail ? e.getMessage() : "Bad request");
        }
        byte[] b = (r == null ? err("Not found") : r).getBytes(UTF_8);
        String type = b[0] == '<' ? "text/html" : "application/json";
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(r == null ? 404 : 200, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private String route(String path, boolean post, String query) {
        if (req.containsKey("email") && req.containsKey("hash")) me();
        return switch (path) {
            case "/api/v1/fop.php" -> ok("fop_st", fopStatus);
            case "/json/" -> j("status", "success", "countryCode", countryCode);
            case "/api/v1/app-api.php" -> ok("datas", arr(List.of(j("maintance", maintenance,
                    "forcem", forceUpdate, "version", version, "dlink", downloadLink))));
            case "/api/v1/login.php" -> login(arg("email").trim(), arg("password"));
            case "/app/v1/home_data.php" -> home(me());
            case "/app/v1/daily_checkup.php" -> daily(me());
            case "/app/v1/visit_links.php" -> links(arg("type"));
            case "/app/v1/visit_instant.php", "/app/v1/visit_claim.php" -> visit(me(), path.contains("claim"));
            case "/app/v1/offer_list.php" -> offerList(me());
            case "/app/v1/offer_claim.php" -> offerClaim(me());
            case "/api/v1/history/user-history.php", "/api/v1/history/history-pending.php",
                    "/api/v1/history/history-paid.php" -> history(me(), path);
            case "/api/v1/refer_submit.php" -> refer(me());
            case "/api/web/withdraw-api.php" -> withdraw(me(), post, path, query);
            default -> path.matches("/app/v1/(spin|scratch)_(start|instant_claim|bonus_claim)\\.php")
                    ? game(me(), path) : null;
        };
    }

    private User me() {
        User u = users.get(arg("email"));
        ensure(u != null && u.hash.equals(req.get("hash")), "Invalid user");
        return u;
    }

    private String arg(String key) {
        return req.getOrDefault(key, "");
    }

    private String login(String email, String password) {
        ensure(!email.isEmpty() && !password.isEmpty(), "Email and password are required");
        User u = users.get(email);
        boolean fresh = u == null;
        if (fresh) u = addUser(email, password);
        ensure(u.password.equals(password), "Wrong password");
        return ok("userid", u.id, "hash", u.hash, "new", fresh);
    }

    private String home(User u) {
        return ok("datas", arr(List.of(j("point", "" + u.points, "token", "" + u.id,
                "daily_ckp_point", dailyPoints, "refer_code", u.referCode, "join_bonus", joinBonus, "fname", u.fname,
                "notice", "<b>Welcome</b> to Rewards!",
                "avatar", "https://rewards.example/avatar/" + u.id + ".png"))));
    }

    private String daily(User u) {
        ensure(u.id == num(arg("hashs")), "Invalid request");
        String today = LocalDate.now().toString();
        ensure(!today.equals(u.lastCheckup), "You have already checked in today");
        u.lastCheckup = today;
        u.points += dailyPoints;
        return ok("message", "You got " + dailyPoints + " coins");
    }

    private String game(User u, String path) {
        boolean sc = path.contains("scratch");
        Game g = sc ? u.scratch : u.spin;
        int target = sc ? scratchTarget : spinTarget, bonus = sc ? scratchBonus : spinBonus;
        if (path.endsWith("start.php")) {
            g.token = token();
            return ok("bonus_cpc", bonus, "target", target, "token", g.token);
        }
        ensure(g.token > 0 && g.token == num(arg("hashs")), "Invalid token");
        if (path.endsWith("bonus_claim.php")) {
            ensure(g.rounds >= target, "Target not reached");
            u.points += bonus;
            g.rounds = 0;
            g.token = token();
            return ok("message", "You have got " + bonus + " bonus coins");
        }
        int coins = num(arg("pad"));
        ensure(sc ? coins >= 5 && coins <= 15 : coins >= 2 && coins <= 16, "Invalid coins");
        u.points += coins;
        g.rounds++;
        g.token = token();
        return ok("token", g.token);
    }

    private String links(String type) {
        List<String> l = type.equals("video") ? videoLinks : type.equals("web") ? webLinks : null;
        ensure(l != null, "Unknown link type");
        return ok("link_count", l.size() + linkCountOffset, "links", arr(l.stream().map(s -> j("link", s)).toList()),
                "notice", l == videoLinks ? "Watch each video for 60 seconds" : "Visit each site for 60 seconds");
    }

    private String visit(User u, boolean claim) {
        ensure(u.visitToken == num(arg("hashs")), "Invalid token");
        u.points += claim ? visitBonus : visitPoints;
        u.visitToken = token();
        if (!claim) return ok("token", u.visitToken);
        String m = "Bonus of " + visitBonus + " coins added";
        return ok("ss", u.visitToken, "cl_type", arg("cl_type"), "message", m);
    }

    private String offerList(User u) {
        u.offerToken = hex(8);
        return ok("found", u.offerToken, "items", arr(offers.stream().map(o -> j("id", o.id, "title",
                o.title, "details", o.details, "image_link", o.imageLink, "target_link", o.targetLink)).toList()));
    }

    private String offerClaim(User u) {
        ensure(u.offerToken != null && u.offerToken.equals(arg("tkn")), "Invalid token");
        int id = num(arg("lid"));
        Offer o = offers.stream().filter(x -> x.id == id).findFirst().orElse(null);
        ensure(o != null, "Unknown offer");
        ensure(u.claimedOffers.add(id), "Offer already claimed");
        u.points += o.points;
        u.offerToken = hex(8);
        return ok("found", u.offerToken, "message", "You got " + o.points + " points");
    }

    private String history(User u, String path) {
        int status = path.contains("pending") ? 0 : path.contains("paid") ? 1 : -1;
        return j("items", arr(u.withdrawals.stream().filter(w -> status < 0 || w.status == status).map(w -> j(
                "number", w.number, "point", "" + w.points, "method", w.method, "status", w.status, "date", w.date))
                .toList()));
    }

    private String refer(User u) {
        ensure(!u.referUsed, "Refer code already used");
        int code = num(arg("refer"));
        User o = users.values().stream().filter(x -> x.referCode == code && x != u).findFirst().orElse(null);
        ensure(o != null, "Invalid refer code");
        u.referUsed = true;
        u.points += joinBonus;
        o.points += joinBonus;
        return ok("message", "Refer bonus added");
    }

    private String withdraw(User u, boolean post, String path, String query) {
        String msg = "";
        if (post) {
            int pts = num(arg("points"));
            boolean ok = pts > 0 && pts <= u.points;
            msg = ok ? "<p>Withdrawal requested</p>" : "<p>Not enough points</p>";
            if (ok) {
                u.points -= pts;
                u.withdrawals.add(new Withdrawal(arg("number"), arg("method"), pts));
            }
        }
        String action = path + (query == null ? "" : "?" + query.replace("&", "&amp;"));
        return "<html><body>" + msg + "<p>Your points: " + u.points + "</p><form method=\"post\" action=\"" + action
                + "\"><input name=\"number\"><input name=\"method\"><input name=\"points\">"
                + "<button type=\"submit\">Withdraw</button></form></body></html>";
    }

    private int token() {
        return 1 + rnd.nextInt(999_999_999);
    }

    private String hex(int n) {
        byte[] b = new byte[n];
        rnd.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    private static void ensure(boolean ok, String message) {
        if (!ok) throw new Fail(message);
    }

    private static int num(String s) {
        return s.matches("\\d{1,9}") ? Integer.parseInt(s) : -1;
    }

    private static void parse(String s, Map<String, String> m) {
        if (s == null) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8),
                    URLDecoder.decode(i < 0 ? "" : kv.substring(i + 1), UTF_8));
        }
    }

    private static String ok(Object... kv) {
        return "{\"error\":false," + j(kv).substring(1);
    }

    private static String err(String message) {
        return j("error", true, "message", message);
    }

    private static Raw arr(List<String> items) {
        return new Raw("[" + String.join(",", items) + "]");
    }

    private static String j(Object... kv) {
        StringBuilder b = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            b.append(i == 0 ? "" : ",").append(q((String) kv[i])).append(':')
                    .append(v instanceof String s ? q(s) : v instanceof Raw r ? r.s() : String.valueOf(v));
        }
        return b.append('}').toString();
    }

    private static String q(String s) {
        StringBuilder b = new StringBuilder("\"");
        s.chars().forEach(c -> b.append(c == '"' || c == '\\' ? "\\" + (char) c
                : c < 32 ? String.format("\\u%04x", c) : String.valueOf((char) c)));
        return b.append('"').toString();
    }
}
