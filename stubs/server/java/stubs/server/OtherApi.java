package stubs.server;

import static stubs.server.Server.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** The server stand-in's endpoints of the screens nothing in the app starts (issue 19). */
final class OtherApi {
    static final String[] LEVELS = {"负责人", "管理人员", "行政人员", "员工"};

    static void routes(Server s) {
        // events: status 1 awaiting review, 2 not begun, 3 under way, 4 ended
        s.api.put("getEventsList", r -> {
            String u = s.me(r, "userId"), type = r.need("type");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject e : newest(s.all("events", e -> u.equals(s(e, "userId"))))) if (type.equals(status(e))) l.add(event(s, e));
            return o("eventsList", arr(l));
        });
        s.api.put("getEventsDetail", r -> {
            JsonObject e = s.get("events", "eventId", r.need("eventId"), "活动");
            return o("events", event(s, e), "beforePictureList", pics(e, "beforePictures"), "afterPictureList", pics(e, "afterPictures"));
        });
        s.api.put("saveEvents", r -> {
            String u = s.me(r, "userId");
            JsonObject e = r.p("eventId") == null ? null : mine(s, r.p("eventId"), u);
            if (e == null) {
                r.need("eventName");
                e = s.add("events", o("eventId", s.id(), "userId", u, "audit", "0", "eventType", "", "timeCreate", now()));
            } else if (!"1".equals(status(e))) throw no("活动已审核，不能修改");
            copy(e, r, "eventName", "eventDesc", "address", "eventInquiry", "countLimited");
            r.msg = "提交成功，请等待审核";
            return o("events", event(s, e));
        });
        s.api.put("getEnrollList", r -> {
            String id = r.need("eventId");
            return o("eventEnrollList", arr(newest(s.all("eventEnrolls", x -> id.equals(s(x, "eventId"))))));
        });
        s.api.put("upDateStatus", r -> {
            JsonObject x = s.get("eventEnrolls", "enrollId", r.need("enrollId"), "报名");
            mine(s, s(x, "eventId"), s(r.user, "userId"));
            x.addProperty("enrollStatus", r.need("enrollStatus"));
            return o();
        });
        s.api.put("addSummarize", r -> {
            JsonObject e = mine(s, r.need("eventId"), s(r.user, "userId"));
            JsonArray a = new JsonArray();
            for (String p : r.need("prctureUrlStr").split(",")) a.add(p);
            e.add("afterPictures", a);
            return o();
        });

        // company management of the user's service provider
        s.api.put("company_account_info", r -> {
            JsonObject c = company(s, r).deepCopy();
            double sum = 0;
            for (JsonObject x : s.all("companyLogs", x -> s(c, "providerId").equals(s(x, "providerId")))) sum += MineApi.num(s(x, "moneyChange"));
            c.addProperty("moneyBalance", String.format("%.2f", sum));
            return o("serviceProviderInfo", c);
        });
        s.api.put("company_income", r -> {
            String pid = s(company(s, r), "providerId");
            return page(r, "serviceProviderMoneyLogList", newest(s.all("companyLogs", x -> pid.equals(s(x, "providerId")))));
        });
        s.api.put("servicesList", r -> o("serviceList", arr(s.all("services", x -> true))));
        s.api.put("staff_list", r -> {
            String pid = s(company(s, r), "providerId"), k = r.p("keyWord");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : newest(s.all("reps", x -> pid.equals(s(x, "providerId"))))) {
                JsonObject c = staff(s, x);
                if (k == null || has(c, "name", k) || has(c, "mobile", k)) l.add(c);
            }
            return page(r, "provicerContactList", l);
        });
        s.api.put("getProviderQR", r -> {
            String pid = s(company(s, r), "providerId");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : newest(s.all("reps", x -> pid.equals(s(x, "providerId"))))) l.add(staff(s, x));
            return page(r, "provicerContactList", l);
        });
        s.api.put("addStaff", r -> {
            Req q = new Req();
            q.p.put("providerId", r.p("providerID"));
            q.user = r.user;
            String pid = s(company(s, q), "providerId"), m = r.need("mobile");
            r.need("name");
            if (!s.all("reps", x -> pid.equals(s(x, "providerId")) && m.equals(s(x, "mobile"))).isEmpty()) throw no("该手机号已添加");
            JsonObject u = s.byMobile(m);
            if (u == null) u = s.newUser(m, r.p("name"), null, "3");
            JsonObject x = s.add("reps", o("id", s.id(), "providerId", pid, "userId", s(u, "userId"), "addStatus", "0", "timeCreate", now()));
            copy(x, r, "name", "mobile", "accountLevel", "provinceId", "cityId", "companyAccount");
            s.places(x, "provinceId", "cityId");
            r.msg = "添加成功";
            return o("serviceProvicerContact", staff(s, x));
        });
    }

    static String status(JsonObject e) {
        long now = now();
        if (!"1".equals(s(e, "audit"))) return "1";
        return now < e.get("timeBegin").getAsLong() ? "2" : now < e.get("timeEnd").getAsLong() ? "3" : "4";
    }

    static JsonObject event(Server s, JsonObject e) {
        JsonObject c = e.deepCopy(), u = s.user(s(e, "userId"));
        c.remove("beforePictures");
        c.remove("afterPictures");
        c.addProperty("status", status(e));
        c.addProperty("countEnrolled", String.valueOf(s.all("eventEnrolls", x -> s(e, "eventId").equals(s(x, "eventId"))).size()));
        put(c, "userName", nick(u));
        for (String k : new String[]{"provinceName", "cityName", "areaName"}) if (!c.has(k)) put(c, k, s(u, k));
        return c;
    }

    static JsonArray pics(JsonObject e, String k) {
        JsonArray l = new JsonArray();
        if (e.has(k)) for (JsonElement p : e.getAsJsonArray(k)) l.add(o("pictureUrl", p.getAsString(), "pictureType", "net"));
        return l;
    }

    static JsonObject mine(Server s, String eventId, String u) throws Refuse {
        JsonObject e = s.get("events", "eventId", eventId, "活动");
        if (!s(e, "userId").equals(u)) throw no("活动不存在");
        return e;
    }

    static JsonObject company(Server s, Req r) throws Refuse {
        JsonObject p = s.provider(r, "userId");
        if (r.p("providerId") != null && !r.p("providerId").equals(s(p, "providerId"))) throw no("无权查看该公司");
        return p;
    }

    static JsonObject staff(Server s, JsonObject x) {
        JsonObject c = s.rep(x);
        int l = Math.max(1, Math.min(4, MineApi.num(s(x, "accountLevel")) > 0 ? (int) MineApi.num(s(x, "accountLevel")) : 4));
        c.addProperty("companyPosition", LEVELS[l - 1]);
        put(c, "uniqueCode", s(s.user(s(x, "userId")), "uniqueCode"));
        List<String> names = new ArrayList<>();
        if (s(x, "serviceIds") != null) for (String id : s(x, "serviceIds").split(",")) { JsonObject v = s.find("services", "serviceId", id.trim()); if (v != null) names.add(s(v, "serviceName")); }
        put(c, "serviceName", names.isEmpty() ? null : String.join(",", names));
        return c;
    }
}
