/*
 * Builds the store-side write-off requests for four flows: order verification codes, bookings,
 * timegoods and member coupons. Every method is static and keeps no state: it fills a fresh
 * HashMap with form keys when the endpoint takes any, then hands the HTTP method, endpoint, map
 * and response bean class to RxUtils.request and returns that Observable unchanged. Lookups and
 * record lists use GET, while the calls that complete a write-off (finish, batch, submit, confirm)
 * use POST. Most POST calls return a plain BaseResponse; finishBookingMobile returns its own bean.
 */
package com.evtevia.shopassistant.api;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.bean.writeoff.OrderConfirmBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffBookingErrorBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffBookingRecordCountBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffBookingRecordListBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffCouponBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffCouponRecordBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffRecordCountBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffRecordListBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffTimeGoodsBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffTimeGoodsRecordCountBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffTimeGoodsRecordListBean;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * The class has no fields, so requests share nothing; each call allocates its own parameter map.
 */
public class WriteoffServiceApi {
    /**
     * The page and search values are forwarded as given, while pagesize is fixed at "15".
     * fetchBookingList and fetchTimeGoodsRecordList use the same 15, but the coupon log uses 20.
     */
    public static Observable<WriteoffRecordListBean> fetchVerifyLog(String page, String search) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("search", search);
        params.put("pagesize", "15");
        return RxUtils.request(HttpMethod.GET, "https://service.example/shop/manage/order/verify/verify-log", WriteoffRecordListBean.class, params);
    }

    /**
     * With no parameters, this uses the three-argument RxUtils.request overload, and no map is
     * built.
     */
    public static Observable<WriteoffRecordCountBean> fetchVerifyCount() {
        return RxUtils.request(HttpMethod.GET, "https://service.example/shop/manage/order/verify/verify-count", WriteoffRecordCountBean.class);
    }

    /**
     * This is a GET on the same path that finishVerify posts to. Only finish_code is sent, and the
     * reply is parsed as OrderConfirmBean rather than BaseResponse.
     */
    public static Observable<OrderConfirmBean> fetchOrderConfirm(String finishCode) {
        Map<String, String> params = new HashMap<>();
        params.put("finish_code", finishCode);
        return RxUtils.request(HttpMethod.GET, "https://service.example/shop/manage/order/verify/finish", OrderConfirmBean.class, params);
    }

    /**
     * The write-off is completed by posting both the code and the order id to the path
     * fetchOrderConfirm reads. The caller must supply the order id along with the code.
     */
    public static Observable<BaseResponse> finishVerify(String finishCode, String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("finish_code", finishCode);
        params.put("order_id", orderId);
        return RxUtils.request(HttpMethod.POST, "https://service.example/shop/manage/order/verify/finish", BaseResponse.class, params);
    }

    /**
     * It sends the same two keys as finishVerify but to the booking finish-mobile endpoint. The
     * reply is parsed as WriteoffBookingErrorBean, so callers read that bean's fields instead of a
     * bare BaseResponse.
     */
    public static Observable<WriteoffBookingErrorBean> finishBookingMobile(String finishCode, String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("finish_code", finishCode);
        params.put("order_id", orderId);
        return RxUtils.request(HttpMethod.POST, "https://service.example/shop/apps/booking/manage/index/finish-mobile", WriteoffBookingErrorBean.class, params);
    }

    /**
     * The mobile argument is sent under the key "password". finishBooking does the same, so
     * renaming the key means changing both methods.
     */
    public static Observable<BaseResponse> batchBookingVerify(String orderId, String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("password", mobile);
        return RxUtils.request(HttpMethod.POST, "https://service.example/shop/apps/booking/manage/index/listbatch", BaseResponse.class, params);
    }

    /**
     * Three keys are sent. HashMap does not keep insertion order, so the order of the put calls
     * here does not fix the order in which the map is iterated.
     */
    public static Observable<BaseResponse> finishBooking(String finishCode, String orderId, String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("password", mobile);
        params.put("finish_code", finishCode);
        params.put("order_id", orderId);
        return RxUtils.request(HttpMethod.POST, "https://service.example/shop/apps/booking/manage/index/finish", BaseResponse.class, params);
    }

    public static Observable<WriteoffBookingRecordCountBean> fetchBookingStatistics() {
        return RxUtils.request(HttpMethod.GET, "https://service.example/shop/apps/booking/manage/index/liststatistic", WriteoffBookingRecordCountBean.class);
    }

    /**
     * Unlike the other list calls, the search text goes under "keyword" rather than "search".
     */
    public static Observable<WriteoffBookingRecordListBean> fetchBookingList(String page, String search) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("keyword", search);
        params.put("pagesize", "15");
        return RxUtils.request(HttpMethod.GET, "https://service.example/shop/apps/booking/manage/index/listbookingmobile", WriteoffBookingRecordListBean.class, params);
    }

    /**
     * Both values are forwarded. HashMap accepts null values, so a null other is still present as
     * a key in the map given to RxUtils.
     */
    public static Observable<WriteoffTimeGoodsBean> fetchTimeGoodsInfo(String code, String other) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("other", other);
        return RxUtils.request(HttpMethod.GET, "https://service.example/shop/apps/timegoods/manage/check/writeoff-info", WriteoffTimeGoodsBean.class,params);
    }

    /**
     * The caller builds the whole map, and no keys are added or checked here.
     */
    public static Observable<BaseResponse> submitTimeGoodsWriteoff(Map<String,String> params) {
        return RxUtils.request(HttpMethod.POST,"https://service.example/shop/apps/timegoods/manage/check/wxapp-writeoff",BaseResponse.class,params);
    }

    /**
     * The timegoods records are paged the same way as fetchVerifyLog, with search under "search"
     * and a fixed pagesize of "15".
     */
    public static Observable<WriteoffTimeGoodsRecordListBean> fetchTimeGoodsRecordList(String page, String search) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("search", search);
        params.put("pagesize", "15");
        return RxUtils.request(HttpMethod.GET, "https://service.example/shop/apps/timegoods/manage/check/list", WriteoffTimeGoodsRecordListBean.class, params);
    }

    public static Observable<WriteoffTimeGoodsRecordCountBean> fetchTimeGoodsRecordCount() {
        return RxUtils.request(HttpMethod.GET, "https://service.example/shop/apps/timegoods/manage/check/statistics", WriteoffTimeGoodsRecordCountBean.class);
    }

    /**
     * The single argument is sent under the key "code".
     */
    public static Observable<WriteoffCouponBean> fetchCouponInfo(String data) {
        Map<String, String> params = new HashMap<>();
        params.put("code", data);
        return RxUtils.request(HttpMethod.GET, "https://service.example/shop/manage/member/coupon/get-verify-info", WriteoffCouponBean.class, params);
    }

    /**
     * As with submitTimeGoodsWriteoff, the caller's map is posted as is.
     */
    public static Observable<BaseResponse> confirmCouponVerify(Map<String,String> params) {
        return RxUtils.request(HttpMethod.POST,"https://service.example/shop/manage/member/coupon/confirm-verify",BaseResponse.class,params);
    }

    /**
     * There is no search key here, and the page size is "20" instead of the 15 used by the other
     * lists in this class.
     */
    public static Observable<WriteoffCouponRecordBean> fetchCouponRecordList(String page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("pagesize", "20");
        return RxUtils.request(HttpMethod.GET, "https://service.example/shop/manage/member/coupon/get-verify-logs", WriteoffCouponRecordBean.class, params);
    }
}
