// Stand-in for the app's book server (stubs/server, JDK only); see stubs/server/README.md.
package server;

import static server.Store.list;
import static server.Store.n;
import static server.Store.obj;
import static server.Store.page;
import static server.Store.s;
import static server.Store.url;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import server.BookServer.Api;
import server.BookServer.Req;
import server.BookServer.Route;
import server.Store.Order;
import server.Store.User;

/**
 * Stand-in book server: start-up, account, profile, feedback, money (orders stay unpaid), sign-in,
 * welfare tasks, points shop and invite paths, and the plain web pages the app opens.
 */
final class UserRoutes {
    private UserRoutes() {
    }

    static void register(Map<String, Route> m, Store st) {
        // ---- start-up ----
        m.put("/app_upgrade", r -> obj("version_num", Integer.getInteger("bookserver.upgrade.version", 0),
                "is_force", Integer.getInteger("bookserver.upgrade.force", 0) == 1 ? "1" : "0",
                "description", s(st.section("upgrade"), "description"), "upgrade_url", url(s(st.section("upgrade"), "apk"))));
        m.put("/device", r -> {
            Map<String, Object> d = device(st, r);
            return obj("device_code", d.get("device_code"), "created_at", d.get("created_at"));
        });
        m.put("/rec_device_token", r -> {
            Map<String, Object> d = device(st, r);
            d.put("user_id", r.user == null ? "" : r.user.id);
            return obj("device_code", d.get("device_code"), "user_id", d.get("user_id"));
        });
        m.put("/user_logs", r -> {
            User u = r.login();
            u.visits.add(LocalDate.now());
            return obj("visit_days", u.visits.size());
        });
        m.put("/user_readtimes", r -> {
            User u = r.login();
            int minutes = Math.max(0, r.num("times", 0));
            u.readMinutes += minutes;
            u.readByDay.merge(LocalDate.now(), minutes, Integer::sum);
            return obj("read_times", u.readMinutes);
        });
        m.put("/set_user_tag", r -> {
            List<String> tags = Arrays.stream(r.str("tags").split(",")).filter(t -> !t.trim().isEmpty()).collect(Collectors.toList());
            if (tags.isEmpty()) throw new Api(0, "请选择喜欢的类型");
            if (r.user != null) r.user.tags = String.join(",", tags);
            return obj("tags", tags, "sex_type", r.num("sex_type", 0));
        });
        // The store page's activity picture: none. Its pop-up and float: the data's activity that runs today, in both.
        m.put("/activity_status", r -> obj("status", 0));
        m.put("/actButtonStatus", r -> {
            String today = LocalDate.now().toString();
            Map<String, Object> a = list(st.data, "activities").stream()
                    .filter(x -> s(x, "start").compareTo(today) <= 0 && today.compareTo(s(x, "end")) <= 0).findFirst().orElse(null);
            Map<String, Object> e = a == null ? obj("id", "", "status", 0)
                    : obj("id", s(a, "id"), "status", 1, "icon", url(s(a, "icon")), "jump", s(a, "jump"), "url", s(a, "url"));
            return obj("dialog", e, "float", e);
        });
        m.put("/buttonStatistics", r -> {
            String id = r.str("id");
            st.entry("activities", "id", id, "活动不存在");
            return obj("id", id, r.str("type"), st.views.merge("activity" + id + r.str("type"), 1, Integer::sum));
        });

        // ---- account ----
        Route sendSms = r -> {
            String mobile = r.str("mobile");
            if (!mobile.matches("1\\d{10}")) throw new Api(0, "请输入正确的手机号");
            st.smsCodes.put(mobile, st.digits(6));
            return obj("mobile", mobile, "expire", 300);
        };
        m.put("/send_sms", sendSms);
        m.put("/check_sms", r -> {
            String mobile = checkCode(st, r);
            User u = st.find(x -> x.mobile.equals(mobile));
            if (u == null) {
                u = st.newUser(null);
                u.mobile = mobile;
                u.nickname = "书友" + mobile.substring(7);
            }
            return obj("token", st.login(u), "user_id", u.id);
        });
        m.put("/send_bind_sms", r -> {
            freePhone(st, r);
            return sendSms.handle(r);
        });
        m.put("/check_bind_sms", r -> {
            User u = freePhone(st, r);
            u.mobile = checkCode(st, r);
            // The app shows the two halves of the message, split at the comma, on two lines.
            int reward = list(st.data, "tasks").stream().filter(t -> "phone".equals(s(t, "kind"))).mapToInt(t -> n(t, "integral")).sum();
            return obj("message", "恭喜您绑定成功，完成任务可领取" + reward + "积分", "mobile", u.mobile);
        });
        m.put("/send_unbind_sms", r -> {
            boundPhone(r);
            return sendSms.handle(r);
        });
        m.put("/check_unbind_sms", r -> {
            User u = boundPhone(r);
            checkCode(st, r);
            u.mobile = "";
            return obj("message", "解绑成功");
        });
        m.put("/qq_login", r -> third(st, r, true));
        m.put("/wechat_login", r -> third(st, r, false));
        m.put("/qq_bind", r -> bind(st, r, true));
        m.put("/wechat_bind", r -> bind(st, r, false));
        m.put("/get_user_info", r -> st.userJson(r.login()));
        m.put("/edit_user_info", r -> {
            User u = r.login();
            if (r.p.containsKey("nickname")) {
                if (r.str("nickname").length() < 2 || r.str("nickname").length() > 20) throw new Api(0, "昵称为2到20个字");
                u.nickname = r.str("nickname");
            }
            if (r.p.containsKey("avatar")) u.avatar = url(r.str("avatar"));
            if (r.p.containsKey("sex")) u.sex = r.num("sex", u.sex);
            if (r.p.containsKey("birthday")) u.birthday = r.str("birthday");
            return st.userJson(u);
        });
        m.put("/upload_file", r -> {
            r.login();
            if (r.files.isEmpty() || r.files.get(0).bytes.length == 0) throw new Api(0, "请选择图片");
            String path = st.saveUpload(r.files.get(0));
            return obj("url", path, "full_url", url(path));
        });

        // ---- my tab ----
        m.put("/about", r -> st.section("about"));
        m.put("/feedback_question", r -> {
            if (r.str("content").isEmpty()) throw new Api(0, "请填写反馈内容");
            return st.report("feedback", r, obj("type", r.str("type")));
        });

        // ---- money: goods, orders (unpaid until a test pays them), records, vouchers ----
        m.put("/goods_list", r -> goods(st, "vip").stream().map(g -> obj("id", s(g, "id"), "name", s(g, "name"), "remark", s(g, "remark"),
                "sale_price", s(g, "price"), "cost_price", s(g, "cost_price"), "days", n(g, "days"))).collect(Collectors.toList()));
        m.put("/rechargemoney", r -> goods(st, "coin").stream().map(g -> obj("id", s(g, "id"), "price", s(g, "price"),
                "yuedubi", n(g, "yuedubi"), "giving", n(g, "giving"), "is_vip", n(g, "days") > 0 ? 1 : 0, "remark", s(g, "remark")))
                .collect(Collectors.toList()));
        m.put("/wxpay", r -> {
            Order o = order(st, r);
            Map<String, Object> pay = obj("appid", "wx-dev-appid", "partnerid", "dev-partner", "prepayid", "wx" + o.id,
                    "noncestr", st.digits(16), "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.put("sign", Store.md5(Json.write(pay)).toUpperCase());
            Map<String, Object> out = obj("order_id", o.id, "param", pay);
            out.putAll(pay);
            return out;
        });
        m.put("/alipay_app", r -> {
            Order o = order(st, r);
            String os = "app_id=dev-appid&method=alipay.trade.app.pay&out_trade_no=" + o.id + "&total_amount=" + total(o);
            os += "&sign=" + Store.md5(os);
            return obj("order_id", o.id, "orderString", os, "data", obj("orderString", os));
        });
        m.put("/orders", r -> {
            User u = r.login();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Order o : st.orders.values()) {
                if (!o.userId.equals(u.id) || o.paidAt == null) continue;
                int coins = n(o.goods, "yuedubi"), giving = n(o.goods, "giving");
                rows.add(0, obj("id", o.id, "name", s(o.goods, "name"), "title", s(o.goods, "name"),
                        "price", (int) Double.parseDouble(s(o.goods, "price")),
                        "balance", coins > 0 ? "+" + coins : "+" + n(o.goods, "days") + "天会员", "yuedubi", coins, "giving", giving,
                        "red_envelope", giving, "red_envelope_msg", giving > 0 ? "+" + giving : "", "created_at", o.createdAt, "updated_at", o.paidAt));
            }
            return page(rows, r.num("pageindex", r.num("page", 1)), 10);
        });
        // Nothing on this server spends coins (every chapter is free, no book sales or gifts), so
        // these records stay empty.
        for (String p : new String[]{"/my_expense", "/buy_book_list", "/reward_log"}) {
            m.put(p, r -> {
                r.login();
                return new ArrayList<>();
            });
        }
        m.put("/voucher_list", r -> {
            User u = r.login();
            String type = r.str("type");
            List<Map<String, Object>> rows = u.vouchers.stream().filter(v -> type.isEmpty() || type.equals(voucherState(v)))
                    .collect(Collectors.toList());
            int sum = rows.stream().mapToInt(v -> n(v, "amout")).sum();
            return obj("res", page(rows, r.num("page", 1), r.num("pagesize", 10)), "sum_amout", String.valueOf(sum));
        });

        // ---- sign-in, welfare, points shop, invites ----
        m.put("/index_sign", r -> {
            User u = r.user;
            List<Object> days = new ArrayList<>();
            List<Integer> points = signPoints(st);
            for (int i = 0; i < points.size(); i++) days.add(obj("name", "第" + (i + 1) + "天", "integral", points.get(i)));
            boolean signed = u != null && u.signDays.contains(LocalDate.now());
            int streak = u == null ? 0 : u.streak();
            return obj("sign", days, "sum_sign_integral", u == null ? 0 : u.signPoints, "is_sign", signed ? 1 : 0,
                    "continuity_num", signed ? (streak - 1) % points.size() + 1 : streak % points.size());
        });
        m.put("/check_sign", r -> {
            User u = r.login();
            if (!u.signDays.add(LocalDate.now())) throw new Api(0, "今天已经签到过了");
            int streak = u.streak();
            List<Integer> points = signPoints(st);
            int reward = points.get((streak - 1) % points.size());
            u.signPoints += reward;
            u.addPoints(reward, "签到奖励");
            return obj("integral", reward, "day", streak);
        });
        m.put("/welfare_list", r -> {
            String pid = r.str("pid");
            if ("1".equals(pid)) {
                return obj("new", tasks(st, r.user, "1"), "today", tasks(st, r.user, "3"), "week", tasks(st, r.user, "4"));
            }
            return tasks(st, r.user, pid);
        });
        m.put("/receive_welfare", r -> {
            User u = r.login();
            Map<String, Object> t = st.entry("tasks", "welfare_id", r.str("welfare_id"), "福利不存在");
            int status = status(u, t, progress(st, u, s(t, "kind")));
            if (status == 1) throw new Api(0, "已经领取过了");
            if (status == -1) throw new Api(0, "任务还未完成");
            u.claimed.put(s(t, "welfare_id"), period(s(t, "pid")));
            u.addPoints(n(t, "integral"), "福利：" + s(t, "name"));
            u.balance += n(t, "balance");
            u.addVoucher(n(t, "voucher"), s(t, "name"), 30);
            return obj("balance", n(t, "balance"), "integral", n(t, "integral"), "voucher", n(t, "voucher"));
        });
        m.put("/integral_goods_list", r -> list(st.data, "points").stream()
                .map(p -> obj("id", s(p, "id"), "name", s(p, "name"), "sale_integral", n(p, "sale_integral"))).collect(Collectors.toList()));
        m.put("/exchange_integral", r -> {
            User u = r.login();
            Map<String, Object> p = st.entry("points", "id", r.str("goods_integral_id"), "商品不存在");
            int cost = n(p, "sale_integral");
            if (u.integral < cost) throw new Api(-204, "积分不足", obj("integral", u.integral, "need", cost));
            u.addPoints(-cost, "兑换：" + s(p, "name"));
            u.addVoucher(n(p, "voucher"), "积分兑换", 30);
            u.addVip(n(p, "vip_days"));
            return obj("integral", u.integral);
        });
        m.put("/integral_log", r -> page(r.login().pointLog, r.num("page", 1), 10));
        m.put("/to_invitation", r -> {
            User u = r.login();
            int count = invitees(st, u).size();
            Map<String, Object> reward = st.section("invite");
            return obj("short_url", url("share?invite=" + u.id), "logo", url("img/logo.png"), "title", s(reward, "title"),
                    "invi_count", count, "balance_count", count * n(reward, "integral"), "voucher_count", count * n(reward, "voucher"));
        });
        m.put("/get_invi_list", r -> {
            User u = r.login();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (User x : invitees(st, u)) {
                double paid = st.orders.values().stream().filter(o -> o.userId.equals(x.id) && o.paidAt != null)
                        .mapToDouble(o -> Double.parseDouble(s(o.goods, "price"))).sum();
                // type 2 lists the voucher each invitee brought, the others the points.
                rows.add(obj("username", x.mobile.isEmpty() ? x.nickname : x.mobile, "invi_way", 1,
                        "money", n(st.section("invite"), "2".equals(r.str("type")) ? "voucher" : "integral"), "recharge_money", String.format("%.2f", paid)));
            }
            return obj("list", page(rows, r.num("pageindex", 1), 10));
        });
    }

    /** For a test only (through BookServer.markPaid): pays an order and credits coins or VIP days. */
    static boolean pay(Store st, String orderId) {
        Order o = st.orders.get(orderId);
        if (o == null || o.paidAt != null) return false;
        o.paidAt = Store.now();
        User u = st.user(o.userId);
        u.recharged = true;
        u.balance += n(o.goods, "yuedubi") + n(o.goods, "giving");
        u.addVip(n(o.goods, "days"));
        if (o.voucher != null) o.voucher.put("status", 1);
        return true;
    }

    /** The price to pay: the goods' price less the voucher, never below 0. */
    static String total(Order o) {
        double price = Double.parseDouble(s(o.goods, "price")) - (o.voucher == null ? 0 : n(o.voucher, "amout"));
        return String.format("%.2f", Math.max(0, price));
    }

    /** The plain web pages the app opens in its web views (help, bridge pages, share landing), or null. */
    static String html(Store st, String path, Req r) {
        Map<String, Object> b = path.equals("/share") ? st.bookById.get(r.str("book_id")) : null;
        Object page = b != null ? obj("title", s(b, "book_name"), "body", Arrays.asList(s(b, "author") + " 著", s(b, "description")))
                : st.section("pages").get(path.substring(1) + r.str("p_type"));
        if (!(page instanceof Map)) return null;
        @SuppressWarnings("unchecked") Map<String, Object> p = (Map<String, Object>) page;
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + s(p, "title") + "</title></head><body><h3>"
                + s(p, "title") + "</h3>");
        for (Object line : (List<?>) p.get("body")) sb.append("<p>").append(line).append("</p>");
        return sb.append("</body></html>").toString();
    }

    private static Map<String, Object> device(Store st, Req r) {
        String code = r.str("device_code");
        if (code.isEmpty()) throw new Api(0, "设备号为空");
        return st.devices.computeIfAbsent(code, c -> obj("device_code", c, "created_at", Store.now(), "market_name", r.str("market_name")));
    }

    /** Checks and uses up the code sent to the phone; returns the phone. */
    private static String checkCode(Store st, Req r) {
        String mobile = r.str("mobile"), code = st.smsCodes.get(mobile);
        if (code == null || !code.equals(r.str("code"))) throw new Api(0, "验证码错误");
        st.smsCodes.remove(mobile);
        return mobile;
    }

    private static String openId(Req r) {
        String id = r.str("union_id").isEmpty() ? r.str("open_id") : r.str("union_id");
        if (id.isEmpty()) throw new Api(0, "授权失败，请重试");
        return id;
    }

    /** QQ or WeChat sign-in: the account bound to that id, or a new one (invited by recommend_id). */
    private static Object third(Store st, Req r, boolean qq) {
        String id = openId(r);
        User u = st.find(x -> id.equals(qq ? x.qq : x.wechat));
        if (u == null) {
            u = st.newUser(r.str("recommend_id"));
            String nick = r.str("nickname");
            if (qq) {
                u.qq = id;
                Object p;
                try {
                    p = Json.parse(r.str("param"));
                } catch (IllegalArgumentException e) {
                    p = null;
                }
                nick = p instanceof Map ? s(cast(p), "nickname") : "";
            } else {
                u.wechat = id;
                u.avatar = r.str("headimgurl");
            }
            if (!nick.isEmpty()) u.nickname = nick;
        }
        return obj("token", st.login(u), "user_id", u.id);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }

    private static Object bind(Store st, Req r, boolean qq) {
        User u = r.login();
        String id = openId(r);
        User other = st.find(x -> id.equals(qq ? x.qq : x.wechat));
        if (other != null && other != u) throw new Api(0, qq ? "该QQ已绑定其他账号" : "该微信已绑定其他账号");
        if (qq) u.qq = id;
        else u.wechat = id;
        return obj("message", "绑定成功");
    }

    /** The logged-in user, when the asked mobile is bound to no other account. */
    private static User freePhone(Store st, Req r) {
        User u = r.login(), other = st.find(x -> x.mobile.equals(r.str("mobile")));
        if (other != null && other != u) throw new Api(0, "该手机号已绑定其他账号");
        return u;
    }

    /** The logged-in user, when the asked mobile is the one bound to the account. */
    private static User boundPhone(Req r) {
        User u = r.login();
        if (!u.mobile.equals(r.str("mobile"))) throw new Api(0, "请输入当前绑定的手机号");
        return u;
    }

    private static List<Map<String, Object>> goods(Store st, String kind) {
        return list(st.data, "goods").stream().filter(g -> kind.equals(s(g, "kind"))).collect(Collectors.toList());
    }

    private static Order order(Store st, Req r) {
        User u = r.login();
        Map<String, Object> g = st.entry("goods", "id", r.str("goods_id"), "商品不存在");
        String id = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + st.digits(4);
        Order o = new Order(id, u.id, g);
        String voucher = r.str("voucher_id");
        if (!voucher.isEmpty()) {
            // The buyer's own voucher, unused, unexpired and worth no more than the price.
            o.voucher = u.vouchers.stream().filter(v -> s(v, "id").equals(voucher) && "no_used".equals(voucherState(v))
                    && n(v, "amout") <= Double.parseDouble(s(g, "price"))).findFirst().orElseThrow(() -> new Api(0, "该优惠券不可用"));
        }
        st.orders.put(id, o);
        return o;
    }

    private static String voucherState(Map<String, Object> v) {
        if (n(v, "status") == 1) return "used";
        return LocalDate.parse(s(v, "updated_at")).isBefore(LocalDate.now()) ? "expired" : "no_used";
    }

    private static List<Integer> signPoints(Store st) {
        return list(st.data, "sign").stream().map(x -> n(x, "integral")).collect(Collectors.toList());
    }

    private static List<User> invitees(Store st, User u) {
        return st.users.values().stream().filter(x -> u.id.equals(x.inviter)).collect(Collectors.toList());
    }

    /** The period a claimed task stays claimed: ever (new-user tasks), today, or this week. */
    private static String period(String pid) {
        return "1".equals(pid) ? "once" : "3".equals(pid) ? LocalDate.now().toString() : Store.week(LocalDate.now());
    }

    private static List<Map<String, Object>> tasks(Store st, User u, String pid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> t : list(st.data, "tasks")) {
            if (!s(t, "pid").equals(pid)) continue;
            int reach = n(t, "reach_num"), speed = u == null ? 0 : Math.min(reach, progress(st, u, s(t, "kind")));
            int status = status(u, t, speed);
            rows.add(obj("welfare_id", n(t, "welfare_id"), "type", n(t, "pid"), "name", s(t, "name"), "rule", s(t, "rule"),
                    "integral", n(t, "integral"), "action", n(t, "action"), "reach_num", reach, "speed", speed, "status", status));
        }
        return rows;
    }

    /** 1 claimed in this period, 0 reached and claimable, -1 not reached (or no user). */
    private static int status(User u, Map<String, Object> t, int progress) {
        if (u == null) return -1;
        return period(s(t, "pid")).equals(u.claimed.get(s(t, "welfare_id"))) ? 1 : progress >= n(t, "reach_num") ? 0 : -1;
    }

    private static int progress(Store st, User u, String kind) {
        LocalDate today = LocalDate.now(), monday = today.with(DayOfWeek.MONDAY);
        switch (kind) {
            case "phone": return u.mobile.isEmpty() ? 0 : 1;
            case "profile": return u.sex > 0 && !u.birthday.isEmpty() ? 1 : 0;
            case "vip": return u.vipUntil != null ? 1 : 0;
            case "read": return u.readByDay.getOrDefault(today, 0);
            case "share": return u.sharesByDay.getOrDefault(today, 0);
            case "sign": return u.signDays.contains(today) ? 1 : 0;
            case "sign_week": return (int) u.signDays.stream().filter(d -> !d.isBefore(monday)).count();
            case "read_week": return u.sumSince(u.readByDay, monday);
            case "invite_week":
                return (int) invitees(st, u).stream().filter(x -> !LocalDate.parse(x.createdAt.substring(0, 10)).isBefore(monday)).count();
            default: return 0;
        }
    }
}
