/*
 * Stands in for the app's servers, which cannot be reached:
 * a small HTTP and HTTPS server on 127.0.0.1 (ports 80 and 443) built on the JDK's own
 * com.sun.net.httpserver. Routes and state live in Api; the seed data in seed.json beside it.
 *
 *   java -cp <classes>:<gson> server.NewsServer [--prepare] DIR [--src src/main/java] [--seed stubs/server/seed.json]
 *
 * DIR receives: hosts (every host the code names, mapped to 127.0.0.1, for -Djdk.net.hosts.file),
 * server.p12 (a self-signed key pair for those hosts, made by the JDK's keytool) and
 * truststore.p12 (its certificate, for -Djavax.net.ssl.trustStore, password "changeit").
 * --prepare writes them and exits; without it they are written when missing and the server runs,
 * logging to DIR/log (the SMS codes it sends among it) as well as to the console.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class NewsServer {

    public static final String STORE_PASSWORD = "changeit";

    public static void main(String[] args) throws Exception {
        boolean prepareOnly = false;
        Path dir = null;
        Path src = Paths.get("src/main/java");
        Path seed = Paths.get("stubs/server/seed.json");
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--prepare": prepareOnly = true; break;
                case "--src": src = Paths.get(args[++i]); break;
                case "--seed": seed = Paths.get(args[++i]); break;
                default: dir = Paths.get(args[i]);
            }
        }
        if (dir == null) {
            dir = Paths.get("target/server");
        }
        Api api = new Api(seed);
        if (prepareOnly || !Files.exists(dir.resolve("server.p12")) || !Files.exists(dir.resolve("hosts"))) {
            prepare(dir, src, api);
        }
        if (!prepareOnly) {
            serve(dir, api);
        }
    }

    /** Writes DIR/hosts, DIR/server.p12 and DIR/truststore.p12. */
    static void prepare(Path dir, Path src, Api api) throws Exception {
        Files.createDirectories(dir);
        TreeSet<String> hosts = scanHosts(src, api);
        hosts.add("localhost");
        StringBuilder text = new StringBuilder();
        for (String host : hosts) {
            text.append("127.0.0.1 ").append(host).append('\n');
        }
        Path hostsFile = dir.resolve("hosts");
        Path keyStore = dir.resolve("server.p12");
        Path trustStore = dir.resolve("truststore.p12");
        byte[] hostsText = text.toString().getBytes(StandardCharsets.UTF_8);
        if (Files.exists(keyStore) && Files.exists(trustStore) && Files.exists(hostsFile)
                && java.util.Arrays.equals(hostsText, Files.readAllBytes(hostsFile))) {
            // same hosts: keep the certificate, so that a server still running with it stays trusted
            log("kept " + dir.toAbsolutePath() + ": " + hosts.size() + " hosts");
            return;
        }
        Files.write(hostsFile, hostsText);
        Files.deleteIfExists(keyStore);
        StringBuilder san = new StringBuilder("SAN=");
        for (String host : hosts) {
            san.append("dns:").append(host).append(',');
        }
        san.append("ip:127.0.0.1");
        String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "news", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "3650", "-dname", "CN=newsapp.example",
                "-ext", san.toString(), "-keystore", keyStore.toString(), "-storetype", "PKCS12",
                "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD)
                .inheritIO().start();
        if (process.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStore)) {
            keys.load(in, STORE_PASSWORD.toCharArray());
        }
        Certificate certificate = keys.getCertificate("news");
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("news", certificate);
        try (OutputStream out = Files.newOutputStream(trustStore)) {
            trust.store(out, STORE_PASSWORD.toCharArray());
        }
        log("prepared " + dir.toAbsolutePath() + ": " + hosts.size() + " hosts, server.p12, truststore.p12");
    }

    /**
     * Every host the code names in a URL: each *.example host, and each other host whose URL
     * path is one this server routes (the app's first-party hosts).
     */
    static TreeSet<String> scanHosts(Path src, Api api) throws IOException {
        TreeSet<String> hosts = new TreeSet<>();
        Pattern url = Pattern.compile("//([A-Za-z0-9-]+(?:\\.[A-Za-z0-9-]+)+)(/[A-Za-z0-9_./-]*)?");
        Pattern example = Pattern.compile("[\"/]([A-Za-z0-9-]+(?:\\.[A-Za-z0-9-]+)*\\.example)\\b");
        List<Path> files = new ArrayList<>();
        if (Files.isDirectory(src)) {
            try (Stream<Path> walk = Files.walk(src)) {
                walk.filter(p -> p.toString().endsWith(".java") || p.toString().endsWith(".kt")).forEach(files::add);
            }
        }
        for (Path file : files) {
            String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
            Matcher m = example.matcher(text);
            while (m.find()) {
                hosts.add(m.group(1).toLowerCase());
            }
            m = url.matcher(text);
            while (m.find()) {
                String host = m.group(1).toLowerCase();
                if (!host.matches("[0-9.]+") && m.group(2) != null && api.routes(m.group(2))) {
                    hosts.add(host);
                }
            }
        }
        return hosts;
    }

    static void serve(Path dir, Api api) throws Exception {
        logFile = dir.resolve("log");
        Files.deleteIfExists(logFile);
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(dir.resolve("server.p12"))) {
            keys.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, STORE_PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);

        HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, Integer.getInteger("news.https.port", 443)), 64);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        HttpServer http = HttpServer.create(new InetSocketAddress(loopback, Integer.getInteger("news.http.port", 80)), 64);
        for (HttpServer server : new HttpServer[]{https, http}) {
            server.createContext("/", exchange -> handle(api, exchange));
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        log("listening on 127.0.0.1:" + https.getAddress().getPort() + " (https) and :" + http.getAddress().getPort() + " (http)");
    }

    static void handle(Api api, HttpExchange exchange) throws IOException {
        Api.Reply reply;
        // the request line as sent: a path such as //Dailyactivity/... must not read as an authority
        String path = exchange.getRequestURI().toString().split("\\?", 2)[0];
        try {
            Api.Req req = new Api.Req();
            req.method = exchange.getRequestMethod();
            req.host = String.valueOf(exchange.getRequestHeaders().getFirst("Host"));
            req.path = path;
            parseForm(exchange.getRequestURI().getRawQuery(), req.params);
            byte[] body = readAll(exchange.getRequestBody());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, type, req);
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), req.params);
            }
            reply = api.handle(req);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Api.Reply.json(500, "{\"code\":0,\"msg\":\"" + e.getClass().getSimpleName() + "\"}");
        }
        log(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Host") + exchange.getRequestURI() + " -> " + reply.status);
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(key), decode(value));
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** multipart/form-data: text parts go to params, file parts to files (by part name). */
    static void parseMultipart(byte[] body, String contentType, Api.Req req) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!m.find()) {
            return;
        }
        byte[] delimiter = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int contentStart = headerEnd + 4;
            int contentEnd = next - 2; // CRLF before the delimiter
            byte[] content = new byte[Math.max(0, contentEnd - contentStart)];
            System.arraycopy(body, contentStart, content, 0, content.length);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                if (filename.find()) {
                    // several files under one name (a list of pictures): the later ones as name#2, name#3...
                    String part = name.group(1);
                    for (int n = 2; req.files.containsKey(part); n++) {
                        part = name.group(1) + "#" + n;
                    }
                    req.files.put(part, content);
                    req.fileNames.put(part, filename.group(1));
                } else {
                    req.params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** DIR/log: what the running server logs (the SMS codes it sends among it), also on the console. */
    static Path logFile;

    static synchronized void log(String line) {
        System.out.println("[news-server] " + line);
        System.out.flush();
        if (logFile != null) {
            try {
                Files.write(logFile, (line + "\n").getBytes(StandardCharsets.UTF_8),
                        java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.APPEND);
            } catch (IOException e) {
                System.out.println("[news-server] cannot write " + logFile + ": " + e);
            }
        }
    }
}
