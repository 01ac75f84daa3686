/*
 * Holds one cached config entry: key, raw data string, JSON extras, expiry, timestamp and rate.
 * toString joins key, expiry, timestamp, data and extras into a labelled string, leaving rate out.
 */
package com.xiaomi.onetrack.cache;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONObject;

/**
 * 配置对象，包含数据{@link #data}和额外信息{@link #extras}
 */
public class CacheRecord {
    public String key;

    /**
     * 数据额外的描述信息，多个字段以json形式组织
     */
    public JSONObject extras;
    public long expireTime;
    public long timestamp;
    /**
     * Not read from its own column; the loader derives it from extras through
     * ConfigCache.getPercent.
     */
    public long rate;

    public String data;

    @Override
    public String toString() {
        return HexDecryptUtils.decrypt(new byte[]{}, 54) + key + "'" + HexDecryptUtils.decrypt(new byte[]{}, 154) + expireTime + HexDecryptUtils.decrypt(new byte[]{}, 27)
                + timestamp + Base64DecryptUtils.decrypt(new byte[]{}, 189) + data + "'" + HexDecryptUtils.decrypt(new byte[]{}, 156) + extras + '\'' + '}';
    }
}
