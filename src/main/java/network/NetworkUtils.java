/*
 * A minimal HTTP GET helper: each call reads the whole response on a new thread and passes the
 * bytes, or null on failure, to a callback run on the main thread. It also builds request URLs
 * from the server_url string resource and caches a connectivity check until refreshNetworkState
 * clears it.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.zhihuan88.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class NetworkUtils {
    /**
     * null means not yet checked; once set, isNetworkAvailable returns the cached value without
     * asking the system again.
     */
    private static Boolean available;

    public interface Callback {
        /** body: null when the request failed. */
        void done(byte[] body);
    }

    public static void refreshNetworkState() {
        available = null;
    }

    public static boolean isNetworkAvailable(Context context) {
        if (available == null) {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            available = info != null && info.isConnected();
        }
        return available;
    }

    public static String url(Context context, String path) {
        return context.getString(R.string.server_url) + path;
    }

    public static void get(final String url, final Callback callback) {
        // The handler is bound to the main looper, so callback runs on the UI thread whatever
        // thread called get.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try {
                    InputStream in = new URL(url).openStream();
                    byte[] buffer = new byte[8192];
                    // read returns -1 at end of stream; the loop stops on any value not above 0.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                } catch (IOException e) {
                    // An I/O failure, including a malformed URL (MalformedURLException is an
                    // IOException), discards any partial data so the callback gets null.
                    out = null;
                }
                // A successful empty response gives a zero-length array, not null, so callers can
                // tell an empty reply from a failed one.
                final byte[] body = out == null ? null : out.toByteArray();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.done(body);
                    }
                });
            }
        }).start();
    }
}
