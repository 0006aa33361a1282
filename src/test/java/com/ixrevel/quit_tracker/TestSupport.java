package com.ixrevel.quit_tracker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixrevel.quit_tracker.Utils.Ad_Global;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/** Helpers shared by the tests. */
final class TestSupport {

    private TestSupport() {
    }

    /** Serves stubs/ad-config/stopsmoking.json to POSTs on loopback, at the port of native-lib's base URL. */
    static HttpServer serveAdConfig() throws Exception {
        final byte[] config = Files.readAllBytes(Paths.get("stubs/ad-config/stopsmoking.json"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(Ad_Global.BASE_URL).getPort()), 0);
        server.createContext("/sampleid/devstudio/stopsmoking/stopsmoking.json", exchange -> {
            int status = "POST".equals(exchange.getRequestMethod()) ? 200 : 405;
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, status == 200 ? config.length : -1);
            try (OutputStream body = exchange.getResponseBody()) {
                if (status == 200) {
                    body.write(config);
                }
            }
        });
        server.start();
        return server;
    }

    /** Runs the main looper until the condition holds, for work that comes back from other threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
