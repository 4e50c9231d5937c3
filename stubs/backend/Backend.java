// Stand-in for the app's backend API (Url.baseurl), which can't be had here; it also stands in for
// the SMS gateway by printing each OTP it makes. Accounts live in memory. Start it with
// `java stubs/backend/Backend.java <port>` from the project root and point the app at it with
// -Dbaseurl=http://127.0.0.1:<port>/.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Backend {
    static final String[] PROFILE = {"fullname", "email", "designation", "police_station_name", "department",
            "bakkal_no", "city", "imei"};
    static final Map<String, Map<String, String>> accounts = new HashMap<>();
    public static final Map<String, byte[]> pictures = new HashMap<>();
    static final SecureRandom random = new SecureRandom();

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", Backend::handle);
        server.start();
        System.out.println("Backend stand-in on http://127.0.0.1:" + args[0] + "/");
    }

    static synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> in = form(exchange.getRequestURI().getRawQuery());
        in.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        byte[] reply;
        String type = "application/json";
        if (path.startsWith("pic/")) {
            reply = pictures.getOrDefault(path, new byte[0]);
            type = "image/jpeg";
        } else {
            String host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            reply = answer(path, in, host).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    static String answer(String path, Map<String, String> in, String host) throws IOException {
        Map<String, String> account = accounts.get(in.get("id"));
        switch (path) {
            case "otp_send": {
                String phone = in.get("phone_no");
                account = byPhone(phone);
                if (phone == null || phone.isEmpty()) return json("success", 0, "message", "phone_no is required");
                if (account == null) {
                    account = new HashMap<>();
                    account.put("id", String.valueOf(accounts.size() + 1));
                    account.put("phone_no", phone);
                    accounts.put(account.get("id"), account);
                }
                account.put("otp", String.format("%06d", random.nextInt(1000000)));
                System.out.println("OTP for " + in.getOrDefault("countrycode", "") + phone + ": " + account.get("otp"));
                return json("success", 1, "id", Integer.parseInt(account.get("id")));
            }
            case "user_confirm":
                if (account != null && account.get("otp").equals(in.get("otp")))
                    return json("success", 1, "id", Integer.parseInt(account.get("id")));
                return json("success", 0, "message", "Wrong OTP");
            case "getpicklist": {
                List<String> data = new ArrayList<>();
                for (String line : Files.readAllLines(Paths.get("stubs/backend/picklist.tsv"))) {
                    String[] cell = line.split("\t");
                    data.add(json("type", cell[0], "value", cell[1]));
                }
                return "{\"success\":1,\"data\":" + data + "}";
            }
            case "newuser":
                account = byPhone(in.get("phone_no"));
                if (account == null) return json("success", 0, "message", "Unknown phone number");
                for (String key : PROFILE) account.put(key, in.getOrDefault(key, ""));
                account.put("version_code", in.get("version_code"));
                for (String pic : new String[]{"id_proof_pic", "profile_pic"}) {
                    String name = "pic/" + account.get("id") + "/" + pic;
                    pictures.put(name, Base64.getMimeDecoder().decode(in.getOrDefault(pic, "")));
                    account.put(pic, name);
                }
                account.put("active_status", "0");
                account.put("add_note", "");
                return json("success", 1, "id", Integer.parseInt(account.get("id")));
            case "getAllData": {
                if (account == null || !account.containsKey("fullname")) return json("success", 0, "message", "Not registered");
                List<Object> data = new ArrayList<>();
                for (String key : PROFILE) {
                    data.add(key);
                    data.add(account.get(key));
                }
                data.addAll(List.of("active_status", Integer.parseInt(account.get("active_status")),
                        "id_proof_pic", host + account.get("id_proof_pic"), "profile_pic", host + account.get("profile_pic")));
                return "{\"success\":1,\"data\":" + json(data.toArray()) + "}";
            }
            case "LoginStatus":
                if (account == null || !account.containsKey("fullname")) return json("success", 0, "message", "Not registered");
                return json("success", 1, "active_status", Integer.parseInt(account.get("active_status")),
                        "add_note", account.get("add_note"), "phone_no", account.get("phone_no"), "role", "user");
            case "CheckIMEI":
                return json("success", account != null && in.get("imei") != null && in.get("imei").equals(account.get("imei")) ? 1 : 0);
            case "acceptUser":
                if (account == null || !account.containsKey("fullname")) return json("success", 0, "message", "Not registered");
                account.put("active_status", in.getOrDefault("active_status", "1"));
                account.put("add_note", in.getOrDefault("add_note", ""));
                return json("success", 1);
            default:
                return json("success", 0, "message", "Unknown request " + path);
        }
    }

    public static Map<String, String> byPhone(String phone) {
        for (Map<String, String> account : accounts.values()) {
            if (account.get("phone_no").equals(phone)) return account;
        }
        return null;
    }

    static Map<String, String> form(String text) {
        Map<String, String> values = new HashMap<>();
        if (text == null || text.isEmpty()) return values;
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            values.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return values;
    }

    /** Builds a JSON object from alternating keys and values; numbers stay numbers. */
    static String json(Object... keyValues) {
        StringBuilder out = new StringBuilder("{");
        for (int i = 0; i < keyValues.length; i += 2) {
            if (i > 0) out.append(',');
            out.append(quote(keyValues[i])).append(':');
            out.append(keyValues[i + 1] instanceof Number ? keyValues[i + 1] : quote(keyValues[i + 1]));
        }
        return out.append('}').toString();
    }

    static String quote(Object value) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : String.valueOf(value == null ? "" : value).toCharArray()) {
            if (c == '"' || c == '\\') out.append('\\').append(c);
            else if (c < ' ') out.append(String.format("\\u%04x", (int) c));
            else out.append(c);
        }
        return out.append('"').toString();
    }
}
