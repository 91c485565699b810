package com.velnovex.geshi;

import com.velnovex.geshi.http.OkHttpUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

/**
 * Starts one of the stand-in servers of stubs/servers on a free port of this machine, sends the given hosts to it
 * through the hosts setting, and stops it again.
 */
public final class ServerProcess implements AutoCloseable {
    public final int port;
    private final Process process;

    public ServerProcess(String script, String... hosts) throws Exception {
        this(script, null, hosts);
    }

    /** As above, handing the script a file (e.g. account.py's settings) after the port, when one is given. */
    public ServerProcess(String script, File file, String... hosts) throws Exception {
        // Port 0 makes the system pick a free port. The socket is closed at once so the script can
        // bind that number, which it gets as its first argument.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        ProcessBuilder builder = new ProcessBuilder("python3", new File("stubs/servers/" + script).getAbsolutePath(), String.valueOf(port));
        if (file != null) builder.command().add(file.getPath());
        process = builder.redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        String line;
        // Reads up to the script's "listening" line, so the constructor returns only once the
        // server takes connections; earlier output is echoed.
        while ((line = out.readLine()) != null && !line.startsWith("listening")) {
            System.out.println(line);
        }
        // A null line means the output ended before "listening", so the script has exited.
        if (line == null) throw new IllegalStateException(script + " did not start");
        // Keeps reading the merged output so a full pipe never stalls the server; as a daemon it
        // does not keep the JVM alive.
        Thread drain = new Thread(() -> {
            try {
                while (out.readLine() != null) {
                    // the server's log is not needed
                }
            } catch (Exception ignored) {
            }
        });
        drain.setDaemon(true);
        drain.start();
        if (hosts.length > 0) System.setProperty(OkHttpUtils.HOSTS_PROPERTY, hosts(hosts));
    }

    /** The value of the hosts setting that sends each given host to this server. */
    public String hosts(String... names) {
        StringBuilder sb = new StringBuilder();
        for (String name : names) sb.append(sb.length() == 0 ? "" : ",").append(name).append("=127.0.0.1:").append(port);
        return sb.toString();
    }

    /** Stops the server and clears the hosts setting. */
    @Override
    public void close() {
        process.destroy();
        System.clearProperty(OkHttpUtils.HOSTS_PROPERTY);
    }
}
