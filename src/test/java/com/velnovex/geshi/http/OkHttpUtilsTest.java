/*
 * Tests the HTTP helper against a local JDK HttpServer that echoes each request back on three
 * lines: method and URI, the Authorization header, then the raw body. One test sends a GET with a
 * query parameter, then a multipart POST with a header, a form field and a file; the POST goes to
 * a named host that a system property maps to the local server. The other test stops the server
 * first and expects the error callback. Both callbacks must run on the main looper.
 */
package com.velnovex.geshi.http;

import static com.velnovex.geshi.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.velnovex.geshi.http.callback.StringCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
public class OkHttpUtilsTest {
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            // When the request has no Authorization header, getFirst gives null, and the
            // concatenation writes it as the text null.
            String answer = exchange.getRequestMethod() + " " + exchange.getRequestURI() + "\n"
                    + exchange.getRequestHeaders().getFirst("Authorization") + "\n" + new String(body, StandardCharsets.UTF_8);
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Clearing the hosts property keeps the mapping from reaching later tests in the same JVM.
        System.clearProperty(OkHttpUtils.HOSTS_PROPERTY);
    }

    /**
     * Stores either the exception or the response text in result. If delivery is off the main
     * looper, the assertion throws before result is set.
     */
    private static StringCallback into(AtomicReference<Object> result) {
        return new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                result.set(e);
            }

            @Override
            public void onResponse(String response, int id) {
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                result.set(response);
            }
        };
    }

    @Test
    public void getSendsParamsAndPostUploadsAFileWithHeadersThroughTheHostSetting() throws Exception {
        AtomicReference<Object> got = new AtomicReference<>();
        OkHttpUtils.get().addParams("key", "v1").url(base + "/q").build().execute(into(got));
        // The expected echo has the parameter appended as ?key=v1, no Authorization header (null)
        // and an empty GET body.
        assertEquals("GET /q?key=v1\nnull\n", waitFor(got::get));

        File file = File.createTempFile("upload", ".txt");
        Files.writeString(file.toPath(), "file-content");
        // A named host reaches this machine through the one setting; the code's URL stays as written.
        System.setProperty(OkHttpUtils.HOSTS_PROPERTY, "api.example=127.0.0.1:" + server.getAddress().getPort());
        AtomicReference<Object> posted = new AtomicReference<>();
        OkHttpUtils.post().url("https://api.example/v1/convert").addHeader("Authorization", "APPCODE k")
                .params(Collections.singletonMap("type", "docx")).addFile("file", "up.txt", file)
                .build().execute(into(posted));
        String answer = (String) waitFor(posted::get);
        // The server sees the path /v1/convert and the header set on the builder. The answer is
        // passed as the assertion message, so a mismatch shows what arrived.
        assertTrue(answer, answer.startsWith("POST /v1/convert\nAPPCODE k\n"));
        // The multipart body holds the form field as a part named type with the value docx.
        assertTrue(answer.contains("name=\"type\"") && answer.contains("docx"));
        // The file part is named up.txt, as given to addFile, not after the temp file, and it
        // carries the file's content.
        assertTrue(answer.contains("filename=\"up.txt\"") && answer.contains("file-content"));
    }

    @Test
    public void anUnreachableAddressReachesOnError() throws Exception {
        // Stopping the server first makes the request fail. The failure must still reach onError,
        // carrying an Exception.
        server.stop(0);
        AtomicReference<Object> got = new AtomicReference<>();
        OkHttpUtils.get().url(base + "/gone").build().execute(into(got));
        assertNotNull(waitFor(got::get));
        assertTrue(got.get() instanceof Exception);
    }
}
