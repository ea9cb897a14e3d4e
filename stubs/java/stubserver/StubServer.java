// Stand-in for the servers the app calls: the file server (8989), the update server and the SOAP service (8082), on 127.0.0.1.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Works from its data folder: the file server answers POST /?downfilename=NAME with the folder's file NAME;
 * the update server builds /update/update.json from the folder update/'s NAME_VERSION.apk and
 * /update/druginfo.json from its NAME_VERSION.db, and serves those files; the SOAP 1.2 service
 * /MsfxService.asmx answers the methods in SOAP_METHODS.
 */
public class StubServer {

    /** SOAP method name -> the Result text for the request's parameters (name -> value). */
    public static final Map<String, Function<Map<String, String>, String>> SOAP_METHODS = new HashMap<>();
    static File dataDir;
    private static HttpServer fileServer, updateServer;

    static {
        // The licence server registers no device: an empty "ds" list.
        SOAP_METHODS.put("GetDeviceRegister", params -> "{\"ds\":[]}");
    }

    public static synchronized void start(File dir) throws IOException {
        stop();
        dataDir = dir;
        InetAddress local = InetAddress.getLoopbackAddress();
        fileServer = HttpServer.create(new InetSocketAddress(local, 8989), 0);
        fileServer.createContext("/", StubServer::downFile);
        updateServer = HttpServer.create(new InetSocketAddress(local, 8082), 0);
        updateServer.createContext("/update/", StubServer::update);
        updateServer.createContext("/MsfxService.asmx", StubServer::soap);
        fileServer.start();
        updateServer.start();
    }

    public static synchronized void stop() {
        if (fileServer != null) {
            fileServer.stop(0);
            updateServer.stop(0);
            fileServer = null;
        }
    }

    private static void downFile(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        File file = new File(dataDir, query == null ? "" : query.replaceFirst("^downfilename=", ""));
        sendFile(exchange, query != null && query.startsWith("downfilename=") ? file : null);
    }

    private static void update(HttpExchange exchange) throws IOException {
        File folder = new File(dataDir, "update");
        String name = exchange.getRequestURI().getPath().substring("/update/".length());
        if (!"update.json".equals(name) && !"druginfo.json".equals(name)) {
            sendFile(exchange, new File(folder, name));
            return;
        }
        File found = null;
        File[] files = folder.listFiles();
        String ext = "update.json".equals(name) ? ".apk" : ".db";
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].getName().endsWith(ext) && files[i].getName().contains("_")
                    && (found == null || files[i].getName().compareTo(found.getName()) > 0)) {
                found = files[i];
            }
        }
        if (found == null) {
            send(exchange, 404, null, new byte[0]);
            return;
        }
        String file = found.getName();
        String version = file.substring(file.lastIndexOf('_') + 1, file.length() - ext.length());
        String json = "{\"appname\":\"" + file.substring(0, file.lastIndexOf('_')) + "\",\"serverVersion\":\"" + version
                + "\",\"serverFlag\":\"1\",\"lastForce\":\"0\",\"updateurl\":\"http://"
                + exchange.getRequestHeaders().getFirst("Host") + "/update/" + file
                + "\",\"upgradeinfo\":\"版本 " + version + "（" + file + "，" + found.length() + " 字节）\"}";
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void soap(HttpExchange exchange) throws IOException {
        String method = "", reply = null;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Node body = factory.newDocumentBuilder().parse(exchange.getRequestBody())
                    .getElementsByTagNameNS("*", "Body").item(0);
            Map<String, String> params = new LinkedHashMap<>();
            for (Node n = body.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    method = n.getLocalName();
                    for (Node p = n.getFirstChild(); p != null; p = p.getNextSibling()) {
                        if (p instanceof Element) {
                            params.put(p.getLocalName(), p.getTextContent());
                        }
                    }
                    break;
                }
            }
            Function<Map<String, String>, String> handler = SOAP_METHODS.get(method);
            reply = handler == null ? null : handler.apply(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String content = reply == null
                ? "<soap:Fault><soap:Code><soap:Value>soap:Sender</soap:Value></soap:Code><soap:Reason><soap:Text xml:lang=\"en\">"
                  + escape("Unknown method or bad request: " + method) + "</soap:Text></soap:Reason></soap:Fault>"
                : "<" + method + "Response xmlns=\"http://tempuri.org/\"><" + method + "Result>" + escape(reply)
                  + "</" + method + "Result></" + method + "Response>";
        String envelope = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\"><soap:Body>"
                + content + "</soap:Body></soap:Envelope>";
        send(exchange, reply == null ? 500 : 200, "application/soap+xml; charset=utf-8", envelope.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void sendFile(HttpExchange exchange, File file) throws IOException {
        if (file == null || !file.isFile()) {
            send(exchange, 404, null, new byte[0]);
        } else {
            send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
