// Stand-in for the GDT SDK's CharsetConstants (vendor SDK, not available).
package com.qq.e.comm.plugin.constants;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class CharsetConstants {
    public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;
}
