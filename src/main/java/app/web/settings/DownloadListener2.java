/*
 * Single callback that carries a download's URL, user agent, content disposition, MIME type and
 * content length.
 */
package app.web.settings;

public interface DownloadListener2 {
    void onDownloadStart(String url, String userAgent,
                                String contentDisposition, String mimetype,
                                long contentLength);


}
