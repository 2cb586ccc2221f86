// Small working replacement for the Pulse analytics server: an HTTP server on loopback. POST
// /playtime takes a playtime payload (JSON with sessionCount and sessionPlaytime) and keeps its
// playtime under its session; GET /playtime lists what it received, as {"session": [playtimes]}.
package pulse;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PulseServer {
    private static final ObjectMapper mapper = new ObjectMapper();

    private final HttpServer server;
    private final Map<Integer, List<Integer>> playtimes = new TreeMap<>();

    /** Starts on the loopback address at port; 0 picks a free port. */
    public PulseServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/playtime", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        PulseServer pulse = new PulseServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Pulse server at " + pulse.url() + " (POST a payload, GET the list; Ctrl-C stops)");
    }

    /** The address that NetworkService.pulseServerUrl is set to. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/playtime";
    }

    /** The playtimes received so far, by session count. */
    public synchronized Map<Integer, List<Integer>> received() {
        Map<Integer, List<Integer>> copy = new TreeMap<>();
        playtimes.forEach((session, times) -> copy.put(session, new ArrayList<>(times)));
        return copy;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] body = new byte[0];
        if ("POST".equals(exchange.getRequestMethod())) {
            try {
                JsonNode payload = mapper.readTree(exchange.getRequestBody());
                if (!payload.path("sessionCount").isInt() || !payload.path("sessionPlaytime").isInt()) {
                    throw new IOException("sessionCount and sessionPlaytime must be numbers");
                }
                synchronized (this) {
                    playtimes.computeIfAbsent(payload.get("sessionCount").asInt(), session -> new ArrayList<>())
                            .add(payload.get("sessionPlaytime").asInt());
                }
            } catch (IOException e) {
                status = 400;
                body = e.getMessage().getBytes();
            }
        } else if ("GET".equals(exchange.getRequestMethod())) {
            body = mapper.writeValueAsBytes(received());
        } else {
            status = 405;
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
