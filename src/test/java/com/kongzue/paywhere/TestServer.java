package com.kongzue.paywhere;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.kongzue.paywhere.billparse.ApiUrl;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Properties;
import java.util.concurrent.Callable;

import server.PayServer;

/** The replacement server for tests: started on a free port with the app pointed at it, and a form post to it. */
final class TestServer {

    /** Starts the server (extra settings as key, value pairs) and points ApiUrl.mirrorUrl at it. */
    static PayServer start(PrintStream out, String... keyValues) throws Exception {
        Properties settings = new Properties();
        settings.setProperty("port", "0");
        settings.setProperty("httpsPort", "0");
        for (int i = 0; i < keyValues.length; i += 2) settings.setProperty(keyValues[i], keyValues[i + 1]);
        PayServer server = new PayServer(settings, out);
        server.start();
        ApiUrl.mirrorUrl = "http://127.0.0.1:" + server.port();
        return server;
    }

    /** Runs the main looper (where the HTTP answers arrive) until the condition holds, for ten seconds at most. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.nanoTime() + 10_000_000_000L;
        while (!condition.call()) {
            if (System.nanoTime() > end) throw new AssertionError("timed out");
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Posts form fields (key, value pairs) to one of the app's addresses and answers the JSON reply. */
    static JSONObject post(String url, String... keyValues) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), "UTF-8"));
        }
    }
}
