// Replacement of the app's backend, which cannot be had: the in-memory state of the stand-in
// server (users by login token, stars, shares, watch history, notes, feedback, orders) and the
// answer of every endpoint, computed from the request and that state.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Answers of the endpoints. Every answer is a JSON object with "code" ("0" success, else a
 * refusal with "msg") and, as the app's response class asks, "result" (one object or value) or
 * "list" (an array). Field names are those of the app's response classes.
 * <p>
 * Codes: "400" bad or missing request field, "401" no or unknown token, "404" unknown id,
 * "409" conflicts with the state (already starred, note exists, course bought).
 * Rules: the first lesson of each course (first lesson of its first chapter) is free; the others
 * are "FORBID" unless the user owns the course or holds an active member card. Orders stay
 * unpaid ("1"): payment is a stand-in, so nothing here pays an order.
 * Lists with pageNum/pageSize are 1-based pages, default page size 10, newest first.
 */
class Store {

    static final String OK = "0";
    static final String BAD_REQUEST = "400";
    static final String NO_LOGIN = "401";
    static final String NOT_FOUND = "404";
    static final String CONFLICT = "409";

    /** How many lessons course/top/list answers at most. */
    static final int TOP_SIZE = 6;
    static final int DEFAULT_PAGE_SIZE = 10;
    /** Login types: 2 device id, 3 WeChat, 4 QQ. */
    static final int TYPE_DEVICE = 2;
    static final int TYPE_WECHAT = 3;
    static final int TYPE_QQ = 4;
    /** Lessons are videos; a list filter resType 0 means every type. */
    static final int RES_TYPE_VIDEO = 1;
    static final String ORDER_UNPAID = "1";
    static final long DAY_MS = 24L * 60 * 60 * 1000;

    /** One account, keyed by login type and union info. */
    static class User {
        String id;
        int type;
        String unionInfo;
        String token;
        /** End of the membership in ms, 0 when never a member. */
        long memberDue;
        final Set<String> courses = new LinkedHashSet<String>();
        /** Lesson id to time, in insertion order (the latest at the end). */
        final LinkedHashMap<String, Long> stars = new LinkedHashMap<String, Long>();
        final LinkedHashMap<String, Long> shares = new LinkedHashMap<String, Long>();
        final LinkedHashMap<String, Watch> history = new LinkedHashMap<String, Watch>();
    }

    static class Watch {
        long lastTime;
        long costTime;
    }

    static class Note {
        String id;
        String userId;
        String resId;
        String name;
        String content;
        long createTime;
        long updateTime;
    }

    static class Order {
        String id;
        String userId;
        List<Catalogue.Goods> goods = new ArrayList<Catalogue.Goods>();
        int amount;
        String payerType;
        String subject;
        String status;
        long createTime;
    }

    static class Feedback {
        String userId;
        String content;
        long time;
    }

    private final Catalogue catalogue;
    private final Map<String, User> usersByUnion = new HashMap<String, User>();
    private final Map<String, User> usersByToken = new HashMap<String, User>();
    private final Map<String, User> usersById = new HashMap<String, User>();
    /** How often each lesson was watched (history/ posts), by lesson id. */
    private final Map<String, Integer> viewTimes = new HashMap<String, Integer>();
    private final Map<String, Note> notes = new LinkedHashMap<String, Note>();
    private final Map<String, Order> orders = new LinkedHashMap<String, Order>();
    private final List<Feedback> feedbacks = new ArrayList<Feedback>();
    private int nextUserId = 10001;
    private int nextNoteId = 1;
    private int nextOrderId = 100001;

    Store(Catalogue catalogue) {
        this.catalogue = catalogue;
    }

    // ---- account ----

    /** POST user/login {param:{type, unionInfo, appId}} -> result = token. */
    synchronized JsonObject login(JsonObject body) {
        JsonObject p = param(body, "param");
        int type = num(p, "type");
        String unionInfo = str(p, "unionInfo");
        if (!catalogue.appId.equals(str(p, "appId"))) {
            return fail(BAD_REQUEST, "应用不存在");
        }
        if (type != TYPE_DEVICE && type != TYPE_WECHAT && type != TYPE_QQ) {
            return fail(BAD_REQUEST, "不支持的登录方式");
        }
        if (unionInfo.isEmpty()) {
            return fail(BAD_REQUEST, "缺少登录标识");
        }
        String key = type + ":" + unionInfo;
        User user = usersByUnion.get(key);
        if (user == null) {
            user = new User();
            user.id = String.valueOf(nextUserId++);
            user.type = type;
            user.unionInfo = unionInfo;
            usersByUnion.put(key, user);
            usersById.put(user.id, user);
        }
        if (user.token == null) {
            user.token = UUID.randomUUID().toString().replace("-", "");
            usersByToken.put(user.token, user);
        }
        JsonObject out = ok();
        out.addProperty("result", user.token);
        return out;
    }

    /** GET user/logout: the token stops working. */
    synchronized JsonObject logout(String token) {
        User user = usersByToken.remove(token == null ? "" : token);
        if (user == null) {
            return noLogin();
        }
        user.token = null;
        return ok();
    }

    /** GET user/me/ -> result {id, level ("1" active member, else "0"), dueTime}. */
    synchronized JsonObject me(String token) {
        User user = user(token);
        if (user == null) {
            return noLogin();
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", user.id);
        r.addProperty("level", isMember(user) ? "1" : "0");
        r.addProperty("dueTime", user.memberDue > 0 ? time(user.memberDue) : "");
        JsonObject out = ok();
        out.add("result", r);
        return out;
    }

    // ---- app ----

    /**
     * POST app-v/check {param:{appId, version}} -> result {name, url, vRemark, vType, ifPay}; url is
     * empty when the asked version is not older than the current one.
     */
    synchronized JsonObject versionCheck(JsonObject body) {
        JsonObject p = param(body, "param");
        if (!catalogue.appId.equals(str(p, "appId"))) {
            return fail(BAD_REQUEST, "应用不存在");
        }
        String asked = str(p, "version");
        if (asked.isEmpty()) {
            return fail(BAD_REQUEST, "缺少版本号");
        }
        JsonObject v = catalogue.version;
        boolean older = compareVersions(asked, Catalogue.str(v, "vName")) < 0;
        JsonObject r = new JsonObject();
        r.addProperty("name", Catalogue.str(v, "name"));
        r.addProperty("url", older ? Catalogue.str(v, "url") : "");
        r.addProperty("vRemark", older ? Catalogue.str(v, "content") : "");
        r.addProperty("vType", Catalogue.str(v, "vType"));
        r.addProperty("ifPay", Catalogue.str(v, "ifPay"));
        JsonObject out = ok();
        out.add("result", r);
        return out;
    }

    /** POST app-ad/list -> list [{bgUrl}] of the enabled banners in orderNo order. */
    synchronized JsonObject banners() {
        List<Catalogue.Banner> shown = new ArrayList<Catalogue.Banner>();
        for (Catalogue.Banner b : catalogue.banners) {
            if (b.enabled) {
                shown.add(b);
            }
        }
        Collections.sort(shown, new Comparator<Catalogue.Banner>() {
            @Override
            public int compare(Catalogue.Banner a, Catalogue.Banner b) {
                return a.orderNo < b.orderNo ? -1 : (a.orderNo == b.orderNo ? 0 : 1);
            }
        });
        JsonArray list = new JsonArray();
        for (Catalogue.Banner b : shown) {
            JsonObject o = new JsonObject();
            o.addProperty("bgUrl", b.bgUrl);
            list.add(o);
        }
        return okList(list);
    }

    // ---- course tree ----

    /**
     * POST course/list. With {param:{level}}: the nodes of that level (level 1 = the courses) as
     * {id, name, detail, leafNodeCount}. With {param:{parentId}}: the children of that node as
     * {id, parentId, name, level, orderNo, leafNodeCount} (NodeListResponse and
     * ChapterListResponse both read from this).
     */
    synchronized JsonObject courseList(JsonObject body) {
        JsonObject p = param(body, "param");
        String parentId = str(p, "parentId");
        int level = num(p, "level");
        JsonArray list = new JsonArray();
        if (!parentId.isEmpty()) {
            Catalogue.Node parent = catalogue.node(parentId);
            if (parent == null) {
                return fail(NOT_FOUND, "课程不存在");
            }
            for (Catalogue.Node n : parent.children) {
                JsonObject o = new JsonObject();
                o.addProperty("id", n.id);
                o.addProperty("parentId", n.parentId);
                o.addProperty("name", n.name);
                o.addProperty("level", n.level);
                o.addProperty("orderNo", n.orderNo);
                o.addProperty("leafNodeCount", catalogue.lessons(n).size());
                list.add(o);
            }
            return okList(list);
        }
        if (level <= 0) {
            return fail(BAD_REQUEST, "缺少查询条件");
        }
        for (Catalogue.Node course : catalogue.courses) {
            for (Catalogue.Node n : catalogue.subtree(course)) {
                if (n.level == level) {
                    list.add(courseBean(n));
                }
            }
        }
        return okList(list);
    }

    /**
     * POST course/treelist {param:{rootId}} -> list: the root node and everything below it as
     * {id, name, level, orderNo, locked} (locked 1: a lesson the caller may not watch).
     */
    synchronized JsonObject treeList(String token, JsonObject body) {
        Catalogue.Node root = catalogue.node(str(param(body, "param"), "rootId"));
        if (root == null) {
            return fail(NOT_FOUND, "课程不存在");
        }
        User user = user(token);
        JsonArray list = new JsonArray();
        for (Catalogue.Node n : catalogue.subtree(root)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", n.id);
            o.addProperty("name", n.name);
            o.addProperty("level", n.level);
            o.addProperty("orderNo", n.orderNo);
            o.addProperty("locked", n.isLesson() && !canWatch(user, n) ? 1 : 0);
            list.add(o);
        }
        return okList(list);
    }

    /**
     * POST course/top/list {param:{rootId}} -> list: the most watched lessons below the root (at
     * most TOP_SIZE, ties in tree order) as {id, parentId, name, coverImgUrl, starTimes, viewTimes,
     * orderNo}.
     */
    synchronized JsonObject topList(JsonObject body) {
        Catalogue.Node root = catalogue.node(str(param(body, "param"), "rootId"));
        if (root == null) {
            return fail(NOT_FOUND, "课程不存在");
        }
        List<Catalogue.Node> lessons = catalogue.lessons(root);
        // Collections.sort is stable, so equal counts keep the tree order.
        Collections.sort(lessons, new Comparator<Catalogue.Node>() {
            @Override
            public int compare(Catalogue.Node a, Catalogue.Node b) {
                return views(b) - views(a);
            }
        });
        JsonArray list = new JsonArray();
        for (int i = 0; i < lessons.size() && i < TOP_SIZE; i++) {
            Catalogue.Node n = lessons.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("id", n.id);
            o.addProperty("parentId", n.parentId);
            o.addProperty("name", n.name);
            o.addProperty("coverImgUrl", n.coverImgUrl);
            o.addProperty("starTimes", starTimes(n.id));
            o.addProperty("viewTimes", views(n));
            o.addProperty("orderNo", n.orderNo);
            list.add(o);
        }
        return okList(list);
    }

    /**
     * GET course-ext/{id} -> result {id, name, detail, coverImgUrl, resContent, resTime, starTimes,
     * starType (1 starred by the caller, 2 not), paid (1 the caller owns the course), resStatus
     * ("NORMAL" or "FORBID")}.
     */
    synchronized JsonObject resInformation(String token, String id) {
        User user = user(token);
        if (user == null) {
            return noLogin();
        }
        Catalogue.Node n = catalogue.node(id);
        if (n == null) {
            return fail(NOT_FOUND, "资源不存在");
        }
        boolean paid = ownsCourse(user, n.courseId);
        boolean open = n.isLesson() ? canWatch(user, n) : paid;
        int resTime = 0;
        for (Catalogue.Node lesson : catalogue.lessons(n)) {
            resTime += lesson.resTime;
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", n.id);
        r.addProperty("name", n.name);
        r.addProperty("detail", n.detail);
        r.addProperty("coverImgUrl", n.coverImgUrl);
        r.addProperty("resContent", n.resContent);
        r.addProperty("resTime", resTime);
        r.addProperty("starTimes", starTimes(n.id));
        r.addProperty("starType", user.stars.containsKey(n.id) ? 1 : 2);
        r.addProperty("paid", paid ? 1 : 0);
        r.addProperty("resStatus", open ? "NORMAL" : "FORBID");
        JsonObject out = ok();
        out.add("result", r);
        return out;
    }

    /** POST course/paid-list -> list of the caller's courses, as course/list level 1 answers them. */
    synchronized JsonObject paidList(String token) {
        User user = user(token);
        if (user == null) {
            return noLogin();
        }
        JsonArray list = new JsonArray();
        for (Catalogue.Node course : catalogue.courses) {
            if (user.courses.contains(course.id)) {
                list.add(courseBean(course));
            }
        }
        return okList(list);
    }

    // ---- stars, shares, history ----

    /** POST star/ {param:{courseId, starType}}: starType 1 stars a lesson, 2 removes the star. */
    synchronized JsonObject star(String token, JsonObject body) {
        User user = user(token);
        if (user == null) {
            return noLogin();
        }
        JsonObject p = param(body, "param");
        Catalogue.Node n = catalogue.node(str(p, "courseId"));
        if (n == null) {
            return fail(NOT_FOUND, "资源不存在");
        }
        int starType = num(p, "starType");
        if (starType == 1) {
            if (user.stars.containsKey(n.id)) {
                return fail(CONFLICT, "已收藏");
            }
            user.stars.put(n.id, System.currentTimeMillis());
        } else if (starType == 2) {
            if (user.stars.remove(n.id) == null) {
                return fail(CONFLICT, "尚未收藏");
            }
        } else {
            return fail(BAD_REQUEST, "收藏类型无效");
        }
        return ok();
    }

    /** POST star/batch {param:{starType 2, courseIdList}}: removes those stars of the caller. */
    synchronized JsonObject starBatch(String token, JsonObject body) {
        User user = user(token);
        if (user == null) {
            return noLogin();
        }
        JsonObject p = param(body, "param");
        if (num(p, "starType") != 2) {
            return fail(BAD_REQUEST, "收藏类型无效");
        }
        List<String> ids = strings(p, "courseIdList");
        if (ids.isEmpty()) {
            return fail(BAD_REQUEST, "请选择需要删除的内容");
        }
        for (String id : ids) {
            user.stars.remove(id);
        }
        return ok();
    }

    /** POST star/list {pageNum, pageSize, param:{resType}} -> the caller's stars, newest first. */
    synchronized JsonObject starList(String token, JsonObject body) {
        User user = user(token);
        if (user == null) {
            return noLogin();
        }
        return lessonPage(user.stars.keySet(), body);
    }

    /** POST share/ {param:{courseId}}: records that the caller shared a lesson. */
    synchronized JsonObject share(String token, JsonObject body) {
        User user = user(token);
        if (user == null) {
            return noLogin();
        }
        Catalogue.Node n = catalogue.node(str(param(body, "param"), "courseId"));
        if (n == null) {
            return fail(NOT_FOUND, "资源不存在");
        }
        // Re-inserting moves the lesson to the newest end.
        user.shares.remove(n.id);
        user.shares.put(n.id, System.currentTimeMillis());
        return ok();
    }

    /** POST share/list {pageNum, pageSize, param:{resType}} -> the caller's shared lessons. */
    synchronized JsonObject shareList(String token, JsonObject body) {
        User user = user(token);
        if (user == null) {
            return noLogin();
        }
        return lessonPage(user.shares.keySet(), body);
    }

    /** POST history/ {param:{courseId, costTime}}: records a watch of a lesson. */
    synchronized JsonObject history(String token, JsonObject body) {
        User user = user(token);
        if (user == null) {
            return noLogin();
        }
        JsonObject p = param(body, "param");
        Catalogue.Node n = catalogue.node(str(p, "courseId"));
        if (n == null) {
            return fail(NOT_FOUND, "资源不存在");
        }
        int costTime = num(p, "costTime");
        if (costTime < 0) {
            return fail(BAD_REQUEST, "学习时长无效");
        }
        Watch w = user.history.remove(n.id);
        if (w == null) {
            w = new Watch();
        }
        w.lastTime = System.currentTimeMillis();
        w.costTime += costTime;
        user.history.put(n.id, w);
        Integer seen = viewTimes.get(n.id);
        viewTimes.put(n.id, seen == null ? 1 : seen + 1);
        return ok();
    }

    /** POST history/me/list {pageNum, pageSize, param:{resType}} -> the caller's watched lessons. */
    synchronized JsonObject historyList(String token, JsonObject body) {
        User user = user(token);
        if (user == null) {
            return noLogin();
        }
        return lessonPage(user.history.keySet(), body);
    }

    // ---- notes ----

    /** POST userNote/ {param:{name, content, resId}}: one note per user and lesson. */
    synchronized JsonObject saveNote(String token, JsonObject body) {
        User user = user(token);
        if (user == null) {
            return noLogin();
        }
        JsonObject p = param(body, "param");
        Catalogue.Node n = catalogue.node(str(p, "resId"));
        if (n == null) {
            return fail(NOT_FOUND, "资源不存在");
        }
        String content = str(p, "content");
        if (content.trim().isEmpty()) {
            return fail(BAD_REQUEST, "笔记内容不能为空");
        }
        if (noteOf(user, n.id) != null) {
            return fail(CONFLICT, "该资源已有笔记");
        }
        String name = str(p, "name").trim();
        Note note = new Note();
        note.id = String.valueOf(nextNoteId++);
        note.userId = user.id;
        note.resId = n.id;
        note.name = name.isEmpty() ? n.name : name;
        note.content = content;
        note.createTime = System.currentTimeMillis();
        note.updateTime = note.createTime;
        notes.put(note.id, note);
        return ok();
    }

    /** POST userNote/list {pageNum, pageSize} -> list [{id, name, resId, lastUpdateTime}]. */
    synchronized JsonObject noteList(String token, JsonObject body) {
        User user = user(token);
        if (user == null) {
            return noLogin();
        }
        List<Note> mine = new ArrayList<Note>();
        for (Note note : notes.values()) {
            if (note.userId.equals(user.id)) {
                mine.add(note);
            }
        }
        Collections.sort(mine, new Comparator<Note>() {
            @Override
            public int compare(Note a, Note b) {
                return a.updateTime > b.updateTime ? -1 : (a.updateTime == b.updateTime ? 0 : 1);
            }
        });
        JsonArray list = new JsonArray();
        for (Note note : page(mine, body)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", note.id);
            o.addProperty("name", note.name);
            o.addProperty("resId", note.resId);
            o.addProperty("lastUpdateTime", time(note.updateTime));
            list.add(o);
        }
        return okList(list);
    }

    /** GET userNote/resource/{resId} -> result {id, name, content}, absent when none. */
    synchronized JsonObject noteOfResource(String token, String resId) {
        User user = user(token);
        if (user == null) {
            return noLogin();
        }
        if (catalogue.node(resId) == null) {
            return fail(NOT_FOUND, "资源不存在");
        }
        JsonObject out = ok();
        Note note = noteOf(user, resId);
        if (note != null) {
            JsonObject r = new JsonObject();
            r.addProperty("id", note.id);
            r.addProperty("name", note.name);
            r.addProperty("content", note.content);
            out.add("result", r);
        }
        return out;
    }

    /** PUT userNote/user/{id} {param:{content}}: changes the caller's note. */
    synchronized JsonObject updateNote(String token, String id, JsonObject body) {
        User user = user(token);
        if (user == null) {
            return noLogin();
        }
        Note note = notes.get(id);
        if (note == null || !note.userId.equals(user.id)) {
            return fail(NOT_FOUND, "笔记不存在");
        }
        String content = str(param(body, "param"), "content");
        if (content.trim().isEmpty()) {
            return fail(BAD_REQUEST, "笔记内容不能为空");
        }
        note.content = content;
        note.updateTime = System.currentTimeMillis();
        return ok();
    }

    /** DELETE userNote/user/{id}: removes the caller's note. */
    synchronized JsonObject deleteNote(String token, String id) {
        User user = user(token);
        if (user == null) {
            return noLogin();
        }
        Note note = notes.get(id);
        if (note == null || !note.userId.equals(user.id)) {
            return fail(NOT_FOUND, "笔记不存在");
        }
        notes.remove(id);
        return ok();
    }

    // ---- feedback ----

    /** POST feedback/ {param:{content}}: an empty text is refused. */
    synchronized JsonObject feedback(String token, JsonObject body) {
        User user = user(token);
        if (user == null) {
            return noLogin();
        }
        String content = str(param(body, "param"), "content");
        if (content.trim().isEmpty()) {
            return fail(BAD_REQUEST, "反馈内容不能为空");
        }
        Feedback f = new Feedback();
        f.userId = user.id;
        f.content = content;
        f.time = System.currentTimeMillis();
        feedbacks.add(f);
        return ok();
    }

    // ---- goods and orders ----

    /**
     * POST goods/list {req:{pageNum, pageSize}} (pageSize 0: all) -> list [{id, refId, productCode,
     * category, title, subTitle (lesson count), price, originalPrice, purchased (1 owned)}].
     */
    synchronized JsonObject goodsList(String token, JsonObject body) {
        User user = user(token);
        if (user == null) {
            return noLogin();
        }
        JsonObject req = param(body, "req");
        List<Catalogue.Goods> all = catalogue.goods;
        if (num(req, "pageSize") > 0) {
            all = page(all, Math.max(1, num(req, "pageNum")), num(req, "pageSize"));
        }
        int allLessons = 0;
        for (Catalogue.Node course : catalogue.courses) {
            allLessons += catalogue.lessons(course).size();
        }
        JsonArray list = new JsonArray();
        for (Catalogue.Goods g : all) {
            boolean member = Catalogue.MEMBER_CATEGORY.equals(g.category);
            Catalogue.Node course = catalogue.node(g.refId);
            int count = member ? allLessons : (course == null ? 0 : catalogue.lessons(course).size());
            boolean purchased = member ? isMember(user) : user.courses.contains(g.refId);
            JsonObject o = new JsonObject();
            o.addProperty("id", g.id);
            o.addProperty("refId", g.refId);
            o.addProperty("productCode", g.productCode);
            o.addProperty("category", g.category);
            o.addProperty("title", g.title);
            o.addProperty("subTitle", String.valueOf(count));
            o.addProperty("price", g.price);
            o.addProperty("originalPrice", g.originalPrice);
            o.addProperty("purchased", purchased ? 1 : 0);
            list.add(o);
        }
        return okList(list);
    }

    /** POST coupon/list-pc -> list [{refGoodsType, discount}]. */
    synchronized JsonObject coupons() {
        JsonArray list = new JsonArray();
        for (Catalogue.Coupon k : catalogue.coupons) {
            JsonObject o = new JsonObject();
            o.addProperty("refGoodsType", k.refGoodsType);
            o.addProperty("discount", k.discount);
            list.add(o);
        }
        return okList(list);
    }

    /**
     * POST order/ {param:{subject, body, channel, couponInfo, goodsList:[{productCode, price, id}],
     * currencyType, recAccount, amount}} -> result {orderId, payerType ("WX" for recAccount 16,
     * "ALI" for 15), signOrder (WX: a JSON text with return_code, return_msg, prepay_id,
     * nonce_str; ALI: an order string)}. The amount must be the goods' prices (the coupon's
     * discount replacing the courses' prices when couponInfo names a coupon and every course is
     * in the order), within one fen, since the app adds in float yuan.
     */
    synchronized JsonObject addOrder(String token, JsonObject body) {
        User user = user(token);
        if (user == null) {
            return noLogin();
        }
        JsonObject p = param(body, "param");
        String payerType;
        String recAccount = str(p, "recAccount");
        if ("16".equals(recAccount)) {
            payerType = "WX";
        } else if ("15".equals(recAccount)) {
            payerType = "ALI";
        } else {
            return fail(BAD_REQUEST, "收款账户无效");
        }
        if (!"CNY".equals(str(p, "currencyType"))) {
            return fail(BAD_REQUEST, "币种无效");
        }
        JsonArray items = p.has("goodsList") && p.get("goodsList").isJsonArray()
                ? p.getAsJsonArray("goodsList") : new JsonArray();
        if (items.size() == 0) {
            return fail(BAD_REQUEST, "请选择需要购买的课程");
        }
        Order order = new Order();
        Set<String> seen = new HashSet<String>();
        int coursePrice = 0;
        int memberPrice = 0;
        int courseCount = 0;
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            Catalogue.Goods g = catalogue.goods(str(item, "id"));
            if (g == null || !g.productCode.equals(str(item, "productCode"))) {
                return fail(NOT_FOUND, "商品不存在");
            }
            if (num(item, "price") != g.price) {
                return fail(BAD_REQUEST, "商品价格有误");
            }
            if (!seen.add(g.id)) {
                return fail(BAD_REQUEST, "商品重复");
            }
            if (Catalogue.MEMBER_CATEGORY.equals(g.category)) {
                memberPrice += g.price;
            } else {
                if (user.courses.contains(g.refId)) {
                    return fail(CONFLICT, "已购买");
                }
                coursePrice += g.price;
                courseCount++;
            }
            order.goods.add(g);
        }
        String couponId = str(p, "couponInfo");
        if (!couponId.isEmpty()) {
            Catalogue.Coupon coupon = catalogue.coupon(couponId);
            if (coupon == null) {
                return fail(NOT_FOUND, "优惠券不存在");
            }
            int allCourses = 0;
            for (Catalogue.Goods g : catalogue.goods) {
                if (coupon.refGoodsType.equals(g.category)) {
                    allCourses++;
                }
            }
            if (!Catalogue.COURSE_CATEGORY.equals(coupon.refGoodsType) || courseCount != allCourses) {
                return fail(BAD_REQUEST, "优惠券不可用");
            }
            coursePrice = coupon.discount;
        }
        int expected = coursePrice + memberPrice;
        int amount = num(p, "amount");
        if (Math.abs(amount - expected) > 1) {
            return fail(BAD_REQUEST, "订单金额有误");
        }
        order.id = String.valueOf(nextOrderId++);
        order.userId = user.id;
        order.amount = expected;
        order.payerType = payerType;
        order.subject = str(p, "subject");
        order.status = ORDER_UNPAID;
        order.createTime = System.currentTimeMillis();
        orders.put(order.id, order);

        String nonce = UUID.randomUUID().toString().replace("-", "");
        String signOrder;
        if ("WX".equals(payerType)) {
            JsonObject wx = new JsonObject();
            wx.addProperty("return_code", "SUCCESS");
            wx.addProperty("return_msg", "OK");
            wx.addProperty("prepay_id", "wx" + order.id + nonce.substring(0, 8));
            wx.addProperty("nonce_str", nonce);
            signOrder = wx.toString();
        } else {
            signOrder = "app_id=YOUR_ALIPAY_APP_ID&method=alipay.trade.app.pay&charset=utf-8"
                    + "&out_trade_no=" + order.id
                    + "&total_amount=" + String.format(Locale.US, "%.2f", order.amount / 100.0)
                    + "&nonce=" + nonce;
        }
        JsonObject r = new JsonObject();
        r.addProperty("orderId", order.id);
        r.addProperty("payerType", payerType);
        r.addProperty("signOrder", signOrder);
        JsonObject out = ok();
        out.add("result", r);
        return out;
    }

    /** GET order/{id} -> result {orderStatus}: "1" unpaid, "2" paid. */
    synchronized JsonObject queryOrder(String token, String id) {
        User user = user(token);
        if (user == null) {
            return noLogin();
        }
        Order order = orders.get(id);
        if (order == null || !order.userId.equals(user.id)) {
            return fail(NOT_FOUND, "订单不存在");
        }
        JsonObject r = new JsonObject();
        r.addProperty("orderStatus", order.status);
        JsonObject out = ok();
        out.add("result", r);
        return out;
    }

    // ---- rules ----

    private User user(String token) {
        return token == null || token.isEmpty() ? null : usersByToken.get(token);
    }

    private boolean isMember(User user) {
        return user != null && user.memberDue > System.currentTimeMillis();
    }

    private boolean ownsCourse(User user, String courseId) {
        return user != null && user.courses.contains(courseId);
    }

    /** The free lesson, a lesson of an owned course, or any lesson for an active member. */
    private boolean canWatch(User user, Catalogue.Node lesson) {
        return catalogue.isFree(lesson) || ownsCourse(user, lesson.courseId) || isMember(user);
    }

    private int starTimes(String lessonId) {
        int count = 0;
        for (User u : usersById.values()) {
            if (u.stars.containsKey(lessonId)) {
                count++;
            }
        }
        return count;
    }

    private int views(Catalogue.Node n) {
        Integer seen = viewTimes.get(n.id);
        return seen == null ? 0 : seen;
    }

    private Note noteOf(User user, String resId) {
        for (Note note : notes.values()) {
            if (note.userId.equals(user.id) && note.resId.equals(resId)) {
                return note;
            }
        }
        return null;
    }

    private JsonObject courseBean(Catalogue.Node n) {
        JsonObject o = new JsonObject();
        o.addProperty("id", n.id);
        o.addProperty("name", n.name);
        o.addProperty("detail", n.detail);
        o.addProperty("leafNodeCount", catalogue.lessons(n).size());
        return o;
    }

    /**
     * One page of lessons, newest first, from ids kept oldest first, filtered by param.resType
     * (0: every type), as ShareListResponse items {id, parentId, name, stDesc, coverImgUrl,
     * starTimes, orderNo}.
     */
    private JsonObject lessonPage(Set<String> idsOldestFirst, JsonObject body) {
        int resType = num(param(body, "param"), "resType");
        List<Catalogue.Node> lessons = new ArrayList<Catalogue.Node>();
        for (String id : idsOldestFirst) {
            Catalogue.Node n = catalogue.node(id);
            if (n != null && (resType == 0 || resType == RES_TYPE_VIDEO)) {
                lessons.add(n);
            }
        }
        Collections.reverse(lessons);
        JsonArray list = new JsonArray();
        for (Catalogue.Node n : page(lessons, body)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", n.id);
            o.addProperty("parentId", n.parentId);
            o.addProperty("name", n.name);
            o.addProperty("stDesc", n.detail);
            o.addProperty("coverImgUrl", n.coverImgUrl);
            o.addProperty("starTimes", starTimes(n.id));
            o.addProperty("orderNo", n.orderNo);
            list.add(o);
        }
        return okList(list);
    }

    /** The page named by the body's pageNum (from 1) and pageSize (default 10). */
    private static <T> List<T> page(List<T> all, JsonObject body) {
        int pageSize = num(body, "pageSize");
        return page(all, Math.max(1, num(body, "pageNum")), pageSize > 0 ? pageSize : DEFAULT_PAGE_SIZE);
    }

    private static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
        long from = (long) (pageNum - 1) * pageSize;
        if (from >= all.size()) {
            return Collections.emptyList();
        }
        return new ArrayList<T>(all.subList((int) from, (int) Math.min(all.size(), from + pageSize)));
    }

    /** Compares dotted version names number by number: "1.0.9" < "1.0.10". */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int m = i < x.length ? leadingNumber(x[i]) : 0;
            int n = i < y.length ? leadingNumber(y[i]) : 0;
            if (m != n) {
                return m < n ? -1 : 1;
            }
        }
        return 0;
    }

    private static int leadingNumber(String s) {
        int v = 0;
        for (int i = 0; i < s.length() && Character.isDigit(s.charAt(i)) && v < 100000000; i++) {
            v = v * 10 + (s.charAt(i) - '0');
        }
        return v;
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ms));
    }

    // ---- JSON helpers ----

    static JsonObject ok() {
        JsonObject out = new JsonObject();
        out.addProperty("code", OK);
        out.addProperty("msg", "success");
        return out;
    }

    static JsonObject okList(JsonArray list) {
        JsonObject out = ok();
        out.add("list", list);
        return out;
    }

    static JsonObject fail(String code, String msg) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        return out;
    }

    static JsonObject noLogin() {
        return fail(NO_LOGIN, "登录已失效，请重新登录");
    }

    /** The object under key (param or req), or an empty one. */
    private static JsonObject param(JsonObject body, String key) {
        JsonElement e = body == null ? null : body.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || !e.isJsonPrimitive()) {
            return 0;
        }
        try {
            return e.getAsInt();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    private static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<String>();
        JsonElement e = o.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                if (item.isJsonPrimitive()) {
                    out.add(item.getAsString());
                }
            }
        }
        return out;
    }
}
