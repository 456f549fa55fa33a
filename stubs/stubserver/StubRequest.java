// Stand-in for the app's backend (api-server): one parsed request to the stub server; not the real server.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.data.TextCodec;

/**
 * A request as the app sends it: a multipart/form-data POST whose field "K" (ApiConfig.paramsField)
 * holds TextCodec.encodeString(JSON of the params), and one more part per uploaded file. Plain
 * url-encoded forms and query strings are read too (their fields become params as they are).
 */
public class StubRequest {

    /** One uploaded file part. */
    public static class UploadedFile {
        public final String field;
        public final String fileName;
        public final String contentType;
        public final byte[] data;

        UploadedFile(String field, String fileName, String contentType, byte[] data) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    /**
     * The form field that carries the encoded params: ApiConfig.paramsField ("K"). Kept here as a
     * constant so that serving a request never loads ApiConfig (its URLs are fixed when it loads).
     */
    static final String PARAMS_FIELD = "K";

    /** The path without the leading "/", as sent (e.g. "V2/Auth/Login"). */
    public final String path;
    public final String method;
    public final Map<String, String> headers = new LinkedHashMap<>();
    /** Raw form fields (for the app: just "K"). */
    public final Map<String, String> fields = new LinkedHashMap<>();
    /** The decoded params: caller params plus "token" and "platformInfo". */
    public final Map<String, String> params = new LinkedHashMap<>();
    /** platformInfo, itself a JSON string inside the params, parsed. */
    public final Map<String, String> platformInfo = new LinkedHashMap<>();
    public final List<UploadedFile> files = new ArrayList<>();

    StubRequest(String method, String path, String query, Map<String, List<String>> rawHeaders, InputStream body)
            throws IOException {
        this.method = method;
        this.path = path;
        for (Map.Entry<String, List<String>> e : rawHeaders.entrySet()) {
            if (e.getKey() != null && !e.getValue().isEmpty()) {
                headers.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue().get(0));
            }
        }
        if (query != null) {
            parseUrlEncoded(query);
        }
        byte[] bytes = readAll(body);
        String contentType = headers.get("content-type");
        if (contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            parseMultipart(bytes, boundaryOf(contentType));
        } else if (bytes.length > 0) {
            parseUrlEncoded(new String(bytes, StandardCharsets.UTF_8));
        }
        decodeParams();
    }

    /** A param as a string, or null. */
    public String param(String name) {
        String v = params.get(name);
        return v == null ? null : v.trim();
    }

    /** A param, or def when it is absent or blank. */
    public String param(String name, String def) {
        String v = param(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name, String.valueOf(def)));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public String token() {
        return param("token");
    }

    public List<UploadedFile> files(String field) {
        List<UploadedFile> out = new ArrayList<>();
        for (UploadedFile f : files) {
            if (f.field.equals(field)) {
                out.add(f);
            }
        }
        return Collections.unmodifiableList(out);
    }

    private void decodeParams() {
        String encoded = fields.get(PARAMS_FIELD);
        if (encoded != null) {
            String json = null;
            try {
                json = TextCodec.decodeString(encoded.trim());
            } catch (RuntimeException e) {
                json = null;
            }
            if (json == null) {
                throw new IllegalArgumentException("field " + PARAMS_FIELD + " does not decode");
            }
            JSONObject obj = JSON.parseObject(json);
            if (obj != null) {
                for (Map.Entry<String, Object> e : obj.entrySet()) {
                    params.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
                }
            }
        }
        for (Map.Entry<String, String> e : fields.entrySet()) {
            if (!e.getKey().equals(PARAMS_FIELD) && !params.containsKey(e.getKey())) {
                params.put(e.getKey(), e.getValue());
            }
        }
        String info = params.get("platformInfo");
        if (info != null && info.trim().startsWith("{")) {
            JSONObject obj = JSON.parseObject(info);
            for (Map.Entry<String, Object> e : obj.entrySet()) {
                platformInfo.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
            }
        }
    }

    private void parseUrlEncoded(String s) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static String boundaryOf(String contentType) {
        for (String piece : contentType.split(";")) {
            String p = piece.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                String b = p.substring("boundary=".length());
                if (b.startsWith("\"") && b.endsWith("\"") && b.length() >= 2) {
                    b = b.substring(1, b.length() - 1);
                }
                return b;
            }
        }
        throw new IllegalArgumentException("multipart without boundary");
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlfDelim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        if (pos < 0) {
            throw new IllegalArgumentException("multipart body without its boundary");
        }
        pos += delim.length;
        while (pos + 1 < body.length) {
            if (body[pos] == '-' && body[pos + 1] == '-') {
                break; // closing delimiter
            }
            pos += 2; // CRLF after the delimiter
            int hEnd = indexOf(body, headerEnd, pos);
            if (hEnd < 0) {
                throw new IllegalArgumentException("multipart part without header end");
            }
            String head = new String(body, pos, hEnd - pos, StandardCharsets.UTF_8);
            int dataStart = hEnd + headerEnd.length;
            int dataEnd = indexOf(body, crlfDelim, dataStart);
            if (dataEnd < 0) {
                throw new IllegalArgumentException("multipart part not terminated");
            }
            byte[] data = new byte[dataEnd - dataStart];
            System.arraycopy(body, dataStart, data, 0, data.length);
            addPart(head, data);
            pos = dataEnd + crlfDelim.length;
        }
    }

    private void addPart(String head, byte[] data) {
        String name = null;
        String fileName = null;
        String type = null;
        for (String line : head.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String hName = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
            String hValue = line.substring(colon + 1).trim();
            if (hName.equals("content-disposition")) {
                name = dispositionParam(hValue, "name");
                fileName = dispositionParam(hValue, "filename");
            } else if (hName.equals("content-type")) {
                type = hValue;
            }
        }
        if (name == null) {
            return;
        }
        if (fileName != null) {
            files.add(new UploadedFile(name, fileName, type, data));
        } else {
            fields.put(name, new String(data, StandardCharsets.UTF_8));
        }
    }

    private static String dispositionParam(String disposition, String key) {
        for (String piece : disposition.split(";")) {
            String p = piece.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(key)) {
                String v = p.substring(eq + 1).trim();
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
