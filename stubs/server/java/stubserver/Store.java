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
 * Codes: "400" bad request field, "401" no or unknown token, "404" unknown id, "409" conflicts
 * with the state (already starred, course bought).
 * Rules: the first lesson of each course (first lesson of its first chapter) is free; the others
 * are "FORBID" unless the user owns the course or holds an active member card. Orders stay
 * unpaid ("1"): payment is a stand-in, so nothing here pays an order, and so nobody comes to own
 * a course or a member card.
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
    static final String ORDER_UNPAID = "1";

    /** One account, keyed by login type and union info. */
    static class User {
        String id;
        String token;
        /** End of the membership in ms, 0 when never a member. */
        long memberDue;
        final Set<String> courses = new LinkedHashSet<String>();
        /** Lesson id to time, in insertion order (the latest at the end). */
        final LinkedHashMap<String, Long> stars = new LinkedHashMap<String, Long>();
        final LinkedHashMap<String, Long> shares = new LinkedHashMap<String, Long>();
        final LinkedHashMap<String, Long> history = new LinkedHashMap<String, Long>();
    }

    static class Note {
        String id;
        String userId;
        String resId;
        String name;
        String content;
        long updateTime;
    }

    static class Order {
        String id;
        String userId;
        String status;
    }

    private final Catalogue catalogue;
    private final Map<String, User> usersByUnion = new HashMap<String, User>();
    private final Map<String, User> usersByToken = new HashMap<String, User>();
    /** How often each lesson was watched (history/ posts), by lesson id. */
    private final Map<String, Integer> viewTimes = new HashMap<String, Integer>();
    private final Map<String, Note> notes = new LinkedHashMap<String, Note>();
    private final Map<String, Order> orders = new HashMap<String, Order>();
    /** Feedback texts, each after its sender's user id. */
    private final List<String> feedbacks = new ArrayList<String>();
    private int nextUserId = 10001;
    private int nextNoteId = 1;
    private int nextOrderId = 100001;

    Store(Catalogue catalogue) {
        this.catalogue = catalogue;
    }

    // ---- account ----

    /** POST user/login {param:{type (2 device, 3 WeChat, 4 QQ), unionInfo, appId}} -> result = token. */
    synchronized JsonObject login(JsonObject body) {
        JsonObject p = param(body, "param");
        int type = num(p, "type");
        String unionInfo = str(p, "unionInfo");
        if (!catalogue.appId.equals(str(p, "appId"))) {
            return fail(BAD_REQUEST, "应用不存在");
        }
        if (type < 2 || type > 4) {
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
            usersByUnion.put(key, user);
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
        return ok(r);
    }

    // ---- app ----

    /**
     * POST app-v/check {param:{appId, version}} -> result {name, url, vRemark, vType, ifPay}; url is
     * empty when the asked version is not older than the current one.
     */
    synchronized JsonObject versionCheck(JsonObject body) {
        JsonObject v = catalogue.version;
        boolean older = compareVersions(str(param(body, "param"), "version"), Catalogue.str(v, "vName")) < 0;
        JsonObject r = new JsonObject();
        r.addProperty("name", Catalogue.str(v, "name"));
        r.addProperty("url", older ? Catalogue.str(v, "url") : "");
        r.addProperty("vRemark", older ? Catalogue.str(v, "content") : "");
        r.addProperty("vType", Catalogue.str(v, "vType"));
        r.addProperty("ifPay", Catalogue.str(v, "ifPay"));
        return ok(r);
    }

    /** POST app-ad/list -> list [{bgUrl}] of the enabled banners. */
    synchronized JsonObject banners() {
        JsonArray list = new JsonArray();
        for (String url : catalogue.banners) {
            JsonObject o = new JsonObject();
            o.addProperty("bgUrl", url);
            list.add(o);
        }
        return okList(list);
    }

    // ---- course tree ----

    /**
     * POST course/list. With {param:{level}}: the nodes of that level (level 1 = the courses) as
     * {id, name, detail, leafNodeCount}. With {param:{parentId}}: the children of that node as
     * {id, parentId, name, orderNo} (NodeListResponse and ChapterListResponse both read this).
     */
    synchronized JsonObject courseList(JsonObject body) {
        JsonObject p = param(body, "param");
        String parentId = str(p, "parentId");
        JsonArray list = new JsonArray();
        if (!parentId.isEmpty()) {
            for (Catalogue.Node n : catalogue.node(parentId).children) {
                JsonObject o = new JsonObject();
                o.addProperty("id", n.id);
                o.addProperty("parentId", n.parentId);
                o.addProperty("name", n.name);
                o.addProperty("orderNo", n.orderNo);
                list.add(o);
            }
            return okList(list);
        }
        int level = num(p, "level");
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
        User user = user(token);
        JsonArray list = new JsonArray();
        for (Catalogue.Node n : catalogue.subtree(catalogue.node(str(param(body, "param"), "rootId")))) {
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
        List<Catalogue.Node> lessons = catalogue.lessons(catalogue.node(str(param(body, "param"), "rootId")));
        // Collections.sort is stable, so equal counts keep the tree order.
        Collections.sort(lessons, new Comparator<Catalogue.Node>() {
            @Override
            public int compare(Catalogue.Node a, Catalogue.Node b) {
                return views(b) - views(a);
            }
        });
        JsonArray list = new JsonArray();
        for (Catalogue.Node n : lessons.subList(0, Math.min(TOP_SIZE, lessons.size()))) {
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
     * GET course-ext/{id} -> result {id, name, detail, coverImgUrl, resContent, resTime (of all its
     * lessons), starTimes, starType (1 starred by the caller, 2 not), paid (1 the caller owns the
     * course), resStatus ("NORMAL" or "FORBID")}.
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
        boolean paid = user.courses.contains(n.courseId);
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
        r.addProperty("resStatus", (n.isLesson() ? canWatch(user, n) : paid) ? "NORMAL" : "FORBID");
        return ok(r);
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
        String id = str(p, "courseId");
        if (num(p, "starType") == 1) {
            if (user.stars.containsKey(id)) {
                return fail(CONFLICT, "已收藏");
            }
            user.stars.put(id, System.currentTimeMillis());
        } else if (user.stars.remove(id) == null) {
            return fail(CONFLICT, "尚未收藏");
        }
        return ok();
    }

    /** POST star/batch {param:{starType 2, courseIdList}}: removes those stars of the caller. */
    synchronized JsonObject starBatch(String token, JsonObject body) {
        User user = user(token);
        if (user == null) {
            return noLogin();
        }
        for (JsonElement id : param(body, "param").getAsJsonArray("courseIdList")) {
            user.stars.remove(id.getAsString());
        }
        return ok();
    }

    /** POST star/list {pageNum, pageSize} -> the caller's stars, newest first. */
    synchronized JsonObject starList(String token, JsonObject body) {
        User user = user(token);
        return user == null ? noLogin() : lessonPage(user.stars.keySet(), body);
    }

    /** POST share/ {param:{courseId}}: records that the caller shared a lesson. */
    synchronized JsonObject share(String token, JsonObject body) {
        User user = user(token);
        if (user == null) {
            return noLogin();
        }
        String id = str(param(body, "param"), "courseId");
        // Re-inserting moves the lesson to the newest end.
        user.shares.remove(id);
        user.shares.put(id, System.currentTimeMillis());
        return ok();
    }

    /** POST share/list {pageNum, pageSize} -> the caller's shared lessons. */
    synchronized JsonObject shareList(String token, JsonObject body) {
        User user = user(token);
        return user == null ? noLogin() : lessonPage(user.shares.keySet(), body);
    }

    /** POST history/ {param:{courseId, costTime}}: records a watch of a lesson. */
    synchronized JsonObject history(String token, JsonObject body) {
        User user = user(token);
        if (user == null) {
            return noLogin();
        }
        String id = str(param(body, "param"), "courseId");
        user.history.remove(id);
        user.history.put(id, System.currentTimeMillis());
        Integer seen = viewTimes.get(id);
        viewTimes.put(id, seen == null ? 1 : seen + 1);
        return ok();
    }

    /** POST history/me/list {pageNum, pageSize} -> the caller's watched lessons. */
    synchronized JsonObject historyList(String token, JsonObject body) {
        User user = user(token);
        return user == null ? noLogin() : lessonPage(user.history.keySet(), body);
    }

    // ---- notes ----

    /** POST userNote/ {param:{name, content, resId}}: a note on a lesson, named after it when unnamed. */
    synchronized JsonObject saveNote(String token, JsonObject body) {
        User user = user(token);
        if (user == null) {
            return noLogin();
        }
        JsonObject p = param(body, "param");
        String content = str(p, "content");
        if (content.trim().isEmpty()) {
            return fail(BAD_REQUEST, "笔记内容不能为空");
        }
        Note note = new Note();
        note.id = String.valueOf(nextNoteId++);
        note.userId = user.id;
        note.resId = str(p, "resId");
        note.name = str(p, "name").trim();
        if (note.name.isEmpty()) {
            note.name = catalogue.node(note.resId).name;
        }
        note.content = content;
        note.updateTime = System.currentTimeMillis();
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
                return Long.compare(b.updateTime, a.updateTime);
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

    /** GET userNote/resource/{resId} -> result {id, name, content} of the caller's note, absent when none. */
    synchronized JsonObject noteOfResource(String token, String resId) {
        User user = user(token);
        if (user == null) {
            return noLogin();
        }
        JsonObject out = ok();
        for (Note note : notes.values()) {
            if (note.userId.equals(user.id) && note.resId.equals(resId)) {
                JsonObject r = new JsonObject();
                r.addProperty("id", note.id);
                r.addProperty("name", note.name);
                r.addProperty("content", note.content);
                out.add("result", r);
            }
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

    /** POST feedback/ {param:{content}}: keeps the text; an empty one is refused. */
    synchronized JsonObject feedback(String token, JsonObject body) {
        User user = user(token);
        if (user == null) {
            return noLogin();
        }
        String content = str(param(body, "param"), "content");
        if (content.trim().isEmpty()) {
            return fail(BAD_REQUEST, "反馈内容不能为空");
        }
        feedbacks.add(user.id + ": " + content);
        return ok();
    }

    // ---- goods and orders ----

    /**
     * POST goods/list -> list of all goods [{id, refId, productCode, category, title, subTitle
     * (lesson count), price, originalPrice, purchased (1 owned)}].
     */
    synchronized JsonObject goodsList(String token) {
        User user = user(token);
        if (user == null) {
            return noLogin();
        }
        int allLessons = 0;
        for (Catalogue.Node course : catalogue.courses) {
            allLessons += catalogue.lessons(course).size();
        }
        JsonArray list = new JsonArray();
        for (Catalogue.Goods g : catalogue.goods) {
            boolean member = Catalogue.MEMBER_CATEGORY.equals(g.category);
            JsonObject o = new JsonObject();
            o.addProperty("id", g.id);
            o.addProperty("refId", g.refId);
            o.addProperty("productCode", g.productCode);
            o.addProperty("category", g.category);
            o.addProperty("title", g.title);
            o.addProperty("subTitle", String.valueOf(member ? allLessons
                    : catalogue.lessons(catalogue.node(g.refId)).size()));
            o.addProperty("price", g.price);
            o.addProperty("originalPrice", g.originalPrice);
            o.addProperty("purchased", (member ? isMember(user) : user.courses.contains(g.refId)) ? 1 : 0);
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
        String payerType = "16".equals(str(p, "recAccount")) ? "WX" : "ALI";
        int coursePrice = 0;
        int memberPrice = 0;
        int courseCount = 0;
        for (JsonElement e : p.getAsJsonArray("goodsList")) {
            Catalogue.Goods g = catalogue.goods(str(e.getAsJsonObject(), "id"));
            if (Catalogue.MEMBER_CATEGORY.equals(g.category)) {
                memberPrice += g.price;
            } else if (user.courses.contains(g.refId)) {
                return fail(CONFLICT, "已购买");
            } else {
                coursePrice += g.price;
                courseCount++;
            }
        }
        String couponId = str(p, "couponInfo");
        if (!couponId.isEmpty()) {
            Catalogue.Coupon coupon = catalogue.coupon(couponId);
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
        if (Math.abs(num(p, "amount") - expected) > 1) {
            return fail(BAD_REQUEST, "订单金额有误");
        }
        Order order = new Order();
        order.id = String.valueOf(nextOrderId++);
        order.userId = user.id;
        order.status = ORDER_UNPAID;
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
                    + "&total_amount=" + String.format(Locale.US, "%.2f", expected / 100.0)
                    + "&nonce=" + nonce;
        }
        JsonObject r = new JsonObject();
        r.addProperty("orderId", order.id);
        r.addProperty("payerType", payerType);
        r.addProperty("signOrder", signOrder);
        return ok(r);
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
        return ok(r);
    }

    // ---- rules ----

    private User user(String token) {
        return token == null ? null : usersByToken.get(token);
    }

    private boolean isMember(User user) {
        return user != null && user.memberDue > System.currentTimeMillis();
    }

    /** The free lesson, a lesson of an owned course, or any lesson for an active member. */
    private boolean canWatch(User user, Catalogue.Node lesson) {
        return catalogue.isFree(lesson) || user != null && user.courses.contains(lesson.courseId) || isMember(user);
    }

    private int starTimes(String lessonId) {
        int count = 0;
        for (User u : usersByUnion.values()) {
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

    private JsonObject courseBean(Catalogue.Node n) {
        JsonObject o = new JsonObject();
        o.addProperty("id", n.id);
        o.addProperty("name", n.name);
        o.addProperty("detail", n.detail);
        o.addProperty("leafNodeCount", catalogue.lessons(n).size());
        return o;
    }

    /**
     * One page of lessons, newest first, from ids kept oldest first, as ShareListResponse items
     * {id, parentId, name, stDesc, coverImgUrl, starTimes, orderNo}.
     */
    private JsonObject lessonPage(Set<String> idsOldestFirst, JsonObject body) {
        List<String> ids = new ArrayList<String>(idsOldestFirst);
        Collections.reverse(ids);
        JsonArray list = new JsonArray();
        for (String id : page(ids, body)) {
            Catalogue.Node n = catalogue.node(id);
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
        int pageSize = num(body, "pageSize") > 0 ? num(body, "pageSize") : DEFAULT_PAGE_SIZE;
        int from = (Math.max(1, num(body, "pageNum")) - 1) * pageSize;
        return from >= all.size() ? Collections.<T>emptyList() : all.subList(from, Math.min(all.size(), from + pageSize));
    }

    /** Compares dotted version names number by number: "1.0.9" < "1.0.10". */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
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

    static JsonObject ok(JsonObject result) {
        JsonObject out = ok();
        out.add("result", result);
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
        JsonElement e = body.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? 0 : e.getAsInt();
    }
}
