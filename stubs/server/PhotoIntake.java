// Part of the customer's server stand-in (CustomerServer): the photo intake at ph-url. It takes the
// app's multipart POST (logkey, snumber_spt, iphotono_spt, photofile[] ...), answers {result:1} when
// the logkey is live, else {result:0, error}, and keeps every request it took, each file with its
// fields, where a run reads them back (uploads()).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers the photo upload endpoint: a POST whose Content-Type carries a multipart boundary is
 * split by parse into text fields and file parts, its logkey field is checked with the predicate
 * the caller passed in, and the request is recorded under this object's lock with its accepted
 * flag before a JSON result of 1 or 0 is sent back. A request that is not a POST or has no
 * boundary gets result 0 and is not recorded. uploads() hands out a copy of the recorded list.
 */
public final class PhotoIntake implements HttpHandler {
    /** One file part: its field name, file name, content type and bytes. */
    public static final class PhotoFile {
        public final String field;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        PhotoFile(String field, String fileName, String contentType, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** One request: its text fields, its files in order, and whether it was accepted. */
    public static final class PhotoUpload {
        public final Map<String, String> fields;
        public final List<PhotoFile> files;
        public final boolean accepted;

        PhotoUpload(Map<String, String> fields, List<PhotoFile> files, boolean accepted) {
            this.fields = Collections.unmodifiableMap(fields);
            this.files = Collections.unmodifiableList(files);
            this.accepted = accepted;
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final Predicate<String> liveLogkey;
    private final List<PhotoUpload> uploads = new ArrayList<>();

    public PhotoIntake(Predicate<String> liveLogkey) {
        this.liveLogkey = liveLogkey;
    }

    /** The requests taken so far, in order of arrival. */
    public synchronized List<PhotoUpload> uploads() {
        return new ArrayList<>(uploads);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = contentType == null ? null : BOUNDARY.matcher(contentType);
        if (!"POST".equals(exchange.getRequestMethod()) || boundary == null || !boundary.find()) {
            reply(exchange, "{\"result\":0,\"error\":\"A multipart POST is expected\"}");
            return;
        }
        Map<String, String> fields = new LinkedHashMap<>();
        List<PhotoFile> files = new ArrayList<>();
        parse(exchange.getRequestBody().readAllBytes(), boundary.group(1), fields, files);
        boolean accepted = liveLogkey.test(fields.get("logkey"));
        synchronized (this) {
            uploads.add(new PhotoUpload(fields, files, accepted));
        }
        reply(exchange, accepted ? "{\"result\":1}" : "{\"result\":0,\"error\":\"Invalid logkey\"}");
    }

    /** Splits a multipart/form-data body at its boundary into text fields and file parts. */
    private static void parse(byte[] body, String boundary, Map<String, String> fields, List<PhotoFile> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            // "--" after the delimiter closes the body
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                return;
            }
            partStart += 2; // CRLF
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                return;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            if (headersEnd < 0 || headersEnd > next) {
                return;
            }
            String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
            int contentStart = headersEnd + 4;
            int contentEnd = next - 2; // the CRLF before the delimiter
            byte[] content = new byte[Math.max(0, contentEnd - contentStart)];
            System.arraycopy(body, contentStart, content, 0, content.length);
            String name = find(NAME, headers);
            String fileName = find(FILE_NAME, headers);
            if (fileName != null) {
                String type = null;
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        type = line.substring("content-type:".length()).trim();
                    }
                }
                files.add(new PhotoFile(name, fileName, type, content));
            } else if (name != null) {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static String find(Pattern pattern, String text) {
        Matcher m = pattern.matcher(text);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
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

    private static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
