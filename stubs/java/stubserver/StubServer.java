// Stand-in for the servers the app calls: the file server (8989), the update server and the SOAP service (8082), on 127.0.0.1.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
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
        SOAP_METHODS.put("GetDrugInfo", StubServer::drugInfo);
        SOAP_METHODS.put("GetCustomerEntIdToCompany", StubServer::customers);
    }

    /**
     * 快易通 code query from soap/drugs.txt, tab-separated lines: code prefix, code status (E: not activated),
     * package level, name, maker, batch, expiry, package amount, package ratio, spec, approval number.
     * The longest prefix of DrugBar wins; a code no line starts is unknown.
     */
    private static String drugInfo(Map<String, String> params) {
        String[] drug = null;
        for (String[] line : lines("drugs.txt")) {
            if (params.get("DrugBar").startsWith(line[0]) && (drug == null || line[0].length() > drug[0].length())) {
                drug = line;
            }
        }
        JSONObject result = new JSONObject().fluentPut("response_success", drug != null);
        if (drug == null) {
            result.fluentPut("msg_code", "1").fluentPut("msg_info", "追溯码不存在");
        } else {
            JSONObject produce = new JSONObject().fluentPut("batch_no", drug[5]).fluentPut("expire_date", drug[6]).fluentPut("pkg_amount", drug[7]);
            JSONObject code = new JSONObject().fluentPut("package_level", drug[2])
                    .fluentPut("code_status_type_d_t_o", new JSONObject().fluentPut("code_status", drug[1]))
                    .fluentPut("code_produce_info_d_t_o", new JSONObject().fluentPut("produce_info_list",
                            new JSONObject().fluentPut("produce_info_dto", new JSONArray().fluentAdd(produce))))
                    .fluentPut("drug_ent_base_d_t_o", new JSONObject().fluentPut("physic_name", drug[3]).fluentPut("prepn_spec", drug[8])
                            .fluentPut("pkg_spec_crit", drug[9]).fluentPut("approval_licence_no", drug[10]))
                    .fluentPut("p_user_ent_d_t_o", new JSONObject().fluentPut("ent_name", drug[4]));
            result.fluentPut("models", new JSONObject().fluentPut("code_full_info_dto", new JSONArray().fluentAdd(code)));
        }
        return new JSONObject().fluentPut("alibaba_alihealth_drug_code_kyt_querycode_response",
                new JSONObject().fluentPut("result", result)).toJSONString();
    }

    /**
     * 快易通 customers of CompanyEntId from soap/customers.txt, tab-separated lines: company ref ent id, partner id,
     * name, capital letters, partner ent id. Pages of 1000 (the app asks for the next page after a full one);
     * total_num is the count on the page asked for.
     */
    private static String customers(Map<String, String> params) {
        int first = (Integer.parseInt(params.get("page")) - 1) * 1000, index = 0;
        JSONArray page = new JSONArray();
        for (String[] line : lines("customers.txt")) {
            if (line[0].equals(params.get("CompanyEntId")) && index++ >= first && page.size() < 1000) {
                page.add(new JSONObject().fluentPut("partner_id", line[1]).fluentPut("partner_name", line[2])
                        .fluentPut("partner_capital_name", line[3]).fluentPut("partner_ent_id", line[4]));
            }
        }
        JSONObject model = new JSONObject().fluentPut("total_num", page.size())
                .fluentPut("result_list", new JSONObject().fluentPut("p_ent_par_dto", page));
        JSONObject result = new JSONObject().fluentPut("msg_code", "0").fluentPut("msg_info", "调用成功")
                .fluentPut("response_success", true).fluentPut("model", model);
        return new JSONObject().fluentPut("alibaba_alihealth_drug_kyt_listparts_response",
                new JSONObject().fluentPut("result", result)).toJSONString();
    }

    private static List<String[]> lines(String name) {
        List<String[]> lines = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(new File(dataDir, "soap/" + name).toPath(), StandardCharsets.UTF_8)) {
                if (!line.trim().isEmpty()) {
                    lines.add(line.split("\t", -1));
                }
            }
        } catch (IOException e) {
            // no file: no data
        }
        return lines;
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
