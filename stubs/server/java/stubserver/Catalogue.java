// Replacement of the app's backend, which cannot be had: the read-only course catalogue of the
// stand-in server, loaded once from catalogue.json at start.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The catalogue: app version, banners, the course tree (course level 1, chapter level 2, lesson
 * level 3), goods and coupons.
 * <p>
 * The data file is found through the System property "stub.catalogue" (a file path) or else as
 * stubs/server/catalogue.json under the working directory (the project root). It is not read
 * from the classpath.
 */
class Catalogue {

    /** One node of the course tree. */
    static class Node {
        String id;
        String parentId;
        String courseId;
        String name;
        String detail;
        String coverImgUrl;
        /** Video address, lessons only. */
        String resContent;
        /** Length of a lesson in seconds. */
        int resTime;
        int level;
        int orderNo;
        final List<Node> children = new ArrayList<Node>();

        boolean isLesson() {
            return level == LEVEL_LESSON;
        }
    }

    /** One article of sale: a course (category COURSE, refId = course id) or the member card MEMB. */
    static class Goods {
        String id;
        String productCode;
        String category;
        String refId;
        String title;
        int price;
        int originalPrice;
    }

    static class Coupon {
        String id;
        String refGoodsType;
        int discount;
    }

    static final int LEVEL_COURSE = 1;
    static final int LEVEL_LESSON = 3;
    static final String MEMBER_CATEGORY = "MEMB";
    static final String COURSE_CATEGORY = "COURSE";

    String appId;
    JsonObject version;
    /** Image addresses of the enabled banners, in file order. */
    final List<String> banners = new ArrayList<String>();
    /** Courses in orderNo order, each with its chapters and lessons in orderNo order. */
    final List<Node> courses = new ArrayList<Node>();
    /** Every node of the tree by id. */
    final Map<String, Node> nodes = new HashMap<String, Node>();
    final List<Goods> goods = new ArrayList<Goods>();
    final List<Coupon> coupons = new ArrayList<Coupon>();

    /** Loads the data file named by "stub.catalogue", else stubs/server/catalogue.json. */
    static Catalogue load() throws IOException {
        JsonObject root;
        try (Reader reader = new InputStreamReader(new FileInputStream(
                System.getProperty("stub.catalogue", "stubs/server/catalogue.json")), StandardCharsets.UTF_8)) {
            root = new JsonParser().parse(reader).getAsJsonObject();
        }
        Catalogue c = new Catalogue();
        c.appId = str(root, "appId");
        c.version = root.getAsJsonObject("version");
        for (JsonElement e : root.getAsJsonArray("banners")) {
            JsonObject o = e.getAsJsonObject();
            if (!o.has("enabled") || o.get("enabled").getAsBoolean()) {
                c.banners.add(str(o, "bgUrl"));
            }
        }
        for (JsonElement e : root.getAsJsonArray("courses")) {
            c.courses.add(c.node(e.getAsJsonObject(), null, null, LEVEL_COURSE));
        }
        sortTree(c.courses);
        for (JsonElement e : root.getAsJsonArray("goods")) {
            JsonObject o = e.getAsJsonObject();
            Goods g = new Goods();
            g.id = str(o, "id");
            g.productCode = str(o, "productCode");
            g.category = str(o, "category");
            g.refId = str(o, "refId");
            g.title = str(o, "title");
            g.price = num(o, "price");
            g.originalPrice = num(o, "originalPrice");
            c.goods.add(g);
        }
        for (JsonElement e : root.getAsJsonArray("coupons")) {
            JsonObject o = e.getAsJsonObject();
            Coupon k = new Coupon();
            k.id = str(o, "id");
            k.refGoodsType = str(o, "refGoodsType");
            k.discount = num(o, "discount");
            c.coupons.add(k);
        }
        return c;
    }

    /** Reads a node and, below it, its chapters ("chapters") or lessons ("lessons"). */
    private Node node(JsonObject o, Node parent, String courseId, int level) {
        Node n = new Node();
        n.id = str(o, "id");
        n.parentId = parent == null ? "0" : parent.id;
        n.courseId = courseId == null ? n.id : courseId;
        n.name = str(o, "name");
        n.detail = str(o, "detail");
        n.coverImgUrl = str(o, "coverImgUrl");
        n.resContent = str(o, "resContent");
        n.resTime = num(o, "resTime");
        n.level = level;
        n.orderNo = num(o, "orderNo");
        nodes.put(n.id, n);
        if (level < LEVEL_LESSON) {
            for (JsonElement k : o.getAsJsonArray(level == LEVEL_COURSE ? "chapters" : "lessons")) {
                n.children.add(node(k.getAsJsonObject(), n, n.courseId, level + 1));
            }
        }
        return n;
    }

    private static void sortTree(List<Node> list) {
        Collections.sort(list, new Comparator<Node>() {
            @Override
            public int compare(Node a, Node b) {
                return a.orderNo - b.orderNo;
            }
        });
        for (Node n : list) {
            sortTree(n.children);
        }
    }

    Node node(String id) {
        return nodes.get(id);
    }

    /** The node and everything below it, depth first, in orderNo order. */
    List<Node> subtree(Node root) {
        List<Node> out = new ArrayList<Node>();
        out.add(root);
        for (Node k : root.children) {
            out.addAll(subtree(k));
        }
        return out;
    }

    /** The lessons below a node (the node itself when it is a lesson), in tree order. */
    List<Node> lessons(Node root) {
        List<Node> out = new ArrayList<Node>();
        for (Node n : subtree(root)) {
            if (n.isLesson()) {
                out.add(n);
            }
        }
        return out;
    }

    /** The free lesson of a course: the first lesson of its first chapter. */
    boolean isFree(Node lesson) {
        return lessons(nodes.get(lesson.courseId)).get(0) == lesson;
    }

    Goods goods(String id) {
        for (Goods g : goods) {
            if (g.id.equals(id)) {
                return g;
            }
        }
        return null;
    }

    Coupon coupon(String id) {
        for (Coupon k : coupons) {
            if (k.id.equals(id)) {
                return k;
            }
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }
}
