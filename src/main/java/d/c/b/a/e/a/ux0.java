/*
 * Merges the JSON given at construction into the content_info object of each JSON passed to b,
 * copying it key by key.
 */
package d.c.b.a.e.a;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class ux0 implements ww0 {
    public final JSONObject a_4;

    public ux0(JSONObject indexingJson) {
        this.a_4 = indexingJson;
    }

    @Override
    public final void b(Object data) {
        JSONObject json = (JSONObject) data;
        // Any JSONException, from tk.i or from a put, stops the merge and is only logged. Keys
        // already copied stay in chunk.
        try {
            JSONObject chunk = tk.i(json, "content_info");
            JSONObject toInsert = this.a_4;
            Iterator<String> keysIter = toInsert.keys();
            while (true) {
                if (!keysIter.hasNext()) {
                    break;
                }
                String key = keysIter.next();
                // put replaces an existing key of the same name with the value from a_4.
                chunk.put(key, toInsert.get(key));
            }
        } catch (JSONException e) {
            d.c.b.a.a.o.a.M1("Failed putting app indexing json.");
        }
    }
}
