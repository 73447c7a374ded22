/*
 * Stand-in for the game server, which can't be had here and is not rebuilt. It answers the two form
 * POSTs that the app sends, from a small data file of players (see ranking.csv beside it):
 *   user/update_user_info (user_info)       remembers that user as the current user
 *   ranking/get_data_casual (type, ranking_class)
 *                                           the ranking of that type and class, computed from the data
 * Run it on its own with   java stubs/gameserver/GameServer.java <port> <data file>
 * or start it in-process with GameServer.start(port, dataFile), as the tests do.
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameServer {

    /** One line of the data file. */
    record Score(String userId, String nickname, int type, int rankingClass, int score) {
    }

    private final List<Score> scores = new ArrayList<>();
    private final HttpServer server;
    private volatile String currentUserId = "";

    private GameServer(int port, Path dataFile) throws IOException {
        for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split(",");
            scores.add(new Score(f[0].trim(), f[1].trim(), Integer.parseInt(f[2].trim()),
                    Integer.parseInt(f[3].trim()), Integer.parseInt(f[4].trim())));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/user/update_user_info", exchange -> {
            currentUserId = form(exchange).getOrDefault("user_info", "");
            reply(exchange, "{\"status\":\"SUCCESS\"}");
        });
        server.createContext("/ranking/get_data_casual", exchange -> {
            Map<String, String> form = form(exchange);
            reply(exchange, ranking(Integer.parseInt(form.get("type")), Integer.parseInt(form.get("ranking_class"))));
        });
    }

    public static GameServer start(int port, Path dataFile) throws IOException {
        GameServer gameServer = new GameServer(port, dataFile);
        gameServer.server.start();
        return gameServer;
    }

    public void stop() {
        server.stop(0);
    }

    /** The user id that the last user-info update posted. */
    public String currentUserId() {
        return currentUserId;
    }

    String ranking(int type, int rankingClass) {
        if (scores.stream().noneMatch(s -> s.type() == type)) {
            return "{\"status\":\"UNKNOWN_TYPE\"}";
        }
        List<Score> leaders = scores.stream().filter(s -> s.type() == type && s.rankingClass() == rankingClass)
                .sorted(Comparator.comparingInt(Score::score).reversed()).toList();

        StringBuilder json = new StringBuilder("{\"status\":\"SUCCESS\",\"leaders\":[");
        String currentUser = null;
        String higherRankedUser = null;
        String previous = null;
        for (int i = 0; i < leaders.size(); i++) {
            Score s = leaders.get(i);
            String player = player(s.nickname(), s.score(), i + 1);
            json.append(i == 0 ? "" : ",").append(player);
            if (s.userId().equals(currentUserId)) {
                currentUser = player;
                higherRankedUser = previous;
            }
            previous = player;
        }
        if (currentUser == null) {
            String nickname = scores.stream().filter(s -> s.userId().equals(currentUserId))
                    .map(Score::nickname).findFirst().orElse("");
            currentUser = player(nickname, 0, 0);
        }
        String time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        return json.append("],\"higher_ranked_user\":").append(higherRankedUser)
                .append(",\"current_user\":").append(currentUser)
                .append(",\"last_update_time\":\"").append(time).append("\"}").toString();
    }

    private static String player(String nickname, int score, int rank) {
        String name = nickname.replace("\\", "\\\\").replace("\"", "\\\"");
        return "{\"nickname\":\"" + name + "\",\"score\":" + score + ",\"rank\":" + rank + "}";
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        System.out.println("game server: " + exchange.getRequestURI() + " -> " + json);
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("game server listening on 127.0.0.1:" + args[0]);
    }
}
