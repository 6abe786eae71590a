// Stand-in for the maker's HTTP library (not to be had): posts form fields (UTF-8) on a background
// thread and answers the parsed JSONObject, or the error, on the main thread.
package com.kongzue.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kongzue.baseframework.util.Parameter;
import com.kongzue.http.listener.ResponseListener;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpRequest {
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static HttpRequest getInstance(Context context) {
        return new HttpRequest();
    }

    public void request(final String url, final Parameter parameter, final ResponseListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject response = null;
                Exception error = null;
                try {
                    response = new JSONObject(post(url, parameter));
                } catch (Exception e) {
                    error = e;
                }
                final JSONObject finalResponse = response;
                final Exception finalError = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResponse(finalResponse, finalError);
                    }
                });
            }
        }).start();
    }

    private static String post(String url, Parameter parameter) throws Exception {
        StringBuilder body = new StringBuilder();
        Map<String, Object> all = parameter == null ? null : parameter.getAll();
        if (all != null) {
            for (Map.Entry<String, Object> entry : all.entrySet()) {
                if (body.length() > 0) body.append('&');
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            return bytes.toString("UTF-8");
        }
    }
}
