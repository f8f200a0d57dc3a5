// Stand-in server (stubs/server): the one entry point. StandInServer.start() runs, in this JVM, an
// HTTPS server holding the app's backend in memory (the Retrofit API under /api/, the upload
// server, the files, and socket.io at /api/ws) with a self-signed certificate made at start, plus a
// local HTTP proxy port whose CONNECT tunnels lead to it. useFromThisJvm() makes the app's
// unchanged URLs (https://<name>.workspace.example/api/, port 443) reach it: JVM proxy settings
// send them to the proxy port, and a trust store holding the certificate lets TLS accept it.
package net.obvolia.standin;

import com.google.gson.JsonElement;
import jakarta.servlet.MultipartConfigElement;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import org.eclipse.jetty.ee10.servlet.ServletContextHandler;
import org.eclipse.jetty.ee10.servlet.ServletHolder;
import org.eclipse.jetty.ee10.websocket.server.config.JettyWebSocketServletContainerInitializer;
import org.eclipse.jetty.server.HttpConfiguration;
import org.eclipse.jetty.server.HttpConnectionFactory;
import org.eclipse.jetty.server.SecureRequestCustomizer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.SslConnectionFactory;
import org.eclipse.jetty.server.handler.ConnectHandler;
import org.eclipse.jetty.util.ssl.SslContextFactory;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.logging.Logger;

public final class StandInServer implements AutoCloseable {
    /** The domain of the app's hosts; the certificate covers it and every name under it. */
    public static final String DOMAIN = "workspace.example";
    private static final Logger LOG = Logger.getLogger("standin");

    private final Store store = new Store();
    private final AccountApi accounts = new AccountApi(store);
    private final Server jetty;
    private final SocketHub sockets;
    private final HeldCertificate certificate;
    private final HandshakeCertificates clientCertificates;
    private final ServerConnector https;
    private final ServerConnector proxy;

    private StandInServer(int httpsPort, int proxyPort) throws Exception {
        certificate = jvmCertificate();
        HandshakeCertificates serverCertificates = new HandshakeCertificates.Builder()
                .heldCertificate(certificate)
                .build();
        clientCertificates = new HandshakeCertificates.Builder()
                .addTrustedCertificate(certificate.certificate())
                .build();

        Map<String, Function<Call, JsonElement>> routes = new HashMap<>();
        accounts.register(routes);
        new ChatApi(store).register(routes);
        new CardApi(store).register(routes);
        new GroupApi(store).register(routes);

        jetty = new Server();
        SslContextFactory.Server tls = new SslContextFactory.Server();
        tls.setSslContext(serverCertificates.sslContext());
        tls.setSniRequired(false);
        HttpConfiguration config = new HttpConfiguration();
        SecureRequestCustomizer secure = new SecureRequestCustomizer();
        secure.setSniHostCheck(false);
        config.addCustomizer(secure);
        https = new ServerConnector(jetty, new SslConnectionFactory(tls, "http/1.1"), new HttpConnectionFactory(config));
        https.setHost("127.0.0.1");
        https.setPort(httpsPort);
        proxy = new ServerConnector(jetty);
        proxy.setHost("127.0.0.1");
        proxy.setPort(proxyPort);
        jetty.addConnector(https);
        jetty.addConnector(proxy);

        ServletContextHandler context = new ServletContextHandler();
        context.setContextPath("/");
        ServletHolder api = new ServletHolder(new ApiServlet(store, routes));
        api.getRegistration().setMultipartConfig(new MultipartConfigElement(
                System.getProperty("java.io.tmpdir"), ChatApi.MAX_FILE_SIZE, ChatApi.MAX_FILE_SIZE + 1_000_000, 1_000_000));
        context.addServlet(api, "/api/*");
        context.addServlet(api, "/upload/*");
        context.addServlet(api, "/files/*");
        sockets = new SocketHub(headers -> ApiServlet.userOf(store, headers));
        store.notifier = sockets;
        ServletHolder ws = new ServletHolder(sockets.new Servlet());
        ws.setAsyncSupported(true);
        context.addServlet(ws, "/api/ws/*");
        JettyWebSocketServletContainerInitializer.configure(context, null);

        // Every CONNECT, whatever host:port it names, is tunnelled to the HTTPS connector.
        ConnectHandler tunnel = new ConnectHandler(context) {
            @Override
            protected InetSocketAddress newConnectAddress(String host, int port) {
                return new InetSocketAddress("127.0.0.1", https.getLocalPort());
            }
        };
        tunnel.setIdleTimeout(Duration.ofMinutes(5).toMillis());
        jetty.setHandler(tunnel);
        jetty.start();
        LOG.info("stand-in server: https://127.0.0.1:" + httpsPort() + "/api/, proxy 127.0.0.1:" + proxyPort());
    }

    private static HeldCertificate jvmCertificate;

    /**
     * One certificate for every stand-in started in this JVM, so a trust store set up once (and
     * clients built after it) stays valid when a later test starts a new stand-in.
     */
    private static synchronized HeldCertificate jvmCertificate() {
        if (jvmCertificate == null) {
            jvmCertificate = new HeldCertificate.Builder()
                    .commonName("stand-in " + DOMAIN)
                    .addSubjectAlternativeName(DOMAIN)
                    .addSubjectAlternativeName("*." + DOMAIN)
                    .addSubjectAlternativeName("localhost")
                    .addSubjectAlternativeName("127.0.0.1")
                    .duration(3650, java.util.concurrent.TimeUnit.DAYS)
                    .build();
        }
        return jvmCertificate;
    }

    /**
     * Starts the stand-in on the ports the settings name (system properties standin.port for
     * HTTPS and standin.proxyPort for the proxy), or on free ports when they are unset.
     */
    public static StandInServer start() {
        return start(Integer.getInteger("standin.port", 0), Integer.getInteger("standin.proxyPort", 0));
    }

    public static StandInServer start(int httpsPort, int proxyPort) {
        try {
            return new StandInServer(httpsPort, proxyPort);
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    public int httpsPort() {
        return https.getLocalPort();
    }

    public int proxyPort() {
        return proxy.getLocalPort();
    }

    /** Direct address of the API, e.g. for a client that trusts the certificate: https://127.0.0.1:port/api/ */
    public String apiUrl() {
        return "https://127.0.0.1:" + httpsPort() + "/api/";
    }

    public X509Certificate certificate() {
        return certificate.certificate();
    }

    /** What a client needs to trust the stand-in's certificate. */
    public X509TrustManager trustManager() {
        return clientCertificates.trustManager();
    }

    public SSLSocketFactory sslSocketFactory() {
        return clientCertificates.sslSocketFactory();
    }

    /** The last sign-in code issued for a phone by auth.send_auth_code and not yet used (also logged). */
    public String authCode(String phone) {
        synchronized (store) {
            return accounts.codeFor(phone);
        }
    }

    /** The tzinfo a user last sent with user.set_timezone, or null. */
    public String timezone(long userId) {
        synchronized (store) {
            return store.timezones.get(userId);
        }
    }

    /** The push token a user's device last registered with device.token, or null. */
    public String deviceToken(long userId) {
        synchronized (store) {
            return store.deviceTokens.get(userId);
        }
    }

    /** What a user sent with user.quiz, oldest first, as "question=answers" ("finished" for the end). */
    public java.util.List<String> quizAnswers(long userId) {
        synchronized (store) {
            return store.quizAnswers.getOrDefault(userId, java.util.List.of()).stream().map(a -> a.get("finished").isJsonNull()
                    ? Json.str(a, "question") + "=" + Json.str(a, "answers") : "finished").toList();
        }
    }

    /** Lets oauth.token's password grant sign in the user with this email. */
    public void setPassword(String email, String password) {
        synchronized (store) {
            store.passwordsByEmail.put(email, password);
        }
    }

    /** Gives an organisation a plan's user limit: approving a join request past it answers user_limit_exceeded. */
    public void setUserLimit(long orgId, int limit) {
        synchronized (store) {
            store.userLimits.put(orgId, limit);
        }
    }

    /** Pays an organisation's subscription, for tests alone (no payment can be made here): its creator can't delete the account then. */
    public void setPaid(long orgId) {
        synchronized (store) {
            store.paidOrgs.add(orgId);
        }
    }

    /**
     * Gives an organisation's subscription a trial, for tests alone (no trial is started here): it ends at endsAt and
     * is to be told of from notifyAfter (epoch seconds), and takes userLimit members. It grants nothing.
     */
    public void setTrial(long orgId, long endsAt, long notifyAfter, int userLimit) {
        synchronized (store) {
            store.trials.put(orgId, Json.obj("id", orgId, "org_id", orgId, "ends_at", endsAt, "started_at", endsAt - 14 * 86400L,
                    "notify_after", notifyAfter, "user_limit", userLimit));
        }
    }

    /**
     * Takes the stand-in off the network or puts it back, as a device losing and finding its network sees the server:
     * while unreachable its ports refuse connections and the open ones are closed. Its data stays; the ports stay the same.
     */
    public void setReachable(boolean reachable) {
        try {
            for (ServerConnector connector : new ServerConnector[] {https, proxy}) {
                if (reachable && !connector.isStarted()) {
                    connector.start();
                } else if (!reachable && connector.isStarted()) {
                    connector.setPort(connector.getLocalPort());
                    connector.stop();
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("stand-in could not change its reachability", e);
        }
    }

    /**
     * Points this JVM's HTTPS at the stand-in: https.proxyHost/https.proxyPort to the proxy port, and javax.net.ssl.trustStore to a file holding the certificate, so OkHttp clients
     * built afterwards, HttpsURLConnection and the socket.io client reach it by the app's own URLs.
     * Returns the trust store file.
     */
    public Path useFromThisJvm() {
        Path trustStore = writeTrustStore();
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(proxyPort()));
        System.setProperty("javax.net.ssl.trustStore", trustStore.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", "standin");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        SSLContext.setDefault(clientCertificates.sslContext());
        HttpsURLConnection.setDefaultSSLSocketFactory(clientCertificates.sslSocketFactory());
        return trustStore;
    }

    /** The JVM options that do what useFromThisJvm() does, for a JVM started after this one. */
    public String jvmOptions() {
        Path trustStore = writeTrustStore();
        return "-Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + proxyPort()
                + " -Djavax.net.ssl.trustStore=" + trustStore + " -Djavax.net.ssl.trustStorePassword=standin"
                + " -Djavax.net.ssl.trustStoreType=PKCS12";
    }

    private Path writeTrustStore() {
        try {
            Path file = Files.createTempFile("standin-trust", ".p12");
            file.toFile().deleteOnExit();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(null, null);
            ks.setCertificateEntry("standin", certificate.certificate());
            try (OutputStream out = Files.newOutputStream(file)) {
                ks.store(out, "standin".toCharArray());
            }
            return file;
        } catch (Exception e) {
            throw new IllegalStateException("could not write the trust store", e);
        }
    }

    @Override
    public void close() {
        try {
            sockets.shutdown();
            jetty.stop();
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not stop", e);
        }
    }

    /** Runs the stand-in until the process is stopped, and prints the JVM options that reach it. */
    public static void main(String[] args) throws InterruptedException {
        StandInServer server = start();
        System.out.println("stand-in HTTPS port " + server.httpsPort() + ", proxy port " + server.proxyPort());
        System.out.println("JVM options for the app: " + server.jvmOptions());
        Thread.currentThread().join();
    }
}
