// Stand-in for the app's API server: the bean shop, shop orders and the bean exchange log (API.md §2.8).
// Beans pay part of an order (100 beans = 1 yuan, at most the goods' lian_invite); the rest stays unpaid.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.OPTIONAL;
import static stubserver.StubServer.REQUIRED;
import static stubserver.Store.find;
import static stubserver.Store.list;
import static stubserver.Store.page;

final class ShopApi {

    private static final BigDecimal BEANS_PER_YUAN = new BigDecimal(100);
    private static final String[] STATUS_NAMES = {"待支付", "待发货", "已发货", "已完成"};

    private final Store store;

    ShopApi(Store store) {
        this.store = store;
    }

    void register(StubServer s) {
        s.route("Shop/getGoodsList", OPTIONAL, this::getGoodsList);
        s.route("Shop/toGetGoodsInfo", OPTIONAL, this::toGetGoodsInfo);
        s.route("Shop/getGoodsEditorInfo", OPTIONAL, r -> Pages.goodsEditorInfo(store, r));
        s.route("OrderShop/confirmOrder", REQUIRED, this::confirmOrder);
        s.route("OrderShop/goToPay", REQUIRED, this::goToPay);
        s.route("OrderShop/getOrderShopList", REQUIRED, this::getOrderShopList);
        s.route("OrderShop/getOrderShopInfo", REQUIRED, this::getOrderShopInfo);
        s.route("OrderShop/delOrderShop", REQUIRED, this::delOrderShop);
        s.route("OrderShop/getExchangeLog", REQUIRED, this::getExchangeLog);
    }

    private static JSONObject goodsRow(JSONObject g) {
        JSONObject o = new JSONObject(true);
        o.put("id", g.getString("id"));
        o.put("goods_name", g.getString("goods_name"));
        o.put("pic_ids", g.getString("pic_ids"));
        o.put("price", g.getString("price"));
        o.put("sales_volume", String.valueOf(g.getIntValue("sales_volume")));
        o.put("lian_invite", String.valueOf(g.getIntValue("lian_invite")));
        return o;
    }

    private Object getGoodsList(StubServer.Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject g : list(store.goods)) {
            rows.add(goodsRow(g));
        }
        return StubServer.Reply.ok(page(rows, r.page()));
    }

    private Object toGetGoodsInfo(StubServer.Req r) {
        JSONObject g = find(store.goods, "id", r.str("goods_id"));
        return g == null ? StubServer.Reply.fail("商品不存在") : StubServer.Reply.ok(goodsRow(g));
    }

    /** Beans this user can spend on these goods. */
    private static int usableBeans(JSONObject user, JSONObject goods) {
        int byPrice = Store.money(goods.getString("price")).multiply(BEANS_PER_YUAN).intValue();
        return Math.max(0, Math.min(user.getIntValue("bean"), Math.min(goods.getIntValue("lian_invite"), byPrice)));
    }

    private Object confirmOrder(StubServer.Req r) {
        JSONObject g = find(store.goods, "id", r.str("goods_id"));
        if (g == null) {
            return StubServer.Reply.fail("商品不存在");
        }
        JSONObject o = new JSONObject(true);
        o.put("goods_id", g.getString("id"));
        o.put("goods_name", g.getString("goods_name"));
        o.put("pic_ids", g.getString("pic_ids"));
        o.put("price", g.getString("price"));
        o.put("can_use_bean", String.valueOf(usableBeans(r.user, g)));
        o.put("address_info", Store.addressInfo(store.defaultAddress(r.user)));
        return StubServer.Reply.ok(o);
    }

    /** No order id is sent: reuses the user's latest unpaid order of these goods, else creates one (spending beans). */
    private Object goToPay(StubServer.Req r) {
        JSONObject g = find(store.goods, "id", r.str("goods_id"));
        if (g == null) {
            return StubServer.Reply.fail("商品不存在");
        }
        int payType = r.num("pay_type", 0);
        if (payType != 1 && payType != 2) {
            return StubServer.Reply.fail("请选择支付方式");
        }
        if (r.str("address_id").isEmpty()) {
            return StubServer.Reply.fail("请选择收货地址");
        }
        JSONObject address = find(r.user.getJSONArray("addresses"), "id", r.str("address_id"));
        if (address == null) {
            return StubServer.Reply.fail("收货地址不存在");
        }
        JSONObject order = null;
        for (JSONObject o : list(store.shopOrders)) {
            if (o.getString("user_id").equals(r.user.getString("id")) && o.getString("goods_id").equals(g.getString("id"))
                    && o.getIntValue("order_status") == 0) {
                order = o; // the latest wins
            }
        }
        if (order == null) {
            int beans = usableBeans(r.user, g);
            BigDecimal discount = new BigDecimal(beans).divide(BEANS_PER_YUAN);
            r.user.put("bean", r.user.getIntValue("bean") - beans);
            order = new JSONObject(true);
            order.put("id", store.newId());
            order.put("user_id", r.user.getString("id"));
            order.put("order_sn", "S" + Store.stamp() + order.getString("id"));
            order.put("goods_id", g.getString("id"));
            order.put("order_status", 0);
            order.put("use_bean", beans);
            order.put("discount_price", Store.money(discount));
            order.put("total_price", Store.money(Store.money(g.getString("price")).subtract(discount)));
            order.put("create_time", Store.now());
            order.put("pay_time", "");
            store.shopOrders.add(order);
            store.completeTask(r.user, "order");
        }
        order.put("address_id", address.getString("id"));
        order.put("pay_type", payType);
        if (payType == 1) {
            return StubServer.Reply.ok("订单已生成", store.alipayOrder(order.getString("order_sn"), order.getString("total_price"), g.getString("goods_name")));
        }
        return StubServer.Reply.ok("订单已生成", store.wechatOrder(order.getString("order_sn")));
    }

    /** The user's orders, newest first. */
    private List<JSONObject> orders(JSONObject user) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : list(store.shopOrders)) {
            if (o.getString("user_id").equals(user.getString("id"))) {
                out.add(0, o);
            }
        }
        return out;
    }

    private Object getOrderShopList(StubServer.Req r) {
        int type = r.num("type", 0);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : orders(r.user)) {
            int status = o.getIntValue("order_status");
            if ((type == 1 && status != 0) || (type == 2 && status != 1 && status != 2)) {
                continue;
            }
            JSONObject g = find(store.goods, "id", o.getString("goods_id"));
            JSONObject row = new JSONObject(true);
            row.put("id", o.getString("id"));
            row.put("order_sn", o.getString("order_sn"));
            row.put("goods_id", o.getString("goods_id"));
            row.put("goods_name", g.getString("goods_name"));
            row.put("goods_price", g.getString("price"));
            row.put("pic_ids", g.getString("pic_ids"));
            row.put("order_status", status);
            row.put("address_id", o.getString("address_id"));
            row.put("pay_type", o.getIntValue("pay_type"));
            row.put("total_price", o.getString("total_price"));
            rows.add(row);
        }
        return StubServer.Reply.ok(page(rows, r.page()));
    }

    private JSONObject order(StubServer.Req r) {
        JSONObject o = find(store.shopOrders, "id", r.str("order_id"));
        return o != null && o.getString("user_id").equals(r.user.getString("id")) ? o : null;
    }

    private Object getOrderShopInfo(StubServer.Req r) {
        JSONObject o = order(r);
        if (o == null) {
            return StubServer.Reply.fail("订单不存在");
        }
        JSONObject g = find(store.goods, "id", o.getString("goods_id"));
        JSONObject a = find(r.user.getJSONArray("addresses"), "id", o.getString("address_id"));
        JSONObject d = new JSONObject(true);
        d.put("id", o.getString("id"));
        d.put("order_sn", o.getString("order_sn"));
        d.put("goods_id", o.getString("goods_id"));
        d.put("address_id", o.getString("address_id"));
        d.put("pay_type", o.getIntValue("pay_type"));
        d.put("order_status", o.getIntValue("order_status"));
        d.put("consignee", a == null ? "" : a.getString("consignee"));
        d.put("mobile", a == null ? "" : a.getString("mobile"));
        d.put("address", a == null ? "" : Store.fullAddress(a));
        d.put("discount_price", o.getString("discount_price"));
        d.put("total_price", o.getString("total_price"));
        d.put("create_time", o.getString("create_time"));
        d.put("pay_time", o.getString("pay_time"));
        JSONObject info = new JSONObject(true);
        info.put("goods_name", g.getString("goods_name"));
        info.put("pic_ids", g.getString("pic_ids"));
        info.put("price", g.getString("price"));
        d.put("good_info", info);
        return StubServer.Reply.ok(d);
    }

    private Object delOrderShop(StubServer.Req r) {
        JSONObject o = order(r);
        if (o == null) {
            return StubServer.Reply.fail("订单不存在");
        }
        if (o.getIntValue("order_status") != 0) {
            return StubServer.Reply.fail("只能删除未支付的订单");
        }
        r.user.put("bean", r.user.getIntValue("bean") + o.getIntValue("use_bean"));
        store.shopOrders.remove(o);
        return StubServer.Reply.ok("订单已删除", null);
    }

    private Object getExchangeLog(StubServer.Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : orders(r.user)) {
            if (o.getIntValue("use_bean") <= 0) {
                continue;
            }
            JSONObject g = find(store.goods, "id", o.getString("goods_id"));
            JSONObject row = new JSONObject(true);
            row.put("goods_name", g.getString("goods_name"));
            row.put("order_status", STATUS_NAMES[Math.max(0, Math.min(3, o.getIntValue("order_status")))]);
            row.put("pay_time", o.getString("pay_time").isEmpty() ? o.getString("create_time") : o.getString("pay_time"));
            row.put("discount_price", o.getString("discount_price"));
            rows.add(row);
        }
        return StubServer.Reply.ok(page(rows, r.page()));
    }
}
