// Stand-in for the ad config server that the kit's InitConfigLoader asks at init.
package com.hihonor.mms.ads.stubs;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * A small HTTP server on loopback. A GET with an appId is answered with the media of that app:
 * {"media":{"mediaId":appId,"expire":30,"hardIp":the caller's address}}; one without is
 * answered with {}.
 */
public final class AdConfigServer {
    /**
     * Minutes an init stays fresh.
     */
    private static final long EXPIRE_MINUTES = 30;
    private static final String PATH = "/config";

    private HttpServer server;

    /**
     * Starts on a free port of 127.0.0.1 and returns the URL to ask.
     */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PATH, this::answer);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String appId = readAppId(exchange.getRequestURI().getRawQuery());
        JsonObject body = new JsonObject();
        if (appId != null) {
            JsonObject media = new JsonObject();
            media.addProperty("mediaId", appId);
            media.addProperty("expire", EXPIRE_MINUTES);
            media.addProperty("hardIp", exchange.getRemoteAddress().getAddress().getHostAddress());
            body.add("media", media);
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readAppId(String query) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            if (pair.startsWith("appId=")) {
                return URLDecoder.decode(pair.substring("appId=".length()), StandardCharsets.UTF_8);
            }
        }
        return null;
    }
}
