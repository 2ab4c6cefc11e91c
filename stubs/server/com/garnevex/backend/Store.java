// Part of the backend stand-in (see BackendServer): its in-memory data, seeded from the JSON files in stubs/server/seed.
package com.garnevex.backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Store {

    /** A region of the three-level tree (province, city, area); codes follow the six-digit national scheme. */
    public static class Region {
        public String value;
        public String label;
        /** the position of an area (the third level) */
        public Double lng;
        public Double lat;
        public List<Region> children = new ArrayList<>();
    }

    /** A goods type with its small types. */
    public static class GoodsType {
        public int value;
        public String name;
        public List<Map<String, Object>> childs = new ArrayList<>();
    }

    public static class Banner {
        public int id;
        public String img;
        public int model;
        public String link;
        public String android_use;
    }

    public static class User {
        public int id;
        public String phone;
        public String nickname;
        public String avatar;
        public boolean is_vip;
        public String token;
        /** the login password as the seed gives it */
        public String password;
        /** name and ID number in the identity registry that the seed stands for (no OCR service here) */
        public String id_name;
        public String id_card;
        /** name and ID number once identified; authentication 0 none, 1 ID card, 2 face */
        public String realname;
        public String card;
        public int authentication;
        public int audit;
        public String vip_end_time;
        /** the ID-card photos of the identification, once sent */
        public String card_front;
        public String card_verso;
        /** voice broadcast settings, as supply/get_notice answers them */
        public Map<String, Object> notice = new LinkedHashMap<>();
        public String broadcast_status;
    }

    /** A published supply of goods. */
    public static class Supply implements Cloneable {
        public String id;
        public int uid;
        /** "1" online, "2" delisted */
        public String status = "1";
        public String from_code;
        /** the unloading areas, comma-separated */
        public String to_code;
        public int goods_type;
        public int goods_name;
        public int money_type;
        public String money;
        public String description;
        public List<String> label = new ArrayList<>();
        public List<String> phone = new ArrayList<>();
        public double lng;
        public double lat;
        public long create_time;

        public Supply copy() {
            try {
                Supply copy = (Supply) clone();
                copy.label = new ArrayList<>(label);
                copy.phone = new ArrayList<>(phone);
                return copy;
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public final List<Region> regions;
    public final List<GoodsType> goodsTypes;
    public final List<Banner> banners;
    public final List<User> users;
    public final List<Supply> supplies;
    /** the SMS codes "sent", by phone (no gateway here: the server prints them) */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** uploaded files by name, served under /static/ */
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** the newest release of the app: version_code, version_name, desc, url */
    public final Map<String, Object> version;

    private Store(List<Region> regions, List<GoodsType> goodsTypes, List<Banner> banners, List<User> users, List<Supply> supplies,
                  Map<String, Object> version) {
        this.regions = regions;
        this.goodsTypes = goodsTypes;
        this.banners = banners;
        this.users = new CopyOnWriteArrayList<>(users);
        this.supplies = new CopyOnWriteArrayList<>(supplies);
        this.version = version;
    }

    static Store load() throws IOException {
        return new Store(read("regions.json", new TypeToken<List<Region>>() {
        }.getType()), read("goods_types.json", new TypeToken<List<GoodsType>>() {
        }.getType()), read("banners.json", new TypeToken<List<Banner>>() {
        }.getType()), read("users.json", new TypeToken<List<User>>() {
        }.getType()), read("supplies.json", new TypeToken<List<Supply>>() {
        }.getType()), read("version.json", new TypeToken<Map<String, Object>>() {
        }.getType()));
    }

    private static <T> T read(String name, Type type) throws IOException {
        Path file = Paths.get("stubs", "server", "seed", name);
        return new Gson().fromJson(Files.readString(file, StandardCharsets.UTF_8), type);
    }

    /** "bearer <token>" as the app sends it. */
    public User userByToken(String authorization) {
        if (authorization == null || !authorization.startsWith("bearer ")) {
            return null;
        }
        String token = authorization.substring(7);
        for (User u : users) {
            if (token.equals(u.token)) {
                return u;
            }
        }
        return null;
    }

    public User userByPhone(String phone) {
        for (User u : users) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** Signs the user in with a new token, as a login answers it. */
    public Map<String, Object> signIn(User user) {
        user.token = UUID.randomUUID().toString();
        return Map.of("token", user.token);
    }

    public Supply supply(String id) {
        for (Supply s : supplies) {
            if (s.id.equals(id)) {
                return s;
            }
        }
        return null;
    }

    /** The next free supply id. */
    public synchronized String nextSupplyId() {
        long max = 1000;
        for (Supply s : supplies) {
            max = Math.max(max, Long.parseLong(s.id));
        }
        return String.valueOf(max + 1);
    }

    public User user(int id) {
        for (User u : users) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    /** The region with this code and the names of the path down to it, e.g. "广东省 广州市 天河区" → "广州市 天河区". */
    public Region region(String code) {
        return find(regions, code);
    }

    private static Region find(List<Region> list, String code) {
        for (Region r : list) {
            if (r.value.equals(code)) {
                return r;
            }
            Region inner = find(r.children, code);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The area (third-level region) nearest to this position. */
    public Region nearestArea(double lng, double lat) {
        Region nearest = null;
        for (Region province : regions) {
            for (Region city : province.children) {
                for (Region area : city.children) {
                    if (nearest == null || km(lng, lat, area.lng, area.lat) < km(lng, lat, nearest.lng, nearest.lat)) {
                        nearest = area;
                    }
                }
            }
        }
        return nearest;
    }

    /** The great-circle distance between two positions, in km. */
    public static double km(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /** Whether an area code lies in the region of a filter code: a province (xx0000), a city (xxxx00) or the area. */
    public static boolean inRegion(String areaCode, String filterCode) {
        if (areaCode.contains(",")) {
            return Arrays.stream(areaCode.split(",")).anyMatch(code -> inRegion(code, filterCode));
        }
        if (filterCode.endsWith("0000")) {
            return areaCode.startsWith(filterCode.substring(0, 2));
        }
        if (filterCode.endsWith("00")) {
            return areaCode.startsWith(filterCode.substring(0, 4));
        }
        return areaCode.equals(filterCode);
    }

    public GoodsType goodsType(int value) {
        for (GoodsType t : goodsTypes) {
            if (t.value == value) {
                return t;
            }
        }
        return null;
    }

    // Subscriptions and voice broadcast: the drivers' subscribed routes (their notice settings are User.notice)

    /** A driver's subscribed route: loading and unloading region codes (province, city or area); status 1 voice on, 2 off. */
    public static class Subscription {
        public int id;
        public int uid;
        public String from_code;
        public String to_code;
        public int status = 1;
    }

    public final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();

    /** How many routes a driver may subscribe: more for members. */
    public static int routeLimit(User user) {
        return user.is_vip ? 10 : 3;
    }

    /** Whether an online supply runs on this route. */
    public static boolean onRoute(Subscription route, Supply supply) {
        return supply.status.equals("1") && inRegion(supply.from_code, route.from_code) && inRegion(supply.to_code, route.to_code);
    }

    // Car wash: its stores, service scopes, distance filter and ads (seed carwash.json), and the phones sent a code

    /** A car-wash store; status "1" in review, "2" approved, "3" refused, "4" delisted, "5" open. */
    public static class WashStore {
        public int id;
        public int uid;
        public String status;
        public String name;
        public String phone;
        public String address;
        public double lon;
        public double lat;
        public List<Integer> wash_scope = new ArrayList<>();
        public String realname;
        public String card;
        public String card_front;
        public String card_verso;
        public String wash_img1;
        public String wash_img2;
        public String wash_img3;
        public int view_count;
    }

    public static class WashScope {
        public int id;
        public String name;
        public int category;
    }

    public static class CarWash {
        public List<WashScope> scopes;
        /** the distance filter's groups, as car_wash/distance_filter answers them */
        public List<Map<String, Object>> distance_filter;
        public List<Banner> ads;
        public CopyOnWriteArrayList<WashStore> stores;
    }

    public final CarWash carWash = seed("carwash.json", CarWash.class);
    /** the phone each driver was last sent a store phone code for, by user id (the code is in smsCodes) */
    public final Map<Integer, String> washPhones = new ConcurrentHashMap<>();

    /** A seed file read as its field is made. */
    private static <T> T seed(String name, Type type) {
        try {
            return read(name, type);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    // Mine tab (issue 10): the function menu, customer service, feedback, membership, articles and used cars
    public static class Coupon {
        public int id;
        public int uid;
        public int money;
        public long time_limit;
    }

    /** a membership order: paid only where the seed says so (the billing stand-ins answer unpaid) */
    public static class Order {
        public int uid;
        public int goods_id;
        public int price;
        public boolean paid;
        public String time;
    }

    public static class Mine {
        public List<Map<String, Object>> menu;
        public Map<String, Object> kefu;
        public List<Map<String, Object>> feedback_types;
        public List<Map<String, Object>> vip_goods;
        public List<Coupon> coupons;
        public List<Order> orders;
        public List<Map<String, Object>> articles;
        public List<Map<String, Object>> used_cars;
        /** app feedback and supply feedback as sent, each with the sender's uid */
        public final List<Map<String, Object>> feedbacks = new CopyOnWriteArrayList<>();
        public final List<Map<String, Object>> supplyFeedbacks = new CopyOnWriteArrayList<>();
        /** face checks begun (certify ids) and the results the app reported for them */
        public final List<String> certifyIds = new CopyOnWriteArrayList<>();
        public final List<String> faceResults = new CopyOnWriteArrayList<>();
    }

    public final Mine mine = seed("mine.json", Mine.class);

    // Publishing goods: the need groups of the publish form (car length, car type, loading time, asks, payment), and
    // the one way a newly published supply enters the store.
    public final List<Map<String, Object>> needs = seed("publish_needs.json", new TypeToken<List<Map<String, Object>>>() {
    }.getType());

    // Home and supply: the supplies each driver opened (browse history) and the calls made to shippers

    /** one opening of a supply's detail by a driver, or one call to its shipper */
    public static class Visit {
        public int uid;
        public String supply_id;
        public String phone;
        /** the day, e.g. 2026-12-17 */
        public String day;
    }

    /** in the order they happened */
    public final List<Visit> views = new CopyOnWriteArrayList<>();
    public final List<Visit> calls = new CopyOnWriteArrayList<>();

    public void addSupply(Supply supply) {
        supplies.add(supply);
        Push.supplyAdded(this, supply);
    }
}
