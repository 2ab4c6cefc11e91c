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
        publishing(server, store);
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
            s.to_code = to.get(0);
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

    /**
     * Recognises pasted text: a supply a paragraph (or a line, when no blank line parts the text) that names a known
     * place; the first place is the loading, the next the unloading place; goods, price, size, phone and needs by the
     * store's names. status "0" when all of these are found, "1" when the driver must complete it.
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
