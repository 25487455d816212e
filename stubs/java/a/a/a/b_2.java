// Stand-in for the API-statistics client reached as a.a.a.b_2 (see a_2). a(Context, a_2) starts it
// and asks the IP URL for the client's address (a JSON object with "ip"); a(url, method, ms) records
// one API call and posts it to the post URL as a JSON object {appKey, ip, url, method, time}. Requests
// go out one at a time on a background thread through HttpURLConnection.
package a.a.a;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class b_2 {
    private static final ExecutorService sender = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "statistics");
        thread.setDaemon(true);
        return thread;
    });
    private static volatile a_2 config;
    private static volatile String ip = "";

    private b_2() {
    }

    public static void a(Context context, final a_2 config) {
        b_2.config = config;
        sender.execute(() -> {
            try {
                ip = new JSONObject(request("GET", config.ipUrl, null)).optString("ip");
            } catch (IOException | JSONException e) {
                config.report("statistics getip failed: " + e);
            }
        });
    }

    public static void a(String url, String method, long timeMs) {
        final a_2 config = b_2.config;
        if (config == null) {
            return;
        }
        sender.execute(() -> {
            try {
                JSONObject record = new JSONObject();
                record.put("appKey", config.appKey);
                record.put("ip", ip);
                record.put("url", url);
                record.put("method", method);
                record.put("time", timeMs);
                request("POST", config.postUrl, record.toString());
            } catch (IOException | JSONException e) {
                config.report("statistics post failed: " + e);
            }
        });
    }

    private static String request(String method, String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
