/* Part of the stand-in of the app's HTTP server (stubs/server): the endpoints of the mine tab, health Q&A and points home. */
package stubs.server;

import static stubs.server.Server.arr;
import static stubs.server.Server.copy;
import static stubs.server.Server.newest;
import static stubs.server.Server.nick;
import static stubs.server.Server.no;
import static stubs.server.Server.now;
import static stubs.server.Server.o;
import static stubs.server.Server.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** The server stand-in's endpoints of the mine tab and health Q&A. */
final class MineApi {
    static String v(JsonObject o, String k) { return Server.s(o, k); }

    /** timeCreate (millis; or minutesAgo, counted from now) as the app's "yyyy-MM-dd HH:mm:ss". */
    static long millis(JsonObject o) { return o.has("minutesAgo") ? now() - o.get("minutesAgo").getAsLong() * 60000 : o.get("timeCreate").getAsLong(); }

    static String at(JsonObject o) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(millis(o)); }

    static JsonObject dated(JsonObject o) { JsonObject c = o.deepCopy(); c.addProperty("timeCreate", at(o)); return c; }

    static double num(String v) { try { return Double.parseDouble(v); } catch (Exception e) { return 0; } }

    static JsonObject mine(Server s, Server.Req r, String table, String k, String val, String what) throws Server.Refuse {
        String u = v(s.who(r), "userId");
        List<JsonObject> l = s.all(table, x -> u.equals(v(x, "userId")) && val != null && val.equals(v(x, k)));
        if (l.isEmpty()) throw no(what + "不存在");
        return l.get(0);
    }

    /** A user's product list (favourites or history) in groups by day, each item the product as the store shows it. */
    static JsonObject byDay(Server s, Server.Req r, String table, String key, String listKey) throws Server.Refuse {
        String u = v(s.who(r), "userId");
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonElement e : page(r, "l", newest(s.all(table, x -> u.equals(v(x, "userId"))))).getAsJsonArray("l")) {
            JsonObject x = e.getAsJsonObject(), p = s.find("products", "productId", v(x, "productId")), c = p == null ? o() : p.deepCopy();
            c.addProperty("id", v(x, "id"));
            c.addProperty("productId", v(x, "productId"));
            c.addProperty("productIsOn", p == null ? "0" : "1");
            c.addProperty("priceDiscount", p == null ? "0.00" : v(p, "minPriceDiscount"));
            days.computeIfAbsent(at(x).substring(0, 10), d -> new JsonArray()).add(c);
        }
        List<JsonObject> l = new ArrayList<>();
        for (Map.Entry<String, JsonArray> d : days.entrySet()) l.add(o("timeCreate", d.getKey(), listKey, d.getValue()));
        return o(key, arr(l));
    }

    static void drop(JsonArray a, Predicate<JsonObject> f) {
        for (int i = a.size() - 1; i >= 0; i--) if (f.test(a.get(i).getAsJsonObject())) a.remove(i);
    }

    /** Booking state of an expert reply: a booking not answered within 30 minutes has timed out (-1). */
    static String state(JsonObject x) { return "0".equals(v(x, "replyStatus")) && now() - millis(x) > 1800000 ? "-1" : v(x, "replyStatus"); }

    static JsonObject expert(Server s, JsonObject x) {
        JsonObject e = dated(x);
        e.addProperty("replyStatus", state(x));
        e.addProperty("userName", nick(s.user(v(x, "userId"))));
        if (v(x, "replyUrl") != null) e.addProperty("replyUrl", v(x, "replyUrl").replaceFirst("^https?://", ""));
        return e;
    }

    static JsonObject user(Server s, String id) {
        JsonObject u = s.user(id);
        return o("userId", id, "nickName", nick(u), "userName", nick(u), "photourl", v(u, "photourl"), "avatar", v(u, "photourl"));
    }

    /** A question as the viewer sees it: asker, photos, expert bookings and answers, counts. */
    static JsonObject topic(Server s, JsonObject t, String viewer) {
        JsonObject c = dated(t);
        String id = v(t, "topicId"), hb = "0";
        c.add("userInfo", user(s, v(t, "userId")));
        c.add("userSecondary", user(s, v(t, "userId")));
        if (!c.has("askTopicMediaList")) c.add("askTopicMediaList", new JsonArray());
        JsonArray ex = new JsonArray();
        int booked = 0, answered = 0;
        for (JsonObject x : s.all("expertReplies", x -> id.equals(v(x, "topicId")))) {
            String st = state(x), u = v(x, "userId");
            if (st.equals("-1") && !u.equals(viewer)) continue;
            JsonObject e = expert(s, x), eu = s.user(u);
            e.add("courseUserInfo", o("userId", u, "name", nick(eu), "photoUrl", v(eu, "photourl"), "hospitalName", v(eu, "hospitalName")));
            ex.add(e);
            if (!st.equals("-1")) booked++;
            if (st.equals("1")) answered++;
            if (st.equals("1") && u.equals(viewer)) hb = "1";
        }
        c.add("askTopicReplyExpertList", ex);
        c.addProperty("openCount", String.valueOf(booked));
        c.addProperty("answerCount", String.valueOf("1".equals(v(t, "askExpert")) ? answered : s.all("answers", x -> id.equals(v(x, "topicId"))).size()));
        c.addProperty("hbStatus", hb);
        c.addProperty("hbUserId", viewer);
        return c;
    }

    static List<JsonObject> topics(Server s, Server.Req r, Predicate<JsonObject> f) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject t : newest(s.all("askTopics", f))) l.add(topic(s, t, s.me(r, "hbUserId")));
        return l;
    }

    static JsonObject answer(Server s, JsonObject a, String viewer) {
        JsonObject c = dated(a);
        String id = v(a, "replyId");
        boolean liked = !s.all("answerLikes", x -> id.equals(v(x, "replyId")) && v(x, "userId").equals(viewer)).isEmpty();
        JsonObject u = user(s, v(a, "userId"));
        c.add("userSecondary", u);
        c.addProperty("userName", v(u, "userName"));
        c.addProperty("userAvatar", v(u, "avatar"));
        c.addProperty("countLike", String.valueOf(s.all("answerLikes", x -> id.equals(v(x, "replyId"))).size()));
        JsonArray subs = new JsonArray();
        for (JsonObject x : s.all("subReplies", x -> id.equals(v(x, "replyId")))) {
            JsonObject y = dated(x);
            y.addProperty("userName", nick(s.user(v(x, "userId"))));
            y.addProperty("repliedUserName", nick(s.user(v(x, "repliedUserId"))));
            subs.add(y);
        }
        c.add("askTopicSubReplyList", subs);
        c.addProperty("countReply", String.valueOf(subs.size()));
        c.addProperty("toLike", liked ? "1" : "0");
        c.addProperty("likeStatus", liked ? "1" : "0");
        return c;
    }

    static void routes(Server s) {
        // account
        s.api.put("hf_sms_comm", r -> { s.sendSms(r.need("mobile")); r.msg = "验证码已发送"; return o(); });
        s.api.put("changeInfo", r -> {
            JsonObject u = s.who(r);
            String m = r.p("newMobile"), pw = r.p("newPassWord");
            if (!r.need("password").equalsIgnoreCase(v(u, "passwd"))) throw no("原密码错误");
            if (m == null && pw == null) throw no("缺少参数newPassWord");
            if (m != null) {
                if (s.byMobile(m) != null) throw no("该手机号已注册");
                if (!r.need("code").equals(s.sms.get(m))) throw no("验证码错误");
                s.sms.remove(m);
                u.addProperty("mobile", m);
            }
            if (pw != null) u.addProperty("passwd", pw);
            r.msg = "修改成功";
            return o("userInfo", s.pub(u));
        });
        s.api.put("up_head_image", r -> { s.who(r).addProperty("photourl", r.need("photourl")); r.msg = "头像已更新"; return o(); });
        s.api.put("Request_mine", r -> {
            JsonObject me = s.who(r);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject b : newest(s.all("patients", b -> v(me, "userId").equals(v(b, "doctorUid")) && v(me, "uniqueCode").equals(v(b, "sCode"))))) {
                JsonObject u = s.user(v(b, "userId"));
                if (Server.actived(u).equals("1")) l.add(o("userId", v(u, "userId"), "nickName", nick(u), "mobile", v(u, "mobile"), "photourl", v(u, "photourl"), "timeCreate", at(b)));
            }
            return page(r, "fromUniqueUserList", l);
        });

        // earnings
        s.api.put("staff_income", r -> {
            String u = v(s.who(r), "userId");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : newest(s.all("moneyLogs", x -> u.equals(v(x, "userId"))))) l.add(dated(x));
            return page(r, "serviceProviderMoneyLogList", l);
        });
        s.api.put("myBank", r -> { String u = v(s.who(r), "userId"); return o("userMoneyBankList", arr(s.all("banks", x -> u.equals(v(x, "userId"))))); });
        s.api.put("addBank", r -> {
            String u = v(s.who(r), "userId"), acc = r.need("accountNo");
            r.need("userName");
            r.need("bankTitle");
            if (!s.all("banks", x -> u.equals(v(x, "userId")) && acc.equals(v(x, "accountNo"))).isEmpty()) throw no("该银行卡已添加");
            JsonObject b = s.add("banks", o("id", s.id(), "userId", u, "timeCreate", now()));
            copy(b, r, "userName", "accountNo", "bankTitle");
            r.msg = "银行卡添加成功";
            return o("bank", b);
        });
        s.api.put("changeBank", r -> {
            JsonObject b = mine(s, r, "banks", "id", r.need("id"), "银行卡");
            copy(b, r, "userName", "accountNo", "bankTitle");
            r.msg = "银行卡修改成功";
            return o("bank", b);
        });
        s.api.put("outMoney", r -> {
            JsonObject u = s.who(r);
            mine(s, r, "banks", "accountNo", r.need("bankAccount"), "银行卡");
            double a = num(r.need("withDrawAmount")), bal = num(v(u, "moneyBalance"));
            if (a <= 0) throw no("单笔提现金额必须大于0元");
            if (a > bal) throw no("账户余额不足");
            u.addProperty("moneyBalance", String.format("%.2f", bal - a));
            String acc = r.p("bankAccount");
            s.add("moneyLogs", o("id", s.id(), "userId", v(u, "userId"), "orderType", "40", "moneyChange", String.format("-%.2f", a),
                    "changeDesc", "提现到" + r.p("bankName") + "(" + acc.substring(Math.max(0, acc.length() - 4)) + ")", "timeCreate", now()));
            r.msg = "提现申请已提交";
            return o("userInfo", o("moneyBalance", v(u, "moneyBalance")));
        });

        // my orders' H5 pay: the store's WeChat pay of the order
        Server.H pay = s.api.get("wechatPay");
        s.api.put("wx_pay", r -> { if (pay == null) throw no("暂不支持微信支付"); return pay.run(r); });

        // delivery addresses
        s.api.put("addrManage", r -> {
            String u = v(s.who(r), "userId");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : s.all("addresses", x -> u.equals(v(x, "userId")))) {
                JsonObject c = a.deepCopy();
                s.places(c, "provinceId", "cityId", "areaId");
                c.addProperty("proName", v(c, "provinceName"));
                l.add(c);
            }
            return o("deliveryAddressList", arr(l));
        });
        Server.H save = r -> {
            JsonObject a = r.p("deliveryAddrId") == null ? s.add("addresses", o("deliveryAddrId", s.id(), "userId", v(s.who(r), "userId"), "beDefault", "0"))
                    : mine(s, r, "addresses", "deliveryAddrId", r.p("deliveryAddrId"), "地址");
            copy(a, r, "provinceId", "cityId", "areaId", "address", "receiver", "mobile", "beDefault");
            if ("1".equals(v(a, "beDefault")))
                for (JsonObject x : s.all("addresses", x -> x != a && v(a, "userId").equals(v(x, "userId")))) x.addProperty("beDefault", "0");
            r.msg = "保存成功";
            return o("deliveryAddress", a);
        };
        s.api.put("addrSave", r -> { for (String k : new String[]{"receiver", "mobile", "address", "provinceId"}) r.need(k); r.p.remove("deliveryAddrId"); return save.run(r); });
        s.api.put("addrUpData", r -> { r.need("deliveryAddrId"); return save.run(r); });
        s.api.put("addrDelete", r -> { s.t("addresses").remove(mine(s, r, "addresses", "deliveryAddrId", r.need("deliveryAddrId"), "地址")); r.msg = "删除成功"; return o(); });

        // favourites and browsing history
        s.api.put("orderCollect", r -> byDay(s, r, "favorites", "myCollectionList", "productFavoriteTimeList"));
        s.api.put("orderSingleDelete", r -> { s.t("favorites").remove(mine(s, r, "favorites", "productId", r.need("productId"), "收藏")); r.msg = "删除成功"; return o(); });
        s.api.put("orderDelete", r -> { String u = v(s.who(r), "userId"); drop(s.t("favorites"), x -> u.equals(v(x, "userId"))); return o(); });
        s.api.put("browseRecords", r -> byDay(s, r, "browses", "productViewedList", "productViewedTimeList"));
        s.api.put("browseDelete", r -> {
            String u = v(s.who(r), "userId"), ids = r.p("id");
            List<String> l = ids == null ? null : Arrays.asList(ids.split(","));
            drop(s.t("browses"), x -> u.equals(v(x, "userId")) && (l == null || l.contains(v(x, "id"))));
            r.msg = "删除成功";
            return o();
        });

        // health Q&A
        Server.H labels = s.api.get("getChildLabel");
        s.api.put("getChildLabel", r -> {
            JsonObject l = labels == null ? o("labelInfoList", new JsonArray()) : labels.run(r);
            l.getAsJsonArray("labelInfoList").addAll(arr(s.all("childLabels", x -> Server.eq(r.p("categoryId"), x, "categoryId"))));
            return l;
        });
        s.api.put("getWaitOpenList", r -> page(r, "askTopicAddList", topics(s, r, t -> "1".equals(v(t, "askExpert")) && "1".equals(v(t, "askStatus")))));
        s.api.put("getAskTopicList", r -> {
            String label = r.p("labelId"), st = r.p("askStatusStr");
            return page(r, "askTopicAddList", topics(s, r, t -> (label == null || label.equals("0") || label.equals(v(t, "labelId")))
                    && (st == null || st.matches(".*\\b" + v(t, "askStatus") + "\\b.*"))));
        });
        s.api.put("getWaitQuestion", r -> {
            String u = v(s.who(r), "userId");
            return o("askTopicAddList", arr(topics(s, r, t -> !s.all("expertReplies", x -> v(t, "topicId").equals(v(x, "topicId")) && u.equals(v(x, "userId")) && "0".equals(state(x))).isEmpty())));
        });
        s.api.put("robQuestion", r -> {
            String u = v(s.who(r), "userId");
            JsonObject t = s.get("askTopics", "topicId", r.need("topicId"), "问题");
            if (!"1".equals(v(t, "askExpert")) || !"1".equals(v(t, "askStatus"))) throw no("该问题已不能预约");
            List<JsonObject> l = s.all("expertReplies", x -> v(t, "topicId").equals(v(x, "topicId")) && !"-1".equals(state(x)));
            for (JsonObject x : l) if (u.equals(v(x, "userId"))) throw no("您已预约过该问题");
            if (l.size() >= 3) throw no("预约人数已满");
            JsonObject x = s.add("expertReplies", o("replyId", s.id(), "topicId", v(t, "topicId"), "userId", u, "replyStatus", "0", "timeCreate", now()));
            r.msg = "预约成功";
            return o("askTopicReplyExpert", expert(s, x));
        });
        s.api.put("getAskTopicDetial", r -> o("askTopicAdd", topic(s, s.get("askTopics", "topicId", r.need("topicId"), "问题"), r.p("hbUserId") != null ? r.p("hbUserId") : s.me(r, "userId"))));
        s.open("uploadFile", r -> {
            JsonObject f = s.api.get("upload").run(r);
            f.addProperty("filename", v(f, "filename").replaceFirst("^https?://", ""));
            return f;
        });
        s.api.put("answerQuestion", r -> {
            JsonObject x = mine(s, r, "expertReplies", "replyId", r.need("replyId"), "预约");
            if (!"0".equals(state(x))) throw no("-1".equals(state(x)) ? "预约已超时" : "您已经回答过此问题啦！");
            copy(x, r, "replyUrl", "replySeconds");
            r.need("replyUrl");
            x.addProperty("replyStatus", "1");
            x.addProperty("replyTime", Server.time());
            s.get("askTopics", "topicId", v(x, "topicId"), "问题").addProperty("askStatus", "2");
            r.msg = "回答成功";
            return o("askTopicReplyExpert", expert(s, x));
        });
        s.api.put("getHbAnswerList", r -> {
            String u = v(s.who(r), "userId");
            List<JsonObject> l = new ArrayList<>();
            List<JsonObject> mine = s.all("expertReplies", x -> u.equals(v(x, "userId")));
            mine.sort((a, b) -> Long.compare(millis(b), millis(a)));
            for (JsonObject x : mine) {
                JsonObject e = expert(s, x), t = topic(s, s.find("askTopics", "topicId", v(x, "topicId")), u);
                e.add("askTopicAdd", t);
                e.addProperty("openCount", v(t, "openCount"));
                l.add(e);
            }
            return page(r, "askTopicReplyExpertV1List", l);
        });
        s.api.put("communityDetail", r -> {
            JsonObject t = topic(s, s.get("askTopics", "topicId", r.need("topicId"), "问题"), s.me(r, "userId"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : newest(s.all("answers", x -> v(t, "topicId").equals(v(x, "topicId"))))) l.add(answer(s, a, s.me(r, "userId")));
            t.add("askTopicReplyList", arr(l));
            return o("askTopic", t);
        });
        s.api.put("answer", r -> {
            JsonObject t = s.get("askTopics", "topicId", r.need("topicId"), "问题");
            JsonObject a = s.add("answers", o("replyId", s.id(), "topicId", v(t, "topicId"), "userId", v(s.who(r), "userId"), "reply", r.need("reply"),
                    "expertReply", r.p("expertReply"), "timeCreate", now()));
            t.addProperty("askStatus", "2");
            r.msg = "回答成功";
            return o("askTopicReply", answer(s, a, v(a, "userId")));
        });
        s.api.put("answerLike", r -> {
            String u = v(s.who(r), "userId"), id = v(s.get("answers", "replyId", r.need("replyId"), "回答"), "replyId");
            if (!s.all("answerLikes", x -> id.equals(v(x, "replyId")) && u.equals(v(x, "userId"))).isEmpty()) throw no("您已经点过赞了");
            s.add("answerLikes", o("replyId", id, "userId", u));
            r.msg = "点赞成功";
            return o();
        });
        s.api.put("answerDetail", r -> o("askTopicReply", answer(s, s.get("answers", "replyId", r.need("replyId"), "回答"), s.me(r, "userId"))));
        s.api.put("subReply", r -> {
            JsonObject a = s.get("answers", "replyId", r.need("replyId"), "回答");
            s.add("subReplies", o("subReplyId", s.id(), "replyId", v(a, "replyId"), "userId", v(s.who(r), "userId"), "subReply", r.need("subReply"),
                    "repliedUserId", r.p("repliedUserId"), "expertSubReply", r.p("expertSubReply"), "timeCreate", now()));
            r.msg = "评论成功";
            return o();
        });
        // points home: picking a packet of the bag adds its points to the user's scores
        s.api.put("getPacketList", r -> {
            String u = v(s.who(r), "userId");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : s.all("packets", x -> u.equals(v(x, "userId")))) {
                JsonObject c = s.get("scoreTasks", "taskId", v(p, "taskId"), "任务").deepCopy();
                c.addProperty("taskGrantId", v(p, "taskGrantId"));
                l.add(c);
            }
            return o("taskList", arr(l));
        });
        s.api.put("pickPacket", r -> {
            JsonObject p = mine(s, r, "packets", "taskGrantId", r.p("taskGrantId"), "红包");
            if (!v(p, "taskId").equals(r.p("taskId"))) throw no("红包不存在");
            s.t("packets").remove(p);
            JsonObject t = s.get("scoreTasks", "taskId", v(p, "taskId"), "任务");
            s.add("scores", o("id", s.id(), "userId", v(p, "userId"), "scoreChange", p.get("packetScore"), "changeDesc", v(t, "taskName"), "timeCreate", now()));
            return o("task", t, "packetScore", p.get("packetScore"));
        });
        s.api.put("cloudUserGetUser", r -> totals(s, v(s.who(r), "userId")));
        s.api.put("getHomeTaskList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : newest(s.all("scores", x -> x.get("scoreChange").getAsInt() > 0))) {
                JsonObject u = s.user(v(x, "userId"));
                if (l.size() < 10) l.add(o("photoUrl", v(u, "photourl"), "memo", nick(u) + " " + v(x, "changeDesc") + " +" + v(x, "scoreChange")));
            }
            return o("taskList", arr(s.all("scoreTasks", x -> true)), "userScoreLogList", arr(l), "user", totals(s, v(s.who(r), "userId")));
        });
        s.api.put("getUserScoreLogList", r -> log(s, r, "scores"));
        s.api.put("getUserContributionLogList", r -> log(s, r, "contributions"));
        s.api.put("getIntroductionByType", r -> o("appIntroduction", o("content", v(s.get("introductions", "type", r.need("type"), "简介"), "content"))));
    }

    static JsonObject totals(Server s, String u) {
        int n = 0;
        for (JsonObject x : s.all("contributions", x -> u.equals(v(x, "userId")))) n += x.get("contributionChange").getAsInt();
        return o("scoreTotal", s.score(u), "contributionTotal", n);
    }

    static JsonObject log(Server s, Server.Req r, String table) throws Server.Refuse {
        String u = v(s.who(r), "userId");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : newest(s.all(table, x -> u.equals(v(x, "userId"))))) {
            JsonObject c = dated(x);
            c.addProperty("updatedTime", v(c, "timeCreate"));
            l.add(c);
        }
        return page(r, "userScoreLogList", l);
    }
}
