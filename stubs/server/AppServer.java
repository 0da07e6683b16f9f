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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Stand-in for the app's server, at the app's server_url setting. Users, follows, posts and live
 * items come from stubs/data.txt; follows change in memory.
 * profile?uid=U&viewer=V: U's profile as V sees it (nothing for an unknown uid), as properties.
 * follow?uid=U&viewer=V&state=S: V follows U (S=1) or stops (S=0); answers the profile.
 * posts?uid=U, lives?uid=U: U's items, one a line. NAME.png: that image in stubs/.
 */
public class AppServer implements HttpHandler {
    private static final String[] FIELDS = {"", "", "nickname", "gender", "grade", "signature"};
    private static HttpServer server;
    private final Map<String, String[]> users = new HashMap<String, String[]>();
    /** "follower>followed". */
    private final Set<String> follows = new HashSet<String>();
    private final List<String[]> items = new ArrayList<String[]>();

    public static synchronized void start(Context context) throws IOException {
        if (server != null) {
            return;
        }
        AppServer app = new AppServer();
        for (String line : Files.readAllLines(Paths.get("stubs/data.txt"), StandardCharsets.UTF_8)) {
            String[] f = line.split("\\|", -1);
            if (f[0].equals("u")) {
                app.users.put(f[1], f);
            } else if (f[0].equals("f")) {
                app.follows.add(f[1] + ">" + f[2]);
            } else {
                app.items.add(f);
            }
        }
        URI uri = URI.create(context.getString(R.string.server_url));
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/", app);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        if (exchange.getRequestURI().getQuery() != null) {
            for (String pair : exchange.getRequestURI().getQuery().split("&")) {
                query.put(pair.split("=")[0], pair.substring(pair.indexOf('=') + 1));
            }
        }
        String path = exchange.getRequestURI().getPath().substring(1);
        String uid = query.get("uid");
        String viewer = query.get("viewer");
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (path.endsWith(".png")) {
            body.write(Files.readAllBytes(Paths.get("stubs", path)));
        } else if (path.equals("posts") || path.equals("lives")) {
            for (String[] item : items) {
                if (item[0].equals(path.substring(0, 1)) && item[1].equals(uid)) {
                    body.write((item[2] + "\n").getBytes(StandardCharsets.UTF_8));
                }
            }
        } else if (users.containsKey(uid)) {
            if (path.equals("follow")) {
                if ("1".equals(query.get("state"))) {
                    follows.add(viewer + ">" + uid);
                } else {
                    follows.remove(viewer + ">" + uid);
                }
            }
            String[] user = users.get(uid);
            Properties profile = new Properties();
            for (int i = 2; i < FIELDS.length; i++) {
                profile.setProperty(FIELDS[i], user[i]);
            }
            int focus = 0;
            int fans = 0;
            for (String follow : follows) {
                focus += follow.startsWith(uid + ">") ? 1 : 0;
                fans += follow.endsWith(">" + uid) ? 1 : 0;
            }
            profile.setProperty("focus", "" + focus);
            profile.setProperty("fans", "" + fans);
            profile.setProperty("followed", follows.contains(viewer + ">" + uid) ? "1" : "0");
            profile.setProperty("head", user[6].isEmpty() ? "" : "http://" + exchange.getRequestHeaders().getFirst("Host") + "/" + user[6]);
            profile.store(body, null);
        }
        exchange.sendResponseHeaders(200, body.size() == 0 ? -1 : body.size());
        body.writeTo(exchange.getResponseBody());
        exchange.close();
    }
}
