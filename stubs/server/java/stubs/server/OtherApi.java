/* Part of the stand-in of the app's HTTP server (stubs/server): the endpoints of the screens nothing in the app starts. */
package stubs.server;

import static stubs.server.Server.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The server stand-in's endpoints of the screens nothing in the app starts. */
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
            copy(x, r, "name", "mobile", "accountLevel", "provinceId", "cityId", "companyAccount", "serviceIds");
            s.places(x, "provinceId", "cityId");
            r.msg = "添加成功";
            return o("serviceProvicerContact", staff(s, x));
        });
        space(s);

        // the older screens: health articles (their likes), company info
        H detail = s.api.get("articleDetail");
        s.api.put("articleDetail", r -> {
            JsonObject rd = detail.run(r), a = rd.getAsJsonObject("articles");
            String id = s(a, "articleId");
            a.addProperty("countLike", String.valueOf(s.all("articleLikes", x -> id.equals(s(x, "articleId"))).size()));
            a.addProperty("likeFlag", !s.all("articleLikes", x -> id.equals(s(x, "articleId")) && s.me(r, "userId").equals(s(x, "userId"))).isEmpty());
            StringBuilder b = new StringBuilder();
            if (!a.has("articleContex") && a.has("articlesDescList")) for (JsonElement e : a.getAsJsonArray("articlesDescList")) {
                JsonObject d = e.getAsJsonObject();
                b.append(d.has("descImg") ? "<p><img src=\"" + s(d, "descImg") + "\"/></p>" : "<p>" + s(d, "descText") + "</p>");
            }
            if (b.length() > 0) a.addProperty("articleContex", b.toString());
            return rd;
        });
        s.api.put("articleGood", r -> {
            String id = s(s.get("learnArticles", "articleId", r.need("articleId"), "文章"), "articleId"), u = s.me(r, "userId");
            if (!s.all("articleLikes", x -> id.equals(s(x, "articleId")) && u.equals(s(x, "userId"))).isEmpty()) throw no("已点赞");
            s.add("articleLikes", o("articleId", id, "userId", u, "timeCreate", now()));
            r.msg = "点赞成功";
            return o();
        });
        s.api.put("articleUngood", r -> {
            String id = r.need("articleId"), u = s.me(r, "userId");
            List<JsonObject> l = s.all("articleLikes", x -> id.equals(s(x, "articleId")) && u.equals(s(x, "userId")));
            if (l.isEmpty()) throw no("尚未点赞");
            s.t("articleLikes").remove(l.get(0));
            r.msg = "已取消点赞";
            return o();
        });
        s.api.put("getCompanyService", r -> o("serviceList", arr(s.all("services", x -> true))));
        s.api.put("saveUserinfos", r -> {
            JsonObject u = s.who(r);
            put(u, "provinceName", r.p("pName"));
            put(u, "cityName", r.p("cName"));
            return o("userInfo", s.pub(u));
        });
    }

    static void space(Server s) {
        s.api.put("getZoneNewsPage", r -> {
            String u = s.me(r, "doctorId"), st = r.need("status");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject z : newest(s.all("zoneNews", z -> u.equals(s(z, "userId")) && st.equals(s(z, "status"))))) l.add(post(s, z));
            return page(r, "zoneNewsPage", l);
        });
        s.api.put("getZoneNews", r -> {
            JsonObject z = s.get("zoneNews", "zoneNewsId", r.need("zoneNewsId"), "信息");
            // a recommended post ("3") carries the recommendation it was made from
            return o("zoneNews", post(s, z), "startkitShare", s(z, "relationId") == null ? null : GuideApi.detail(s, r, s(z, "relationId")));
        });
        s.api.put("getDoctorInfo", r -> {
            JsonObject d = s.get("users", "userId", r.need("doctorId"), "医生");
            return o("parterDoctorUser", o("userId", s(d, "userId"), "userName", s(d, "userName"), "hospitalName", s(d, "hospitalName"),
                    "descwords", s(d, "descwords"), "userUrl", s.host + s(d, "photourl")));
        });
        s.api.put("userEventBuryingPoint", r -> {
            // a scored event (4: a recommended post shared) adds its value to the user's points
            if (r.p("userId") != null)
                s.add("scores", o("id", s.id(), "userId", r.p("userId"), "scoreChange", r.i("value", 0), "changeDesc", "4".equals(r.need("eventType")) ? "分享奖励" : "积分奖励",
                        "contentIds", r.p("contentIds"), "timeCreate", now()));
            return o();
        });
        s.api.put("getZoneNewsUserList", r -> {
            String id = r.need("zoneNewsId");
            return page(r, "zoneNewsUserList", newest(s.all("zoneNewsUsers", x -> id.equals(s(x, "zoneNewsId")))));
        });
        s.api.put("getActivityRegister", r -> {
            String id = r.need("zoneNewsId"), u = r.need("userId");
            List<JsonObject> l = s.all("activityRegisters", x -> id.equals(s(x, "zoneNewsId")) && u.equals(s(x, "userId")));
            if (l.isEmpty()) throw no("报名信息不存在");
            JsonObject who = s.user(u);
            JsonArray pics = new JsonArray();
            for (JsonElement p : l.get(0).getAsJsonArray("pics")) pics.add(o("url", p.getAsString()));
            return o("userInfo", o("userId", u, "name", s(who, "name"), "photourl", s(who, "photourl")), "dataList", l.get(0).get("data").deepCopy(),
                    "activityRegisterPicList", pics);
        });
        s.api.put("getActivityItems", r -> o("activityItems", arr(s.all("spaceItems", x -> true))));
        s.api.put("insertOrUpdateZoneNews", r -> {
            String u = s(r.user, "userId");
            JsonObject z = r.p("zoneNewsId") == null ? null : own(s, r);
            r.need("titlePicUrl");
            r.need("contents");
            if (z == null) z = s.add("zoneNews", o("zoneNewsId", s.id(), "userId", u, "visitorCount", 0, "createdTime", now(), "timeCreate", now()));
            for (String k : new String[]{"picText", "limitNum", "activityItemsStr"}) z.remove(k);
            copy(z, r, "status", "newsType", "title", "picText", "titlePicUrl", "contents", "limitNum", "activityItemsStr");
            z.addProperty("showPicUrl", s(z, "titlePicUrl"));
            JsonArray pics = new JsonArray();
            if (r.p("picListJsonStr") != null)
                for (JsonElement e : JsonParser.parseString(r.p("picListJsonStr")).getAsJsonArray())
                    pics.add(s(JsonParser.parseString(e.getAsString()).getAsJsonObject(), "url"));
            z.add("pics", pics);
            r.msg = "2".equals(s(z, "status")) ? "发布成功" : "保存成功";
            return o("zoneNewsId", s(z, "zoneNewsId"), "showPicUrl", s(z, "showPicUrl"));
        });
        s.api.put("updateZoneNewsStatus", r -> {
            JsonObject z = own(s, r);
            z.addProperty("status", r.need("status"));
            return o("zoneNewsId", s(z, "zoneNewsId"));
        });
        s.api.put("deleteZoneNews", r -> { s.t("zoneNews").remove(own(s, r)); r.msg = "删除成功"; return o(); });
        s.api.put("getCoverList", r -> o("coverList", arr(s.all("covers", x -> true))));
        s.api.put("getUserCoverList", r -> {
            String u = s(r.user, "userId");
            return o("coverList", arr(newest(s.all("userCovers", x -> u.equals(s(x, "userId"))))));
        });
        s.api.put("addCover", r -> {
            JsonObject c = s.add("userCovers", o("historyTitlePicId", Integer.parseInt(s.id()), "userId", s(r.user, "userId"), "picUrl", r.need("picUrl"), "timeCreate", now()));
            return o("cover", c);
        });
        s.api.put("deleteCover", r -> {
            String u = s(r.user, "userId"), id = r.need("historyTitlePicId");
            List<JsonObject> l = s.all("userCovers", x -> id.equals(s(x, "historyTitlePicId")) && u.equals(s(x, "userId")));
            if (l.isEmpty()) throw no("封面不存在");
            s.t("userCovers").remove(l.get(0));
            return o();
        });
    }

    static JsonObject own(Server s, Req r) throws Refuse {
        JsonObject z = s.get("zoneNews", "zoneNewsId", r.need("zoneNewsId"), "信息");
        if (!s(z, "userId").equals(s(r.user, "userId"))) throw no("信息不存在");
        return z;
    }

    static JsonObject post(Server s, JsonObject z) {
        JsonObject c = z.deepCopy();
        JsonArray pics = new JsonArray(), items = new JsonArray();
        for (JsonElement p : z.getAsJsonArray("pics")) pics.add(o("url", p.getAsString()));
        c.remove("pics");
        c.add("zoneNewsPicList", pics);
        List<String> keys = Arrays.asList(String.valueOf(s(z, "activityItemsStr")).split(","));
        for (JsonObject x : s.all("spaceItems", x -> keys.contains(s(x, "value")))) items.add(x);
        c.add("activityItems", items);
        c.add("activity", o("limitNum", s(z, "limitNum"), "activityItemsStr", s(z, "activityItemsStr")));
        c.addProperty("createdTimeMessage", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(z.get("createdTime").getAsLong()));
        return c;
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
        if (r.p("providerId") != null && !r.p("providerId").equals(s(p, "providerId"))) throw no("无权管理该公司");
        return p;
    }

    static JsonObject staff(Server s, JsonObject x) {
        JsonObject c = s.rep(x);
        c.addProperty("companyPosition", s(c, "companyLevel") != null ? s(c, "companyLevel") : LEVELS[3]);
        put(c, "uniqueCode", s(s.user(s(x, "userId")), "uniqueCode"));
        List<String> names = new ArrayList<>();
        if (s(x, "serviceIds") != null) for (String id : s(x, "serviceIds").split(",")) { JsonObject v = s.find("services", "serviceId", id.trim()); if (v != null) names.add(s(v, "serviceName")); }
        put(c, "serviceName", names.isEmpty() ? null : String.join(",", names));
        return c;
    }
}
