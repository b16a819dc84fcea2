/*
 * Stand-in for the questionnaire server (QuestionnaireConfig's fresh2.do, the questionnaire page and the
 * auto-close page), which can't be had. JDK HttpServer on 127.0.0.1 (port 18082 by default).
 * POST /questionnaireservice/fresh2.do: decrypts the role the client sends (userInfo, AES with the key
 * QuestionnaireServiceImpl uses), marks finishedQnId as done for that role, and answers in the same encrypted
 * form with the first questionnaire the role may take (role level high enough, not yet finished), or {} if none.
 * GET /questionnaireservice/qn/<appId>/<qnId>?ext=...: the page; decrypts ext and asks the role its questions.
 * GET /questionnaireservice/autoclose.html: the callback (auto-close) page.
 * Start from the command line: see the README.
 */
package questionnaire;

import com.fenredor.data.client.utils.EncryptUtil;
import com.fenredor.data.client.utils.MD5Util;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class QuestionnaireServer {
    public static final int DEFAULT_PORT = 18082;
    private static final String PATH = "/questionnaireservice/";
    // same secret as QuestionnaireServiceImpl.getKey()
    private static final String CRYPT_SECRET = "CRYPT_KEY_PLACEHOLDER";

    /** A questionnaire the server hands out. */
    public static class Questionnaire {
        final String id;
        final String name;
        final int minRoleLevel;
        final String giftInfo;

        public Questionnaire(String id, String name, int minRoleLevel, String giftInfo) {
            this.id = id;
            this.name = name;
            this.minRoleLevel = minRoleLevel;
            this.giftInfo = giftInfo;
        }
    }

    private final HttpServer server;
    private final List<Questionnaire> questionnaires = new ArrayList<Questionnaire>();
    private final Set<String> finished = new HashSet<String>();
    private volatile JSONObject lastUserInfo;

    public QuestionnaireServer(int port, List<Questionnaire> questionnaires) throws IOException {
        this.questionnaires.addAll(questionnaires);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    route(exchange);
                } catch (Exception e) {
                    send(exchange, 500, "text/plain", String.valueOf(e));
                }
            }
        });
    }

    public QuestionnaireServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    /** The decrypted userInfo of the last refresh request (gameId, channel, roleInfo fields, finishedQnId). */
    public JSONObject lastUserInfo() {
        return lastUserInfo;
    }

    private void route(HttpExchange exchange) throws Exception {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath().substring(PATH.length());
        if (path.equals("fresh2.do") && "POST".equals(exchange.getRequestMethod())) {
            fresh(exchange);
        } else if (path.startsWith("qn/")) {
            String[] parts = path.split("/");
            page(exchange, parts[1], find(parts[2]), query(uri, "ext"));
        } else if (path.equals("autoclose.html")) {
            send(exchange, 200, "text/html", "<html><body>Thank you.</body></html>");
        } else {
            send(exchange, 404, "text/plain", "not found");
        }
    }

    private synchronized void fresh(HttpExchange exchange) throws Exception {
        JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
        String appId = request.optString("appId");
        JSONObject userInfo = new JSONObject(decrypt(request.getString("userInfo"), appId));
        lastUserInfo = userInfo;
        String role = appId + "/" + userInfo.optString("account") + "/" + userInfo.optString("roleId");
        if (userInfo.has("finishedQnId")) {
            finished.add(role + "/" + userInfo.getString("finishedQnId"));
        }
        JSONObject answer = new JSONObject();
        for (Questionnaire q : questionnaires) {
            if (userInfo.optInt("roleLevel") >= q.minRoleLevel && !finished.contains(role + "/" + q.id)) {
                answer.put("qnId", q.id);
                answer.put("name", q.name);
                answer.put("url", baseUrl() + "qn/" + appId + "/" + q.id);
                answer.put("callbackUrl", baseUrl() + "autoclose.html");
                answer.put("giftInfo", q.giftInfo);
                break;
            }
        }
        send(exchange, 200, "text/plain", encrypt(answer.toString(), appId));
    }

    private void page(HttpExchange exchange, String appId, Questionnaire q, String ext) throws Exception {
        if (q == null || ext == null) {
            send(exchange, 404, "text/plain", "no such questionnaire");
            return;
        }
        JSONObject userInfo = new JSONObject(decrypt(ext, appId));
        String html = "<html><head><title>" + q.name + "</title></head><body><h3>" + q.name + "</h3>"
                + "<p>" + userInfo.optString("roleName") + ", how do you like the game?</p>"
                + "<form action=\"" + baseUrl() + "autoclose.html\">"
                + "<label><input type=\"radio\" name=\"a\" value=\"good\"/>good</label>"
                + "<label><input type=\"radio\" name=\"a\" value=\"bad\"/>bad</label>"
                + "<input type=\"submit\"/></form></body></html>";
        send(exchange, 200, "text/html", html);
    }

    private Questionnaire find(String id) {
        for (Questionnaire q : questionnaires) {
            if (q.id.equals(id)) {
                return q;
            }
        }
        return null;
    }

    private static String key(String appId) {
        return MD5Util.md5(appId + CRYPT_SECRET).toLowerCase();
    }

    private static String decrypt(String data, String appId) throws Exception {
        return new String(EncryptUtil.decrypt(Base64.getUrlDecoder().decode(data), key(appId)), "UTF-8");
    }

    private static String encrypt(String data, String appId) throws Exception {
        return Base64.getUrlEncoder().encodeToString(EncryptUtil.encrypt(data.getBytes("UTF-8"), key(appId)));
    }

    private static String query(URI uri, String name) {
        String query = uri.getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return pair.substring(name.length() + 1);
                }
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** Serves one questionnaire (roles of level 10 and up) until killed. Args: [port]. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        List<Questionnaire> qs = new ArrayList<Questionnaire>();
        qs.add(new Questionnaire("qn1", "Player survey", 10, "{\"item\":\"gold\",\"count\":100}"));
        QuestionnaireServer s = new QuestionnaireServer(port, qs).start();
        System.out.println("questionnaire stand-in on " + s.baseUrl());
    }
}
