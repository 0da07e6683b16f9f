/*
 * Runs a local HTTP server at the server_url host and port; handle answers each path with data.txt
 * lines keyed by path and uid, serves .png files from stubs, and builds profile text whose focus
 * and fans counts come from an in-memory set of viewer|uid pairs that the follow path adds to or
 * removes from.
 */
package server;

import android.content.Context;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zhihuan88.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the app's server, at the server_url setting: profile, follow, posts, lives from stubs/data.txt.
 */
public class AppServer implements HttpHandler {
    private static HttpServer server;
    private final List<String> data;
    private final Set<String> follows = new HashSet<String>();

    private AppServer() throws IOException {
        data = Files.readAllLines(Paths.get("stubs/data.txt"), StandardCharsets.UTF_8);
        for (String line : data) {
            if (line.startsWith("follows|")) {
                follows.add(line.substring(8));
            }
        }
    }

    public static synchronized void start(Context context) throws IOException {
        if (server == null) {
            URI uri = URI.create(context.getString(R.string.server_url));
            server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
            server.createContext("/", new AppServer());
            server.start();
        }
    }

    public static synchronized void stop() {
        server.stop(0);
        server = null;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String query = exchange.getRequestURI().getQuery() + "&";
        String uid = query.replaceAll(".*\\buid=(\\d*)&.*", "$1");
        String follow = query.replaceAll(".*viewer=(\\d*)&.*", "$1") + "|" + uid;
        if (path.equals("follow") && query.contains("state=1")) {
            follows.add(follow);
        } else if (path.equals("follow")) {
            follows.remove(follow);
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (path.endsWith(".png")) {
            body.write(Files.readAllBytes(Paths.get("stubs", path)));
        }
        for (String line : data) {
            String[] f = line.split("\\|", -1);
            if (f[0].equals(path) && f[1].equals(uid)) {
                body.write((f[2] + "\n").getBytes(StandardCharsets.UTF_8));
            } else if (f[0].equals("user") && f[1].equals(uid) && (path.equals("profile") || path.equals("follow"))) {
                int focus = 0;
                int fans = 0;
                for (String each : follows) {
                    focus += each.startsWith(uid + "|") ? 1 : 0;
                    fans += each.endsWith("|" + uid) ? 1 : 0;
                }
                String head = f[6].isEmpty() ? "" : "http://" + exchange.getRequestHeaders().getFirst("Host") + "/" + f[6];
                body.write(("nickname=" + f[2] + "\ngender=" + f[3] + "\ngrade=" + f[4] + "\nsignature=" + f[5] + "\nfocus=" + focus
                        + "\nfans=" + fans + "\nfollowed=" + (follows.contains(follow) ? 1 : 0) + "\nhead=" + head).getBytes(StandardCharsets.UTF_8));
            }
        }
        exchange.sendResponseHeaders(200, body.size() == 0 ? -1 : body.size());
        body.writeTo(exchange.getResponseBody());
        exchange.close();
    }
}
