/* Part of the stand-in of the app's HTTP server (stubs/server): the endpoints of the recommendations. */
package stubs.server;

import static stubs.server.Server.*;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** The server stand-in's endpoints of the recommendations. */
final class GuideApi {
    /** One recommendation with the startId of the caller's own share of it, if any. */
    static JsonObject detail(Server s, Req r, String shareId) throws Refuse {
        JsonObject c = s.get("shares", "shareId", shareId, "推荐").deepCopy(), k = s.shared(s(r.user, "userId"), shareId);
        put(c, "startId", s(k, "startId"));
        return c;
    }

    static void routes(Server s) {
        s.api.put("startkitDetail", r -> o("startkitShare", detail(s, r, r.need("shareId"))));
        s.api.put("trackList", r -> {
            String sh = r.need("shareId"), u = s.me(r, "userId");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject k : s.all("startkits", k -> sh.equals(s(k, "shareId")) && u.equals(s(k, "userId"))))
                for (JsonObject t : s.all("tracks", t -> s(k, "startId").equals(s(t, "startId")))) l.add(s.track(t, k));
            return o("startkitTrackList", arr(newest(l)));
        });
        s.api.put("getAlreadyStartkitList", r -> {
            String u = s.me(r, "userId");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject k : s.all("startkits", k -> u.equals(s(k, "userId")))) {
                JsonObject c = k.deepCopy();
                put(c, "startkitShare", s.find("shares", "shareId", s(k, "shareId")));
                l.add(c);
            }
            return page(r, "startkitList", newest(l));
        });
        s.api.put("inJoinList", r -> {
            String sh = r.need("shareId");
            return o("startEnrollList", arr(newest(s.all("enrolls", e -> sh.equals(s(e, "shareId"))))));
        });
        s.api.put("inJoinStartkit", r -> {
            JsonObject sh = s.get("shares", "shareId", r.need("shareId"), "推荐");
            String id = s(sh, "shareId"), m = r.need("mobile"), name = r.need("name");
            if (!"2".equals(s(sh, "productType"))) throw no("该推荐不是活动，不能报名");
            if (!s.all("enrolls", e -> id.equals(s(e, "shareId")) && m.equals(s(e, "mobile"))).isEmpty()) throw no("该手机号已报名");
            JsonObject u = s.byMobile(m), k = s.find("startkits", "startId", r.p("startId"));
            JsonObject e = s.add("enrolls", o("id", s.id(), "shareId", id, "startId", s(k, "startId"), "userId", s.me(r, "userId"), "name", name,
                    "mobile", m, "birthDayStr", r.p("birthDayStr"), "gender", r.p("gender"), "photoUrl", s(u, "photourl"), "timeCreate", now()));
            if (k != null) s.add("tracks", o("id", s.id(), "startId", s(k, "startId"), "userId", s(u, "userId"), "startAct", name + "报名",
                    "startStatus", "2", "timeCreate", now()));
            r.msg = "报名成功";
            return o("startEnroll", e);
        });
    }
}
