// Part of the stand-in API server (see ApiServer): the web checkout page that a web pay channel's order
// URL names (checkout/<orderSn>, the order's payMaxUrl). No pay service is rebuilt: the page only says
// so, and the order stays unpaid.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

final class CheckoutPage {
    private CheckoutPage() {
    }

    static void handle(HttpExchange exchange) throws IOException {
        byte[] page = "<html><body><p>This checkout takes no payment here: the order stays unpaid.</p></body></html>"
                .getBytes(StandardCharsets.UTF_8);
        try {
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
        } finally {
            exchange.close();
        }
    }
}
