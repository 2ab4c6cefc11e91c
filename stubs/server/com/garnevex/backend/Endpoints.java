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

final class Endpoints {

    static final int PAGE_SIZE = 10;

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
