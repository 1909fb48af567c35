/* Part of the stand-in of the app's HTTP server (stubs/server): the endpoints of the messages: friends, groups and the pushes of chat messages. */
package stubs.server;

import static stubs.server.Server.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.tencent.IMStore;

import java.util.ArrayList;
import java.util.List;

/** The server stand-in's endpoints of the messages: friends, groups and the pushes of chat messages. */
final class MessageApi {
    static void routes(Server s) {
        s.api.put("getMyFriend", r -> page(r, "userList", friends(s, s.me(r, "userId"), null)));
        s.api.put("getMyAllFriendByKeyWord", r -> o("userList", arr(friends(s, s.me(r, "userId"), r.p("keyWord")))));
        s.api.put("getUserList", r -> {
            String me = s.me(r, "ownerUserId"), k = r.need("mobileNick");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject u : s.all("users", u -> !u.has("system") && !s(u, "userId").equals(me) && (has(u, "mobile", k) || has(u, "nickName", k) || has(u, "name", k)))) l.add(im(s, u, me));
            return page(r, "tenCentUserList", l);
        });
        s.api.put("addFriend", r -> {
            String a = r.need("fromUserId"), b = s(s.get("users", "userId", r.need("toUserId"), "用户"), "userId");
            if (a.equals(b)) throw no("不能添加自己为好友");
            if (!friend(s, a, b)) s.add("friends", o("userId", a, "friendId", b, "timeCreate", now()));
            r.msg = "添加成功";
            return o();
        });
        s.api.put("deleteFriend", r -> {
            String a = r.need("fromUserId"), b = r.need("toUserId");
            List<JsonObject> l = s.all("friends", f -> pair(f, a, b));
            if (l.isEmpty()) throw no("对方不是您的好友");
            for (JsonObject f : l) s.t("friends").remove(f);
            r.msg = "删除成功";
            return o();
        });
        s.api.put("importToIm", r -> {
            for (String id : r.need("userIdStr").split(",")) s.get("users", "userId", id.trim(), "用户").addProperty("imAccount", "1");
            return o();
        });
        s.api.put("pushMessageAccountList", r -> {
            JsonObject from = s.get("users", "userId", r.need("hbUserId"), "用户");
            String type = r.need("pushType");
            JsonObject c = o("type", type, "hbUserId", s(from, "userId"), "nickName", nick(from), "photourl", s(from, "photourl"));
            if (type.equals("23")) copy(c, r, "groupId", "sGroupId");
            if (type.equals("23")) put(c, "groupName", r.p("title"));
            int n = 0;
            for (String id : r.need("userIdStrs").split(",")) {
                JsonObject u = s.user(id.trim());
                if (u == null || u.has("system")) continue;
                s.add("pushes", o("id", s.id(), "userId", s(u, "userId"), "account", s(u, "userId") + "-" + s(u, "mobile"), "title", r.p("title"),
                        "content", r.p("content"), "customContent", s.gson.toJson(c), "timeCreate", now()));
                n++;
            }
            return o("count", n);
        });

        // groups (sGroupId, the chat group's id, is the group's id)
        s.api.put("getGroupInfo", r -> o("groupInfo", group(s, im(s, s.get("groups", "groupId", r.need("groupId"), "群")), s.me(r, "ownerId"))));
        s.api.put("getGroupBySGroup", r -> {
            JsonObject g = group(s, s.get("groups", "groupId", r.need("sGroupId"), "群"), s.me(r, "userId"));
            return o("groupMessage", o("groupId", s(g, "groupId"), "sGroupId", s(g, "sGroupId"), "groupName", s(g, "groupName"), "groupLogo", s(g, "groupLogo")));
        });
        s.api.put("getGroupUserList", r -> {
            JsonObject g = s.get("groups", "groupId", r.need("groupId"), "群");
            String k = r.p("userName"), me = s.me(r, "userId");
            List<JsonObject> l = new ArrayList<>();
            for (int i = 0; i < s.members(g).size(); i++) {
                JsonObject u = s.user(s.members(g).get(i).getAsString());
                if (u != null && (k == null || has(u, "nickName", k) || has(u, "name", k))) l.add(im(s, u, me));
            }
            return page(r, "groupUserList", l);
        });
        s.api.put("getGroupList", r -> {
            String k = r.p("groupName"), me = s.me(r, "ownerId");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : s.all("groups", g -> k == null || has(g, "groupName", k))) l.add(group(s, g, me));
            return page(r, "groupList", l);
        });
        s.api.put("partnerMostCreateGroup", r -> {
            JsonObject owner = s.get("users", "userId", r.need("ownerAccount"), "用户");
            List<String> ids = new ArrayList<>();
            List<String> names = new ArrayList<>();
            ids.add(s(owner, "userId"));
            for (String id : r.need("inviteAccount").split(",")) {
                JsonObject u = s.get("users", "userId", id.trim(), "用户");
                if (!ids.contains(s(u, "userId"))) ids.add(s(u, "userId"));
            }
            if (ids.size() < 3) throw no("群成员至少3人");
            for (String id : ids.subList(0, 3)) names.add(nick(s.user(id)));
            JsonObject g = s.add("groups", o("groupId", "g" + s.id(), "groupName", String.join("、", names), "groupLogo", s(owner, "photourl"),
                    "groupAnnounce", "", "userId", s(owner, "userId"), "members", s.gson.toJsonTree(ids), "timeCreate", now()));
            im(s, g);
            r.msg = "创建群成功";
            return o("groupInfo", group(s, g, s(owner, "userId")));
        });
        s.api.put("addGroup", r -> {
            JsonObject g = s.get("groups", "groupId", r.need("groupId"), "群");
            JsonPrimitive u = new JsonPrimitive(s(s.get("users", "userId", r.need("memberAccount"), "用户"), "userId"));
            if (s.members(g).contains(u)) throw no("您已在该群中");
            s.members(g).add(u);
            im(s, g);
            r.msg = "加入成功";
            return o();
        });
        s.api.put("exitGroup", r -> {
            JsonObject g = s.get("groups", "groupId", r.need("groupId"), "群");
            if (!s.members(g).remove(new JsonPrimitive(r.need("memberAccount")))) throw no("您不在该群中");
            im(s, g);
            r.msg = "已退出该群";
            return o();
        });
        s.api.put("updateGroup", r -> {
            JsonObject g = s.get("groups", "groupId", r.need("groupId"), "群");
            if (!s(g, "userId").equals(s(r.user, "userId"))) throw no("只有群主可以修改群资料");
            copy(g, r, "groupName", "groupAnnounce", "groupLogo");
            r.msg = "修改成功";
            return o();
        });
    }

    static boolean pair(JsonObject f, String a, String b) {
        return a.equals(s(f, "userId")) && b.equals(s(f, "friendId")) || b.equals(s(f, "userId")) && a.equals(s(f, "friendId"));
    }

    static boolean friend(Server s, String a, String b) { return !s.all("friends", f -> pair(f, a, b)).isEmpty(); }

    /** A user as the chat screens read one (IMUserInfo); isFlag "1" for a friend of me, "2" otherwise. */
    static JsonObject im(Server s, JsonObject u, String me) {
        String id = s(u, "userId");
        return o("userId", id, "nickName", nick(u), "photourl", s(u, "photourl"), "mobile", s(u, "mobile"), "gender", s(u, "gender"),
                "areaName", s(u, "areaName"), "isFlag", me != null && friend(s, me, id) ? "1" : "2");
    }

    static List<JsonObject> friends(Server s, String me, String k) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject f : s.all("friends", f -> me.equals(s(f, "userId")) || me.equals(s(f, "friendId")))) {
            JsonObject u = s.user(me.equals(s(f, "userId")) ? s(f, "friendId") : s(f, "userId"));
            if (u != null && (k == null || has(u, "nickName", k) || has(u, "name", k) || has(u, "mobile", k))) l.add(im(s, u, me));
        }
        return l;
    }

    /** Tells the IM service (its stand-in) the group's owner and members, as the server does when they change. */
    static JsonObject im(Server s, JsonObject g) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < s.members(g).size(); i++) l.add(s.members(g).get(i).getAsString());
        IMStore.serverGroup(s(g, "groupId"), s(g, "userId"), l);
        return g;
    }

    /** A group as the app reads one (IMGroupInfo); isFlag "1" when me is a member, "2" otherwise. */
    static JsonObject group(Server s, JsonObject g, String me) {
        JsonObject c = g.deepCopy();
        c.remove("members");
        c.addProperty("memberNums", String.valueOf(s.members(g).size()));
        c.addProperty("sGroupId", s(g, "groupId"));
        c.addProperty("passGroupId", s(g, "groupId"));
        c.addProperty("isFlag", me != null && s.members(g).contains(new JsonPrimitive(me)) ? "1" : "2");
        return c;
    }
}
