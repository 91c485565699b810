package com.velnovex.geshi.http;

import android.os.Handler;
import android.os.Looper;

import com.velnovex.geshi.http.builder.GetBuilder;
import com.velnovex.geshi.http.builder.PostFormBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Entry point of the app's HTTP calls: {@code OkHttpUtils.get()} and {@code OkHttpUtils.post()} start a
 * request, {@code build().execute(callback)} sends it on OkHttp's worker threads and hands the result to
 * the callback on the main thread.
 * <p>
 * The shared OkHttpClient is created on first use. Its interceptor points the hosts named in
 * {@link #HOSTS_PROPERTY} at other addresses; without that setting the URLs are used as given.
 */
public final class OkHttpUtils {

    /**
     * System property that points hosts named in the code at addresses on this machine, for runs and
     * tests: a comma-separated list of {@code host=targetHost:port} pairs, for example
     * {@code api.example.com=127.0.0.1:8080,other.example.com=127.0.0.1:8081}. A request whose URL host is
     * listed goes to {@code http://targetHost:port} with the same path and query (the scheme becomes
     * http). The property is read again whenever its value changes; when it is unset or empty, URLs are
     * left as they are.
     */
    public static final String HOSTS_PROPERTY = "pdfzj.hosts";

    /**
     * Volatile so the unlocked first read in getOkHttpClient sees a fully built client stored by
     * another thread.
     */
    private static volatile OkHttpClient sClient;

    /**
     * Guarded by the class lock through currentHosts. It starts as null, so the first call always
     * parses, even when the property is empty.
     */
    private static String sHostsRaw;
    private static Map<String, HostPort> sHosts = Collections.emptyMap();

    private OkHttpUtils() {
    }

    /**
     * A GET request; parameters are appended to the query string.
     */
    public static GetBuilder get() {
        return new GetBuilder();
    }

    /**
     * A POST request: form-urlencoded, or multipart when files are added.
     */
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /**
     * The shared client, created on first use with the host-rewriting interceptor.
     */
    public static OkHttpClient getOkHttpClient() {
        OkHttpClient client = sClient;
        if (client == null) {
            synchronized (OkHttpUtils.class) {
                client = sClient;
                if (client == null) {
                    // Parses the property before the client is stored, so a bad port throws here
                    // and sClient stays null; the next call tries again.
                    currentHosts();
                    client = new OkHttpClient.Builder()
                            .addInterceptor(new HostRewriteInterceptor())
                            .build();
                    sClient = client;
                }
            }
        }
        return client;
    }

    /**
     * Applies the {@link #HOSTS_PROPERTY} map to a URL string: a URL whose host is listed is returned as
     * {@code http://targetHost:port} with the same path, query and fragment; any other string (including
     * one that is not an http or https URL) is returned unchanged.
     */
    public static String rewrite(String url) {
        if (url == null) {
            return null;
        }
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            return url;
        }
        HttpUrl rewritten = rewrite(httpUrl);
        // Identity check: when the host is not listed, rewrite returns the same object, and the
        // caller's exact string comes back instead of HttpUrl's normalised form.
        return rewritten == httpUrl ? url : rewritten.toString();
    }

    /**
     * Runs the given task on the main thread (callbacks touch views).
     */
    public static void runOnMainThread(Runnable task) {
        // The task is queued and runs later even when this is called on the main thread.
        new Handler(Looper.getMainLooper()).post(task);
    }

    private static HttpUrl rewrite(HttpUrl url) {
        // The lookup is case-insensitive because parseHosts stores its keys lower-cased.
        HostPort target = currentHosts().get(url.host().toLowerCase(Locale.ROOT));
        if (target == null) {
            return url;
        }
        return url.newBuilder()
                .scheme("http")
                .host(target.host)
                .port(target.port)
                .build();
    }

    /**
     * The host map of the current property value, parsed again when the value has changed.
     */
    private static synchronized Map<String, HostPort> currentHosts() {
        // Read on every request, so a changed property takes effect without rebuilding the client.
        String raw = System.getProperty(HOSTS_PROPERTY);
        if (raw == null) {
            raw = "";
        }
        // sHostsRaw is set only after a successful parse, so a value with a bad port is parsed,
        // and throws, again on every request.
        if (!raw.equals(sHostsRaw)) {
            sHosts = parseHosts(raw);
            sHostsRaw = raw;
        }
        return sHosts;
    }

    private static Map<String, HostPort> parseHosts(String raw) {
        Map<String, HostPort> map = new HashMap<>();
        for (String entry : raw.split(",")) {
            String pair = entry.trim();
            int eq = pair.indexOf('=');
            // Skips entries with no '=', an empty host (eq is 0) or nothing after '='. An empty
            // property is a single empty entry and gives an empty map.
            if (eq <= 0 || eq == pair.length() - 1) {
                continue;
            }
            String host = pair.substring(0, eq).trim().toLowerCase(Locale.ROOT);
            String target = pair.substring(eq + 1).trim();
            String targetHost = target;
            // Without a port the default is 80, matching the http scheme that the rewrite sets.
            int port = 80;
            int colon = target.lastIndexOf(':');
            // A colon inside brackets belongs to an IPv6 address: [::1]:8080 splits off 8080,
            // while for [::1] the last colon comes before ']' and the port stays 80.
            if (colon > 0 && colon > target.lastIndexOf(']')) {
                targetHost = target.substring(0, colon);
                try {
                    port = Integer.parseInt(target.substring(colon + 1).trim());
                } catch (NumberFormatException e) {
                    throw new IllegalArgumentException("Bad port in " + HOSTS_PROPERTY + " entry: " + pair, e);
                }
            }
            // Stored without brackets: [::1]:8080 gives host ::1 and port 8080.
            if (targetHost.startsWith("[") && targetHost.endsWith("]")) {
                targetHost = targetHost.substring(1, targetHost.length() - 1);
            }
            // A host listed twice keeps its last entry.
            map.put(host, new HostPort(targetHost, port));
        }
        return Collections.unmodifiableMap(map);
    }

    private static final class HostPort {
        final String host;
        final int port;

        HostPort(String host, int port) {
            this.host = host;
            this.port = port;
        }
    }

    /**
     * Sends a request whose URL host is listed in {@link #HOSTS_PROPERTY} to the listed address.
     */
    private static final class HostRewriteInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl url = rewrite(request.url());
            // Identity comparison: an unlisted host leaves the original request untouched.
            if (url != request.url()) {
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        }
    }
}
