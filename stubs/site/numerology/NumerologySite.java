/*
 * Stand-in for the numerology reading site, which these machines can't reach. It serves
 * GET /numerology-numbers/<n> for n 1..9 on 127.0.0.1:80 as a page whose #page-title and
 * #article-body hold a title and a short reading from the table below; any other path is 404.
 * stubs/hosts, given as -Djdk.net.hosts.file, points the site's host name at it.
 */
package numerology;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class NumerologySite {

    static final String[][] READINGS = {
            {"Number 1: The Pioneer", "You start things. Trust your own lead today."},
            {"Number 2: The Partner", "You bring people together. Listen before you answer."},
            {"Number 3: The Speaker", "Your words carry far. Share an idea you have kept back."},
            {"Number 4: The Builder", "Steady work pays off. Finish what lies half done."},
            {"Number 5: The Traveller", "Change suits you. Say yes to something new."},
            {"Number 6: The Carer", "Home and friends need you. A small kindness goes far."},
            {"Number 7: The Seeker", "Quiet brings answers. Take time to think alone."},
            {"Number 8: The Leader", "Plans and money go well. Aim a little higher."},
            {"Number 9: The Giver", "An old chapter closes. Let go and make room."},
    };

    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            int status = 404;
            String page = "<html><body><h1>Not found</h1></body></html>";
            if (path.matches("/numerology-numbers/[1-9]")) {
                String[] reading = READINGS[path.charAt(path.length() - 1) - '1'];
                status = 200;
                page = "<html><body><h1 id=\"page-title\">" + reading[0] + "</h1>"
                        + "<div id=\"article-body\"><p>" + reading[1] + "</p></div></body></html>";
            }
            byte[] body = page.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
