// Replacement of the app's backend, which cannot be had: the read-only course catalogue of the
// stand-in server, loaded once from catalogue.json at start.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The catalogue: app version, banners, the course tree (course level 1, chapter level 2, lesson
 * level 3), goods and coupons.
 * <p>
 * The data file is found through the System property "stub.catalogue" (a file path) or else as
 * stubs/server/catalogue.json under the working directory (the project root /work/main). It is
 * not read from the classpath.
 */
public class Catalogue {

    static final String PROPERTY = "stub.catalogue";
    static final String DEFAULT_PATH = "stubs/server/catalogue.json";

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
        /** Membership length, member card only. */
        int days;
    }

    static class Coupon {
        String id;
        String name;
        String refGoodsType;
        int discount;
    }

    static class Banner {
        String id;
        String title;
        String bgUrl;
        int orderNo;
        boolean enabled;
    }

    static final int LEVEL_COURSE = 1;
    static final int LEVEL_CHAPTER = 2;
    static final int LEVEL_LESSON = 3;
    static final String MEMBER_CATEGORY = "MEMB";
    static final String COURSE_CATEGORY = "COURSE";

    String appId;
    JsonObject version;
    final List<Banner> banners = new ArrayList<Banner>();
    /** Courses in orderNo order, each with its chapters and lessons in orderNo order. */
    final List<Node> courses = new ArrayList<Node>();
    /** Every node of the tree by id. */
    final Map<String, Node> nodes = new LinkedHashMap<String, Node>();
    final List<Goods> goods = new ArrayList<Goods>();
    final List<Coupon> coupons = new ArrayList<Coupon>();

    /** Loads the data file named by "stub.catalogue", else stubs/server/catalogue.json. */
    static Catalogue load() throws IOException {
        String path = System.getProperty(PROPERTY, DEFAULT_PATH);
        File file = new File(path);
        if (!file.isFile()) {
            throw new IOException("catalogue not found: " + file.getAbsolutePath()
                    + " (set -D" + PROPERTY + "=<file> or run from /work/main)");
        }
        Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8);
        try {
            return parse(new JsonParser().parse(reader).getAsJsonObject());
        } finally {
            reader.close();
        }
    }

    static Catalogue parse(JsonObject root) {
        Catalogue c = new Catalogue();
        c.appId = str(root, "appId");
        c.version = root.getAsJsonObject("version");
        for (JsonElement e : root.getAsJsonArray("banners")) {
            JsonObject o = e.getAsJsonObject();
            Banner b = new Banner();
            b.id = str(o, "id");
            b.title = str(o, "title");
            b.bgUrl = str(o, "bgUrl");
            b.orderNo = num(o, "orderNo");
            b.enabled = !o.has("enabled") || o.get("enabled").getAsBoolean();
            c.banners.add(b);
        }
        for (JsonElement e : root.getAsJsonArray("courses")) {
            Node course = c.node(e.getAsJsonObject(), null, null, LEVEL_COURSE);
            c.courses.add(course);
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
            g.days = num(o, "days");
            c.goods.add(g);
        }
        for (JsonElement e : root.getAsJsonArray("coupons")) {
            JsonObject o = e.getAsJsonObject();
            Coupon k = new Coupon();
            k.id = str(o, "id");
            k.name = str(o, "name");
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
        JsonArray kids = o.getAsJsonArray(level == LEVEL_COURSE ? "chapters" : "lessons");
        if (kids != null && level < LEVEL_LESSON) {
            for (JsonElement k : kids) {
                n.children.add(node(k.getAsJsonObject(), n, n.courseId, level + 1));
            }
        }
        return n;
    }

    private static void sortTree(List<Node> list) {
        Collections.sort(list, new Comparator<Node>() {
            @Override
            public int compare(Node a, Node b) {
                return a.orderNo < b.orderNo ? -1 : (a.orderNo == b.orderNo ? 0 : 1);
            }
        });
        for (Node n : list) {
            sortTree(n.children);
        }
    }

    Node node(String id) {
        return id == null ? null : nodes.get(id);
    }

    /** The node and everything below it, depth first, in orderNo order. */
    List<Node> subtree(Node root) {
        List<Node> out = new ArrayList<Node>();
        collect(root, out);
        return out;
    }

    private void collect(Node n, List<Node> out) {
        out.add(n);
        for (Node k : n.children) {
            collect(k, out);
        }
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
        List<Node> all = lessons(nodes.get(lesson.courseId));
        return !all.isEmpty() && all.get(0) == lesson;
    }

    Goods goods(String id) {
        for (Goods g : goods) {
            if (g.id.equals(id)) {
                return g;
            }
        }
        return null;
    }

    /** The goods that sells a course, or null. */
    Goods courseGoods(String courseId) {
        for (Goods g : goods) {
            if (COURSE_CATEGORY.equals(g.category) && courseId.equals(g.refId)) {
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
