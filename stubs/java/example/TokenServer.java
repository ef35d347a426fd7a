package example;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for tv-channel.example's token API (/app/api/token/): records each DeviceToken and
 * platform it is sent and answers {"apiStatus":"true"} for a token, "false" without one.
 */
public class TokenServer {
    /** Each request's "DeviceToken platform", in order. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public TokenServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/app/api/token/", this::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String query = String.valueOf(exchange.getRequestURI().getQuery());
        String token = value(query, "DeviceToken");
        received.add(token + " " + value(query, "platform"));
        byte[] reply = ("{\"apiStatus\":\"" + !token.isEmpty() + "\"}").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, reply.length);
        exchange.getResponseBody().write(reply);
        exchange.close();
    }

    private static String value(String query, String name) {
        Matcher matcher = Pattern.compile("(?:^|&)" + name + "=([^&]*)").matcher(query);
        return matcher.find() ? matcher.group(1) : "";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new TokenServer(args.length > 0 ? Integer.parseInt(args[0]) : 80);
    }
}
