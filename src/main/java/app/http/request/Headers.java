/*
 * Keeps HTTP header fields as a name-sorted map from each name to an ordered list of values, with
 * static helpers for RFC 1123 dates and for semicolon-separated header parameters. Values enter
 * through add, addAll or set, which all drop empty names and empty values, so those methods never
 * leave an empty list behind. Reads go through getFirst, getAll and the date and content-type
 * shortcuts, and HttpTransport fills an instance from the connection's header fields.
 */
package app.http.request;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.TreeMap;

@SuppressWarnings({"unused"})
public class Headers {
    // A TreeMap ordered by name ignoring case, so lookups are case-insensitive: "content-type" and
    // "Content-Type" share one entry.
    public Map<String, List<String>> values;
    public static final TimeZone GMT = TimeZone.getTimeZone("GMT");

    public Headers() {
        values = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    }

    // Uses Locale.US so English day and month names parse whatever the device locale is, and
    // builds a new formatter per call so no SimpleDateFormat instance is shared between threads;
    // unparseable input throws instead of returning 0.
    public static long parseHttpDate(String dateString)
            throws ParseException {
        final SimpleDateFormat rfc1123;
        rfc1123 = new SimpleDateFormat("EEE, dd MMM y HH:mm:ss 'GMT'", Locale.US);
        rfc1123.setTimeZone(GMT);
        Date date = rfc1123.parse(dateString);
        return date.getTime();
    }

    // Splits on ';' and returns the trimmed value of the first parameter whose trimmed name
    // matches ignoring case. For "text/html; charset=UTF-8" with keyParam "charset", the token
    // "text/html" has no '=' and is skipped, and " charset=UTF-8" yields "UTF-8". Tokens starting
    // with '=' are skipped too, and defVal comes back when nothing matches or either argument is
    // empty.
    public static String parseParameter(String headerValue, String keyParam, String defVal) {
        String result = defVal;
        if (!TextUtils.isEmpty(headerValue) && !TextUtils.isEmpty(keyParam)) {
            StringTokenizer st = new StringTokenizer(headerValue, ";");
            while (st.hasMoreElements()) {
                String param = st.nextToken();
                int separator = param.indexOf('=');
                if (separator > 0) {
                    String key = param.substring(0, separator).trim();
                    if (keyParam.equalsIgnoreCase(key)) {
                        result = param.substring(separator + 1).trim();
                        break;
                    }
                }
            }
        }
        return result;
    }

    // Joins each value list with "; ", so values a and b become "a; b"; the LinkedHashMap keeps
    // the TreeMap's sorted name order.
    public static Map<String, String> toSingleValueMap(Headers headers) {
        Map<String, String> map = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            map.put(entry.getKey(), TextUtils.join("; ", entry.getValue()));
        }
        return map;
    }

    public Set<Map.Entry<String, List<String>>> entrySet() {
        return values.entrySet();
    }

    // The parameter shadows the field, so here values is the incoming list while add writes to
    // the field; a null list throws.
    public void addAll(String name, List<String> values) {
        if (!TextUtils.isEmpty(name)) {
            if (!values.isEmpty()) {
                for (String value : values) {
                    add(name, value);
                }
            }
        }
    }

    public void add(String name, String value) {
        if (!TextUtils.isEmpty(name)) {
            if (!TextUtils.isEmpty(value)) {
                // The list is created only when the first non-empty value arrives.
                if (!values.containsKey(name)) {
                    values.put(name, new ArrayList<String>(1));
                }
                values.get(name).add(value);
            }
        }
    }

    public long getDate() {
        return getDateHeader("Date");
    }

    public void clear() {
        values.clear();
    }

    // Returns null both when the name is absent and when its list is empty.
    public String getFirst(String name) {
        List<String> list = values.get(name);
        if (list != null) {
            if (list.size() > 0) {
                return list.get(0);
            }
        }
        return null;
    }

    public List<String> getAll(String name) {
        return values.get(name);
    }

    // An empty value leaves the existing values in place instead of removing them.
    public void set(String name, String value) {
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
            values.remove(name);
            add(name, value);
        }
    }

    // Returns 0 both for a missing header and for one that fails to parse, so callers cannot tell
    // the two cases apart.
    public final long getDateHeader(String name) {
        String value = getFirst(name);
        if (!TextUtils.isEmpty(value)) {
            try {
                SimpleDateFormat rfc1123;
                rfc1123 = new SimpleDateFormat("EEE, dd MMM y HH:mm:ss 'GMT'", Locale.US);
                rfc1123.setTimeZone(GMT);
                Date date = rfc1123.parse(value);
                return date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return 0L;
    }

    public String getContentType() {
        return getFirst("Content-Type");
    }
}
