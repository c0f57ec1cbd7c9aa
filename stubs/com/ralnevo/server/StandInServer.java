// Stand-in for the outside servers the app asks (the update server; other helpers may add routes):
// a JDK HttpServer on 127.0.0.1 that answers each path with a file, read anew on every request.
// Start the update server with: java -cp target/classes com.ralnevo.server.StandInServer PORT RECORD.json APP.apk
package com.ralnevo.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {
    /** Path of the update check; it answers the latest-version record (see com.ralnevo.update.UpdatePrefs). */
    public static final String UPDATE_PATH = "/common/update/v1";

    private static final Pattern DOWNLOAD_URL = Pattern.compile("\"downloadUrl\"\\s*:\\s*\"([^\"]*)\"");

    /** Serves each route's file (path -> file) on 127.0.0.1:port (0 = a free port); unknown paths and missing files answer 404. */
    public static HttpServer start(int port, Map<String, File> routes) throws IOException {
        return start(port, routes, null, null);
    }

    /** The update server: UPDATE_PATH answers recordFile, and the path of the record's downloadUrl answers apkFile. */
    public static HttpServer startUpdate(int port, File recordFile, File apkFile) throws IOException {
        Map<String, File> routes = new HashMap<String, File>();
        routes.put(UPDATE_PATH, recordFile);
        return start(port, routes, recordFile, apkFile);
    }

    private static HttpServer start(int port, final Map<String, File> routes, final File recordFile,
                                    final File apkFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                File file = routes.get(path);
                if (file == null && apkFile != null && path.equals(downloadPath(recordFile))) {
                    file = apkFile;
                }
                boolean found = file != null && file.isFile();
                System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> "
                        + (found ? file.getPath() : "404"));
                byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
                exchange.getResponseHeaders().set("Content-Type", found && file == apkFile
                        ? "application/vnd.android.package-archive" : "application/json; charset=utf-8");
                exchange.sendResponseHeaders(found ? 200 : 404, body.length == 0 ? -1 : body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        return server;
    }

    /** The path part of the downloadUrl named in the record, or null. */
    static String downloadPath(File recordFile) throws IOException {
        if (recordFile == null || !recordFile.isFile()) {
            return null;
        }
        String record = new String(Files.readAllBytes(recordFile.toPath()), StandardCharsets.UTF_8);
        Matcher m = DOWNLOAD_URL.matcher(record);
        return m.find() ? URI.create(m.group(1).replace("\\/", "/")).getPath() : null;
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 3) {
            System.err.println("usage: StandInServer PORT RECORD.json APP.apk");
            System.exit(2);
        }
        HttpServer server = startUpdate(Integer.parseInt(args[0]), new File(args[1]), new File(args[2]));
        System.out.println("update server at http://127.0.0.1:" + server.getAddress().getPort()
                + " (record " + args[1] + ", apk " + args[2] + ")");
    }
}
