// Part of the backend stand-in (see BackendServer): the endpoints the app calls, each computed from the Store and
// the request.
package com.garnevex.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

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
            byte[] image = call.files.get("image");
            if (image == null) {
                throw new BackendServer.ApiError(1, "请选择图片");
            }
            String name = "upload" + (store.uploads.size() + 1) + ".jpg";
            store.uploads.put(name, image);
            return server.base + "/static/" + name;
        });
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
        String status = mine && !call.string("status").isEmpty() ? call.string("status") : "1";
        List<Store.Supply> found = new ArrayList<>();
        for (Store.Supply s : store.supplies) {
            if (!s.status.equals(status) || (uid != 0 && s.uid != uid)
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
        Store.Region city = store.region(areaCode.substring(0, 4) + "00");
        Store.Region area = store.region(areaCode);
        return (city == null ? "" : city.label + " ") + (area == null ? areaCode : area.label);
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
}
