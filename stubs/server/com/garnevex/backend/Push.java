// Part of the backend stand-in (see BackendServer): the push of a newly added supply over MQTT (Paho, to the broker
// the driver.mqtt setting names) on the topic "supply:driver_<phone>" that each signed-in driver's app subscribes to,
// for the drivers whose notice settings and subscribed routes match it.
package com.garnevex.backend;

import com.google.gson.Gson;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.time.LocalTime;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Push {

    private static MqttClient client;

    private Push() {
    }

    /** Publishes the supply's MqqtBean JSON to each matching signed-in driver. */
    static synchronized void supplyAdded(Store store, Store.Supply s) {
        try {
            for (Store.User user : store.users) {
                if (user.token != null && !user.token.isEmpty() && matches(store, user, s)) {
                    if (client == null || !client.isConnected()) {
                        client = new MqttClient(System.getProperty("driver.mqtt"), "backend_push", new MemoryPersistence());
                        client.connect();
                    }
                    client.publish("supply:driver_" + user.phone, new Gson().toJson(bean(store, s)).getBytes(), 0, false);
                }
            }
        } catch (MqttException e) {
            System.out.println("[backend] push failed: " + e);
        }
    }

    /**
     * Broadcast on (is_notice), inside the driver's hours, of a goods type he chose (or any when he chose none), and,
     * with subscribed supplies on (order_supply), on one of his routes whose broadcast is on.
     */
    static boolean matches(Store store, Store.User user, Store.Supply s) {
        Map<String, Object> notice = user.notice;
        int hour = LocalTime.now().getHour();
        if (number(notice.get("is_notice")) != 1 || number(notice.get("order_supply")) != 1
                || hour < number(notice.get("start_hour")) || hour > number(notice.get("end_hour"))) {
            return false;
        }
        List<?> goods = (List<?>) notice.get("notice_goods");
        if (goods != null && !goods.isEmpty() && goods.stream().noneMatch(g -> number(((Map<?, ?>) g).get("goods_type")) == s.goods_type
                && number(((Map<?, ?>) g).get("goods_name")) == s.goods_name)) {
            return false;
        }
        return store.subscriptions.stream().anyMatch(r -> r.uid == user.id && r.status == 1 && Store.onRoute(r, s));
    }

    private static int number(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    /** The MqqtBean the app reads: id, from, to, money, money_type, description, label and the text it speaks. */
    private static Map<String, Object> bean(Store store, Store.Supply s) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", s.id);
        bean.put("from", Endpoints.place(store, s.from_code));
        bean.put("to", Endpoints.place(store, s.to_code));
        bean.put("money", s.money);
        bean.put("money_type", s.money_type);
        bean.put("description", s.description);
        bean.put("label", s.label);
        bean.put("voice", "新货源，" + bean.get("from") + "到" + bean.get("to") + "，" + Endpoints.goodsName(store, s.goods_type, s.goods_name));
        return bean;
    }
}
