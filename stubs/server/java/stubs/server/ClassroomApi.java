/* Part of the stand-in of the app's HTTP server (stubs/server): the endpoints of the classroom and doctor learning. */
package stubs.server;

import static stubs.server.Server.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The server stand-in's endpoints of the classroom and doctor learning. */
final class ClassroomApi {
    static final long MIN = 60000L;

    static void routes(Server s) {
        // courses and lessons: a lesson's status is 3 while its lecturer is on air, 4 once ended (closed or past its end), else 1
        s.api.put("getChildLabel", r -> {
            List<JsonObject> l = s.all("labels", x -> eq(r.p("categoryId"), x, "categoryId"));
            l.addAll(s.all("courseLabels", x -> eq(r.p("categoryId"), x, "categoryId")));
            return o("labelInfoList", arr(l));
        });
        s.api.put("getHomeCourseList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : s.all("courseSeries", x -> shown(s, r, s.find("courses", "courseId", s(x, "courseId"))))) {
                JsonObject v = series(s, x);
                if (r.p("courseStatus") == null || r.p("courseStatus").equals(s(v, "status"))) l.add(v);
            }
            l.sort(Comparator.comparingLong((JsonObject v) -> v.get("timeBegin").getAsLong()).reversed());
            return page(r, "courseSeriesList", l);
        });
        s.api.put("getCategoryCoursesList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : newest(s.all("courses", c -> shown(s, r, c)))) if (lessons(s, c).size() > 1) l.add(course(s, c));
            return page(r, "corsesList", l);
        });
        s.api.put("getCourses", r -> {
            JsonObject c = s.get("courses", "courseId", r.need("coursesId"), "课程");
            return o("courses", course(s, c), "courseUserInfo", lecturer(s, s(c, "userId")), "flag", joined(s, c, s.me(r, "userId")));
        });
        s.api.put("getCourseSeries", r -> o("courseSeries", series(s, s.get("courseSeries", "seriesId", r.need("seriesId"), "课时"))));
        s.api.put("checkCourseStatus", r -> o("flag", joined(s, s.get("courses", "courseId", r.need("courseId"), "课程"), s.me(r, "userId"))));
        s.api.put("moreSeries", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : s.all("courseSeries", x -> !x.get("courseId").getAsString().equals(r.p("courseId")) && shown(s, r, s.find("courses", "courseId", s(x, "courseId"))))) {
                JsonObject v = series(s, x);
                if (!"4".equals(s(v, "status"))) l.add(v);
            }
            return page(r, "recommendCourseSeriesList", l);
        });
        s.api.put("getCourseSeriesList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : lessons(s, s.get("courses", "courseId", r.need("courseId"), "课程"))) l.add(series(s, x));
            return page(r, "courseSeriesList", l);
        });

        // signing up: a free course enrols at once, a paid one only by a paid order
        s.api.put("enroll", r -> {
            JsonObject c = s.get("courses", "courseId", r.need("courseId"), "课程");
            String u = s(s.who(r), "userId");
            if (price(c) > 0) throw no("该课程需付费报名");
            if ("1".equals(joined(s, c, u))) throw no("您已报名该课程");
            s.add("courseMembers", o("courseId", s(c, "courseId"), "userId", u, "coursePrice", "0", "timeCreate", now()));
            r.msg = "报名成功";
            return o();
        });
        s.api.put("getCourseOrderId", r -> {
            JsonObject c = s.get("courses", "courseId", r.need("courseId"), "课程");
            String u = r.p("UserId") != null ? r.p("UserId") : s(r.user, "userId");
            if (price(c) <= 0) throw no("免费课程无需支付");
            if ("1".equals(joined(s, c, u))) throw no("您已购买该课程");
            return o("order", s.add("courseOrders", o("orderVoId", "CO" + s.id(), "orderVoName", s(c, "courseName"), "orderVoAmount", s(c, "coursePrice"),
                    "courseId", s(c, "courseId"), "userId", u, "payType", r.p("payType"), "status", "0", "timeCreate", now())));
        });
        // The order string here carries only out_trade_no, total_amount and subject, with no sign.
        // The order string that Alipay's app SDK accepts also needs app_id, method, biz_content
        // and an RSA sign, so this one cannot start a real Alipay payment.
        pay(s, "alipay", "compoundOrderId", o -> o("orderStr", "out_trade_no=" + s(o, "orderVoId") + "&total_amount=" + s(o, "orderVoAmount") + "&subject=" + s(o, "orderVoName")));
        pay(s, "wechatPay", "orderId", o -> {
            JsonObject d = o("appid", s(s.db.getAsJsonObject("app"), "AppID"), "partnerid", "doctors", "prepayid", "wx" + s(o, "orderVoId"),
                    "noncestr", Long.toHexString(now()), "timestamp", String.valueOf(now() / 1000));
            // The sign here is the hex of Java's String.hashCode over the JSON of the other
            // fields, and partnerid is the fixed text "doctors". WeChat Pay expects a sign made
            // with MD5 or HMAC-SHA256 over the sorted parameters and the merchant key, and the
            // merchant number as partnerid, so this reply passes no real WeChat Pay check.
            put(d, "sign", Integer.toHexString(d.toString().hashCode()));
            return o("Result", o("code", "0", "data", d));
        });

        // the live room: chat lines and questions, likes, the Q&A board and the lesson's goods
        s.api.put("sendMessage", r -> {
            JsonObject x = s.get("courseSeries", "seriesId", r.need("seriesId"), "课时");
            return o("courseMessage", s.add("courseMessages", o("messageId", s.id(), "seriesId", s(x, "seriesId"), "userId", s(s.who(r), "userId"),
                    "messageType", r.need("messageType"), "messageText", r.need("messageText"), "countLike", "0", "selected", "0", "likers", new JsonArray(), "timeCreate", now())));
        });
        s.api.put("addLike", r -> {
            JsonObject m = s.get("courseMessages", "messageId", r.need("messageId"), "消息");
            JsonPrimitive u = new JsonPrimitive(s(s.who(r), "userId"));
            if (m.getAsJsonArray("likers").contains(u)) throw no("您已经点过赞了");
            m.getAsJsonArray("likers").add(u);
            m.addProperty("countLike", String.valueOf(m.getAsJsonArray("likers").size()));
            return o("courseMessage", o("messageId", s(m, "messageId"), "countLike", s(m, "countLike")));
        });
        s.api.put("openQuestion", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (String id : String.valueOf(s(s.get("courseSeries", "seriesId", r.need("seriesId"), "课时"), "productIds")).split(","))
                if (s.find("products", "productId", id.trim()) != null) l.add(s.find("products", "productId", id.trim()));
            return o("productInfoList", arr(l));
        });
        s.api.put("selectQuestionList", r -> page(r, "selectQuestionList", questions(s, r.need("seriesId"), "1")));
        s.api.put("waitSelectList", r -> page(r, "waitSelectList", questions(s, r.need("seriesId"), "0")));
        s.api.put("changeToWaitQuestion", r -> pick(s, r, "0", "已移至待选问题"));
        s.api.put("changeToSelectQuestion", r -> pick(s, r, "1", "已选中该问题"));
        s.api.put("getConfigBySkey", r -> o("keyConfig", s.get("keyConfigs", "sKey", r.need("sKey"), "配置")));
        s.api.put("addAppCheckLog", r -> {
            JsonObject l = s.add("checkLogs", o("id", s.id(), "timeCreate", now()));
            copy(l, r, "checkType", "checkTypeId", "userId", "mobile", "content");
            return o();
        });

        // the lecturer: the next lesson to broadcast (timeFlag 1 from half an hour before it), upcoming lessons, going on and off air
        s.api.put("getPalyCourseSeries", r -> {
            String u = s(s.who(r), "userId");
            JsonObject next = null;
            for (JsonObject x : mine(s, u)) if ("1".equals(s(s.find("courses", "courseId", s(x, "courseId")), "courseStatus"))) { next = x; break; }
            if (next == null) return o();
            JsonObject v = series(s, next);
            v.addProperty("timeFlag", now() >= v.get("timeBegin").getAsLong() - 30 * MIN ? "1" : "0");
            return o("courseSeries", v);
        });
        s.api.put("getAllWaitPlay", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : mine(s, s(s.who(r), "userId"))) l.add(series(s, x));
            return page(r, "courseSeriesList", l);
        });
        s.api.put("getRegisterCount", r -> o("registerCount", String.valueOf(members(s, r.need("courseId")).size())));
        s.api.put("onOffLive", r -> {
            JsonObject x = s.get("courseSeries", "seriesId", r.need("seriesId"), "课时");
            if (!s(x, "userId").equals(s(r.user, "userId"))) throw no("只有主讲人可以开关直播");
            boolean on = "1".equals(r.need("status"));
            x.addProperty("live", on);
            if (!on) x.addProperty("closed", true);
            r.msg = on ? "直播已开始" : "直播已结束";
            return o();
        });

        // creating courses (reviewed before they are shown: courseStatus 0 pending, 1 passed, 2 refused), my courses, income
        s.api.put("addCourse", r -> {
            JsonObject c = o("courseId", "C" + s.id(), "userId", s(s.who(r), "userId"), "courseName", r.need("courseName"),
                    "courseLabelId", r.need("courseLabelId"), "courseStatus", "0", "timeCreate", now());
            copy(c, r, "courseLogo", "courseDesc", "coursePrice", "coursePriceDiscount");
            r.msg = "提交成功";
            return o("newCourse", s.add("courses", c));
        });
        s.api.put("saveCourseSeries", r -> {
            JsonObject c = s.get("courses", "courseId", r.need("courseId"), "课程");
            if (!s(c, "userId").equals(s(s.who(r), "userId"))) throw no("只能为自己的课程添加课时");
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String id = "S" + s.id();
            JsonObject x = o("seriesId", id, "courseId", s(c, "courseId"), "userId", s(c, "userId"), "seriesName", r.need("seriesName"),
                    "timeBegin", f.parse(r.need("timeBeginStr")).getTime(), "minutes", r.need("minutes"), "roomId", (int) (s.seq % 100000),
                    "sGroupId", "live" + id, "timeCreate", now());
            if (r.p("timeTopicBeginStr") != null) x.addProperty("timeTopicBegin", f.parse(r.p("timeTopicBeginStr")).getTime());
            copy(x, r, "seriesLogo", "productIds");
            r.msg = "保存成功";
            return o("courseSeries", s.add("courseSeries", x));
        });
        s.api.put("getCoursesList", r -> {
            String u = s.me(r, "partnerId");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : newest(s.all("courses", c -> u.equals(s(c, "userId")) && eq(r.p("courseStatus"), c, "courseStatus")))) l.add(course(s, c));
            return page(r, "corsesList", l);
        });
        s.api.put("deleteCourse", r -> {
            JsonObject c = s.get("courses", "courseId", r.need("courseId"), "课程");
            if (!s(c, "userId").equals(s(r.user, "userId"))) throw no("只能删除自己的课程");
            if (!"0".equals(s(c, "courseStatus"))) throw no("只能删除审核中的课程");
            s.t("courses").remove(c);
            for (JsonObject x : lessons(s, c)) s.t("courseSeries").remove(x);
            r.msg = "删除成功";
            return o();
        });
        s.api.put("getCourseTotal", r -> o("totalIncome", money(income(s, r.need("courseId")))));
        s.api.put("getCourseIncome", r -> o("shareIncome", money(income(s, r.need("courseId")) * s.db.get("courseShareRate").getAsDouble())));
        s.api.put("getCourseMember", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : newest(members(s, r.need("courseId")))) {
                JsonObject c = m.deepCopy(), u = s.user(s(m, "userId"));
                c.add("userInfo", o("userId", s(u, "userId"), "nickName", nick(u), "photourl", s(u, "photourl")));
                l.add(c);
            }
            return o("courseMemberList", arr(l));
        });

        // doctor learning: articles by label, search history, reading time, reviews, monthly plans and their ranking
        s.api.put("articleLabel", r -> o("categoryArticleList", arr(s.all("learnLabels", x -> true))));
        s.api.put("articleList", r -> {
            String k = r.p("keyWord");
            return page(r, "articlesList", newest(s.all("learnArticles", a -> eq(r.p("labelId"), a, "labelId")
                    && (k == null || has(a, "title", k) || has(a, "brief", k)))));
        });
        s.api.put("articleDetail", r -> {
            JsonObject a = s.get("learnArticles", "articleId", r.need("articleId"), "文章");
            a.addProperty("countView", String.valueOf(Integer.parseInt(s(a, "countView")) + 1));
            JsonObject c = a.deepCopy();
            c.addProperty("timeCreate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(a.get("timeCreate").getAsLong()));
            return o("articles", c);
        });
        s.api.put("getLearnSearchLogByUserId", r -> o("learnSearchLogList", arr(newest(s.all("learnSearchLogs", x -> s.me(r, "userId").equals(s(x, "userId")))))));
        s.api.put("addLearnSearchLog", r -> {
            String u = s.me(r, "userId"), k = r.need("keyWord");
            s.t("learnSearchLogs").remove(s.find("learnSearchLogs", "key", u + "/" + k));
            return o("learnSearchLog", s.add("learnSearchLogs", o("id", s.id(), "key", u + "/" + k, "userId", u, "keyWord", k, "timeCreate", now())));
        });
        s.api.put("deleteLearnSearchLog", r -> {
            String u = s.me(r, "userId");
            for (JsonObject x : s.all("learnSearchLogs", x -> u.equals(s(x, "userId")))) s.t("learnSearchLogs").remove(x);
            r.msg = "已清空搜索记录";
            return o();
        });
        s.api.put("insertLearnDoctorArticle", r -> {
            JsonObject a = s.get("learnArticles", "articleId", r.need("articleId"), "文章"), p = s.find("learnProjects", "projectId", r.p("projectId"));
            if (r.p("projectId") != null && (p == null || !p.getAsJsonArray("articleIds").contains(a.get("articleId")))) throw no("文章不在该学习计划中");
            return o("learnDoctorArticle", s.add("learnRecords", o("id", s.id(), "projectId", r.p("projectId"), "articleId", s(a, "articleId"),
                    "doctorId", s.me(r, "doctorId"), "secondsSum", r.i("secondsSum", 0), "timeCreate", now())));
        });
        s.api.put("getLearnReviewList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : newest(s.all("learnReviews", x -> x.get("articleId").getAsString().equals(r.p("articleId"))))) {
                JsonObject c = x.deepCopy(), u = s.user(s(x, "doctorId"));
                c.addProperty("userName", nick(u));
                put(c, "photourl", s(u, "photourl"));
                l.add(c);
            }
            return o("learnreViewList", arr(l));
        });
        s.api.put("insertLearnReview", r -> {
            JsonObject a = s.get("learnArticles", "articleId", r.need("articleId"), "文章");
            int score = r.i("scores", 0);
            if (score < 0 || score > 5) throw no("评分应为0到5分");
            JsonObject x = o("id", s.id(), "articleId", s(a, "articleId"), "projectId", r.p("projectId"), "doctorId", s.me(r, "doctorId"),
                    "content", r.need("content"), "scores", String.valueOf(score), "timeCreate", now());
            r.msg = "评论成功";
            return o("learnReview", s.add("learnReviews", x));
        });
        s.api.put("getThisMonthLearndoctorFlag", r -> {
            for (JsonObject p : plans(s, s.me(r, "userId"))) if (month(p).equals(month(0))) return o("learndoctorFlag", true, "projectId", s(p, "projectId"));
            return o("learndoctorFlag", false);
        });
        s.api.put("getDoctorLearnProjectList", r -> {
            Map<String, JsonArray> byMonth = new LinkedHashMap<>();
            for (JsonObject p : plans(s, s.me(r, "userId"))) {
                JsonObject c = p.deepCopy();
                c.remove("articleIds");
                c.remove("doctorIds");
                c.addProperty("projectMonth", month(p));
                c.addProperty("doctorCount", String.valueOf(p.getAsJsonArray("doctorIds").size()));
                c.addProperty("articleCount", String.valueOf(p.getAsJsonArray("articleIds").size()));
                byMonth.computeIfAbsent(month(p), m -> new JsonArray()).add(c);
            }
            List<JsonObject> l = new ArrayList<>();
            for (Map.Entry<String, JsonArray> e : byMonth.entrySet()) l.add(o("projectMonth", e.getKey(), "learnProjectList", e.getValue()));
            return page(r, "doctorLearnProjectList", l);
        });
        s.api.put("getDoctorLearnProjectAbstract", r -> {
            JsonObject p = s.get("learnProjects", "projectId", r.need("projectId"), "学习计划");
            JsonObject me = null;
            for (JsonObject x : ranking(s, p)) if (s(x, "doctorId").equals(s.me(r, "userId"))) me = x;
            if (me == null) throw no("您不在该学习计划中");
            return o("doctorProjectAbstract", o("secondsSum", s(me, "secondsSum"), "articleSum", s(me, "articleSum"),
                    "projectArticleSum", String.valueOf(p.getAsJsonArray("articleIds").size()), "rankingNums", s(me, "rankingNums")));
        });
        s.api.put("getDoctorLearnProjectArticleList", r -> {
            JsonObject p = s.get("learnProjects", "projectId", r.need("projectId"), "学习计划");
            String u = s.me(r, "userId");
            boolean learnt = "1".equals(r.p("unLearn"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement id : p.getAsJsonArray("articleIds")) {
                JsonObject a = s.find("learnArticles", "articleId", id.getAsString());
                if (read(s, p, u, id.getAsString()) != learnt) continue;
                JsonObject lb = s.find("learnLabels", "LabelId", s(a, "labelId")), c = o("articleId", s(a, "articleId"), "projectId", s(p, "projectId"),
                        "title", s(a, "title"), "snapPicture", s(a, "snapPicture"), "readCount", s(a, "countView"), "timeCreate", a.get("timeCreate"));
                JsonArray names = new JsonArray();
                if (lb != null) names.add(s(lb, "LabelName"));
                c.add("labelNameList", names);
                l.add(c);
            }
            return o("learnContentList", arr(l));
        });
        s.api.put("getDoctorLearnProjectRanking", r -> {
            List<JsonObject> l = ranking(s, s.get("learnProjects", "projectId", r.need("projectId"), "学习计划"));
            int mine = 0;
            for (JsonObject x : l) if (s(x, "doctorId").equals(s.me(r, "userId"))) mine = x.get("rankingNums").getAsInt();
            return o("doctorRankingList", arr(l), "projectMyRankingNums", mine);
        });
    }

    /** Courses shown to everyone: not of the review states in appCourseStatusStr (pending and refused by default), of the label asked for. */
    static boolean shown(Server s, Server.Req r, JsonObject c) {
        String hidden = r.p("appCourseStatusStr") == null ? "0,2" : r.p("appCourseStatusStr").replaceAll("[()\\s]", "");
        return c != null && !("," + hidden + ",").contains("," + s(c, "courseStatus") + ",") && eq(r.p("courseLabelId"), c, "courseLabelId");
    }

    static double price(JsonObject c) {
        try {
            return Double.parseDouble(s(c, "coursePrice"));
        } catch (Exception e) {
            return 0;
        }
    }

    static String money(double v) { return String.format("%.2f", v); }

    static long begin(JsonObject x) {
        if (!x.has("timeBegin")) x.addProperty("timeBegin", now() + x.get("beginInMinutes").getAsLong() * MIN);
        return x.get("timeBegin").getAsLong();
    }

    static String status(JsonObject x) {
        if (x.has("live") && x.get("live").getAsBoolean()) return "3";
        return x.has("closed") || now() > begin(x) + Long.parseLong(s(x, "minutes")) * MIN ? "4" : "1";
    }

    static List<JsonObject> lessons(Server s, JsonObject c) {
        List<JsonObject> l = s.all("courseSeries", x -> s(c, "courseId").equals(s(x, "courseId")));
        l.sort(Comparator.comparingLong(ClassroomApi::begin));
        return l;
    }

    /** A user's lessons still to be given (or on air), the earliest first. */
    static List<JsonObject> mine(Server s, String u) {
        List<JsonObject> l = s.all("courseSeries", x -> u.equals(s(x, "userId")) && !"4".equals(status(x)));
        l.sort(Comparator.comparingLong(ClassroomApi::begin));
        return l;
    }

    static JsonObject lecturer(Server s, String id) {
        JsonObject u = s.user(id);
        return u == null ? null : o("userId", id, "name", s(u, "name"), "photoUrl", s(u, "photourl"), "hospitalName", s(u, "hospitalName"));
    }

    static JsonObject series(Server s, JsonObject x) {
        JsonObject c = x.deepCopy(), k = s.find("courses", "courseId", s(x, "courseId"));
        c.addProperty("timeBegin", begin(x));
        c.addProperty("status", Integer.parseInt(status(x)));
        c.remove("live");
        c.remove("closed");
        c.add("courses", o("courseId", s(k, "courseId"), "courseName", s(k, "courseName"), "courseLogo", s(k, "courseLogo"), "coursePrice", s(k, "coursePrice")));
        put(c, "courseUserInfo", lecturer(s, s(x, "userId")));
        return c;
    }

    static JsonObject course(Server s, JsonObject k) {
        JsonObject c = k.deepCopy();
        JsonArray l = new JsonArray();
        for (JsonObject x : lessons(s, k)) {
            JsonObject v = series(s, x);
            v.remove("courses");
            l.add(v);
        }
        c.add("courseSeriesList", l);
        if (l.size() > 0) {
            c.add("timeBegin", l.get(0).getAsJsonObject().get("timeBegin"));
            c.addProperty("timeBeginStr", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(c.get("timeBegin").getAsLong()));
        }
        c.addProperty("userName", s(s.user(s(k, "userId")), "name"));
        c.addProperty("countMember", String.valueOf(members(s, s(k, "courseId")).size()));
        return c;
    }

    static List<JsonObject> members(Server s, String courseId) { return s.all("courseMembers", m -> courseId.equals(s(m, "courseId"))); }

    static String joined(Server s, JsonObject c, String u) {
        return s.all("courseMembers", m -> s(c, "courseId").equals(s(m, "courseId")) && s(m, "userId").equals(u)).isEmpty() ? "0" : "1";
    }

    static double income(Server s, String courseId) {
        double sum = 0;
        for (JsonObject m : members(s, courseId)) sum += Double.parseDouble(s(m, "coursePrice"));
        return sum;
    }

    interface Pay { JsonObject of(JsonObject order); }

    /** Payment of a course order (sourceType 3); other orders go to the endpoint the store defined. */
    static void pay(Server s, String name, String idKey, Pay p) {
        Server.H store = s.api.get(name);
        s.api.put(name, r -> {
            if (!"3".equals(r.p("sourceType"))) {
                if (store == null) throw no("订单不存在");
                return store.run(r);
            }
            JsonObject o = s.get("courseOrders", "orderVoId", r.need(idKey), "订单");
            if (!"0".equals(s(o, "status"))) throw no("订单已支付");
            return p.of(o);
        });
    }

    static List<JsonObject> questions(Server s, String seriesId, String selected) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : s.all("courseMessages", m -> seriesId.equals(s(m, "seriesId")) && "2".equals(s(m, "messageType")) && selected.equals(s(m, "selected")))) {
            JsonObject c = m.deepCopy(), u = s.user(s(m, "userId"));
            c.remove("likers");
            c.addProperty("name", nick(u));
            put(c, "logo", s(u, "photourl"));
            l.add(c);
        }
        l.sort(Comparator.comparingInt((JsonObject m) -> m.get("countLike").getAsInt()).reversed());
        return l;
    }

    static JsonObject pick(Server s, Server.Req r, String selected, String msg) throws Refuse {
        JsonObject m = s.get("courseMessages", "messageId", r.need("messageId"), "问题");
        if (!s(s.find("courseSeries", "seriesId", s(m, "seriesId")), "userId").equals(s(r.user, "userId"))) throw no("只有主讲人可以选择问题");
        m.addProperty("selected", selected);
        r.msg = msg;
        return o();
    }

    /** "yyyy-MM" of this month plus offset months. */
    static String month(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, offset);
        return new SimpleDateFormat("yyyy-MM").format(c.getTime());
    }

    static String month(JsonObject p) { return month(p.get("monthOffset").getAsInt()); }

    static List<JsonObject> plans(Server s, String u) {
        List<JsonObject> l = s.all("learnProjects", p -> p.getAsJsonArray("doctorIds").contains(new JsonPrimitive(u)));
        l.sort(Comparator.comparingInt(p -> -p.get("monthOffset").getAsInt()));
        return l;
    }

    static boolean read(Server s, JsonObject p, String u, String articleId) {
        return !s.all("learnRecords", x -> s(p, "projectId").equals(s(x, "projectId")) && u.equals(s(x, "doctorId")) && articleId.equals(s(x, "articleId"))).isEmpty();
    }

    /** A plan's doctors by articles read, then by time spent reading. */
    static List<JsonObject> ranking(Server s, JsonObject p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement d : p.getAsJsonArray("doctorIds")) {
            String u = d.getAsString();
            long secs = 0;
            int n = 0;
            for (JsonObject x : s.all("learnRecords", x -> s(p, "projectId").equals(s(x, "projectId")) && u.equals(s(x, "doctorId")))) secs += x.get("secondsSum").getAsLong();
            for (JsonElement a : p.getAsJsonArray("articleIds")) if (read(s, p, u, a.getAsString())) n++;
            JsonObject du = s.user(u);
            l.add(o("doctorId", u, "projectId", s(p, "projectId"), "userName", s(du, "name"), "photourl", s(du, "photourl"),
                    "hospitalName", s(du, "hospitalName"), "articleSum", String.valueOf(n), "secondsSum", String.valueOf(secs)));
        }
        l.sort(Comparator.comparingInt((JsonObject x) -> Integer.parseInt(s(x, "articleSum"))).thenComparingLong(x -> Long.parseLong(s(x, "secondsSum"))).reversed());
        for (int i = 0; i < l.size(); i++) l.get(i).addProperty("rankingNums", String.valueOf(i + 1));
        return l;
    }
}
