// Stand-in server (stubs/server): one WebSocket connection of the socket.io endpoint, handed from
// Jetty's WebSocket API to the served engine.io server (Jetty needs the listener class public).
package net.obvolia.standin;

import io.socket.engineio.server.EngineIoServer;
import io.socket.engineio.server.EngineIoWebSocket;
import org.eclipse.jetty.ee10.websocket.server.JettyServerUpgradeRequest;
import org.eclipse.jetty.websocket.api.Callback;
import org.eclipse.jetty.websocket.api.Session;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** One WebSocket connection handed to engine.io. */
public final class EngineIoSocket extends EngineIoWebSocket implements Session.Listener.AutoDemanding {
    private final EngineIoServer engineIo;
    private final Map<String, String> query = new HashMap<>();
    private final Map<String, List<String>> headers;
    private Session session;

    EngineIoSocket(EngineIoServer engineIo, JettyServerUpgradeRequest request) {
        this.engineIo = engineIo;
        request.getParameterMap().forEach((k, v) -> query.put(k, v.isEmpty() ? "" : v.get(0)));
        headers = new HashMap<>(request.getHeaders());
    }

    @Override
    public void onWebSocketOpen(Session session) {
        this.session = session;
        engineIo.handleWebSocket(this);
    }

    @Override
    public void onWebSocketText(String message) {
        emit("message", message);
    }

    @Override
    public void onWebSocketBinary(ByteBuffer payload, Callback callback) {
        byte[] bytes = new byte[payload.remaining()];
        payload.get(bytes);
        emit("message", (Object) bytes);
        callback.succeed();
    }

    @Override
    public void onWebSocketClose(int statusCode, String reason) {
        emit("close");
    }

    @Override
    public void onWebSocketError(Throwable cause) {
        emit("error", "write error", cause.getMessage());
    }

    @Override
    public Map<String, String> getQuery() {
        return query;
    }

    @Override
    public Map<String, List<String>> getConnectionHeaders() {
        return headers;
    }

    @Override
    public synchronized void write(String message) throws IOException {
        CompletableFuture<Void> done = new CompletableFuture<>();
        session.sendText(message, Callback.from(() -> done.complete(null), done::completeExceptionally));
        await(done);
    }

    @Override
    public synchronized void write(byte[] message) throws IOException {
        CompletableFuture<Void> done = new CompletableFuture<>();
        session.sendBinary(ByteBuffer.wrap(message), Callback.from(() -> done.complete(null), done::completeExceptionally));
        await(done);
    }

    private void await(CompletableFuture<Void> done) throws IOException {
        try {
            done.get(30, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new IOException("WebSocket write failed", e);
        }
    }

    @Override
    public void close() {
        if (session != null) session.close();
    }
}
