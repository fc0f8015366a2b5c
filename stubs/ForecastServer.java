// Stand-in for the forecast service, the app maker's own server, which can't be had here. It serves
// GET /swami/wheather.php?loactionname=NAME from forecast.txt beside it, in the JSON that the
// app's model reads. Run from the project's root: java stubs/ForecastServer.java [port]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ForecastServer {
    private static final String[] DAY = {"weather_state_abbr", "weather_state_name", "min_temp",
            "max_temp", "the_temp", "wind_speed", "wind_direction", "air_pressure"};

    /** Location name, lower case, to its "name|sun_rise|sun_set" line and its day lines. */
    private static final Map<String, List<String[]>> LOCATIONS = new LinkedHashMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        List<String[]> location = null;
        for (String line : Files.readAllLines(Paths.get("stubs", "forecast.txt"))) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] fields = line.split("\\|");
            if (fields.length == 3) {
                location = new ArrayList<>();
                LOCATIONS.put(key(fields[0]), location);
            }
            location.add(fields);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/swami/wheather.php", ForecastServer::forecast);
        server.start();
        System.out.println("Forecast stand-in on http://localhost:" + port + "/ for " + LOCATIONS.keySet());
    }

    private static String key(String name) {
        return name.trim().toLowerCase(Locale.ROOT);
    }

    private static void forecast(HttpExchange exchange) throws IOException {
        String name = "";
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("loactionname=")) {
                name = URLDecoder.decode(pair.substring(13), StandardCharsets.UTF_8);
            }
        }
        List<String[]> location = LOCATIONS.get(key(name));
        if (location == null) {
            send(exchange, 404, "text/plain", "unknown location: " + name);
            return;
        }
        StringBuilder json = new StringBuilder("{\"sun_rise\":\"" + location.get(0)[1]
                + "\",\"sun_set\":\"" + location.get(0)[2] + "\",\"data\":[");
        LocalDate today = LocalDate.now();
        for (int i = 1; i < location.size(); i++) {
            String[] day = location.get(i);
            json.append(i > 1 ? ",{" : "{");
            for (int f = 0; f < DAY.length; f++) {
                json.append('"').append(DAY[f]).append("\":\"").append(day[f]).append("\",");
            }
            json.append("\"applicable_date\":\"").append(today.plusDays(i - 1))
                    .append("\",\"minmaxboth\":\"").append(day[2]).append(" / ").append(day[3]).append("\"}");
        }
        send(exchange, 200, "application/json", json.append("]}").toString());
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
