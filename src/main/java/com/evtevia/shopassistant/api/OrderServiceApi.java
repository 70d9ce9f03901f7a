/*
 * Exposes the order endpoints: paged lists filtered by state and an OrderSearchCondition, detail,
 * price-change history and edits, shipping, settlement, pickup verification and remarks. Three
 * URLs are shared by two methods each, with GET reading data and POST submitting a change:
 * change-price, send and remark. getOrderList writes defaults into the caller's
 * OrderSearchCondition while it builds the query, so the object still holds them after the call.
 */
package com.evtevia.shopassistant.api;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.bean.order.OrderChangePriceListBean;
import com.evtevia.shopassistant.bean.order.OrderDetailBean;
import com.evtevia.shopassistant.bean.order.OrderListBean;
import com.evtevia.shopassistant.bean.order.OrderRemarksListBean;
import com.evtevia.shopassistant.bean.order.OrderSendInfoBean;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单管理API
 */

public class OrderServiceApi {

    /**
     * 获取订单列表
     */
    public static Observable<OrderListBean> getOrderList(String state, OrderSearchCondition searchCondition) {
        // searchCondition must not be null. keywords and goodsTitle are copied without defaults,
        // so they may go into the map as null.
        Map<String, String> params = new HashMap<>();
        params.put("keywords", searchCondition.keywords);
        params.put("goods_title", searchCondition.goodsTitle);
        // Only a null page defaults to 1; an empty string is sent as is, unlike pageSize.
        if (searchCondition.page == null) {
            searchCondition.page = "1";
        }
        params.put("page", searchCondition.page);
        // A null or empty pageSize becomes 15, and that value is written back into the caller's
        // object.
        if (searchCondition.pageSize == null || searchCondition.pageSize.length() <= 0) {
            searchCondition.pageSize = "15";
        }
        params.put("pagesize", searchCondition.pageSize);

        // With no keywords type given, the keywords are sent with keywords_type order_no.
        if (searchCondition.keywordsType == null || searchCondition.keywordsType.length() <= 0) {
            searchCondition.keywordsType = "order_no";
        }
        params.put("keywords_type", searchCondition.keywordsType);
        // A missing member id or face-pay code id is replaced by an empty string, so these two
        // fields are always sent.
        if (searchCondition.memberId == null || searchCondition.memberId.length() <= 0) {
            searchCondition.memberId = "";
        }
        params.put("member_id", searchCondition.memberId);
        if (searchCondition.facepayCodeId == null || searchCondition.facepayCodeId.length() <= 0) {
            searchCondition.facepayCodeId = "";
        }
        params.put("facepay_code_id", searchCondition.facepayCodeId);

        // state is appended directly as the last URL path segment, with no encoding.
        return RxUtils.request(HttpMethod.GET, "https://api.example/shop/manage/order/list/" + state
                , OrderListBean.class, params);
    }


    /**
     * 获取订单详情
     */
    public static Observable<OrderDetailBean> getOrderDetail(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", orderId);

        return RxUtils.request(HttpMethod.GET, "https://api.example/shop/manage/order/detail/one"
                , OrderDetailBean.class, params);
    }

    /**
     * 获取订单变价记录
     */
    public static Observable<OrderChangePriceListBean> getChangePriceList(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", orderId);

        // GET on change-price reads the history; changeOrderPrice POSTs to the same URL to change
        // the price.
        return RxUtils.request(HttpMethod.GET, "https://api.example/shop/manage/order/op/change-price"
                , OrderChangePriceListBean.class, params);
    }

    /**
     * 修改订单价格
     */
    public static Observable<BaseResponse> changeOrderPrice(Map<String, String> params) {

        // The caller builds the whole map; nothing is added here.
        return RxUtils.request(HttpMethod.POST, "https://api.example/shop/manage/order/op/change-price"
                , BaseResponse.class, params);
    }

    /**
     * 获取订单发货信息
     */
    public static Observable<OrderSendInfoBean> getOrderSendInfo(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", orderId);

        return RxUtils.request(HttpMethod.GET, "https://api.example/shop/manage/order/op/send"
                , OrderSendInfoBean.class, params);
    }

    /**
     * 订单发货
     */
    public static Observable<BaseResponse> sendOrder(Map<String, String> params) {

        // Shares its URL with getOrderSendInfo but POSTs the caller's map.
        return RxUtils.request(HttpMethod.POST, "https://api.example/shop/manage/order/op/send"
                , BaseResponse.class, params);
    }

    /**
     * 订单结算 isPay是否是"pay"
     */
    public static Observable<BaseResponse> settleOrder(String orderId, String password, boolean isPay) {
        Map<String, String> params = new HashMap<>();
        params.put("id", orderId);
        params.put("password", password);

        // Both endpoints receive the same id and password; isPay true goes to op/pay and false to
        // op/finish.
        return RxUtils.request(HttpMethod.POST
                , isPay ? "https://api.example/shop/manage/order/op/pay"
                        : "https://api.example/shop/manage/order/op/finish"
                , BaseResponse.class, params);
    }

    /**
     * 订单核销
     */
    public static Observable<BaseResponse> fetchOrder(String orderId, String password, String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("id", orderId);
        params.put("password", password);
        // Pickup verification also sends the mobile number together with the id and password.
        params.put("mobile", mobile);

        return RxUtils.request(HttpMethod.POST, "https://api.example/shop/manage/order/op/fetch"
                , BaseResponse.class, params);
    }

    /**
     * 获取订单备注
     */
    public static Observable<OrderRemarksListBean> getOrderRemarks(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", orderId);

        return RxUtils.request(HttpMethod.GET, "https://api.example/shop/manage/order/op/remark"
                , OrderRemarksListBean.class, params);
    }

    /**
     * 添加订单备注
     */
    public static Observable<BaseResponse> addOrderRemark(String orderId, String remarks) {
        Map<String, String> params = new HashMap<>();
        params.put("id", orderId);
        params.put("remark", remarks);

        return RxUtils.request(HttpMethod.POST, "https://api.example/shop/manage/order/op/remark"
                , BaseResponse.class, params);
    }

    /**
     * A mutable holder for list filters. getOrderList fills empty fields with defaults in place,
     * so reusing the object for the next page keeps those defaults.
     */
    public static class OrderSearchCondition {
        /**
         * 搜索关键字
         */
        public String keywords;
        /**
         * 搜索内容类型
         */
        public String keywordsType;
        /**
         * 搜索商品
         */
        public String goodsTitle;
        /**
         * 用户id
         */
        public String memberId;
        /**
         * 面对面扫码器Id
         */
        public String facepayCodeId;
        /**
         * 页数
         */
        public String page;
        /**
         * 页大小
         */
        public String pageSize;
    }
}
