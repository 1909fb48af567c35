/* Part of the stand-in of the app's HTTP server (stubs/server): the endpoints of the Account and main shell. */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The server stand-in's endpoints of the Account and main shell. */
final class AccountApi {
    static void routes(Server s) {
        // regions by code: a province ends in 0000, a city in 00; no token (the partner application asks before any login)
        s.open("getLocationList", r -> {
            String p = r.need("parentId");
            List<JsonObject> l = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : s.db.getAsJsonObject("regions").entrySet())
                if (p.equals(parent(e.getKey()))) l.add(Server.o("id", e.getKey(), "name", e.getValue().getAsString()));
            return Server.o("locationList", Server.arr(l));
        });
    }

    static String parent(String id) {
        return id.endsWith("0000") ? "0" : id.endsWith("00") ? id.substring(0, 2) + "0000" : id.substring(0, 4) + "00";
    }
}
