package app.image.transform;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StringUtil {

    /**
     * Text of an iFlytek dictation result: the first candidate word of every entry in "ws",
     * joined. For {"ws":[{"cw":[{"w":"金"}]},{"cw":[{"w":"银花"}]}]} it gives "金银花". JSON that
     * does not parse gives the words read so far.
     */
    public static String parseResult(String json) {
        StringBuilder text = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
                text.append(candidates.getJSONObject(0).getString("w"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return text.toString();
    }
}
