/*
 * Performs GET requests off the main thread and reports each result back on the main thread.
 * fetchTextWithParams is the core: it builds the full URL, runs get on the shared thread pool and
 * posts the Response to the listener through a main-looper Handler; fetchText passes no parameters
 * and fetchJson wraps a TextListener that parses the body. get turns every outcome into a Response
 * holding either a body or an error, so each request ends in exactly one listener callback.
 */
package it.mtv.app.music.utils;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import it.mtv.app.music.utils.log.Logger;

/**
 * HTTP GET client: the request runs on a background thread and the answer is handed to the
 * listener on the main thread.
 */
public class ApiClient {

    /**
     * Applies separately to connecting and to each read, so a slow body can take longer than 15
     * seconds in total.
     */
    private static final int TIMEOUT_MILLIS = 15000;

    /**
     * Cached pool: idle threads are reused and new ones are created for concurrent requests, with
     * no upper bound on how many run at once.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Result of one request: the status code and the body (or the failure message).
     */
    private static class Response {
        /**
         * 0 when no HTTP answer came, otherwise the server's code.
         */
        int status;
        String body;
        /**
         * Set exactly when the request did not succeed; body is used only when this is null.
         */
        String error;
    }

    /**
     * GETs url with params as query string and answers with the parsed JSON object.
     */
    public static void fetchJson(String url, Map params, final JsonListener listener) {
        // Built here only for the parse error message; fetchTextWithParams builds the same string
        // from the same arguments.
        final String fullUrl = buildUrl(url, params);
        fetchTextWithParams(url, params, new TextListener() {
            @Override
            public void onError(int statusCode, String message) {
                // The status code is dropped: JSON callers see only the message.
                listener.onError(message);
            }

            @Override
            public void onSuccess(String text) {
                JSONObject json;
                try {
                    // A body that is valid JSON but not an object, such as an array, also fails
                    // here.
                    json = new JSONObject(text);
                } catch (JSONException e) {
                    listener.onError("Wrong JSON content from [" + fullUrl + "]: " + e.getMessage());
                    return;
                }
                listener.onSuccess(json);
            }
        });
    }

    /**
     * GETs url and answers with the body text.
     */
    public static void fetchText(String url, TextListener listener) {
        fetchTextWithParams(url, null, listener);
    }

    /**
     * GETs url with params (may be null) as query string and answers with the body text.
     */
    public static void fetchTextWithParams(String url, Map params, final TextListener listener) {
        final String fullUrl = buildUrl(url, params);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a pool thread, since Android refuses network calls on the main thread.
                final Response response = get(fullUrl);
                // Both callbacks run on the main thread, so listeners may touch views.
                postToMain(new Runnable() {
                    @Override
                    public void run() {
                        if (response.error != null) {
                            listener.onError(response.status, response.error);
                        } else {
                            listener.onSuccess(response.body);
                        }
                    }
                });
            }
        });
    }

    /**
     * Query parameter that changes once a day, appended to image URLs so cached images are
     * fetched again the next day. With appended true it starts with "&" (for URLs that already
     * have a query string), otherwise with "?".
     */
    public static String getTimestamp(boolean appended) {
        // Uses the device clock and time zone, so the value changes at local midnight;
        // getTimestamp(true) gives "&ts=" followed by eight digits of year, month and day.
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        return (appended ? "&" : "?") + "ts=" + day;
    }

    private static String buildUrl(String url, Map params) {
        // Without parameters the URL is returned untouched.
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder query = new StringBuilder();
        Iterator it = params.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            if (query.length() > 0) {
                query.append('&');
            }
            // Keys and values are form-encoded, e.g. {q: "a b"} gives q=a+b; pairs follow the
            // map's iteration order.
            query.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        // A URL that already has a query string gets "&", e.g. base "feed?x=1" with {q: "a"}
        // becomes "feed?x=1&q=a".
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    private static String encode(Object value) {
        try {
            // A null value becomes "" and is sent as "key=".
            return URLEncoder.encode(value == null ? "" : value.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every JVM supports UTF-8, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    private static Response get(String url) {
        Response response = new Response();
        HttpURLConnection connection = null;
        try {
            Logger.debug("GET [" + url + "]");
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            // This call sends the request and waits for the status line.
            response.status = connection.getResponseCode();
            // Only 2xx codes read the body; e.g. a 404 yields error "HTTP status 404 from [url]"
            // and reaches onError(404, ...).
            if (response.status >= 200 && response.status < 300) {
                response.body = read(connection.getInputStream());
            } else {
                response.error = "HTTP status " + response.status + " from [" + url + "]";
            }
        } catch (IOException e) {
            // Also replaces a status already read when reading the body fails afterwards, so
            // listeners see 0 for any I/O failure.
            response.status = 0;
            response.error = "Request to [" + url + "] failed: " + e.getMessage();
        } finally {
            if (connection != null) {
                // Runs on every path, after the body has been fully read.
                connection.disconnect();
            }
        }
        if (response.error != null) {
            Logger.warn(response.error);
        }
        return response;
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The whole body is buffered in memory and decoded as UTF-8, whatever charset the
            // response declares.
            return out.toString("UTF-8");
        } finally {
            // Closing in finally also covers a failed read.
            in.close();
        }
    }

    private static void postToMain(Runnable task) {
        // A new Handler on the main looper per post; the task runs after whatever is already
        // queued on the main thread.
        new Handler(Looper.getMainLooper()).post(task);
    }
}
