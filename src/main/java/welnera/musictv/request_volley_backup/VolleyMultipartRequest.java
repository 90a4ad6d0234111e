/*
 * Builds a multipart body in memory and passes the raw network response to one listener. Volley
 * reads getHeaders, getBodyContentType and getBody from the same instance, and the content type
 * and every delimiter in the body use the one boundary field, so they match. getBody writes the
 * text fields first, then the file parts, then the closing delimiter. parseNetworkResponse wraps
 * the response with cache headers from HttpHeaderParser, and deliverResponse hands it to the
 * listener given at construction.
 */
package welnera.musictv.request_volley_backup;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Volley request whose body is multipart/form-data: the text fields of getParams() and the file
 * parts of getByteData(). The raw NetworkResponse is handed to the listener.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {
    private static final String TWO_HYPHENS = "--";
    private static final String LINE_END = "\r\n";
    /**
     * Fixed once per instance from the clock at construction, so the Content-Type header and the
     * delimiters written in getBody read the same value.
     */
    private final String boundary = "volley-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> mListener;
    private final Map<String, String> mHeaders;

    public VolleyMultipartRequest(int method, String url,
                                  Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener) {
        // Passes null headers, so getHeaders falls back to Volley's defaults.
        this(method, null, url, listener, errorListener);
    }

    public VolleyMultipartRequest(int method, Map<String, String> headers, String url,
                                  Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mListener = listener;
        this.mHeaders = headers;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A headers map given to the constructor is returned as it is, in place of the defaults
        // rather than merged with them.
        return mHeaders != null ? mHeaders : super.getHeaders();
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // Each text field becomes a delimiter line, a Content-Disposition line, a blank line,
            // the value and CRLF; a null value is sent as an empty field. For example, key "title"
            // with value "Hi" gives "--<boundary>\r\nContent-Disposition: form-data;
            // name=\"title\"\r\n\r\nHi\r\n".
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    write(bos, TWO_HYPHENS + boundary + LINE_END
                            + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END
                            + LINE_END + (entry.getValue() == null ? "" : entry.getValue()) + LINE_END);
                }
            }
            // Parts follow the map's iteration order; each is a text header, then its raw bytes
            // unencoded, then the CRLF that ends the part.
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> entry : data.entrySet()) {
                    DataPart part = entry.getValue();
                    write(bos, TWO_HYPHENS + boundary + LINE_END
                            + "Content-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"; filename=\"" + part.getFileName() + "\"" + LINE_END
                            + (part.getType() == null ? "" : "Content-Type: " + part.getType() + LINE_END)
                            + LINE_END);
                    bos.write(part.getContent());
                    write(bos, LINE_END);
                }
            }
            // The closing delimiter carries two extra hyphens, "--<boundary>--\r\n", and is
            // written even with no fields or parts, which gives a body of only that line.
            write(bos, TWO_HYPHENS + boundary + TWO_HYPHENS + LINE_END);
        } catch (IOException e) {
            // If a write fails, the bytes written up to that point are still returned as the body.
            e.printStackTrace();
        }
        return bos.toByteArray();
    }

    private static void write(ByteArrayOutputStream bos, String text) throws IOException {
        // UTF-8 keeps field names, values and file names outside ASCII as their multi-byte form.
        bos.write(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * File parts by field name; none unless a subclass overrides it.
     */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        return null;
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The cache entry is built from the response headers, so Volley caches the response as
        // those headers allow.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        mListener.onResponse(response);
    }

    /**
     * One file part: its file name, bytes and content type (null sends no Content-Type).
     */
    public static class DataPart {
        private final String fileName;
        private final byte[] content;
        private final String type;

        public DataPart(String fileName, byte[] content, String type) {
            this.fileName = fileName;
            // Keeps the caller's array itself, so changes made to it before the body is built show
            // up in the request.
            this.content = content;
            this.type = type;
        }

        public String getFileName() {
            return fileName;
        }

        public byte[] getContent() {
            return content;
        }

        public String getType() {
            return type;
        }
    }
}
