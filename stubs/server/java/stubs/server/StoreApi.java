/* Part of the stand-in of the app's HTTP server (stubs/server): the endpoints of the store: goods, cart, coupons, orders and payment. */
package stubs.server;

import static stubs.server.Server.*;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/** The server stand-in's endpoints of the store: goods, cart, coupons, orders and payment. */
final class StoreApi {
    static final String ALL = "全场商品";

    static String uid(Req r) { return s(r.user, "userId"); }

    static BigDecimal n(String v) { return v == null ? BigDecimal.ZERO : new BigDecimal(v); }

    static String money(BigDecimal v) { return v.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString(); }

    /** Whether a product is in the mall asked for (belongTo 2 is the points mall, else the store) and of the scoreType asked for, if any. */
    static boolean mall(Req r, JsonObject p) {
        return (r.p("belongTo") == null ? "1" : r.p("belongTo")).equals(s(p, "belongTo") == null ? "1" : s(p, "belongTo"))
                && (r.p("scoreType") == null || r.p("scoreType").equals(s(p, "scoreType")));
    }

    static boolean inCity(JsonObject p, String city) { return city == null || !p.has("cities") || p.getAsJsonArray("cities").contains(new JsonPrimitive(city)); }

    /** A product with its detail fields (attribute titles, on-sale flag, time) merged in. */
    static JsonObject product(Server s, JsonObject p) {
        JsonObject c = p.deepCopy(), d = s.find("productDetails", "productId", s(p, "productId"));
        if (d != null) for (String k : d.keySet()) if (!k.equals("descList")) c.add(k, d.get(k).deepCopy());
        c.addProperty("saleVolume", sales(s, s(p, "productId")));
        List<JsonObject> vs = s.all("productAttrs", a -> s(p, "productId").equals(s(a, "productId")));
        if (vs.isEmpty()) return c;
        for (String[] k : new String[][]{{"priceDiscount", "PriceDiscount"}, {"priceMarket", "PriceMarket"}}) {
            c.addProperty("min" + k[1], s(java.util.Collections.min(vs, by(k[0])), k[0]));
            c.addProperty("max" + k[1], s(java.util.Collections.max(vs, by(k[0])), k[0]));
        }
        c.addProperty("minPricePartner", s(c, "minPriceDiscount"));
        if (vs.get(0).has("productScore")) c.addProperty("minProductScore", s(java.util.Collections.min(vs, by("productScore")), "productScore"));
        return c;
    }

    static int sales(Server s, String productId) {
        int n = 0;
        for (JsonObject o : s.all("orders", o -> !"1".equals(s(o, "orderStatus")) && !"-1".equals(s(o, "orderStatus")) && !"-11".equals(s(o, "orderStatus"))))
            for (JsonElement e : o.getAsJsonArray("orderdetailsList"))
                if (productId.equals(s(e.getAsJsonObject().getAsJsonObject("productInfo"), "productId"))) n += e.getAsJsonObject().get("itemsCount").getAsInt();
        return n;
    }

    static String parent(Server s, String categoryId) { return s(s.find("categories", "categoryId", categoryId), "parentId"); }

    static boolean applies(Server s, JsonObject c, String productId) {
        if (ALL.equals(s(c, "type"))) return true;
        String cat = s(s.find("products", "productId", productId), "categoryId");
        JsonArray l = c.getAsJsonArray("categoryIds");
        return cat != null && l != null && (l.contains(new JsonPrimitive(cat)) || l.contains(new JsonPrimitive(String.valueOf(parent(s, cat)))));
    }

    static long at(String t) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(t).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    static boolean expired(JsonObject c) { return at(s(c, "timeExpireReceived")) < now(); }

    /** The coupon as the user sees it: status 已领取 / 已过期 / 已抢完 / 待领取 and how many were picked. */
    static JsonObject coupon(Server s, JsonObject c, String u) {
        JsonObject x = c.deepCopy();
        String id = s(c, "couponId");
        int n = s.all("userCoupons", y -> id.equals(s(y, "couponId"))).size();
        String lim = s(c, "limitedNumber");
        x.addProperty("pickNumber", String.valueOf(n));
        x.addProperty("status", !s.all("userCoupons", y -> id.equals(s(y, "couponId")) && String.valueOf(u).equals(s(y, "userId"))).isEmpty() ? "已领取"
                : expired(c) ? "已过期" : lim != null && !lim.equals("-1") && n >= Integer.parseInt(lim) ? "已抢完" : "待领取");
        return x;
    }

    /** The user's coupons not yet used; with expired false only those still valid, with true only the expired. */
    static List<JsonObject> mine(Server s, String u, String consumed, Boolean expired) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject y : newest(s.all("userCoupons", y -> u.equals(s(y, "userId")) && consumed.equals(s(y, "consumed"))))) {
            JsonObject c = s.find("coupons", "couponId", s(y, "couponId"));
            if (expired == null || expired == expired(c)) l.add(c.deepCopy());
        }
        return l;
    }

    /** Order items "categoryId-productId-subtotal,..." : the sum of the subtotals the coupon applies to. */
    static BigDecimal base(Server s, JsonObject c, String cId) {
        BigDecimal t = BigDecimal.ZERO;
        if (cId != null) for (String item : cId.split(",")) {
            String[] f = item.split("-");
            if (f.length == 3 && applies(s, c, f[1])) t = t.add(n(f[2]));
        }
        return t;
    }

    static boolean usable(Server s, JsonObject c, String cId) { return !expired(c) && base(s, c, cId).compareTo(n(s(c, "amountBench"))) >= 0 && base(s, c, cId).signum() > 0; }

    static JsonObject variant(Server s, String subId) throws Refuse { return s.get("productAttrs", "productSubId", subId, "商品规格"); }

    static JsonArray variants(Server s, String productId) { return arr(s.all("productAttrs", a -> productId.equals(s(a, "productId")))); }

    static JsonObject cartRow(Server s, JsonObject row) {
        JsonObject p = product(s, s.find("products", "productId", s(row, "productId")));
        p.addProperty("timeCreate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(row.get("timeCreate").getAsLong()));
        return o("id", s(row, "id"), "quantity", s(row, "quantity"), "productInfo", p,
                "productattr", s.find("productAttrs", "productSubId", s(row, "productSubId")).deepCopy(), "productattrList", variants(s, s(row, "productId")));
    }

    static JsonObject cart(Server s, String u, Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : newest(s.all("carts", x -> u.equals(s(x, "userId")) && mall(r, s.find("products", "productId", s(x, "productId")))))) rows.add(cartRow(s, x));
        JsonArray l = new JsonArray(), page = page(r, "rows", rows).getAsJsonArray("rows");
        if (page.size() > 0) l.add(o("storeName", "商城", "shoppingCartList", page));
        return o("shoppingCartList", l);
    }

    static BigDecimal fee(BigDecimal amount) { return amount.compareTo(new BigDecimal(99)) >= 0 ? BigDecimal.ZERO : BigDecimal.TEN; }

    static JsonObject order(Server s, Req r) throws Refuse {
        String c = r.p("compoundOrderId"), id = r.p("orderId"), u = uid(r);
        List<JsonObject> l = s.all("orders", o -> u.equals(s(o, "userId")) && (c != null ? c.equals(s(o, "compoundOrderId")) : String.valueOf(id).equals(s(o, "orderId"))));
        if (l.isEmpty()) throw no("订单不存在");
        return l.get(0);
    }

    static JsonObject unpaid(Server s, String compoundOrderId, Req r) throws Refuse {
        JsonObject o = s.find("orders", "compoundOrderId", compoundOrderId);
        if (o == null || !uid(r).equals(s(o, "userId"))) throw no("订单不存在");
        if (!"1".equals(s(o, "orderStatus")) && !"-11".equals(s(o, "orderStatus"))) throw no("订单当前状态不能支付");
        if (r.p("totalFee") != null && n(r.p("totalFee")).compareTo(n(s(o, "totalAmount"))) != 0) throw no("支付金额与订单金额不符");
        return o;
    }

    static List<JsonObject> goods(Server s, Req r, java.util.function.Predicate<JsonObject> f) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : s.all("products", p -> eq(r.p("storeId"), p, "storeId") && mall(r, p) && f.test(p))) l.add(product(s, p));
        return l;
    }

    static Comparator<JsonObject> by(String k) { return Comparator.comparing(p -> n(s(p, k))); }

    static void routes(Server s) {
        // browsing
        s.open("Goods_list", r -> {
            String cat = r.p("categoryId"), kw = r.p("keyWord"), city = r.p("cityName"), u = r.p("userId");
            if (kw != null && u != null) s.add("searches", o("id", s.id(), "userId", u, "keyWord", kw, "timeCreate", now()));
            List<JsonObject> l = goods(s, r, p -> (cat == null || cat.equals(s(p, "categoryId")) || cat.equals(parent(s, s(p, "categoryId"))))
                    && (kw == null || has(p, "productName", kw)) && inCity(p, city));
            String t = String.valueOf(r.p("sortType"));
            if (t.equals("2")) l.sort(by("saleVolume").reversed());
            else if (t.equals("3")) l.sort("2".equals(r.p("sort")) ? by("minPriceDiscount") : by("minPriceDiscount").reversed());
            else if (t.equals("4")) l.sort(Comparator.comparing((JsonObject p) -> String.valueOf(s(p, "timeCreate"))).reversed());
            return page(r, "productList", l);
        });
        s.open("Search_hot", r -> {
            java.util.Map<String, Integer> n = new java.util.LinkedHashMap<>();
            for (JsonObject x : newest(s.all("searches", x -> true))) n.merge(s(x, "keyWord"), 1, Integer::sum);
            List<String> l = new ArrayList<>(n.keySet());
            l.sort((a, b) -> n.get(b) - n.get(a));
            JsonArray a = new JsonArray();
            for (String k : l.subList(0, Math.min(10, l.size()))) a.add(k);
            return o("hotSearchWordList", a);
        });
        s.api.put("Search_history", r -> {
            String u = s.me(r, "userId");
            List<String> seen = new ArrayList<>();
            JsonArray a = new JsonArray();
            for (JsonObject x : newest(s.all("searches", x -> u.equals(s(x, "userId")))))
                if (!seen.contains(s(x, "keyWord")) && seen.add(s(x, "keyWord")) && seen.size() <= 10) a.add(o("keyWord", s(x, "keyWord")));
            return o("hotSearchList", a);
        });
        s.open("storeDetail", r -> {
            JsonObject p = product(s, s.get("products", "productId", r.need("productId"), "商品")), d = s.find("productDetails", "productId", s(p, "productId"));
            String u = r.p("userId"), id = s(p, "productId");
            BigDecimal max = BigDecimal.ZERO;
            JsonArray vs = variants(s, id);
            for (JsonElement v : vs) max = max.max(n(s(v.getAsJsonObject(), "settleInvite")));
            p.addProperty("maxSettleInvite", money(max));
            p.addProperty("isFavorite", u != null && !s.all("favorites", f -> u.equals(s(f, "userId")) && id.equals(s(f, "productId"))).isEmpty() ? "1" : "0");
            List<JsonObject> cs = new ArrayList<>();
            for (JsonObject c : s.all("coupons", c -> !expired(c) && applies(s, c, id))) cs.add(coupon(s, c, u));
            return o("productDetail", o("product", p, "descList", d == null ? new JsonArray() : d.get("descList").deepCopy(), "atrrList", vs), "couponList", arr(cs));
        });
        s.api.put("addBrowseRecords", r -> {
            String id = s(s.get("products", "productId", r.need("productId"), "商品"), "productId");
            s.add("browses", o("id", s.id(), "userId", s.me(r, "userId"), "productId", id, "timeCreate", now()));
            return o();
        });
        s.api.put("storeCollect", r -> {
            String u = s.me(r, "userId"), id = s(s.get("products", "productId", r.need("productId"), "商品"), "productId");
            if (!s.all("favorites", f -> u.equals(s(f, "userId")) && id.equals(s(f, "productId"))).isEmpty()) throw no("已收藏该商品");
            s.add("favorites", o("id", s.id(), "userId", u, "productId", id, "timeCreate", now()));
            r.msg = "收藏成功";
            return o();
        });
        s.api.put("storeCancleCollect", r -> {
            String u = s.me(r, "userId"), id = r.need("productId");
            if (!drop(s, "favorites", f -> u.equals(s(f, "userId")) && id.equals(s(f, "productId")))) throw no("未收藏该商品");
            r.msg = "已取消收藏";
            return o();
        });

        // cart: addCart and cartList share one endpoint, type 1 list, 2 add, 3 delete, 4 save edits
        H cart = r -> {
            String u = s.me(r, "userId"), type = r.need("type");
            if (type.equals("2")) {
                JsonObject v = variant(s, r.need("productSubId"));
                if (!"1".equals(s(v, "attrStatus"))) throw no("该规格已下架");
                int q = Math.max(1, r.i("quantity", 1));
                List<JsonObject> l = s.all("carts", x -> u.equals(s(x, "userId")) && s(v, "productSubId").equals(s(x, "productSubId")));
                if (l.isEmpty()) s.add("carts", o("id", s.id(), "userId", u, "productId", s(v, "productId"), "productSubId", s(v, "productSubId"), "quantity", String.valueOf(q), "timeCreate", now()));
                else l.get(0).addProperty("quantity", String.valueOf(l.get(0).get("quantity").getAsInt() + q));
                r.msg = "添加购物车成功";
            } else if (type.equals("3")) {
                String id = r.need("shoppingCartId");
                if (!drop(s, "carts", x -> id.equals(s(x, "id")) && u.equals(s(x, "userId")))) throw no("购物车商品不存在");
            } else if (type.equals("4")) {
                String[] ids = r.need("shoppingCartId").split("-"), subs = String.valueOf(r.p("productSubId")).split("-"), qs = r.need("quantity").split("-");
                for (int i = 0; i < ids.length; i++) {
                    JsonObject x = s.get("carts", "id", ids[i], "购物车商品");
                    if (!u.equals(s(x, "userId"))) throw no("购物车商品不存在");
                    if (i < subs.length && s.find("productAttrs", "productSubId", subs[i]) != null) x.addProperty("productSubId", subs[i]);
                    if (i < qs.length) x.addProperty("quantity", String.valueOf(Math.max(1, Integer.parseInt(qs[i]))));
                }
            }
            return cart(s, u, r);
        };
        s.api.put("cartList", cart);
        s.api.put("addCart", cart);
        s.api.put("getShopList", r -> cart(s, s(s.get("users", "userId", r.need("userId"), "用户"), "userId"), r));
        s.api.put("getUserScoreBlance", r -> o("scoreBalnce", s.score(s.me(r, "userId"))));

        // coupons
        s.open("couponList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : s.all("coupons", c -> true)) l.add(coupon(s, c, String.valueOf(r.p("userId"))));
            return page(r, "receiveCouponList", l);
        });
        s.api.put("couponUsed", r -> {
            String u = s.me(r, "userId");
            JsonObject c = coupon(s, s.get("coupons", "couponId", r.need("couponId"), "优惠券"), u);
            if (!"待领取".equals(s(c, "status"))) throw no("优惠券" + s(c, "status"));
            s.add("userCoupons", o("id", s.id(), "userId", u, "couponId", s(c, "couponId"), "consumed", "-1", "timeCreate", now()));
            r.msg = "领取成功";
            return o();
        });
        s.api.put("getCoupon", r -> {
            String u = s.me(r, "userId"), id = s(s.get("products", "productId", r.need("productId"), "商品"), "productId");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : s.all("coupons", c -> applies(s, c, id))) {
                JsonObject x = coupon(s, c, u);
                if (s(x, "status").equals("待领取") || s(x, "status").equals("已领取")) l.add(x);
            }
            return o("couponList", arr(l));
        });
        s.api.put("couponUseList", r -> {
            String u = s.me(r, "userId"), f = String.valueOf(r.p("flag")), cId = r.p("cId");
            if ("1".equals(r.p("consumed"))) return o("couponList", arr(mine(s, u, "1", null)));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : mine(s, u, "-1", false)) if (f.equals("1") || f.equals("3") == usable(s, c, cId)) l.add(c);
            return page(r, "couponList", l);
        });
        s.api.put("couponOverdueList", r -> o("couponList", arr(mine(s, s.me(r, "userId"), "-1", true))));
        s.api.put("orderCoupon", r -> {
            JsonObject best = null;
            for (JsonObject c : mine(s, s.me(r, "userId"), "-1", false))
                if (usable(s, c, r.p("cId")) && (best == null || n(s(c, "counponValue")).compareTo(n(s(best, "counponValue"))) > 0)) best = c;
            return best == null ? o() : o("coupon", best);
        });
        s.open("couponDetail", r -> o("coupon", s.get("coupons", "couponId", r.need("couponId"), "优惠券").deepCopy()));
        s.open("couponGoodsList", r -> {
            JsonObject c = s.get("coupons", "couponId", r.need("couponId"), "优惠券");
            String kw = r.p("productName");
            List<JsonObject> l = goods(s, r, p -> applies(s, c, s(p, "productId")) && (kw == null || has(p, "productName", kw)));
            if (r.p("newProduct") != null) l.sort(Comparator.comparing((JsonObject p) -> String.valueOf(s(p, "timeCreate"))).reversed());
            else if (r.p("saleVolume") != null) l.sort(by("saleVolume").reversed());
            else if (r.p("priceSort") != null) l.sort("1".equals(r.p("priceSort")) ? by("minPriceDiscount") : by("minPriceDiscount").reversed());
            return page(r, "productList", l);
        });

        // check out
        s.api.put("storeAddr", r -> {
            String u = s.me(r, "userId");
            return o("deliveryAddressList", arr(s.all("addresses", a -> u.equals(s(a, "userId")))));
        });
        s.api.put("noSale", r -> {
            String city = s(s.db.getAsJsonObject("regions"), String.valueOf(r.p("cityId")));
            JsonArray l = new JsonArray();
            boolean any = false;
            for (String id : r.need("productIdStr").split(",")) {
                boolean no = !inCity(s.get("products", "productId", id, "商品"), city);
                any |= no;
                l.add(o("productId", id, "flag", no));
            }
            return o("saleFlag", any, "flagList", l);
        });
        s.api.put("deliveryFee", r -> { r.need("provinceId"); return o("deliveryFee", money(fee(n(r.need("totalAmount"))))); });
        s.api.put("commitOrder", r -> {
            String u = s.me(r, "userId"), prov = r.need("ProvinceId"), city = s(s.db.getAsJsonObject("regions"), String.valueOf(r.p("CityId")));
            r.need("Address");
            r.need("Receiver");
            r.need("Mobile");
            JsonArray items = new JsonArray();
            BigDecimal amount = BigDecimal.ZERO;
            StringBuilder cId = new StringBuilder();
            int count = 0, points = 0;
            for (String item : r.need("productIdStr").split(",")) {
                String[] f = item.split("-");
                JsonObject v = variant(s, f[1]), p = product(s, s.get("products", "productId", s(v, "productId"), "商品"));
                if (!"1".equals(s(v, "attrStatus")) || !inCity(p, city)) throw no(s(p, "productName") + " 该地区不可售");
                int q = Integer.parseInt(f[3]);
                BigDecimal sub = n(s(v, "priceDiscount")).multiply(new BigDecimal(q));
                points += n(s(v, "productScore")).intValue() * q;
                amount = amount.add(sub);
                count += q;
                cId.append(s(p, "categoryId")).append('-').append(s(p, "productId")).append('-').append(sub).append(',');
                items.add(o("productInfo", p, "productattr", v.deepCopy(), "unitPrice", s(v, "priceDiscount"), "itemsCount", q));
            }
            if (points > s.score(u)) throw no("积分不足");
            BigDecimal fee = fee(amount), off = BigDecimal.ZERO;
            JsonObject uc = null;
            String couponId = r.p("couponId");
            if (couponId != null) {
                List<JsonObject> l = s.all("userCoupons", y -> u.equals(s(y, "userId")) && couponId.equals(s(y, "couponId")) && "-1".equals(s(y, "consumed")));
                JsonObject c = s.find("coupons", "couponId", couponId);
                if (l.isEmpty() || !usable(s, c, cId.toString())) throw no("优惠券不可用");
                uc = l.get(0);
                uc.addProperty("consumed", "1");
                off = n(s(c, "counponValue"));
            }
            BigDecimal total = amount.add(fee).subtract(off).max(BigDecimal.ZERO);
            JsonObject o = s.add("orders", o("orderId", s.id(), "userId", u, "storeId", "1", "orderType", "10", "orderStatus", "1", "store", o("storeName", "商城"),
                    "totalAmount", money(total), "deliveryFee", money(fee), "couponId", couponId, "couponValue", money(off), "itemsCount", String.valueOf(count),
                    "address", r.p("Address"), "receiver", r.p("Receiver"), "mobile", r.p("Mobile"), "provinceId", prov, "customerMessage", r.p("CustomerMessage"),
                    "orderdetailsList", items, "timeCreate", time()));
            if (uc != null) uc.addProperty("orderId", s(o, "orderId"));
            if (points > 0) s.add("scores", o("id", s.id(), "userId", u, "scoreChange", -points, "changeDesc", "积分兑换", "orderId", s(o, "orderId"), "timeCreate", now()));
            r.msg = "下单成功";
            return o("order", o("orderVoId", s(o, "orderId"), "couponValue", s(o, "couponValue")));
        });
        s.api.put("getOrderInfo", r -> {
            JsonObject o = order(s, r);
            return o("order", o("orderId", s(o, "orderId"), "totalAmount", s(o, "totalAmount"),
                    "productId", s(o.getAsJsonArray("orderdetailsList").get(0).getAsJsonObject().getAsJsonObject("productInfo"), "productId")));
        });
        s.api.put("commitOrder2", r -> {
            JsonObject o = order(s, r);
            if (!"1".equals(s(o, "orderStatus"))) throw no("订单当前状态不能支付");
            String c = "C" + s.id(), title = s(o.getAsJsonArray("orderdetailsList").get(0).getAsJsonObject().getAsJsonObject("productInfo"), "productName");
            o.addProperty("compoundOrderId", c);
            JsonObject log = o("compoundOrderId", c, "payOrderTitle", title, "payType", r.p("payType"));
            o.add("paymentlog", log);
            if ("1".equals(r.p("payMode"))) {
                if (n(s(o, "totalAmount")).signum() > 0) throw no("订单需要支付");
                o.addProperty("orderStatus", "2");
                log.addProperty("timeCreate", time());
            }
            return o("order", o("orderVoId", c, "orderVoName", title, "orderVoAmount", s(o, "totalAmount")));
        });
        s.api.put("alipay", r -> {
            JsonObject o = unpaid(s, r.need("compoundOrderId"), r);
            // The order string here carries only the app id, trade number, amount and subject,
            // with no sign or sign_type; Alipay's app payment expects an order string signed with
            // the merchant's private key, so the Alipay SDK would reject this one.
            return o("orderStr", "app_id=" + s(s.db.getAsJsonObject("app"), "AppID") + "&out_trade_no=" + s(o, "compoundOrderId") + "&total_amount=" + s(o, "totalAmount")
                    + "&subject=" + r.p("orderName"));
        });
        s.api.put("wechatPay", r -> {
            JsonObject o = unpaid(s, r.need("orderId"), r);
            String ts = String.valueOf(now() / 1000);
            // The prepay id is built here from the compound order id, whereas WeChat Pay issues it
            // from its unified order call. The sign below is a Java hashCode of the order id and
            // timestamp, not WeChat's signature over the parameters with the merchant key, so the
            // WeChat SDK would not accept this payment request.
            o.getAsJsonObject("paymentlog").addProperty("prepayid", "wx" + s(o, "compoundOrderId"));
            return o("Result", o("code", "SUCCESS", "data", o("appid", "YOUR_WECHAT_APP_ID", "partnerid", "1900000109", "prepayid", "wx" + s(o, "compoundOrderId"),
                    "noncestr", Long.toHexString(RND.nextLong()), "timestamp", ts, "sign", Integer.toHexString((s(o, "compoundOrderId") + ts).hashCode()))));
        });

        // my orders
        s.api.put("orderList", r -> {
            String u = s.me(r, "userId"), st = r.p("orderStatus");
            List<String> sts = st == null ? null : java.util.Arrays.asList(st.split(","));
            List<JsonObject> l = s.all("orders", o -> u.equals(s(o, "userId")) && (sts == null || sts.contains(s(o, "orderStatus"))));
            l.sort(Comparator.comparing((JsonObject o) -> s(o, "timeCreate")).reversed());
            return page(r, "storeList", l);
        });
        s.api.put("orderDetail", r -> o("order", order(s, r)));
        s.api.put("orderExpress", r -> {
            JsonObject d = order(s, r).getAsJsonObject("orderDelivery");
            return o("orderDelivery", d == null ? o("expressDetails", o("exlist", new JsonArray())) : d);
        });
        s.api.put("orderCancle", r -> {
            JsonObject o = order(s, r);
            if (!"1".equals(s(o, "orderStatus")) && !"-11".equals(s(o, "orderStatus"))) throw no("订单当前状态不能取消");
            o.addProperty("orderStatus", "-1");
            for (JsonObject y : s.all("userCoupons", y -> s(o, "orderId").equals(s(y, "orderId")))) { y.addProperty("consumed", "-1"); y.remove("orderId"); }
            drop(s, "scores", x -> s(o, "orderId").equals(s(x, "orderId")));
            r.msg = "取消成功";
            return o();
        });
        s.api.put("orderConfirm", r -> {
            JsonObject o = order(s, r);
            if (!"12".equals(s(o, "orderStatus"))) throw no("订单未发货，不能确认收货");
            o.addProperty("orderStatus", "0");
            o.addProperty("orderStatusTime", time());
            r.msg = "确认收货成功";
            return o();
        });
    }

    /**
     * The H5 page of my orders (api/order_mine): its data is the app's request encoding (DESUtil: DES with the app's key,
     * Base64) of the user's session and myOrderState; it lists the user's orders in that state, as the app's order tabs
     * take them, with the actions of WebActivity's bridge (jsObj).
     */
    static String orderPage(Server s, Req r) throws Exception {
        Cipher des = Cipher.getInstance("DES/ECB/PKCS5Padding");
        des.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec("doctors8".getBytes(UTF8))));
        JsonObject d = JsonParser.parseString(new String(des.doFinal(Base64.getDecoder().decode(r.need("data").replace(' ', '+'))), UTF8)).getAsJsonObject();
        String state = s(d, "myOrderState");
        Req q = new Req();
        q.p.put("token", s(d, "token"));
        q.p.put("userId", s(d, "userId"));
        q.p.put("orderStatus", "待付款".equals(state) ? "1" : "待收货".equals(state) ? "2,11,12" : "已完成".equals(state) ? "0" : "");
        JsonObject env = s.call("orderList", q);
        Gson js = new Gson();
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + state + "</title><script>var at;"
                + "function callJS(a){document.getElementById('addr'+at).textContent=JSON.parse(a).address;}</script></head><body>"
                + "<button onclick='jsObj.goBack()'>返回</button><h3>" + state + "</h3>");
        if (!OK.equals(s(env, "code"))) return b.append("<p>").append(s(env, "message")).append("</p></body></html>").toString();
        for (JsonElement e : env.getAsJsonObject("responseData").getAsJsonArray("storeList")) {
            JsonObject o = e.getAsJsonObject(), p = o.getAsJsonArray("orderdetailsList").get(0).getAsJsonObject().getAsJsonObject("productInfo");
            String id = s(o, "orderId"), name = s(p, "productName");
            b.append("<div class=\"order\" id=\"order").append(id).append("\"><p>").append(name).append(" ×").append(s(o, "itemsCount"))
                    .append(" ¥").append(s(o, "totalAmount")).append("</p><p id=\"addr").append(id).append("\">").append(s(o, "address") == null ? "" : s(o, "address")).append("</p>");
            if ("1".equals(s(o, "orderStatus"))) {
                String pay = js.toJson(new String[]{s(o, "compoundOrderId"), s(o, "totalAmount"), name, "1", s(d, "userId"), s(d, "token")});
                b.append("<button onclick='jsObj.weChatPay(").append(pay, 1, pay.length() - 1).append(")'>微信支付</button>")
                        .append("<button onclick='at=").append(js.toJson(id)).append(";jsObj.choseAddress()'>选择地址</button>");
            }
            String share = js.toJson(new String[]{"产品", name, "goods_details?productId=" + s(p, "productId"), s(p, "productLogo")});
            b.append("<button onclick='jsObj.share(").append(share, 1, share.length() - 1).append(")'>分享</button></div>");
        }
        return b.append("</body></html>").toString();
    }

    static boolean drop(Server s, String table, java.util.function.Predicate<JsonObject> f) {
        List<JsonObject> l = s.all(table, f);
        for (JsonObject x : l) s.t(table).remove(x);
        return !l.isEmpty();
    }
}
