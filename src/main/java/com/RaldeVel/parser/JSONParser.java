/*
 * Builds one form-encoded string from the parameters and sends it either in the query string of a
 * GET or in the body of a POST. It then reads the whole reply as UTF-8 and hands it to JSONObject.
 * Callers get either a parsed object or an exception, never null.
 */
package com.RaldeVel.parser;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Sends form-encoded parameters to the backend and parses its JSON reply. A request that fails
 * leaves no reply, and parsing no reply throws JSONException, which every caller catches.
 */
public class JSONParser {

    public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) throws JSONException {
        String reply = "";
        try {
            StringBuilder form = new StringBuilder();
            // Each name and value is URL-encoded, and a null value yields just "name=". Example:
            // a="x y" and b=null become a=x+y&b=.
            for (NameValuePair param : params) {
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=');
                if (param.getValue() != null) form.append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            if (method.equals("GET") && form.length() > 0) {
                // The form joins with & when the address already has a query. Example: an address
                // ending in ?id= plus a=1 becomes ...?id=&a=1.
                url += (url.contains("?") ? "&" : "?") + form;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            if (method.equals("POST")) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(form.toString().getBytes("UTF-8"));
                out.close();
            }
            // For an error status, HttpURLConnection throws IOException here. The catch below then
            // leaves reply at its initial value, so the parse fails.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) body.write(buffer, 0, n);
            in.close();
            reply = body.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new JSONObject(reply);
    }
}
