// Stand-in server (stubs/server): the socket.io endpoint at /api/ws. The served socket.io-server
// and engine.io-server libraries carry the protocol; this file hosts them on Jetty (polling through
// the servlet, WebSocket through Jetty's WebSocket API), checks the bearer token of each connection
// and sends the `event` messages that follow the stand-in's changes to the sockets of the users
// they concern.
package net.obvolia.standin;

import com.google.gson.JsonObject;
import io.socket.engineio.server.EngineIoServer;
import io.socket.engineio.server.EngineIoServerOptions;
import io.socket.socketio.server.SocketIoNamespace;
import io.socket.socketio.server.SocketIoServer;
import io.socket.socketio.server.SocketIoSocket;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import org.eclipse.jetty.ee10.websocket.server.JettyWebSocketServlet;
import org.eclipse.jetty.ee10.websocket.server.JettyWebSocketServletFactory;

import java.io.IOException;
import java.time.Duration;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

final class SocketHub implements Store.Notifier {
    private final EngineIoServer engineIo;
    private final SocketIoNamespace namespace;
    private final Function<Map<String, List<String>>, Long> userOf;

    /** userOf: the user a request's headers sign in as (bearer token), or null. */
    SocketHub(Function<Map<String, List<String>>, Long> userOf) {
        this.userOf = userOf;
        EngineIoServerOptions options = EngineIoServerOptions.newFromDefault();
        options.setAllowedCorsOrigins(EngineIoServerOptions.ALLOWED_CORS_ORIGIN_ALL);
        // A connection without a valid bearer token is refused at the handshake.
        options.setHandshakeInterceptor((query, headers) -> userOf.apply(headers) != null);
        engineIo = new EngineIoServer(options);
        SocketIoServer socketIo = new SocketIoServer(engineIo);
        namespace = socketIo.namespace("/");
        namespace.on("connection", args -> {
            SocketIoSocket socket = (SocketIoSocket) args[0];
            Long user = userOf.apply(socket.getInitialHeaders());
            if (user == null) {
                socket.disconnect(true);
            } else {
                socket.joinRoom(room(user));
            }
        });
    }

    private static String room(long userId) {
        return "user:" + userId;
    }

    @Override
    public void send(Collection<Long> userIds, JsonObject message) {
        String text = message.toString();
        for (Long u : userIds) namespace.broadcast(room(u), "event", text);
    }

    void shutdown() {
        engineIo.shutdown();
    }

    /** Served at /api/ws/*: engine.io polling requests, and WebSocket upgrades. */
    final class Servlet extends JettyWebSocketServlet {
        @Override
        protected void configure(JettyWebSocketServletFactory factory) {
            factory.setIdleTimeout(Duration.ofMinutes(5));
            factory.setCreator((request, response) -> new EngineIoSocket(engineIo, request));
        }

        @Override
        protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
            engineIo.handleRequest(req, resp);
        }

        @Override
        protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException {
            engineIo.handleRequest(req, resp);
        }

        @Override
        protected void doOptions(HttpServletRequest req, HttpServletResponse resp) throws IOException {
            engineIo.handleRequest(req, resp);
        }
    }
}
