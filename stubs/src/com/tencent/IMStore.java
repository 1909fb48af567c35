/* Stand-in for the Tencent IM service behind the SDK: one in-process store of the session, profiles, friendships,
   groups and every user's conversations. Groups are made by the app's server, which sets their owner and members
   (serverGroup); a group not known so becomes known when a user opens its conversation (a Private group) or applies
   to join it (an AVChatRoom, the kind the app applies to), and that user is then a member. */
package com.tencent;

import java.util.*;

public final class IMStore {
    static String me;
    static boolean online;
    private static long seq = System.currentTimeMillis();
    static final List<TIMMessageListener> listeners = new ArrayList<>();
    static TIMGroupEventListener groupListener;
    static final Map<String, TIMUserProfile> profiles = new HashMap<>();
    static final Map<String, Set<String>> friends = new HashMap<>();
    static final Map<String, Map<String, String>> requests = new HashMap<>();
    static final Map<String, TIMGroupDetailInfo> groups = new HashMap<>();
    static final Map<String, Map<String, TIMConversation>> convs = new HashMap<>();

    private IMStore() {
    }

    public static void login(String id) {
        me = id;
        online = true;
        profile(id);
    }

    public static TIMUserProfile profile(String id) {
        return profiles.computeIfAbsent(id, k -> new TIMUserProfile());
    }

    static long nextId() {
        return ++seq;
    }

    static Set<String> friends(String id) {
        return friends.computeIfAbsent(id, k -> new HashSet<>());
    }

    static Map<String, String> requests(String id) {
        return requests.computeIfAbsent(id, k -> new HashMap<>());
    }

    static Map<String, TIMConversation> convs(String owner) {
        return convs.computeIfAbsent(owner, k -> new LinkedHashMap<>());
    }

    static TIMConversation conv(String owner, TIMConversationType type, String peer) {
        return convs(owner).computeIfAbsent(type + "/" + peer, k -> new TIMConversation(type, peer));
    }

    static TIMGroupDetailInfo group(String id, String type) {
        return groups.computeIfAbsent(id, k -> new TIMGroupDetailInfo(type, me));
    }

    /** The app's server keeps its groups' owner and members here, as it does through the IM service's REST API. */
    public static void serverGroup(String id, String owner, Collection<String> members) {
        TIMGroupDetailInfo g = groups.get(id);
        if (g == null || !owner.equals(g.getGroupOwner())) groups.put(id, g = new TIMGroupDetailInfo("Private", owner));
        g.members.clear();
        g.members.addAll(members);
    }

    static boolean offline(TIMCallBack cb) {
        if (!online) cb.onError(6014, "not logged in");
        return !online;
    }

    /** Sends m from user from to peer as from's own device would, so that a logged-in user receives it: the hook for tests and the server stand-in. */
    public static void sendAs(String from, TIMConversationType type, String peer, TIMMessage m, TIMValueCallBack<TIMMessage> cb) {
        if (type == TIMConversationType.Group) group(peer, "Private").members.add(from);
        send(from, conv(from, type, peer), m, cb);
    }

    static void send(String from, TIMConversation c, TIMMessage m, TIMValueCallBack<TIMMessage> cb) {
        String err = from == null ? "not logged in" : c.getPeer() == null ? "no receiver" : m.elems.isEmpty() ? "message has no elements" : null;
        if (err != null) {
            cb.onError(from == null ? 6014 : 6017, err);
            return;
        }
        Collection<String> to = Collections.singleton(c.getPeer());
        if (c.getType() == TIMConversationType.Group) {
            TIMGroupDetailInfo g = groups.get(c.getPeer());
            if (g == null || !g.members.contains(from)) {
                cb.onError(10007, "not a member of group " + c.getPeer());
                return;
            }
            to = new ArrayList<>(g.members);
        }
        m.sender = from;
        m.self = m.read = true;
        m.time = System.currentTimeMillis() / 1000;
        m.conv = c;
        c.msgs.add(m);
        for (String u : to) {
            if (!u.equals(from)) deliver(u, c.getType(), c.getType() == TIMConversationType.Group ? c.getPeer() : from, from, m.elems);
        }
        cb.onSuccess(m);
    }

    /** Stores a message from sender in the conversation (type, peer) of user to, and tells the listeners if to is logged in. */
    static void deliver(String to, TIMConversationType type, String peer, String sender, List<TIMElem> elems) {
        TIMMessage m = new TIMMessage();
        m.sender = sender;
        m.elems.addAll(elems);
        m.self = m.read = to.equals(sender);
        m.conv = conv(to, type, peer);
        m.conv.msgs.add(m);
        if (!to.equals(me)) return;
        if (!m.self) {
            for (TIMMessageListener l : new ArrayList<>(listeners)) l.onNewMessages(new ArrayList<>(Collections.singletonList(m)));
        }
        if (groupListener != null && elems.get(0) instanceof TIMGroupTipsElem) groupListener.onGroupTipsEvent((TIMGroupTipsElem) elems.get(0));
    }

    static void system(String to, String sender, TIMElem e) {
        deliver(to, TIMConversationType.System, "", sender, Collections.singletonList(e));
    }

    static void tips(String groupId, String opUser, TIMGroupTipsType type) {
        for (String u : new ArrayList<>(groups.get(groupId).members)) {
            deliver(u, TIMConversationType.Group, groupId, opUser, Collections.<TIMElem>singletonList(new TIMGroupTipsElem(type, opUser)));
        }
    }
}
