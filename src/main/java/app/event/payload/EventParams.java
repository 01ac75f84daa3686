/*
 * Turns an AdEvent2 into a JSONObject. buildParams writes the event's seven fields as strings into
 * the caller's map, using keys produced by the decrypt helpers. It then adds one more entry whose
 * key and value also come from those helpers. Finally it calls toJson, which copies every map
 * entry into a new JSONObject.
 */
package app.event.payload;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Map;

import org.json.JSONObject;

public class EventParams {

    /**
     * The caller's map is changed in place and keeps the added entries after the call; an existing
     * key has its value replaced. The three typed fields become strings through their a() method,
     * so each must be non-null here.
     */
    public static JSONObject buildParams(AdEvent2 itemEvent, Map<String, String> params) {
        // String concatenation gives the decimal text of the long; for example, a timestamp of
        // 1500 becomes "1500".
        String time = itemEvent.getTimestamp() + "";
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 132), time);

        String tag = itemEvent.getTag();
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 193), tag);

        String valueType = itemEvent.getValueType().a();
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 1), valueType);

        String netType = itemEvent.getNetType().a();
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 168), netType);

        String action = itemEvent.getAction().a();
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 218), action);

        String label = itemEvent.getLabel();
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 169), label);

        String extValue = itemEvent.getExtValue() + "";
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 184), extValue);


        String extraKey = HexDecryptUtils.decrypt(new byte[]{}, 157);
        String extraValue = Base64DecryptUtils.decrypt(new byte[]{}, 44);
        params.put(extraKey, extraValue);


        return toJson(params);
    }


    /**
     * An exception from put is printed and ends the loop, so the returned object then holds only
     * the entries copied before the failure.
     */
    public static JSONObject toJson(Map<String, String> params) {

        JSONObject jsonObject = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject;
    }
}
