// Part of the fleet backend stand-in (FleetBackend.java): the other HTTPS hosts the app names, which can't be had
// either: the fleet dashboard (persistence/PMCSharedPreferences.java; its web pages first fetch a session cookie
// with the courier's api key) and the bunyan events host (retrofit/PostmateApi.kt, which posts log events). Both
// are served over TLS with the stand-in's certificate, on 127.0.0.1 only; a run reaches them through a small
// CONNECT proxy of the stand-in, which tunnels only these host names (the app's URLs carry no port, so its code
// stays as written): a JVM option (https.proxyHost/Port) or the ProxySelector of proxySelector(). The same server
// answers Branch's link service (BranchLinks.java) at its own address.
package fleet.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HexFormat;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

final class Web {
  /** The dashboard hosts (prod and stage) and the events hosts: the certificate names them too. */
  static final Set<String> HOSTS = Set.of("fleet.courierapp.example", "fleet-stage.courierapp.example",
      "events.example", "events-stage.example");

  private final HttpsServer https;
  private final ServerSocket proxy;
  private final ExecutorService threads = Executors.newCachedThreadPool(runnable -> {
    Thread thread = new Thread(runnable, "fleet-backend-web");
    thread.setDaemon(true);
    return thread;
  });
  private final Predicate<String> authorized;
  /** The bunyan events posted, in order (JSON as the app sends them). */
  final List<String> events = Collections.synchronizedList(new ArrayList<>());

  /** authorized: whether an Authorization value names a courier and its api key. */
  Web(InetAddress loopback, KeyStore keys, char[] password, Predicate<String> authorized) throws Exception {
    this.authorized = authorized;
    KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    keyManagers.init(keys, password);
    SSLContext tls = SSLContext.getInstance("TLS");
    tls.init(keyManagers.getKeyManagers(), null, null);
    https = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
    https.setHttpsConfigurator(new HttpsConfigurator(tls));
    https.createContext("/", this::handle);
    BranchLinks links = new BranchLinks();
    for (String path : BranchLinks.PATHS) {
      https.createContext(path, links::handle);
    }
    https.setExecutor(threads);
    https.start();
    proxy = new ServerSocket(0, 50, loopback);
    threads.execute(this::accept);
  }

  int proxyPort() {
    return proxy.getLocalPort();
  }

  /** The HTTPS server's own address (its certificate names 127.0.0.1), where Branch's link service is answered. */
  String url() {
    return "https://127.0.0.1:" + https.getAddress().getPort() + "/";
  }

  /** Sends the hosts of HOSTS through the stand-in's proxy and every other host as before. */
  ProxySelector proxySelector() {
    ProxySelector others = ProxySelector.getDefault();
    Proxy tunnel = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxy.getInetAddress(), proxy.getLocalPort()));
    return new ProxySelector() {
      @Override
      public List<Proxy> select(URI uri) {
        return HOSTS.contains(uri.getHost()) ? List.of(tunnel)
            : others != null ? others.select(uri) : List.of(Proxy.NO_PROXY);
      }

      @Override
      public void connectFailed(URI uri, SocketAddress address, IOException e) {
      }
    };
  }

  void stop() {
    try {
      proxy.close();
    } catch (IOException ignored) {
      // already closed
    }
    https.stop(0);
    threads.shutdownNow();
  }

  private void handle(HttpExchange exchange) throws IOException {
    String host = exchange.getRequestHeaders().getFirst("Host");
    host = host == null ? "" : host.replaceFirst(":\\d+$", "");
    byte[] body = exchange.getRequestBody().readAllBytes();
    int code = 200;
    String reply;
    if (host.startsWith("events")) {
      // POST v1/events: the events are kept, as the events host would store them
      events.add(new String(body, StandardCharsets.UTF_8));
      reply = "{}";
    } else if (authorized.test(exchange.getRequestHeaders().getFirst("Authorization"))) {
      // the dashboard's session is tied to the api key the app sends
      exchange.getResponseHeaders().add("Set-Cookie", "fleet_session="
          + session(exchange.getRequestHeaders().getFirst("Authorization")) + "; Path=/; Secure; HttpOnly");
      reply = "<html><body><h1>Fleet dashboard</h1><p>" + exchange.getRequestURI().getPath() + "</p></body></html>";
    } else {
      code = 401;
      reply = "<html><body><p>Log in to see the fleet dashboard.</p></body></html>";
    }
    byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", host.startsWith("events") ? "application/json" : "text/html; charset=UTF-8");
    exchange.sendResponseHeaders(code, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  private static String session(String authorization) {
    try {
      return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256")
          .digest(authorization.getBytes(StandardCharsets.UTF_8))).substring(0, 32);
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }

  // ---- proxy ----

  private void accept() {
    while (!proxy.isClosed()) {
      try {
        Socket client = proxy.accept();
        threads.execute(() -> tunnel(client));
      } catch (IOException e) {
        return;
      }
    }
  }

  /** CONNECT host:port to one of HOSTS: the bytes go both ways between the client and the HTTPS server. */
  private void tunnel(Socket client) {
    try (client) {
      InputStream in = client.getInputStream();
      String[] request = head(in).split(" ");
      OutputStream out = client.getOutputStream();
      if (request.length < 2 || !request[0].equals("CONNECT") || !HOSTS.contains(request[1].replaceFirst(":\\d+$", ""))) {
        out.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
        return;
      }
      try (Socket server = new Socket(proxy.getInetAddress(), https.getAddress().getPort())) {
        out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
        out.flush();
        threads.execute(() -> pipe(in, server));
        pipe(server.getInputStream(), client);
      }
    } catch (IOException e) {
      // the client or the server closed the connection
    }
  }

  /** The request line of a proxy request; its header lines are read up to the blank line. */
  private static String head(InputStream in) throws IOException {
    ByteArrayOutputStream head = new ByteArrayOutputStream();
    int last = 0;
    for (int b; (b = in.read()) != -1; ) {
      head.write(b);
      if (b == '\n' && last == '\n') {
        break;
      }
      last = b == '\r' ? last : b;
    }
    return head.toString(StandardCharsets.US_ASCII).split("\r?\n", 2)[0];
  }

  private static void pipe(InputStream in, Socket to) {
    try {
      in.transferTo(to.getOutputStream());
    } catch (IOException ignored) {
      // closed on the other side
    } finally {
      try {
        to.shutdownOutput();
      } catch (IOException ignored) {
        // already closed
      }
    }
  }
}
