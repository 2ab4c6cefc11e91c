// Part of the backend stand-in (see BackendServer): the endpoints the app calls, each computed from the Store and
// the request.
package com.garnevex.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Endpoints {

    static final int PAGE_SIZE = 10;
    private static final Random RANDOM = new Random();

    private Endpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        server.route("smart_recognition/all_region", call -> store.regions);
        server.route("smart_recognition/small_type", call -> store.goodsTypes);
        server.route("setting/carousel", call -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.Banner b : store.banners) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", b.id);
                item.put("img", server.base + b.img);
                item.put("model", b.model);
                item.put("link", b.link);
                item.put("android_use", b.android_use);
                out.add(item);
            }
            return out;
        });
        server.route("supply/supply_list", call -> supplyList(store, call));
        server.route("setting/version", call -> store.version);
        server.route("supply/get_notice", call -> call.requireUser().notice);
        server.route("supply/broadcast_setting", call -> {
            call.requireUser().broadcast_status = call.string("status");
            return null;
        });
        server.route("supply/supply_offline", call -> {
            ownSupply(store, call).status = "2";
            return new BackendServer.Message("下架成功", null);
        });
        server.route("supply/supply_copy", call -> {
            Store.Supply copy = ownSupply(store, call).copy();
            copy.id = store.nextSupplyId();
            copy.status = "1";
            copy.create_time = System.currentTimeMillis() / 1000;
            store.supplies.add(copy);
            return new BackendServer.Message("重新发布成功", null);
        });
        account(server, store);
        subscriptions(server, store);
        carWash(server, store);
        home(server, store);
        publishing(server, store);
        mine(server, store);
    }

    /** The signed-in driver's own supply named by supply_id. */
    private static Store.Supply ownSupply(Store store, BackendServer.Call call) throws BackendServer.ApiError {
        Store.Supply supply = store.supply(call.string("supply_id"));
        if (supply == null || supply.uid != call.requireUser().id) {
            throw new BackendServer.ApiError(1, "货源不存在");
        }
        return supply;
    }

    /** Calls a month to shippers: drivers who are not members get a few, members more. */
    static final int CALLS_A_MONTH = 3;
    static final int MEMBER_CALLS_A_MONTH = 20;

    /** Home and supply: the city of a position, supply detail, browse history, calling the shipper, the owner's data. */
    private static void home(BackendServer server, Store store) {
        server.route("supply/user_city", call -> {
            String[] at = call.string("location").split(",");
            Store.Region area = store.nearestArea(Double.parseDouble(at[0]), Double.parseDouble(at[1]));
            return store.region(area.value.substring(0, 4) + "00").label;
        });
        server.route("supply/supply_detail", call -> {
            Store.Supply s = store.supply(call.string("supply_id"));
            if (s == null) {
                throw new BackendServer.ApiError(1, "货源不存在");
            }
            if (call.user != null) {
                store.views.add(visit(call.user, s.id));
            }
            Map<String, Object> detail = supplyItem(store, s);
            detail.put("uid", s.uid);
            detail.put("status", Integer.parseInt(s.status));
            detail.put("goods_name_name", detail.get("goods_type_name"));
            detail.put("look_num", store.views.stream().filter(v -> v.supply_id.equals(s.id)).count());
            detail.put("phone_num", store.calls.stream().filter(v -> v.supply_id.equals(s.id)).count());
            detail.put("create_time", s.create_time);
            // [latitude, longitude], as the detail screen reads them
            double[] to = position(store, s.to_code.split(",")[0]);
            detail.put("start_location", Map.of("coordinates", List.of(s.lat, s.lng)));
            detail.put("end_location", Map.of("coordinates", List.of(to[1], to[0])));
            return detail;
        });
        server.route("supply/supply_history", call -> {
            int uid = call.requireUser().id;
            List<String> ids = new ArrayList<>();
            for (int i = store.views.size() - 1; i >= 0; i--) {
                if (store.views.get(i).uid == uid && !ids.contains(store.views.get(i).supply_id)) {
                    ids.add(store.views.get(i).supply_id);
                }
            }
            int page = Math.max(1, call.integer("page", 1));
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(ids.size(), page * PAGE_SIZE); i++) {
                out.add(supplyItem(store, store.supply(ids.get(i))));
            }
            return out;
        });
        server.route("driver/prepare_phone", call -> {
            Store.User user = call.requireUser();
            String month = LocalDate.now().toString().substring(0, 7);
            long calls = store.calls.stream().filter(v -> v.uid == user.id && v.day.startsWith(month)).count();
            if (calls >= (user.is_vip ? MEMBER_CALLS_A_MONTH : CALLS_A_MONTH)) {
                throw new BackendServer.ApiError(1, "本月拨打次数已用完");
            }
            return null;
        });
        server.route("driver/phone_log", call -> {
            Store.Visit v = visit(call.requireUser(), call.string("supply_id"));
            v.phone = call.string("phone");
            store.calls.add(v);
            return null;
        });
        server.route("supply/supply_owner", call -> {
            Store.User owner = store.user(call.integer("uid", 0));
            if (owner == null) {
                throw new BackendServer.ApiError(1, "货主不存在");
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("id", owner.id);
            info.put("nickname", owner.nickname);
            info.put("phone", owner.phone);
            info.put("avatar", owner.avatar);
            info.put("is_vip", owner.is_vip);
            return info;
        });
    }

    private static Store.Visit visit(Store.User user, String supplyId) {
        Store.Visit v = new Store.Visit();
        v.uid = user.id;
        v.supply_id = supplyId;
        v.day = LocalDate.now().toString();
        return v;
    }

    /** Login by password or SMS code, the signed-in driver's data, password change, logout, account deletion, uploads. */
    private static void account(BackendServer server, Store store) {
        server.route("driver/send_sms", call -> {
            String phone = call.string("phone");
            if (store.userByPhone(phone) == null) {
                throw new BackendServer.ApiError(1, "该手机号未注册");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            store.smsCodes.put(phone, code);
            System.out.println("[backend] SMS code for " + phone + ": " + code);
            return new BackendServer.Message("验证码已发送", null);
        });
        server.route("driver/sms_login", call -> {
            String phone = call.string("phone");
            Store.User user = store.userByPhone(phone);
            if (user == null || !call.string("sms_code").equals(store.smsCodes.get(phone))) {
                throw new BackendServer.ApiError(1, "验证码错误");
            }
            store.smsCodes.remove(phone);
            return store.signIn(user);
        });
        server.route("driver/passwd_login", call -> {
            Store.User user = store.userByPhone(call.string("phone"));
            if (user == null || !call.string("passwd").equals(user.password)) {
                throw new BackendServer.ApiError(1, "手机号或密码错误");
            }
            return store.signIn(user);
        });
        server.route("driver/current_user", call -> userInfo(call.requireUser()));
        server.route("driver/user_detail", call -> {
            Store.User user = call.requireUser();
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("user", userInfo(user));
            detail.put("authentication", user.card_front == null ? null : Map.of("card_front", user.card_front, "card_verso", user.card_verso));
            return detail;
        });
        server.route("driver/change_passwd", call -> {
            call.requireUser().password = call.string("passwd");
            return new BackendServer.Message("密码修改成功，请重新登录", null);
        });
        server.route("driver/login_out", call -> {
            call.requireUser().token = null;
            return new BackendServer.Message("已退出登录", null);
        });
        server.route("driver/user_login_off", call -> {
            store.users.remove(call.requireUser());
            return new BackendServer.Message("账号已注销", null);
        });
        server.route("setting/upload_image", call -> {
            call.requireUser();
            return saveImage(server, store, call);
        });
    }

    /** Notice settings, the driver's subscribed routes with their counts of online supplies, the route limit. */
    private static void subscriptions(BackendServer server, Store store) {
        server.route("supply/set_notice_attr", call -> {
            call.requireUser().notice.putAll(call.params);
            return new BackendServer.Message("设置成功", null);
        });
        server.route("driver/subscription_list", call -> {
            Store.User user = call.requireUser();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Subscription route : routes(store, user)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", route.id);
                item.put("send", Integer.parseInt(route.from_code));
                item.put("receive", Integer.parseInt(route.to_code));
                item.put("start", store.region(route.from_code).label);
                item.put("end", store.region(route.to_code).label);
                item.put("status", route.status);
                item.put("count", store.supplies.stream().filter(s -> Store.onRoute(route, s)).count());
                list.add(item);
            }
            return Map.of("list", list, "num", Store.routeLimit(user));
        });
        server.route("driver/check_subscription", call -> {
            checkRouteLimit(store, call.requireUser());
            return null;
        });
        server.route("driver/add_subscription", call -> {
            Store.User user = call.requireUser();
            Store.Subscription route = null;
            for (Store.Subscription r : routes(store, user)) {
                if (r.id == call.integer("id", 0)) {
                    route = r;
                }
            }
            if (route == null) {
                checkRouteLimit(store, user);
                route = new Store.Subscription();
                route.id = store.subscriptions.stream().mapToInt(r -> r.id).max().orElse(0) + 1;
                route.uid = user.id;
                store.subscriptions.add(route);
            }
            route.from_code = call.string("send");
            route.to_code = call.string("receive");
            route.status = call.integer("status", route.status);
            return new BackendServer.Message("订阅成功", null);
        });
        server.route("driver/subscription_delete", call -> {
            Store.User user = call.requireUser();
            store.subscriptions.removeIf(r -> r.uid == user.id && r.id == call.integer("id", 0));
            return new BackendServer.Message("删除成功", null);
        });
    }

    private static List<Store.Subscription> routes(Store store, Store.User user) {
        List<Store.Subscription> out = new ArrayList<>();
        for (Store.Subscription r : store.subscriptions) {
            if (r.uid == user.id) {
                out.add(r);
            }
        }
        return out;
    }

    private static void checkRouteLimit(Store store, Store.User user) throws BackendServer.ApiError {
        if (routes(store, user).size() >= Store.routeLimit(user)) {
            throw new BackendServer.ApiError(1, user.is_vip ? "订阅路线已达上限" : "订阅路线已达上限，开通会员可订阅更多路线");
        }
    }

    /** Car wash: the store list and its filters, a store's detail, registration of the driver's store and its status. */
    private static void carWash(BackendServer server, Store store) {
        server.route("car_wash/ad", call -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.Banner b : store.carWash.ads) {
                out.add(Map.of("id", b.id, "img", server.base + b.img, "model", b.model, "link", b.link, "android_use", b.android_use));
            }
            return out;
        });
        server.route("car_wash/distance_filter", call -> store.carWash.distance_filter);
        server.route("car_wash/scope_filter", call -> {
            List<Map<String, Object>> child = new ArrayList<>();
            for (Store.WashScope w : store.carWash.scopes) {
                child.add(Map.of("name", w.name, "value", String.valueOf(w.id)));
            }
            return List.of(Map.of("title", "服务项目", "key", "wash_scope", "multiple", true, "child", child));
        });
        server.route("car_wash/wash_scope", call -> store.carWash.scopes);
        server.route("car_wash/get_wash_list", call -> {
            double lon = Double.parseDouble(call.string("lon"));
            double lat = Double.parseDouble(call.string("lat"));
            double distance = call.string("distance").isEmpty() ? Double.MAX_VALUE : Double.parseDouble(call.string("distance"));
            String region = call.string("region_id");
            List<Store.WashStore> found = new ArrayList<>();
            for (Store.WashStore s : store.carWash.stores) {
                if (approved(s) && Store.km(lon, lat, s.lon, s.lat) <= distance
                        && (region.isEmpty() || Store.inRegion(store.nearestArea(s.lon, s.lat).value, region))
                        && (call.string("wash_scope").isEmpty() || Arrays.stream(call.string("wash_scope").split(","))
                        .allMatch(id -> s.wash_scope.contains(Integer.parseInt(id))))) {
                    found.add(s);
                }
            }
            found.sort(Comparator.comparingDouble(s -> Store.km(lon, lat, s.lon, s.lat)));
            int page = Math.max(1, call.integer("page", 1));
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
                out.add(washItem(server, store, found.get(i), lon, lat));
            }
            return out;
        });
        server.route("car_wash/get_wash_detail", call -> {
            for (Store.WashStore s : store.carWash.stores) {
                if (approved(s) && String.valueOf(s.id).equals(call.string("id"))) {
                    s.view_count++;
                    return washItem(server, store, s, Double.parseDouble(call.string("lon")), Double.parseDouble(call.string("lat")));
                }
            }
            throw new BackendServer.ApiError(1, "门店不存在");
        });
        server.route("car_wash/wash_store", call -> {
            Store.WashStore s = ownWashStore(store, call.requireUser());
            if (s == null) {
                throw new BackendServer.ApiError(1, "暂未入驻洗车门店");
            }
            JsonObject info = new Gson().toJsonTree(s).getAsJsonObject();
            for (String key : List.of("wash_img1", "wash_img2", "wash_img3", "card_front", "card_verso")) {
                if (info.has(key)) {
                    info.addProperty(key, image(server, info.get(key).getAsString()));
                }
            }
            return info;
        });
        server.route("car_wash/wash_store_card_face", call -> {
            Store.User user = call.requireUser();
            // no OCR service here: the name and number are the driver's in the identity registry the seed stands for
            return new BackendServer.Message("识别成功", Map.of("url", saveImage(server, store, call), "realname", user.id_name, "card", user.id_card));
        });
        server.route("car_wash/wash_store_card_verso", call -> {
            call.requireUser();
            return new BackendServer.Message("上传成功", Map.of("url", saveImage(server, store, call)));
        });
        server.route("car_wash/phone_code", call -> {
            String phone = call.string("phone");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            store.washPhones.put(call.requireUser().id, phone);
            store.smsCodes.put(phone, code);
            System.out.println("[backend] SMS code for " + phone + ": " + code);
            return new BackendServer.Message("验证码已发送", null);
        });
        server.route("car_wash/verify_phone", call -> {
            String phone = store.washPhones.get(call.requireUser().id);
            if (phone == null || !call.string("code").equals(store.smsCodes.get(phone))) {
                throw new BackendServer.ApiError(1, "验证码错误");
            }
            store.smsCodes.remove(phone);
            return new BackendServer.Message("验证成功", null);
        });
        server.route("car_wash/get_region", call -> {
            Store.Region area = store.nearestArea(Double.parseDouble(call.string("lon")), Double.parseDouble(call.string("lat")));
            return Map.of("name", List.of(store.region(area.value.substring(0, 2) + "0000").label,
                    store.region(area.value.substring(0, 4) + "00").label, area.label), "formatted_address", "");
        });
        server.route("car_wash/create_wash_store", call -> {
            Store.User user = call.requireUser();
            Store.WashStore s = ownWashStore(store, user);
            if (s == null) {
                s = new Store.WashStore();
                s.id = store.carWash.stores.stream().mapToInt(w -> w.id).max().orElse(0) + 1;
                s.uid = user.id;
                store.carWash.stores.add(s);
            }
            s.name = call.string("name");
            s.phone = call.string("phone");
            s.address = call.string("address");
            s.lon = Double.parseDouble(call.string("lon"));
            s.lat = Double.parseDouble(call.string("lat"));
            s.wash_scope = new ArrayList<>();
            for (String id : call.list("wash_scope")) {
                s.wash_scope.add(Integer.parseInt(id));
            }
            s.realname = call.string("realname");
            s.card = call.string("card");
            s.card_front = call.string("card_front");
            s.card_verso = call.string("card_verso");
            s.wash_img1 = call.string("wash_img1");
            s.wash_img2 = call.string("wash_img2");
            s.wash_img3 = call.string("wash_img3");
            s.status = "1";
            return new BackendServer.Message("提交成功，请等待审核", null);
        });
    }

    /** Approved stores are listed: "2" approved and "5" open. */
    private static boolean approved(Store.WashStore s) {
        return s.status.equals("2") || s.status.equals("5");
    }

    private static Store.WashStore ownWashStore(Store store, Store.User user) {
        for (Store.WashStore s : store.carWash.stores) {
            if (s.uid == user.id) {
                return s;
            }
        }
        return null;
    }

    /** A store photo as a link: seed photos are paths on this server, uploaded ones are links already. */
    private static String image(BackendServer server, String path) {
        return path != null && path.startsWith("/") ? server.base + path : path;
    }

    /** A store as the list and the detail show it: distance from the driver, service names, phones and photos. */
    private static Map<String, Object> washItem(BackendServer server, Store store, Store.WashStore s, double lon, double lat) {
        List<String> scope = new ArrayList<>();
        for (Store.WashScope w : store.carWash.scopes) {
            if (s.wash_scope.contains(w.id)) {
                scope.add(w.name);
            }
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", s.id);
        item.put("name", s.name);
        item.put("address", s.address);
        item.put("distance", String.format(Locale.CHINA, "%.1fkm", Store.km(lon, lat, s.lon, s.lat)));
        item.put("lon", String.valueOf(s.lon));
        item.put("lat", String.valueOf(s.lat));
        item.put("phone", List.of(s.phone));
        item.put("wash_scope", scope);
        item.put("wash_img1", image(server, s.wash_img1));
        item.put("wash_img2", image(server, s.wash_img2));
        item.put("wash_img3", image(server, s.wash_img3));
        return item;
    }

    /** The uploaded "image" kept as setting/upload_image keeps it; its link. */
    private static String saveImage(BackendServer server, Store store, BackendServer.Call call) throws BackendServer.ApiError {
        byte[] image = call.files.get("image");
        if (image == null) {
            throw new BackendServer.ApiError(1, "请选择图片");
        }
        String name = "upload" + (store.uploads.size() + 1) + ".jpg";
        store.uploads.put(name, image);
        return server.base + "/static/" + name;
    }

    /** The Mine tab: menu, customer service, feedback, membership, identification, activity articles, used cars. */
    private static void mine(BackendServer server, Store store) {
        Store.Mine mine = store.mine;
        server.route("setting/menu", call -> mine.menu);
        server.route("setting/kefu_info", call -> mine.kefu);
        server.route("driver/feedback", call -> {
            mine.feedbacks.add(Map.of("uid", call.requireUser().id, "content", call.string("content")));
            return new BackendServer.Message("感谢您的反馈", null);
        });
        server.route("supply/feedback_type", call -> mine.feedback_types);
        server.route("supply/add_feedback", call -> {
            if (store.supply(call.string("supply_id")) == null) {
                throw new BackendServer.ApiError(1, "货源不存在");
            }
            Map<String, Object> feedback = new LinkedHashMap<>(call.params);
            feedback.put("uid", call.requireUser().id);
            mine.supplyFeedbacks.add(feedback);
            return new BackendServer.Message("感谢您的反馈", null);
        });
        server.route("vip/goods", call -> mine.vip_goods);
        server.route("vip/coupon", call -> {
            int uid = call.requireUser().id;
            return mine.coupons.stream().filter(c -> c.uid == uid).toArray();
        });
        server.route("vip/member_list", call -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.Order o : mine.orders) {
                Store.User user = store.user(o.uid);
                if (o.paid && user != null) {
                    out.add(Map.of("nickname", user.nickname, "avatar", String.valueOf(user.avatar), "content", user.nickname + " 开通了" + vipName(mine, o.goods_id)));
                }
            }
            return out;
        });
        server.route("vip/order", call -> {
            int uid = call.requireUser().id;
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.Order o : mine.orders) {
                if (o.uid == uid) {
                    out.add(Map.of("content", o.time + " " + vipName(mine, o.goods_id) + " " + o.price + "元 " + (o.paid ? "已支付" : "未支付")));
                }
            }
            return out;
        });
        server.route("driver/set_authentication", call -> {
            Store.User user = call.requireUser();
            if (call.string("card_front").isEmpty() || call.string("card_verso").isEmpty()) {
                throw new BackendServer.ApiError(1, "请上传身份证正反面");
            }
            // no OCR here: the name and number come from the identity registry the seed stands for
            user.card_front = call.string("card_front");
            user.card_verso = call.string("card_verso");
            user.realname = user.id_name;
            user.card = user.id_card;
            user.authentication = 1;
            return new BackendServer.Message("身份证认证成功", userInfo(user));
        });
        server.route("driver/init_real_authentication", call -> {
            if (call.requireUser().authentication != 1) {
                throw new BackendServer.ApiError(1, "请先完成身份证认证");
            }
            String certifyId = "certify" + call.user.id + "-" + (mine.certifyIds.size() + 1);
            mine.certifyIds.add(certifyId);
            return certifyId;
        });
        server.route("driver/set_real_authentication", call -> {
            Store.User user = call.requireUser();
            mine.faceResults.add(call.string("face") + ":" + call.string("code"));
            if (!mine.certifyIds.contains(call.string("face")) || !call.string("code").equals("1000")) {
                throw new BackendServer.ApiError(1, "人脸验证未通过");
            }
            user.authentication = 2;
            return new BackendServer.Message("实人认证已通过", null);
        });
        server.page("article/all", () -> {
            StringBuilder html = new StringBuilder("<html><head><title>活动中心</title></head><body>");
            for (Map<String, Object> a : mine.articles) {
                html.append("<h3>").append(a.get("title")).append("</h3><p>").append(a.get("content")).append("</p>");
            }
            return html.append("</body></html>").toString();
        });
        server.route("car/buy_car/list", call -> {
            int page = Math.max(1, call.integer("current_page", 1));
            return mine.used_cars.subList(Math.min(mine.used_cars.size(), (page - 1) * PAGE_SIZE),
                    Math.min(mine.used_cars.size(), page * PAGE_SIZE));
        });
    }

    private static String vipName(Store.Mine mine, int goodsId) {
        for (Map<String, Object> g : mine.vip_goods) {
            if (((Number) g.get("id")).intValue() == goodsId) {
                return (String) g.get("name") + "会员";
            }
        }
        return "会员";
    }

    /** The driver's own fields, as driver/current_user answers them. */
    static Map<String, Object> userInfo(Store.User user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", user.id);
        info.put("nickname", user.nickname);
        info.put("phone", user.phone);
        info.put("real_phone", user.phone);
        info.put("realname", user.realname);
        info.put("card", user.card);
        info.put("avatar", user.avatar);
        info.put("authentication", user.authentication);
        info.put("audit", user.audit);
        info.put("is_vip", user.is_vip);
        info.put("vip_end_time", user.vip_end_time);
        return info;
    }

    /**
     * Online supplies, newest first, filtered by goods type and small types, loading and unloading regions and owner;
     * with start_location [lng, lat] the nearest come first. is_my lists the caller's own supplies of one status.
     */
    private static List<Map<String, Object>> supplyList(Store store, BackendServer.Call call) throws BackendServer.ApiError {
        int goodsType = call.integer("goods_type", 0);
        List<String> goodsNames = call.list("goods_name");
        List<String> from = call.list("from_address");
        List<String> to = call.list("to_address");
        List<String> location = call.list("start_location");
        boolean mine = Boolean.parseBoolean(call.string("is_my"));
        int uid = mine ? call.requireUser().id : call.integer("owner_uid", 0);
        // is_my's status is the tab: "1" all, "2" online (supply status "1"), "3" delisted (supply status "2")
        String status = mine ? String.valueOf(call.integer("status", 1) - 1) : "1";
        List<Store.Supply> found = new ArrayList<>();
        for (Store.Supply s : store.supplies) {
            if (!(s.status.equals(status) || status.equals("0")) || (uid != 0 && s.uid != uid)
                    || (goodsType != 0 && s.goods_type != goodsType)
                    || (!goodsNames.isEmpty() && !goodsNames.contains(String.valueOf(s.goods_name)))
                    || (!from.isEmpty() && from.stream().noneMatch(code -> Store.inRegion(s.from_code, code)))
                    || (!to.isEmpty() && to.stream().noneMatch(code -> Store.inRegion(s.to_code, code)))) {
                continue;
            }
            found.add(s);
        }
        if (location.size() == 2) {
            double lng = Double.parseDouble(location.get(0));
            double lat = Double.parseDouble(location.get(1));
            found.sort(Comparator.comparingDouble(s -> Math.hypot(s.lng - lng, s.lat - lat)));
        } else {
            found.sort(Comparator.comparingLong((Store.Supply s) -> s.create_time).reversed());
        }
        int page = Math.max(1, call.integer("current_page", 1));
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            out.add(supplyItem(store, found.get(i)));
        }
        return out;
    }

    static Map<String, Object> supplyItem(Store store, Store.Supply s) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", s.id);
        item.put("publish_time", new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(s.create_time * 1000)));
        item.put("from", place(store, s.from_code));
        item.put("to", place(store, s.to_code));
        item.put("goods_type_name", goodsName(store, s.goods_type, s.goods_name));
        item.put("money_type", s.money_type);
        item.put("money", s.money);
        Store.User owner = store.user(s.uid);
        if (owner != null) {
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("id", String.valueOf(owner.id));
            user.put("avatar", owner.avatar);
            user.put("nickname", owner.nickname);
            user.put("phone", owner.phone);
            user.put("is_vip", owner.is_vip);
            item.put("user", user);
        }
        item.put("description", s.description);
        item.put("label", s.label);
        item.put("status", s.status);
        item.put("phone", s.phone);
        return item;
    }

    /** "广州市 天河区" for an area code: the city and area names. */
    static String place(Store store, String areaCode) {
        if (areaCode.contains(",")) {
            return String.join("、", Arrays.stream(areaCode.split(",")).map(code -> place(store, code)).toArray(String[]::new));
        }
        Store.Region city = store.region(areaCode.substring(0, 4) + "00");
        Store.Region area = store.region(areaCode);
        return (city == null || city == area ? "" : city.label + " ") + (area == null ? areaCode : area.label);
    }

    /** "普货/日用品": the goods type and its small type. */
    static String goodsName(Store store, int type, int name) {
        Store.GoodsType goodsType = store.goodsType(type);
        if (goodsType == null) {
            return "";
        }
        for (Map<String, Object> child : goodsType.childs) {
            if (((Number) child.get("value")).intValue() == name) {
                return goodsType.name + "/" + child.get("name");
            }
        }
        return goodsType.name;
    }

    /** Publishing goods: the form's dictionary, the distance between two regions, publishing, recognising pasted text. */
    private static void publishing(BackendServer server, Store store) {
        server.route("smart_recognition/all_type", call -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.GoodsType t : store.goodsTypes) {
                List<Map<String, Object>> groups = new ArrayList<>();
                groups.add(Map.of("name", "货物名称", "code", "goods_name", "childs", t.childs));
                groups.addAll(store.needs);
                out.add(Map.of("name", t.name, "value", t.value, "childs", groups));
            }
            return out;
        });
        server.route("supply/supply_distance", call -> {
            double[] from = position(store, call.string("from_address"));
            double[] to = position(store, call.string("to_address"));
            if (from == null || to == null) {
                throw new BackendServer.ApiError(1, "地区不存在");
            }
            return String.valueOf(Math.round(Store.km(from[0], from[1], to[0], to[1])));
        });
        server.route("supply/supply_add", call -> {
            Store.Supply s = new Store.Supply();
            s.uid = call.requireUser().id;
            s.from_code = call.string("from_address");
            List<String> to = call.list("to_address");
            double[] at = position(store, s.from_code);
            if (at == null || to.isEmpty() || position(store, to.get(0)) == null) {
                throw new BackendServer.ApiError(1, "请选择装货地和卸货地");
            }
            s.goods_type = call.integer("goods_type", 0);
            if (store.goodsType(s.goods_type) == null) {
                throw new BackendServer.ApiError(1, "请选择货物类型");
            }
            s.to_code = String.join(",", to);
            s.lng = at[0];
            s.lat = at[1];
            s.goods_name = call.integer("goods_name", 0);
            s.money_type = call.integer("money_type", 0);
            s.money = s.money_type == 0 ? "0" : call.string("money");
            s.phone = call.list("phone");
            List<String> asks = call.list("ask");
            for (Map<String, Object> need : store.needs) {
                for (Map<String, Object> option : (List<Map<String, Object>>) need.get("childs")) {
                    String value = String.valueOf(((Number) option.get("value")).intValue());
                    if (need.get("code").equals("ask") ? asks.contains(value) : value.equals(call.string((String) need.get("code")))) {
                        s.label.add((String) option.get("name"));
                    }
                }
            }
            String size = call.string("size").isEmpty() ? "" : call.string("size") + "吨方件".charAt(Math.max(0, call.integer("size_type", 1) - 1));
            s.description = call.string("description").isEmpty()
                    ? (size + " " + call.string("do_date") + " " + call.string("do_time")).trim() : call.string("description");
            s.id = store.nextSupplyId();
            s.create_time = System.currentTimeMillis() / 1000;
            store.addSupply(s);
            return new BackendServer.Message("发布成功", null);
        });
        server.route("supply/supply_prease", call -> {
            call.requireUser();
            return recognise(store, call.string("content"));
        });
    }

    /** The position of a region: the mean of its areas' positions (null for an unknown code). */
    static double[] position(Store store, String code) {
        double lng = 0, lat = 0;
        int n = 0;
        for (Store.Region province : store.regions) {
            for (Store.Region city : province.children) {
                for (Store.Region area : city.children) {
                    if (!code.isEmpty() && Store.inRegion(area.value, code)) {
                        lng += area.lng;
                        lat += area.lat;
                        n++;
                    }
                }
            }
        }
        return n == 0 ? null : new double[]{lng / n, lat / n};
    }

    private static final Pattern PRICE = Pattern.compile("(\\d+(?:\\.\\d+)?)\\s*元?\\s*/\\s*(吨|方|件|车|趟)");
    private static final Pattern SIZE = Pattern.compile("(\\d+(?:\\.\\d+)?)\\s*(吨|方|件)");
    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");
    private static final Pattern DATE = Pattern.compile("(\\d{4}-\\d{2}-\\d{2})\\s*(全天|凌晨|上午|中午|下午|晚上)?");

    /**
     * Recognises pasted text: a supply a paragraph (or a line, when no blank line parts the text) that names a known
     * place; the first place is the loading, the next the unloading place; goods, price, size, phone, loading date
     * (and hour) and needs by the store's names. status "0" when all of these are found, "1" when the driver must complete it.
     */
    static List<Map<String, Object>> recognise(Store store, String content) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String part : content.trim().split(Pattern.compile("\\n\\s*\\n").matcher(content.trim()).find() ? "\\n\\s*\\n" : "\\n")) {
            List<Store.Region> places = places(store, part);
            if (places.isEmpty()) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("from_address", places.get(0).value);
            row.put("from", place(store, places.get(0).value));
            row.put("to_address", places.size() > 1 ? places.get(1).value : "");
            row.put("to", places.size() > 1 ? place(store, places.get(1).value) : "");
            int goodsName = 0;
            for (Store.GoodsType t : store.goodsTypes) {
                for (Map<String, Object> child : t.childs) {
                    if (goodsName == 0 && part.contains((String) child.get("name"))) {
                        goodsName = ((Number) child.get("value")).intValue();
                        row.put("goods_type", t.value);
                    }
                }
                if (part.contains(t.name)) {
                    row.putIfAbsent("goods_type", t.value);
                }
            }
            row.put("goods_name", goodsName);
            Matcher price = PRICE.matcher(part);
            boolean priced = price.find();
            row.put("money", priced ? price.group(1) : "0");
            row.put("money_type", priced ? "吨方件车趟".indexOf(price.group(2)) + 1 : 0);
            Matcher size = SIZE.matcher(priced ? part.replace(price.group(), " ") : part);
            boolean sized = size.find();
            row.put("size", sized ? size.group(1) : "");
            row.put("size_type", sized ? "吨方件".indexOf(size.group(2)) + 1 : 0);
            Matcher phone = PHONE.matcher(part);
            boolean phoned = phone.find();
            row.put("phone", phoned ? phone.group() : "");
            Matcher date = DATE.matcher(part);
            if (date.find()) {
                row.put("do_date", date.group(1));
                row.put("do_time", date.group(2));
            }
            List<Integer> ask = new ArrayList<>();
            for (Map<String, Object> need : store.needs) {
                for (Map<String, Object> option : (List<Map<String, Object>>) need.get("childs")) {
                    int value = ((Number) option.get("value")).intValue();
                    if (part.contains((String) option.get("name"))) {
                        if (need.get("code").equals("ask")) {
                            ask.add(value);
                        } else {
                            row.putIfAbsent((String) need.get("code"), value);
                        }
                    }
                }
            }
            row.put("ask", ask);
            row.put("description", part.replaceAll("\\s+", " ").trim());
            boolean complete = places.size() > 1 && goodsName != 0 && (priced || part.contains("电议")) && phoned;
            row.put("status", complete ? "0" : "1");
            out.add(row);
        }
        return out;
    }

    private record Match(int start, int end, int depth, Store.Region region) {
    }

    /** The known places a text names, in order: "广州天河" is one place (the area), "广州到北京" two (the cities). */
    static List<Store.Region> places(Store store, String text) {
        List<Match> found = new ArrayList<>();
        collect(store.regions, 0, text, found);
        found.sort(Comparator.comparingInt(Match::start).thenComparingInt(m -> -m.end).thenComparingInt(m -> -m.depth));
        List<Store.Region> out = new ArrayList<>();
        int end = -1;
        for (Match m : found) {
            Store.Region last = out.isEmpty() ? null : out.get(out.size() - 1);
            if (m.start < end) {
                continue;
            }
            if (last != null && m.start <= end + 1 && !m.region.value.equals(last.value) && Store.inRegion(m.region.value, last.value)) {
                out.set(out.size() - 1, m.region);
            } else if (last == null || !Store.inRegion(last.value, m.region.value)) {
                out.add(m.region);
            }
            end = m.end;
        }
        return out;
    }

    private static void collect(List<Store.Region> regions, int depth, String text, List<Match> found) {
        for (Store.Region r : regions) {
            String shortName = r.label.replaceAll("(省|市|新区|区|县)$", "");
            for (String name : shortName.length() < 2 ? List.of(r.label) : List.of(r.label, shortName)) {
                for (int i = text.indexOf(name); i >= 0; i = text.indexOf(name, i + 1)) {
                    found.add(new Match(i, i + name.length(), depth, r));
                }
            }
            collect(r.children, depth + 1, text, found);
        }
    }
}
