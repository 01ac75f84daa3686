package app.http.request;

import java.io.IOException;
import java.io.OutputStream;

/**
 * <p>
 * RequestBody 接口定义了向请求体中写入流数据的统一接口。
 *
 */
public interface RequestBody {

    /**
     * @see {@link OutputStream}
     */
    public void writeTo(OutputStream outputStream) throws IOException;

    /**
     * @return RequestBody 对象的Content-Type
     */
    public String getContentType();

    /**
     * @return RequestBody 对象的Content-Length
     */
    public long getContentLength();
}
