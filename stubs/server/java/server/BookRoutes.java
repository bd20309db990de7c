// Stand-in for the app's book server (stubs/server, JDK only); see stubs/server/README.md.
package server;

import static server.Store.chapters;
import static server.Store.list;
import static server.Store.n;
import static server.Store.obj;
import static server.Store.page;
import static server.Store.s;
import static server.Store.sex;
import static server.Store.url;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import server.BookServer.Api;
import server.BookServer.Route;
import server.Store.Comment;
import server.Store.User;

/**
 * Stand-in book server: the store, category, search, book detail, comment, reading, shelf and
 * history paths.
 */
final class BookRoutes {
    private BookRoutes() {
    }

    static void register(Map<String, Route> m, Store st) {
        Predicate<Map<String, Object>> all = b -> true;
        Predicate<Map<String, Object>> free = b -> n(b, "boutique_recommend") == 1;
        Predicate<Map<String, Object>> vip = b -> n(b, "boutique_recommend") == 2;
        Comparator<Map<String, Object>> hot = st.byHot();
        Comparator<Map<String, Object>> liked = Comparator.comparingInt((Map<String, Object> b) -> st.likeNum(b)).reversed();

        // ---- store front ----
        m.put("/banner", r -> {
            String type = r.str("recommend_type"), sex = r.str("sex_type");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> b : list(st.data, "banners")) {
                if (!type.equals(s(b, "recommend_type")) || b.containsKey("sex_type") && !sex.equals(s(b, "sex_type"))) continue;
                out.add(obj("id", s(b, "id"), "name", s(b, "name"), "img", url(s(b, "img")), "banner_type", s(b, "banner_type"),
                        "book_id", s(b, "book_id"), "url", s(b, "url")));
            }
            return out;
        });
        m.put("/banner_statistics", r -> {
            String id = r.str("id");
            st.entry("banners", "id", id, "banner不存在");
            return obj("id", id, "views", st.views.merge("banner" + id, 1, Integer::sum));
        });
        m.put("/home", r -> obj("hotsell", st.cards(page(st.books(all, hot), 1, 7))));
        m.put("/hot_search", r -> {
            // What readers around are reading: the asked channel first, each call the next window.
            String sex = r.str("sex_type");
            return st.cards(st.turn("hot" + sex, st.books(all, first(sex(sex)).thenComparing(hot)), r.num("pagesize", 5)));
        });
        m.put("/think_like", r -> {
            String text = r.str("tags").isEmpty() && r.user != null ? r.user.tags : r.str("tags");
            List<String> tags = Arrays.asList(text.split(","));
            Comparator<Map<String, Object>> order = first(b -> tags.contains(s(b, "tags"))).thenComparing(first(sex(r.str("sex_type"))));
            return st.cards(page(st.books(all, order.thenComparing(hot)), r.num("page", 1), 10));
        });
        m.put("/gender_show", r -> obj("major", st.cards(st.books(sex(r.str("sex_type")), hot))));
        m.put("/gender_diff_rec", r -> {
            String sex = r.str("sex_type"), title = r.str("title");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> sec : list(st.data, "sections")) {
                Predicate<Map<String, Object>> f = sex(sex);
                if (sec.containsKey("book_status")) f = f.and(b -> s(b, "book_status").equals(s(sec, "book_status")));
                List<Map<String, Object>> books = st.books(f, hot);
                String key = "section" + sex + s(sec, "title");
                if (title.isEmpty()) {
                    st.turns.put(key, 1);
                    out.add(obj("title", s(sec, "title"), "data", st.cards(page(books, 1, n(sec, "size")))));
                } else if (title.equals(s(sec, "title"))) {
                    return st.cards(st.turn(key, books, n(sec, "size")));
                }
            }
            if (!title.isEmpty()) throw new Api(0, "栏目不存在");
            return out;
        });
        m.put("/getrank", r -> {
            Predicate<Map<String, Object>> f = sex(r.str("sex_type"));
            Comparator<Map<String, Object>> order = hot;
            switch (r.str("type")) {
                case "popular": break;
                case "hotsell": order = liked; break;
                case "newbook": order = Comparator.comparing((Map<String, Object> b) -> s(b, "created_at")).reversed(); break;
                case "finished": f = f.and(b -> n(b, "book_status") == 1); break;
                default: throw new Api(0, "榜单不存在");
            }
            return obj("book", st.cards(page(st.books(f, order), r.num("page", 1), 10)));
        });
        m.put("/free_import_recommend", r -> st.cards(st.books(free, hot)));
        m.put("/free_show", r -> {
            // Limited-free books stay free until the end of this week.
            long remaining = Duration.between(LocalDateTime.now(),
                    LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY)).atStartOfDay()).getSeconds();
            return obj("boy_free", obj("list", st.cards(st.books(free.and(sex("0")), hot)), "remaining", remaining),
                    "girl_free", obj("list", st.cards(st.books(free.and(sex("1")), hot)), "remaining", remaining));
        });
        m.put("/month_index", r -> obj("major", st.cards(st.books(vip, hot)), "goodbook", st.cards(st.books(vip, liked)),
                "boy", st.cards(st.books(vip.and(sex("0")), hot)), "girl", st.cards(st.books(vip.and(sex("1")), hot))));
        m.put("/month_all", r -> st.cards(st.books(vip.and(sex(r.str("sex_type"))), hot)));

        // ---- categories and search ----
        m.put("/book_type", r -> {
            String tag = r.str("type"), words = r.str("words");
            int status = status(r.str("book_status"));
            Predicate<Map<String, Object>> f = sex(r.str("sex_type"));
            if (!tag.isEmpty() && !"全部".equals(tag)) f = f.and(b -> s(b, "tags").equals(tag));
            if (status >= 0) f = f.and(b -> n(b, "book_status") == status);
            Matcher w = Pattern.compile("(\\d*)-(\\d*)").matcher(words);
            if (w.matches()) {
                long lo = w.group(1).isEmpty() ? 0 : Long.parseLong(w.group(1)) * 10000;
                long hi = w.group(2).isEmpty() ? Long.MAX_VALUE : Long.parseLong(w.group(2)) * 10000;
                f = f.and(b -> n(b, "words") >= lo && n(b, "words") < hi);
            }
            return st.cards(page(st.books(f, hot), r.num("page", 1), r.num("pagesize", 9)));
        });
        m.put("/searchtag", r -> {
            List<String> words = st.searches.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                    .map(Map.Entry::getKey).collect(Collectors.toList());
            for (Map<String, Object> b : st.books(all, hot)) if (!words.contains(s(b, "book_name"))) words.add(s(b, "book_name"));
            List<Map<String, Object>> tags = new ArrayList<>();
            for (String w : page(words, 1, 6)) {
                Map<String, Object> b = st.books.stream().filter(x -> s(x, "book_name").equals(w)).findFirst().orElse(null);
                tags.add(obj("name", w, "book_id", s(b, "id"), "book_name", s(b, "book_name")));
            }
            return obj("tag", tags, "default", tags.get(0));
        });
        m.put("/book_associate", r -> {
            String k = r.str("keywords");
            if (k.isEmpty()) return new ArrayList<>();
            return st.books(b -> s(b, "book_name").contains(k) || s(b, "author").contains(k), hot).stream()
                    .map(b -> obj("id", s(b, "id"), "book_name", s(b, "book_name"))).collect(Collectors.toList());
        });
        m.put("/search", r -> {
            String k = r.str("keywords");
            if (k.isEmpty()) throw new Api(0, "请输入搜索内容");
            int page = r.num("page", 1);
            if (page == 1) st.searches.merge(k, 1, Integer::sum);
            return st.cards(page(st.books(b -> s(b, "book_name").contains(k) || s(b, "author").contains(k)
                    || s(b, "tags").contains(k) || s(b, "description").contains(k), hot), page, r.num("pagesize", 10)));
        });

        // ---- book detail, comments, likes, share ----
        m.put("/bookinfo", r -> {
            Map<String, Object> b = st.book(r.str("book_id"));
            String id = s(b, "id");
            User u = r.user;
            st.views.merge(id, 1, Integer::sum);
            int inShelf = u != null && u.shelf.containsKey(id) ? 1 : 0;
            Map<String, Object> d = st.card(b);
            d.putAll(obj("book_type", s(b, "tags"), "read_chapte", st.resume(u, b), "is_bookshelf", inShelf, "isbookshelf", inShelf,
                    "looking", n(b, "reads") + st.reads.getOrDefault(id, 0) + st.views.get(id),
                    "is_like", u != null && u.likedBooks.contains(id) ? 1 : 0));
            return d;
        });
        m.put("/getcomment", r -> {
            String id = s(st.book(r.str("book_id")), "id");
            List<Comment> roots = st.comments.stream().filter(c -> c.bookId.equals(id) && "0".equals(c.fid))
                    .sorted(Comparator.comparingInt((Comment c) -> c.seedLikes + c.likes.size()).reversed()
                            .thenComparing((Comment c) -> c.createdAt, Comparator.reverseOrder()))
                    .collect(Collectors.toList());
            return obj("comment", comments(st, page(roots, r.num("page", 1), r.num("pagesize", 10)), r.user), "total", roots.size());
        });
        m.put("/getchildcomment", r -> {
            Comment root = st.comment(r.str("comment_id"));
            List<Comment> replies = st.comments.stream().filter(c -> c.fid.equals(root.id)).collect(Collectors.toList());
            return obj("comment", comments(st, page(replies, r.num("page", 1), r.num("pagesize", 10)), r.user), "total", replies.size());
        });
        m.put("/addcomment", r -> {
            User u = r.login();
            String id = s(st.book(r.str("book_id")), "id"), content = r.str("content");
            String fid = r.str("fid").isEmpty() ? "0" : r.str("fid");
            if (content.isEmpty()) throw new Api(0, "评论内容不能为空");
            if (!"0".equals(fid)) {
                Comment parent = st.comment(fid);
                if (!parent.bookId.equals(id)) throw new Api(0, "评论不存在");
                if (!"0".equals(parent.fid)) fid = parent.fid;
            }
            Comment c = new Comment(String.valueOf(st.comments.size() + 1), id, fid, u.id, content);
            st.comments.add(c);
            return st.commentJson(c, u);
        });
        m.put("/set_like", r -> {
            User u = r.login();
            if (!r.str("cid").isEmpty()) {
                Comment c = st.comment(r.str("cid"));
                boolean on = !c.likes.remove(u.id);
                if (on) c.likes.add(u.id);
                return obj("likenum", c.seedLikes + c.likes.size(), "is_like", on ? 1 : 0);
            }
            Map<String, Object> b = st.book(r.str("book_id"));
            boolean on = !u.likedBooks.remove(s(b, "id"));
            if (on) u.likedBooks.add(s(b, "id"));
            return obj("likenum", st.likeNum(b), "is_like", on ? 1 : 0);
        });
        m.put("/person_similar", r -> {
            Map<String, Object> b = st.book(r.str("book_id"));
            Comparator<Map<String, Object>> order = first(x -> s(x, "tags").equals(s(b, "tags"))).thenComparing(first(sex(s(b, "sex_type"))));
            return st.cards(st.turn("similar" + s(b, "id"), st.books(x -> x != b, order.thenComparing(hot)), 4));
        });
        m.put("/getshare", r -> {
            Map<String, Object> b = st.book(r.str("book_id"));
            return obj("title", "《" + s(b, "book_name") + "》", "des", s(b, "description"), "icon", url(s(b, "cover")),
                    "url", url("share?book_id=" + s(b, "id")));
        });
        m.put("/shareback", r -> obj("shares", r.user == null ? 0 : r.user.sharesByDay.merge(LocalDate.now(), 1, Integer::sum)));

        // ---- reading ----
        m.put("/getchapte", r -> {
            Map<String, Object> b = st.book(r.str("book_id"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : page(chapters(b), r.num("page", 1), r.num("pagesize", 100))) {
                rows.add(obj("id", s(c, "id"), "chaptername", s(c, "chaptername"), "isvip", "0", "book_id", s(b, "id")));
            }
            return obj("chapte", rows, "total", chapters(b).size());
        });
        m.put("/getcontent", r -> {
            Map<String, Object> b = st.book(r.str("book_id"));
            String id = s(b, "id"), cid = r.str("chapte_id");
            Map<String, Object> c = st.chapterById.get(cid);
            if (c == null && (cid.isEmpty() || "0".equals(cid))) c = st.chapterById.get(st.resume(r.user, b));
            if (c == null || !s(c, "book_id").equals(id)) throw new Api(0, "章节不存在");
            List<Map<String, Object>> ch = chapters(b);
            int i = ch.indexOf(c);
            st.reads.merge(id, 1, Integer::sum);
            if (r.user != null) {
                r.user.history.remove(id);
                r.user.history.put(id, s(c, "id"));
                r.user.readAt.put(id, Store.now());
            }
            return obj("book_id", id, "bookname", s(b, "book_name"), "chapte_id", s(c, "id"), "chapte_name", s(c, "chaptername"),
                    "content", s(c, "content"), "words", s(c, "content").length(), "sort_id", i + 1, "isvip", "0",
                    "last_chapte", i > 0 ? n(ch.get(i - 1), "id") : 0, "next_chapte", i < ch.size() - 1 ? n(ch.get(i + 1), "id") : 0,
                    // The reader's ad state, as ContentBean.UserEntity reads it: is_vip 1 for a member.
                    "user", r.user == null ? null : obj("times", r.user.adFreeMinutes(), "is_vip", r.user.vip() ? 1 : 0));
        });
        m.put("/android_status", r -> obj("index", Integer.getInteger("bookserver.ad", 1)));
        m.put("/ad_task", r -> {
            User u = r.login();
            // The client signs with md5(its salt + token); the salt is the placeholder the client names.
            if (!Store.md5("SIGN_SALT_PLACEHOLDER" + r.str("token")).equalsIgnoreCase(r.str("sign"))) throw new Api(0, "签名错误");
            u.adFreeUntil = Math.max(u.adFreeUntil, System.currentTimeMillis()) + 15 * 60_000L;
            return obj("times", u.adFreeMinutes());
        });

        // ---- shelf and history ----
        m.put("/isbookshelf", r -> obj("isbookshelf", r.login().shelf.containsKey(s(st.book(r.str("book_id")), "id")) ? 1 : 0));
        m.put("/addbookshelf", r -> {
            User u = r.login();
            u.shelf.putIfAbsent(s(st.book(r.str("book_id")), "id"), System.currentTimeMillis());
            return obj("isbookshelf", 1, "count", u.shelf.size());
        });
        m.put("/delbookshelf", r -> {
            User u = r.login();
            int removed = 0;
            for (String id : r.str("book_ids").split(",")) if (u.shelf.remove(id.trim()) != null) removed++;
            return obj("removed", removed, "count", u.shelf.size());
        });
        m.put("/mybooks", r -> {
            User u = r.login();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String id : newestFirst(u.shelf.keySet())) {
                Map<String, Object> b = st.bookById.get(id), row = st.card(b);
                String cid = st.resume(u, b);
                row.putAll(obj("chapte_id", cid, "chaptername", s(st.chapterById.get(cid), "chaptername"),
                        "is_read", u.history.containsKey(id) ? 1 : 0));
                rows.add(row);
            }
            return page(rows, r.num("page", 1), r.num("pagesize", 100));
        });
        m.put("/read_history", r -> {
            User u = r.login();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String id : newestFirst(u.history.keySet())) {
                Map<String, Object> b = st.bookById.get(id);
                String cid = u.history.get(id);
                rows.add(obj("id", cid, "book_id", id, "bookname", s(b, "book_name"), "chaptername", s(st.chapterById.get(cid), "chaptername"),
                        "book_url", url(s(b, "cover")), "author", s(b, "author"), "isbookshelf", u.shelf.containsKey(id) ? "1" : "0",
                        "read_time", u.readAt.get(id)));
            }
            return page(rows, r.num("page", 1), r.num("pagesize", 10));
        });
        m.put("/delbookrack", r -> {
            User u = r.login();
            if ("1".equals(r.str("type"))) u.history.clear();
            else for (String id : r.str("book_ids").split(",")) u.history.remove(id.trim());
            return obj("count", u.history.size());
        });
        m.put("/book_feed", r -> {
            Map<String, Object> b = st.book(r.str("book_id"));
            if (r.str("type").isEmpty() && r.str("content").isEmpty()) throw new Api(0, "请选择错误类型");
            return st.report("book", r, obj("book_id", s(b, "id"), "chapte_id", r.str("chapte_id"), "type", r.str("type")));
        });
    }

    /** Books that pass the test sort first. */
    private static Comparator<Map<String, Object>> first(Predicate<Map<String, Object>> p) {
        return Comparator.comparingInt(b -> p.test(b) ? 0 : 1);
    }

    /** "0"/连载 serializing, "1"/完结 finished, anything else: every status. */
    private static int status(String v) {
        if (v.equals("0") || v.startsWith("连载")) return 0;
        if (v.equals("1") || v.contains("完")) return 1;
        return -1;
    }

    private static List<String> newestFirst(java.util.Collection<String> keys) {
        List<String> ids = new ArrayList<>(keys);
        Collections.reverse(ids);
        return ids;
    }

    private static List<Map<String, Object>> comments(Store st, List<Comment> list, User viewer) {
        return list.stream().map(c -> st.commentJson(c, viewer)).collect(Collectors.toList());
    }
}
