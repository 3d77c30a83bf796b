// Stand-in for a real app repository server, used by tests and for trying the app.
// Run: java stubs/repo/repo/RepoServer.java [port]   (from the project folder; default port 8080)
package repo;

import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.security.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import static java.nio.charset.StandardCharsets.UTF_8;

public class RepoServer {
    private static final String PASS = "repopass", ALIAS = "repo";
    private final Path base = Files.createTempDirectory("repo-server"), dir = base.resolve("www");
    private HttpServer server;
    private String fingerprint;
    private volatile String json;

    private RepoServer() throws IOException { Files.createDirectory(dir); }

    public static RepoServer start(int port) throws IOException {
        RepoServer s = new RepoServer();
        // Listens on the loopback address only, so only this machine can reach it.
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.server.createContext("/", ex -> {
            String name = ex.getRequestURI().getPath().substring(1);
            Path f = s.dir.resolve(name);
            boolean head = ex.getRequestMethod().equals("HEAD");
            if (!head && !ex.getRequestMethod().equals("GET") || !name.matches("[\\w.-]+") || !Files.isRegularFile(f)) {
                ex.sendResponseHeaders(404, -1);
            } else {
                byte[] body = Files.readAllBytes(f);
                String tag = "\"" + sha256(body) + "\"";
                ex.getResponseHeaders().set("ETag", tag);
                if (tag.equals(ex.getRequestHeaders().getFirst("If-None-Match"))) {
                    ex.sendResponseHeaders(304, -1);
                } else {
                    ex.sendResponseHeaders(200, head ? -1 : body.length);
                    if (!head) ex.getResponseBody().write(body);
                }
            }
            ex.close();
        });
        // A new signing key is generated at each start, so the fingerprint changes from run to
        // run; clients must read it from fingerprint().
        s.run("keytool", "-genkeypair", "-alias", ALIAS, "-keyalg", "RSA", "-keysize", "2048", "-sigalg", "SHA256withRSA",
                "-dname", "CN=Test Repo", "-validity", "3650", "-storetype", "PKCS12", "-keystore", s.key(),
                "-storepass", PASS, "-keypass", PASS);
        try (InputStream in = Files.newInputStream(Path.of(s.key()))) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, PASS.toCharArray());
            s.fingerprint = sha256(ks.getCertificate(ALIAS).getEncoded());
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        s.publish(s.buildApks(Files.readString(Path.of("stubs/repo/index.json"))).replace("${address}", s.address()), true);
        s.server.start();
        return s;
    }

    public String address() { return "http://127.0.0.1:" + server.getAddress().getPort(); }

    public String fingerprint() { return fingerprint; }

    public String indexJson() { return json; }

    public void stop() throws IOException {
        server.stop(0);
        try (var files = Files.walk(base)) {
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }

    /** Serves this whole index-v1 document from now on, signed or not. */
    public synchronized void publish(String indexJson, boolean sign) throws IOException {
        Path jar = base.resolve("index.jar");
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(jar))) {
            out.putNextEntry(new ZipEntry("index-v1.json"));
            out.write(indexJson.getBytes(UTF_8));
        }
        if (sign) {
            Path signed = base.resolve("signed.jar");
            run("jarsigner", "-keystore", key(), "-storepass", PASS, "-signedjar", signed.toString(), jar.toString(), ALIAS);
            jar = signed;
        }
        Files.move(jar, dir.resolve("index-v1.jar"), StandardCopyOption.REPLACE_EXISTING);
        json = indexJson;
    }

    /** Changes index-v1.json inside the served jar but keeps its signature files, so its digests no longer match. */
    public synchronized void tamper() throws IOException {
        Path jar = dir.resolve("index-v1.jar"), tmp = base.resolve("tampered.jar");
        try (ZipFile in = new ZipFile(jar.toFile()); ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e : Collections.list(in.entries())) {
                byte[] b = in.getInputStream(e).readAllBytes();
                if (e.getName().equals("index-v1.json")) {
                    b = new String(b, UTF_8).replaceFirst("\"name\"\\s*:\\s*\"", "$0Tampered ").getBytes(UTF_8);
                }
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(b);
            }
        }
        Files.move(tmp, jar, StandardCopyOption.REPLACE_EXISTING);
    }

    /** Builds an APK for each ${package_versionCode} placeholder and puts its name, hash and size in its place. */
    private String buildApks(String tpl) throws IOException {
        Matcher m = Pattern.compile("\\$\\{([\\w.]+)_(\\d+)\\}").matcher(tpl);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String version = tpl.substring(tpl.lastIndexOf('{', m.start()), tpl.indexOf('}', m.end()));
            String apkName = m.group(1) + "_" + m.group(2) + ".apk";
            Path manifest = base.resolve("AndroidManifest.xml"), apk = dir.resolve(apkName);
            Files.writeString(manifest, "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\""
                    + m.group(1) + "\" android:versionCode=\"" + m.group(2) + "\" android:versionName=\""
                    + field(version, "versionName") + "\"><uses-sdk android:minSdkVersion=\""
                    + field(version, "minSdkVersion") + "\"/></manifest>");
            // Each APK holds only a manifest with package, version code, version name and minimum
            // SDK, built with aapt. It has no code, unlike the apps a real repository serves.
            run("aapt", "package", "-f", "-M", manifest.toString(),
                    "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk.toString());
            byte[] b = Files.readAllBytes(apk);
            m.appendReplacement(sb, Matcher.quoteReplacement(String.format(
                    "\"apkName\": \"%s\", \"hash\": \"%s\", \"hashType\": \"sha256\", \"size\": %d", apkName, sha256(b), b.length)));
        }
        return m.appendTail(sb).toString();
    }

    private static String field(String obj, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"?([^\",}]*)").matcher(obj);
        if (!m.find()) throw new IllegalArgumentException("no " + key + " in " + obj);
        return m.group(1).trim();
    }

    private String key() { return base.resolve("key.p12").toString(); }

    private void run(String... cmd) throws IOException {
        if (!cmd[0].equals("aapt")) cmd[0] = Path.of(System.getProperty("java.home"), "bin", cmd[0]).toString();
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), UTF_8);
        try {
            if (p.waitFor() != 0) throw new IOException(String.join(" ", cmd) + " failed: " + out);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
    }

    private static String sha256(byte[] data) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        RepoServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> { try { s.stop(); } catch (IOException ignored) { } }));
        System.out.println("Repo server at " + s.address() + " fingerprint " + s.fingerprint());
    }
}
