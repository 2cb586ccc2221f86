package com.torviria.pulseandroid;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts playtime payloads as JSON to the Pulse analytics server.
 */
public class NetworkService {

    /**
     * Where playtime payloads are posted. The game sets it before PlaytimeService.run.
     */
    public static String pulseServerUrl = "http://localhost:8080/playtime";

    private static final ObjectMapper mapper = new ObjectMapper();

    /**
     * Sends one payload. A failure is logged and never thrown, so the dispatch timer keeps running.
     */
    public static void transmitPlaytime(PlaytimePayload payload) {
        HttpURLConnection connection = null;
        try {
            byte[] body = mapper.writeValueAsBytes(payload);
            connection = (HttpURLConnection) new URL(pulseServerUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int status = connection.getResponseCode();
            Logger.log("Playtime sent: " + new String(body, StandardCharsets.UTF_8) + ", status " + status);
        } catch (Exception e) {
            Logger.log("Failed to send playtime: " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
