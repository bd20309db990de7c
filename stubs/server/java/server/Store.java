// Stand-in for the app's book server (stubs/server, JDK only); see stubs/server/README.md.
package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Stand-in book server: the shipped data set (data/books.json) and the state kept while the
 * server runs (users, tokens, SMS codes, shelf, history, comments, likes, sign-ins, points,
 * vouchers, orders, uploads, feedback). Callers hold the store's lock.
 */
final class Store {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final Path dir;
    final Map<String, Object> data;
    final List<Map<String, Object>> books;
    final Map<String, Map<String, Object>> bookById = new HashMap<>();
    final Map<String, Map<String, Object>> chapterById = new HashMap<>();

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> devices = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final List<Map<String, Object>> reports = new ArrayList<>();
    final Map<String, Integer> reads = new HashMap<>();
    final Map<String, Integer> views = new HashMap<>();
    final Map<String, Integer> searches = new LinkedHashMap<>();
    final Map<String, Integer> turns = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int seq = 10000;

    @SuppressWarnings("unchecked")
    Store(Path dir) throws IOException {
        this.dir = dir;
        data = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(dir.resolve("books.json")), StandardCharsets.UTF_8));
        books = list(data, "books");
        for (Map<String, Object> b : books) {
            bookById.put(s(b, "id"), b);
            for (Map<String, Object> c : list(b, "chapters")) {
                c.put("book_id", s(b, "id"));
                chapterById.put(s(c, "id"), c);
            }
        }
        for (Map<String, Object> c : list(data, "comments")) {
            Comment root = seedComment(c, "0", s(c, "book_id"));
            for (Map<String, Object> r : list(c, "replies")) seedComment(r, root.id, root.bookId);
        }
    }

    // ---- small helpers ----

    static String s(Map<String, Object> m, String k) {
        Object v = m == null ? null : m.get(k);
        return v == null ? "" : String.valueOf(v);
    }

    static int n(Map<String, Object> m, String k) {
        Object v = m == null ? null : m.get(k);
        if (v instanceof Number) return ((Number) v).intValue();
        try {
            return Integer.parseInt(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Map<String, Object> m, String k) {
        Object v = m.get(k);
        return v == null ? new ArrayList<>() : (List<Map<String, Object>>) v;
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> section(String k) {
        return (Map<String, Object>) data.get(k);
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String url(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : BookServer.HOST + path;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** A window of {@code size} from {@code all}, moved on by one window on every call with the same key (the "swap" buttons). */
    <T> List<T> turn(String key, List<T> all, int size) {
        int start = turns.getOrDefault(key, 0);
        turns.put(key, start + 1);
        if (all.size() <= size) return all;
        List<T> out = new ArrayList<>();
        for (int i = 0; i < size; i++) out.add(all.get((start * size + i) % all.size()));
        return out;
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    String digits(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    static String week(LocalDate d) {
        return d.get(IsoFields.WEEK_BASED_YEAR) + "-W" + d.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR);
    }

    // ---- books ----

    /** The entry of a data list whose field holds the value; a missing one is the given error. */
    Map<String, Object> entry(String list, String field, String value, String missing) {
        return list(data, list).stream().filter(x -> s(x, field).equals(value)).findFirst().orElseThrow(() -> new BookServer.Api(0, missing));
    }

    Map<String, Object> book(String id) {
        Map<String, Object> b = bookById.get(id);
        if (b == null) throw new BookServer.Api(0, "书籍不存在");
        return b;
    }

    static List<Map<String, Object>> chapters(Map<String, Object> b) {
        return list(b, "chapters");
    }

    int likeNum(Map<String, Object> b) {
        String id = s(b, "id");
        return n(b, "like_num") + (int) users.values().stream().filter(u -> u.likedBooks.contains(id)).count();
    }

    /** Popularity: seed readers and likes plus what happened while the server ran. */
    long hot(Map<String, Object> b) {
        String id = s(b, "id");
        return n(b, "reads") + likeNum(b) + 100L * (reads.getOrDefault(id, 0) + views.getOrDefault(id, 0));
    }

    List<Map<String, Object>> books(Predicate<Map<String, Object>> filter, Comparator<Map<String, Object>> order) {
        return books.stream().filter(filter).sorted(order).collect(Collectors.toList());
    }

    Comparator<Map<String, Object>> byHot() {
        return Comparator.comparingLong((Map<String, Object> b) -> hot(b)).reversed();
    }

    static Predicate<Map<String, Object>> sex(String sexType) {
        return b -> !("0".equals(sexType) || "1".equals(sexType)) || sexType.equals(s(b, "sex_type"));
    }

    /** The book fields every list row reads (cover, name, author, tags, status, counts). */
    Map<String, Object> card(Map<String, Object> b) {
        List<Map<String, Object>> ch = chapters(b);
        String id = s(b, "id");
        return obj("id", id, "book_id", id, "book_name", s(b, "book_name"), "author", s(b, "author"),
                "book_url", url(s(b, "cover")), "description", s(b, "description"), "tags", s(b, "tags"),
                "words", n(b, "words"), "book_status", n(b, "book_status"), "like_num", likeNum(b),
                "boutique_recommend", n(b, "boutique_recommend"), "chapte_num", ch.size(),
                "chapte_id", s(ch.get(0), "id"), "new_chapte", s(ch.get(ch.size() - 1), "chaptername"),
                "updated_at", s(b, "updated_at"), "priority_index", (int) (hot(b) / 10000),
                "price", n(b, "words") / 1000, "sex_type", n(b, "sex_type"));
    }

    List<Map<String, Object>> cards(Collection<Map<String, Object>> list) {
        return list.stream().map(this::card).collect(Collectors.toList());
    }

    /** The chapter a reader resumes at: the user's last one in this book, else the first. */
    String resume(User u, Map<String, Object> b) {
        String c = u == null ? null : u.history.get(s(b, "id"));
        return c != null ? c : s(chapters(b).get(0), "id");
    }

    // ---- users ----

    User user(String id) {
        return users.get(id);
    }

    User find(Predicate<User> p) {
        return users.values().stream().filter(p).findFirst().orElse(null);
    }

    User newUser(String inviterId) {
        User u = new User(String.valueOf(++seq));
        users.put(u.id, u);
        for (Map<String, Object> v : list(data, "welcome_vouchers")) u.addVoucher(n(v, "amout"), s(v, "form"), n(v, "days"));
        User inviter = inviterId == null ? null : users.get(inviterId);
        if (inviter != null && inviter != u) {
            u.inviter = inviter.id;
            Map<String, Object> reward = section("invite");
            inviter.addPoints(n(reward, "integral"), "邀请好友奖励");
            inviter.addVoucher(n(reward, "voucher"), "邀请好友奖励", 30);
        }
        return u;
    }

    String login(User u) {
        String token = md5(u.id + ":" + System.nanoTime() + ":" + digits(8));
        sessions.put(token, new Session(u.id));
        return token;
    }

    Map<String, Object> userJson(User u) {
        return obj("id", u.id, "nickname", u.nickname, "avatar", avatar(u),
                "mobile", u.mobile, "sex", u.sex, "birthday", u.birthday, "integral", u.integral, "balance", u.balance,
                "is_vip", u.vip() ? u.vipUntil.toString() : "0", "is_mothly_vip", u.vip() ? 1 : 0,
                "is_recharge", u.recharged ? 1 : 0, "is_qq", u.qq.isEmpty() ? 0 : 1, "is_wechat", u.wechat.isEmpty() ? 0 : 1,
                "read_times", u.readMinutes, "times", u.adFreeMinutes(), "invite_code", u.id);
    }

    static String avatar(User u) {
        return u.avatar.isEmpty() ? url("img/avatar.png") : u.avatar;
    }

    // ---- uploads and reports ----

    String saveUpload(BookServer.Upload f) {
        String ext = f.name.contains(".") ? f.name.substring(f.name.lastIndexOf('.')).replaceAll("[^A-Za-z0-9.]", "") : "";
        String name = (uploads.size() + 1) + ext;
        uploads.put(name, f.bytes);
        return "uploads/" + name;
    }

    /** Keeps a feedback or error report with its photos; returns its id and the photos' URLs. */
    Map<String, Object> report(String kind, BookServer.Req r, Map<String, Object> fields) {
        List<String> photos = new ArrayList<>();
        for (BookServer.Upload f : r.files) photos.add(url(saveUpload(f)));
        fields.putAll(obj("kind", kind, "content", r.str("content"), "contact", r.str("contact"), "photos", photos,
                "user_id", r.user == null ? "" : r.user.id, "created_at", now()));
        reports.add(fields);
        return obj("id", reports.size(), "photos", photos);
    }

    // ---- comments ----

    private Comment seedComment(Map<String, Object> m, String fid, String bookId) {
        Comment c = new Comment(String.valueOf(comments.size() + 1), bookId, fid, null, s(m, "content"));
        c.nickname = s(m, "nickname");
        c.createdAt = s(m, "created_at");
        c.seedLikes = n(m, "like_num");
        comments.add(c);
        return c;
    }

    Comment comment(String id) {
        return comments.stream().filter(c -> c.id.equals(id)).findFirst().orElseThrow(() -> new BookServer.Api(0, "评论不存在"));
    }

    Map<String, Object> commentJson(Comment c, User viewer) {
        User author = c.userId == null ? null : users.get(c.userId);
        return obj("id", c.id, "book_id", c.bookId, "fid", c.fid, "user_id", c.userId == null ? "" : c.userId,
                "nickname", author != null ? author.nickname : c.nickname,
                "avatar", author != null ? avatar(author) : url("img/avatar.png"),
                "is_vip", author != null && author.vip() ? 1 : 0, "content", c.content, "created_at", c.createdAt,
                "like_num", c.seedLikes + c.likes.size(), "is_like", viewer != null && c.likes.contains(viewer.id) ? 1 : 0,
                "child_num", comments.stream().filter(r -> r.fid.equals(c.id)).count());
    }

    // ---- state types ----

    static final class Session {
        final String userId;
        final long issued = System.currentTimeMillis();

        Session(String userId) {
            this.userId = userId;
        }
    }

    static final class Comment {
        final String id, bookId, fid, userId, content;
        String nickname = "", createdAt = now();
        int seedLikes;
        final Set<String> likes = new HashSet<>();

        Comment(String id, String bookId, String fid, String userId, String content) {
            this.id = id;
            this.bookId = bookId;
            this.fid = fid;
            this.userId = userId;
            this.content = content;
        }
    }

    static final class Order {
        final String id, userId, createdAt = now();
        final Map<String, Object> goods;
        /** The voucher taken off the price (used up when the order is paid), or null. */
        Map<String, Object> voucher;
        String paidAt;

        Order(String id, String userId, Map<String, Object> goods) {
            this.id = id;
            this.userId = userId;
            this.goods = goods;
        }
    }

    static final class User {
        final String id;
        final String createdAt = now();
        String mobile = "", nickname, avatar = "", birthday = "", qq = "", wechat = "", inviter, tags = "";
        int sex, integral, balance, readMinutes, signPoints;
        boolean recharged;
        LocalDate vipUntil;
        long adFreeUntil;
        final TreeSet<LocalDate> signDays = new TreeSet<>();
        final Set<LocalDate> visits = new HashSet<>();
        final Map<LocalDate, Integer> readByDay = new HashMap<>();
        final Map<LocalDate, Integer> sharesByDay = new HashMap<>();
        final LinkedHashMap<String, Long> shelf = new LinkedHashMap<>();
        final LinkedHashMap<String, String> history = new LinkedHashMap<>();
        final Map<String, String> readAt = new HashMap<>();
        final Set<String> likedBooks = new HashSet<>();
        final Map<String, String> claimed = new HashMap<>();
        final List<Map<String, Object>> vouchers = new ArrayList<>();
        final List<Map<String, Object>> pointLog = new ArrayList<>();
        final Map<String, List<Map<String, Object>>> spending = new HashMap<>();

        User(String id) {
            this.id = id;
            nickname = "书友" + id;
        }

        boolean vip() {
            return vipUntil != null && !vipUntil.isBefore(LocalDate.now());
        }

        void addVip(int days) {
            if (days <= 0) return;
            vipUntil = (vip() ? vipUntil : LocalDate.now()).plusDays(days);
        }

        int adFreeMinutes() {
            long left = adFreeUntil - System.currentTimeMillis();
            return left <= 0 ? 0 : (int) ((left + 59_999) / 60_000);
        }

        void addPoints(int points, String name) {
            if (points == 0) return;
            integral += points;
            pointLog.add(0, obj("name", name, "integral", (points > 0 ? "+" : "") + points, "created_at", now()));
        }

        void addVoucher(int amount, String form, int days) {
            if (amount <= 0) return;
            vouchers.add(obj("id", id + "-" + (vouchers.size() + 1), "amout", String.valueOf(amount), "status", 0,
                    "created_at", now(), "updated_at", LocalDate.now().plusDays(days).toString(), "form", form));
        }

        int sumSince(Map<LocalDate, Integer> byDay, LocalDate from) {
            return byDay.entrySet().stream().filter(e -> !e.getKey().isBefore(from)).mapToInt(Map.Entry::getValue).sum();
        }

        /** Consecutive signed days ending today, or yesterday when today is not signed yet. */
        int streak() {
            LocalDate d = signDays.contains(LocalDate.now()) ? LocalDate.now() : LocalDate.now().minusDays(1);
            int n = 0;
            while (signDays.contains(d)) {
                n++;
                d = d.minusDays(1);
            }
            return n;
        }
    }
}
