/*
 * Builds a multipart/form-data request body as a list of parts, then streams it. Each part is a
 * header string, an optional file copied in 4 KB blocks, and a trailer string, and a closing
 * boundary line follows all parts. getContentLength computes the byte count from the same strings
 * and the file sizes, so parts must not change and files must not change size between that call
 * and writeTo. Progress goes to the handler after each file block and once at the end.
 */
package com.talletia.ztelink.reserved.common;

import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * multipart/form-data body for uploads: text parts without content type, file parts with the
 * given file name; reports upload progress to the response handler while it is written.
 */
public class CustomMultipartEntity implements HttpEntity {
    private static final String CRLF = "\r\n";

    /**
     * The nanosecond time makes the boundary differ between entities; the same value goes into
     * every part header, the tail and the Content-Type header.
     */
    private final String boundary = "----ZteLinkBoundary" + System.nanoTime();
    private final ResponseHandlerInterface progressHandler;
    /**
     * Each entry is {header, trailer, file or null}; a text part puts its value into the trailer,
     * and a file part puts only CRLF there.
     */
    private final List<Object[]> parts = new ArrayList<>();
    private boolean isRepeatable;

    public CustomMultipartEntity(ResponseHandlerInterface progressHandler) {
        this.progressHandler = progressHandler;
    }

    public void setIsRepeatable(boolean isRepeatable) {
        this.isRepeatable = isRepeatable;
    }

    /**
     * The value is encoded as UTF-8 when the body is written; a null value sends an empty field.
     */
    public void addPartWithoutContentAndCharset(String key, String value, String charset) {
        String head = "--" + boundary + CRLF
                + "Content-Disposition: form-data; name=\"" + key + "\"" + CRLF + CRLF;
        parts.add(new Object[]{head, (value == null ? "" : value) + CRLF, null});
    }

    /**
     * A null fileName falls back to the file's own name and a null type to
     * application/octet-stream; the file is read only when writeTo runs.
     */
    public void addPart(String key, File file, String type, String fileName) {
        String head = "--" + boundary + CRLF
                + "Content-Disposition: form-data; name=\"" + key + "\"; filename=\""
                + (fileName == null ? file.getName() : fileName) + "\"" + CRLF
                + "Content-Type: " + (type == null ? "application/octet-stream" : type) + CRLF + CRLF;
        parts.add(new Object[]{head, CRLF, file});
    }

    private String tail() {
        return "--" + boundary + "--" + CRLF;
    }

    @Override
    public long getContentLength() {
        // The tail is plain ASCII, so its character count equals its byte count; headers and
        // values may hold non-ASCII text and are measured as UTF-8 bytes.
        long length = tail().length();
        for (Object[] part : parts) {
            length += ((String) part[0]).getBytes(StandardCharsets.UTF_8).length
                    + ((String) part[1]).getBytes(StandardCharsets.UTF_8).length;
            if (part[2] != null) {
                length += ((File) part[2]).length();
            }
        }
        return length;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        // Progress compares bytes written so far with the full body length; both are cast to int,
        // so the counts hold only for bodies under about 2 GB.
        long total = getContentLength();
        long written = 0;
        for (Object[] part : parts) {
            byte[] head = ((String) part[0]).getBytes(StandardCharsets.UTF_8);
            out.write(head);
            written += head.length;
            if (part[2] != null) {
                try (InputStream in = new FileInputStream((File) part[2])) {
                    byte[] buf = new byte[4096];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        written += n;
                        // written includes the header bytes before the file. For one 10,000-byte
                        // file after a 150-byte header, the messages report 4246, 8342 and 10150.
                        progressHandler.sendProgressMessage((int) written, (int) total);
                    }
                }
            }
            byte[] end = ((String) part[1]).getBytes(StandardCharsets.UTF_8);
            out.write(end);
            written += end.length;
        }
        out.write(tail().getBytes(StandardCharsets.UTF_8));
        // The tail bytes are never added to written, so this final total/total message is what
        // marks completion.
        progressHandler.sendProgressMessage((int) total, (int) total);
    }

    @Override
    public InputStream getContent() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeTo(out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    @Override
    public Header getContentType() {
        return new BasicHeader("Content-Type", "multipart/form-data; boundary=" + boundary);
    }

    @Override
    public Header getContentEncoding() {
        return null;
    }

    @Override
    public boolean isRepeatable() {
        // Returns whatever setIsRepeatable set, false by default; writeTo opens the files again
        // each time it runs.
        return isRepeatable;
    }

    @Override
    public boolean isChunked() {
        // Not chunked, so the request carries the length from getContentLength.
        return false;
    }

    @Override
    public boolean isStreaming() {
        return false;
    }

    @Override
    public void consumeContent() {
    }
}
