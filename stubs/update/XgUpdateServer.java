/*
 * Stand-in for the XG update server (HotUpdate.httpPostParse asks XgAuthUrl + /query-update-version), which can't be had.
 * JDK HttpServer on 127.0.0.1 (port 18081 by default). It holds the newest channel pack (build number, file, the
 * settings sent with that build) and data pack (version, file); each pack's md5 is taken when it is put.
 * POST .../query-update-version: decrypts the request's channelVersion and dataVersion (AES with the app key, AesUtil)
 * and answers code "0" with data (AES with the app key) holding channelVersion {fileMd5, fileUrl, buildNumber} and
 * sdkconfig when its build is newer than the request's, dataVersion {fileMd5, fileUrl, version} when its data is newer.
 * GET /packs/<file name>: the pack as it is on disk now.
 * Start from the command line: see the README.
 */
package update;

import com.syverio.client.api.utils.AesUtil;
import com.syverio.client.api.utils.MD5Util;
import com.syverio.client.api.utils.XGHelpUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class XgUpdateServer {
    public static final int DEFAULT_PORT = 18081;
    private static final String QUERY = "/query-update-version";
    private static final String PACKS = "/packs/";

    /** A pack the server holds: its number (build number or data version), file and md5. */
    static class Pack {
        final String number;
        final File file;
        final String md5;

        Pack(String number, File file) {
            this.number = number;
            this.file = file;
            this.md5 = MD5Util.md5(file);
        }
    }

    private final HttpServer server;
    private final String appKey;
    private Pack channel;
    private JSONObject sdkconfig;
    private Pack data;

    public XgUpdateServer(int port, String appKey) throws IOException {
        this.appKey = appKey;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    route(exchange);
                } catch (Exception e) {
                    send(exchange, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
                }
            }
        });
    }

    public XgUpdateServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** A new channel pack: its build number, file and the settings (sdkconfig) sent with it. */
    public synchronized void putChannel(String buildNumber, File file, JSONObject sdkconfig) {
        channel = new Pack(buildNumber, file);
        this.sdkconfig = sdkconfig;
    }

    /** A new data pack: its version and file. */
    public synchronized void putData(String version, File file) {
        data = new Pack(version, file);
    }

    private void route(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        Pack pack = path.startsWith(PACKS) ? find(path.substring(PACKS.length())) : null;
        if (path.endsWith(QUERY) && "POST".equals(exchange.getRequestMethod())) {
            send(exchange, 200, "application/json", query(new String(exchange.getRequestBody().readAllBytes(), "UTF-8")).getBytes("UTF-8"));
        } else if (pack != null) {
            send(exchange, 200, "application/octet-stream", Files.readAllBytes(pack.file.toPath()));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
        }
    }

    private synchronized String query(String body) throws Exception {
        JSONObject request = new JSONObject(body);
        JSONObject channelVersion = new JSONObject(AesUtil.decrypt(request.getString("channelVersion"), appKey));
        JSONObject dataVersion = new JSONObject(AesUtil.decrypt(request.getString("dataVersion"), appKey));
        JSONObject answer = new JSONObject();
        if (channel != null && XGHelpUtils.compare(channel.number, channelVersion.optString("buildNumber", null)) > 0) {
            answer.put("channelVersion", describe(channel, "buildNumber"));
            answer.put("sdkconfig", sdkconfig);
        }
        if (data != null && XGHelpUtils.compare(data.number, dataVersion.optString("version", null)) > 0) {
            answer.put("dataVersion", describe(data, "version"));
        }
        return new JSONObject().put("code", "0").put("data", AesUtil.encrypt(answer.toString(), appKey)).toString();
    }

    private JSONObject describe(Pack pack, String numberName) throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + PACKS + pack.file.getName();
        return new JSONObject().put("fileMd5", pack.md5).put("fileUrl", url).put(numberName, pack.number);
    }

    private synchronized Pack find(String name) {
        for (Pack pack : new Pack[] {channel, data}) {
            if (pack != null && pack.file.getName().equals(name)) {
                return pack;
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /**
     * Serves until killed. Args: [port [buildNumber channelPack [key=value ...]]]: a channel pack of that build and
     * the settings sent with it. The app key is sdk_config.properties' XgAppKey.
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        XgUpdateServer s = new XgUpdateServer(port, "0123456789abcdef").start();
        if (args.length > 2) {
            JSONObject settings = new JSONObject().put("XgBuildNumber", args[1]);
            for (int i = 3; i < args.length; i++) {
                String[] kv = args[i].split("=", 2);
                settings.put(kv[0], kv[1]);
            }
            s.putChannel(args[1], new File(args[2]), settings);
        }
        System.out.println("XG update stand-in on http://127.0.0.1:" + port);
    }
}
