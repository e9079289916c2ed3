/*
 * Stand-in for the app's content feed server, its video metadata service (mediagen), and the image,
 * media, web page and beacon hosts. The real services cannot be had, so this small HTTP server
 * answers every http:// URL the app fetches: start() points the JVM's HTTP proxy settings at it, so
 * each request arrives as a proxy request with an absolute URI (http://feeds.example/feeds/...,
 * http://video-service.example/mediagen/..., http://images.example/..., ...).
 *
 * Content comes from the store stubs/content/store.json (read relative to the working directory):
 * "docs" maps each mtvi:id to its document; keys starting with "_" are the store's own and are never
 * sent ("_items": the ids listed by a collection, "_previous": the chart before this one,
 * "_duration"/"_beacons": a playable video); "epg" holds each channel's daily schedule.
 */
package feedserver;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FeedServer {

    private static final String STORE_FILE = "stubs/content/store.json";

    /** A 16x16 solid grey PNG, the answer for every image and beacon. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAHUlEQVR4XmOIikohCTFgCuFHoxqIQaMaiEG01wAA0iQYEA7/6gcAAAAASUVORK5CYII=");

    /** The first bytes of an MP4 file; the tests fake decoding with ShadowMediaPlayer. */
    private static final byte[] MP4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 0, 0,
            'm', 'p', '4', '2', 'i', 's', 'o', 'm'};

    private static final ObjectMapper JSON = new ObjectMapper();

    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<String, Object> docs;
    private final Map<String, Object> epg;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    @SuppressWarnings("unchecked")
    private FeedServer(Map<String, Object> store) throws IOException {
        docs = (Map<String, Object>) store.get("docs");
        epg = (Map<String, Object>) store.get("epg");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "feed-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Loads the store, binds a free loopback port and routes every http:// URL of this JVM here. */
    @SuppressWarnings("unchecked")
    public static FeedServer start() {
        try {
            FeedServer feedServer = new FeedServer(JSON.readValue(new File(STORE_FILE), Map.class));
            feedServer.server.start();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(feedServer.port()));
            System.setProperty("http.nonProxyHosts", "");
            return feedServer;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        if (String.valueOf(port()).equals(System.getProperty("http.proxyPort"))) {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            System.clearProperty("http.nonProxyHosts");
        }
    }

    /** Every request received so far, as "GET http://host/path?query", in arrival order. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<String>(requests);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost()
                    : exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
            String path = uri.getRawPath();
            requests.add(exchange.getRequestMethod() + " http://" + host + uri.getRawPath()
                    + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery()));
            Map<String, String> query = query(uri.getRawQuery());
            if (path.startsWith("/feeds/")) {
                feed(exchange, path.substring("/feeds/".length()), query);
            } else if (path.startsWith("/mediagen/")) {
                send(exchange, 200, "text/xml; charset=UTF-8",
                        mediagen(URLDecoder.decode(path.substring("/mediagen/".length()), "UTF-8")));
            } else if (path.startsWith("/videos/") && path.endsWith(".mp4")) {
                String id = path.substring("/videos/".length(), path.length() - ".mp4".length());
                if (playable(id)) {
                    send(exchange, 200, "video/mp4", MP4);
                } else {
                    send(exchange, 404, "text/plain", "no such video".getBytes(StandardCharsets.UTF_8));
                }
            } else if (host.equals("web.example")) {
                send(exchange, 200, "text/html; charset=UTF-8",
                        ("<html><body><h1>" + escape(path) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                // images, beacons and any other path
                send(exchange, 200, "image/png", PNG);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void feed(HttpExchange exchange, String suffix, Map<String, String> query) throws IOException {
        String id = query.get("mtvi_id");
        List<Object> found;
        switch (suffix) {
            case "jvsxlk": // menu
            case "gix7h9": // one game with its question videos
                found = single(id);
                break;
            case "bpe46y": // generic collection
            case "i4307q": // chart collection
            case "7bb0gf": // game collection
                found = collection(id);
                break;
            case "n89yke": // event collection
            case "logno7": // franchise collection
            case "sdhwd3": // person context or playlist
                found = members(id);
                break;
            case "8q7ye5": // chart, followed by the charts before it
                found = chartHistory(id);
                break;
            case "3rrnfh": // TV guide
                try {
                    found = schedule(query.get("epg_channel_mtvi_id"), query.get("epg_start_date"),
                            query.get("epg_end_date"));
                } catch (RuntimeException e) {
                    send(exchange, 400, "text/plain", ("bad date window: " + e.getMessage()).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                break;
            default:
                send(exchange, 404, "text/plain", ("no feed " + suffix).getBytes(StandardCharsets.UTF_8));
                return;
        }
        int start = number(query.get("start"), 0);
        int rows = number(query.get("rows"), 10);
        int from = Math.min(Math.max(start, 0), found.size());
        int to = Math.min(from + Math.max(rows, 0), found.size());
        Map<String, Object> response = new LinkedHashMap<String, Object>();
        response.put("numFound", (long) found.size());
        response.put("start", (long) from);
        response.put("docs", new ArrayList<Object>(found.subList(from, to)));
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("response", response);
        send(exchange, 200, "application/json; charset=UTF-8", JSON.writeValueAsBytes(withoutStoreKeys(answer)));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> doc(String id) {
        return id == null ? null : (Map<String, Object>) docs.get(id);
    }

    private List<Object> single(String id) {
        List<Object> found = new ArrayList<Object>();
        if (doc(id) != null) {
            found.add(doc(id));
        }
        return found;
    }

    /** The collection as one doc whose RelatedItems[0].Items are its member docs. */
    private List<Object> collection(String id) {
        List<Object> found = new ArrayList<Object>();
        if (doc(id) != null) {
            Map<String, Object> copy = new LinkedHashMap<String, Object>(doc(id));
            Map<String, Object> related = new LinkedHashMap<String, Object>();
            related.put("Items", members(id));
            List<Object> relatedItems = new ArrayList<Object>();
            relatedItems.add(related);
            copy.put("RelatedItems", relatedItems);
            found.add(copy);
        }
        return found;
    }

    /** The member docs of a collection, in the store's order. */
    @SuppressWarnings("unchecked")
    private List<Object> members(String id) {
        List<Object> found = new ArrayList<Object>();
        if (doc(id) != null && doc(id).get("_items") != null) {
            for (Object member : (List<Object>) doc(id).get("_items")) {
                if (doc((String) member) != null) {
                    found.add(doc((String) member));
                }
            }
        }
        return found;
    }

    private List<Object> chartHistory(String id) {
        List<Object> found = new ArrayList<Object>();
        for (Map<String, Object> chart = doc(id); chart != null && !found.contains(chart);
             chart = doc((String) chart.get("_previous"))) {
            found.add(chart);
        }
        return found;
    }

    /**
     * The programmes of the channel's daily schedule that start inside the window, for every day
     * the window touches. The app sends the schedule day's local times with a "Z" suffix
     * (EpgPresenter), so the window is read as wall-clock time of the channel's time zone.
     */
    @SuppressWarnings("unchecked")
    private List<Object> schedule(String channelId, String startDate, String endDate) {
        List<Object> found = new ArrayList<Object>();
        Map<String, Object> channel = channelId == null ? null : (Map<String, Object>) epg.get(channelId);
        if (channel == null) {
            return found;
        }
        ZoneId zone = ZoneId.of((String) channel.get("timezone"));
        LocalDateTime from = LocalDateTime.parse(startDate.replaceFirst("Z$", ""));
        LocalDateTime to = LocalDateTime.parse(endDate.replaceFirst("Z$", ""));
        List<Object> slots = (List<Object>) channel.get("schedule");
        for (LocalDate day = from.toLocalDate(); !day.isAfter(to.toLocalDate()); day = day.plusDays(1)) {
            for (Object slot : slots) {
                Map<String, Object> programme = (Map<String, Object>) slot;
                LocalDateTime time = day.atTime(LocalTime.parse((String) programme.get("time")));
                if (time.isBefore(from) || time.isAfter(to)) {
                    continue;
                }
                Map<String, Object> entry = new LinkedHashMap<String, Object>();
                entry.put("mtvi:id", programme.get("id") + "-" + day.format(DateTimeFormatter.BASIC_ISO_DATE));
                entry.put("SeriesName", programme.get("SeriesName"));
                Map<String, Object> date = new LinkedHashMap<String, Object>();
                date.put("$date", String.valueOf(time.atZone(zone).toInstant().toEpochMilli()));
                entry.put("BroadcastDateTime", date);
                found.add(entry);
            }
        }
        found.sort((a, b) -> Long.compare(epochOf(a), epochOf(b)));
        return found;
    }

    @SuppressWarnings("unchecked")
    private static long epochOf(Object entry) {
        return Long.parseLong((String) ((Map<String, Object>) ((Map<String, Object>) entry).get("BroadcastDateTime")).get("$date"));
    }

    private boolean playable(String id) {
        return doc(id) != null && doc(id).get("_duration") != null;
    }

    /** The rendition of mgid:arc:video:<domain>:<id>, or an error element when there is none. */
    @SuppressWarnings("unchecked")
    private byte[] mediagen(String mgid) {
        String prefix = "mgid:arc:video:";
        String id = null;
        if (mgid.endsWith("/")) {
            mgid = mgid.substring(0, mgid.length() - 1);
        }
        if (mgid.startsWith(prefix) && mgid.indexOf(':', prefix.length()) > 0) {
            id = mgid.substring(mgid.indexOf(':', prefix.length()) + 1);
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<package version=\"1.0\">\n<video>\n<item>\n");
        if (id != null && playable(id)) {
            Map<String, Object> video = doc(id);
            xml.append("<rendition type=\"video/mp4\" duration=\"").append(video.get("_duration"))
                    .append("\" width=\"640\" height=\"360\" bitrate=\"1200\">\n<src>http://media.example/videos/")
                    .append(escape(id)).append(".mp4</src>\n</rendition>\n<beacons>\n");
            Map<String, Object> beacons = (Map<String, Object>) video.get("_beacons");
            if (beacons != null) {
                for (Map.Entry<String, Object> beacon : beacons.entrySet()) {
                    xml.append("<beacon seconds=\"").append(escape(beacon.getKey())).append("\">")
                            .append(escape((String) beacon.getValue())).append("</beacon>\n");
                }
            }
            xml.append("</beacons>\n");
        } else {
            xml.append("<error code=\"404\">Video not available: ").append(escape(mgid)).append("</error>\n");
        }
        xml.append("</item>\n</video>\n</package>\n");
        return xml.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A copy of the value without the store's own keys (those starting with "_"). */
    @SuppressWarnings("unchecked")
    private static Object withoutStoreKeys(Object value) {
        if (value instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<String, Object>();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                if (!entry.getKey().startsWith("_")) {
                    copy.put(entry.getKey(), withoutStoreKeys(entry.getValue()));
                }
            }
            return copy;
        } else if (value instanceof List) {
            List<Object> copy = new ArrayList<Object>();
            for (Object item : (List<Object>) value) {
                copy.add(withoutStoreKeys(item));
            }
            return copy;
        }
        return value;
    }
}
