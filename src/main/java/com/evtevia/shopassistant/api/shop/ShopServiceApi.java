/*
 * Collects shop, store and statistics requests as static methods. Each one assembles a string map
 * and returns the Observable from RxUtils.request, parsed into the named bean or, for
 * fetchTopRank, into a raw String. Most methods take plain strings and put them under fixed keys.
 * A few add fixed values, skip empty or null inputs, or build a JSON text parameter before
 * sending. fetchShopList writes into the caller's map rather than a copy. No state is held, so
 * calls are independent of each other.
 */
package com.evtevia.shopassistant.api.shop;

import android.text.TextUtils;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.api.RxUtils;
import com.evtevia.shopassistant.bean.account.PowerBean;
import com.evtevia.shopassistant.bean.number.GoodChartBean;
import com.evtevia.shopassistant.bean.number.GoodsPayBean;
import com.evtevia.shopassistant.bean.number.StaticIndexBean;
import com.evtevia.shopassistant.bean.number.StoreStatisticsBean;
import com.evtevia.shopassistant.bean.number.StoreStatisticsScreenBean;
import com.evtevia.shopassistant.bean.shop.AppListBean;
import com.evtevia.shopassistant.bean.shop.NoticeListBean;
import com.evtevia.shopassistant.bean.shop.SettingsBean;
import com.evtevia.shopassistant.bean.shop.ShopDatasBean;
import com.evtevia.shopassistant.bean.shop.ShopListBean;
import com.evtevia.shopassistant.bean.shop.ShopStoreInfoBean;
import com.evtevia.shopassistant.bean.shop.StoreDashboardBean;
import com.evtevia.shopassistant.bean.shop.StoreDatasBean;
import com.evtevia.shopassistant.bean.shop.StoreDealInfoBean;
import com.evtevia.shopassistant.bean.shop.StoreOrdersBean;
import com.evtevia.shopassistant.bean.shop.WriteOffScoreBean;
import com.evtevia.shopassistant.bean.store.RemoteVersionData;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 店铺 + 统计
 */
public class ShopServiceApi {

    /**
     * check app update
     */
    public static Observable<RemoteVersionData> checkAppUpdate() {
        // Takes no parameters, and the reply is parsed as RemoteVersionData.
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/apps/manageapp/manage/update/check",
                RemoteVersionData.class);
    }

    /**
     * 店铺列表
     */
    public static Observable<ShopListBean> fetchShopList(Map<String, String> params) {

        // source=assistant is written into the caller's own map. The map stays changed after the
        // call, and any source value the caller set is overwritten. A null or unmodifiable map
        // makes put throw before any request is made.
        params.put("source", "assistant");

        return RxUtils.request(HttpMethod.GET, "https://shop.example/api/site/account/shops/list", ShopListBean.class, params);
    }

    /**
     * 获取店名等信息
     */
    public static Observable<ShopStoreInfoBean> fetchShopStoreInfo(Map<String, String> params) {
        // Unlike fetchShopList, this passes the caller's map through untouched.
        return RxUtils.request(HttpMethod.GET, "https://shop.example/api/site/account/shops/index/shop-info", ShopStoreInfoBean.class, params);
    }

    /**
     * 切店
     */
    public static Observable<BaseResponse> switchShop(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // enter_flag is always "1" here, while switchStore sends only id, so the two switches
        // differ in that field as well as in path.
        params.put("enter_flag", "1");
        return RxUtils.request(HttpMethod.GET, "https://shop.example/api/site/account/shops/switch", BaseResponse.class, params);
    }

    /**
     * 切换门店
     */
    public static Observable<BaseResponse> switchStore(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        return RxUtils.request(HttpMethod.GET, "https://shop.example/api/site/account/shops/switch-store", BaseResponse.class, params);
    }

    /**
     * 仪表板
     */
    public static Observable<StoreDashboardBean> fetchDashboard() {
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/manage/dashboard", StoreDashboardBean.class);
    }

    /**
     * 当前是否有客户
     */
    public static Observable<BaseResponse> hasCustomer() {
        // There is no dedicated bean for this check, so the reply is parsed as a plain
        // BaseResponse.
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/manage/dashboard/has-customer", BaseResponse.class);
    }

    /**
     * 仪表板成交详情
     */
    public static Observable<StoreDealInfoBean> fetchDealInfo(String time_type) {
        Map<String, String> params = new HashMap<>();
        // The argument named time_type is sent under the key "type".
        params.put("type", time_type);
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/manage/dashboard/deal-info", StoreDealInfoBean.class, params);
    }

    /**
     * 订单
     */
    public static Observable<StoreOrdersBean> fetchStoreOrders() {
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/manage/order/index", StoreOrdersBean.class);
    }

    /**
     * 经营统计
     */
    public static Observable<StaticIndexBean> fetchStaticIndex(String isYesterday) {
        Map<String, String> params = new HashMap<>();
        // isYesterday is a string, not a boolean, and goes out unchanged under is_yesterday.
        params.put("is_yesterday", isYesterday);
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/manage/statistics/index", StaticIndexBean.class, params);
    }

    /**
     * 商品支付统计
     */
    public static Observable<GoodsPayBean> fetchGoodsPayStats(String date) {

        Map<String, String> params = new HashMap<>();
        params.put("date", date);
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/manage/statistics/goods/number", GoodsPayBean.class, params);
    }

    /**
     * 商品折线图
     */
    public static Observable<GoodChartBean> fetchGoodChart(String start, String end) {
        Map<String, String> params = new HashMap<>();
        // start and end are sent as given, with no check of order or format. fetchShopTrade uses
        // the same two keys.
        params.put("start", start);
        params.put("end", end);
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/manage/statistics/goods/chart", GoodChartBean.class, params);
    }

    /**
     * 交易数据统计
     */
    public static Observable<ShopDatasBean> fetchShopTrade(String start, String end) {

        Map<String, String> params = new HashMap<>();
        params.put("start", start);
        params.put("end", end);
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/manage/statistics/trade", ShopDatasBean.class, params);
    }

    /**
     * 门店每日数据统计
     */
    public static Observable<StoreDatasBean> fetchStoreDailyData(String start, String end, String screenCondition) {

        Map<String, String> params = new HashMap<>();
        // The range uses the indexed keys time[0] and time[1] instead of start/end. screen_type is
        // fixed to "day", so this call only requests daily data, and screenCondition passes
        // through unchanged.
        params.put("time[0]", start);
        params.put("time[1]", end);
        params.put("screen_type", "day");
        params.put("screen_condition", screenCondition);
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/apps/store/store/store-statistic/get-daily-data", StoreDatasBean.class, params);
    }


    /**
     * 系统通知
     */
    public static Observable<NoticeListBean> fetchNoticeList(String page) {

        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        // pagesize is fixed at 15 and only page varies, so callers move through the list by
        // stepping page.
        params.put("pagesize", "15");
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/manage/site/notice/list", NoticeListBean.class, params);
    }

    /**
     * 获取配置
     */
    public static Observable<SettingsBean> fetchSettings() {
        return RxUtils.request(HttpMethod.GET, "https://shop.example/api/site/settings/get", SettingsBean.class);
    }

    /**
     * 获取权限
     */
    public static Observable<PowerBean> fetchPermissions() {
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/manage/perm/get", PowerBean.class);
    }

    /**
     * 获取总成交金额
     */
    public static Observable<BaseResponse> fetchAllPayPrice() {
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/manage/statistics/trade/get-all-pay-price", BaseResponse.class);
    }


    /**
     * 获取topN
     */
    public static Observable<String> fetchTopRank(String type, String start, String end, int flag) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);

        // TextUtils.isEmpty is true for both null and "", so in either case that bound is left out
        // of the request. type is always sent.
        if (!TextUtils.isEmpty(start)) {
            params.put("start", start);
        }
        if (!TextUtils.isEmpty(end)) {
            params.put("end", end);
        }

        // Only flag 1 picks the top-goods path, and every other value, such as 0 or 2, picks the
        // top-member path. The reply is kept as a raw String for the caller to parse.
        String url = flag == 1 ? "https://shop.example/shop/manage/statistics/goods/get-top-good"
                : "https://shop.example/shop/manage/statistics/member/get-top-member";
        return RxUtils.request(HttpMethod.GET, url, String.class, params);
    }

    /**
     * 门店统计详情
     */
    public static Observable<StoreStatisticsBean> fetchStoreStatistics(String type) {
        Map<String, String> params = new HashMap<>();
        // Only null leaves "type" out, and an empty string is still sent. fetchTopRank, by
        // contrast, also drops empty values.
        if (type != null) {
            params.put("type", type);
        }

        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/apps/store/store/store-statistic/detail", StoreStatisticsBean.class, params);
    }

    /**
     * 筛选条件
     */
    public static Observable<StoreStatisticsScreenBean> fetchStoreScreen(String start_time, String end_time) {

        // The two times are wrapped into one JSON object string under "time". For example,
        // start_time "a" and end_time "b" give {"start_time":"a","end_time":"b"}. Values are
        // inserted verbatim, and a null argument becomes the text null inside the quotes.
        String time = String.format("{\"start_time\":\"%s\",\"end_time\":\"%s\"}", start_time, end_time);

        Map<String, String> params = new HashMap<>();
        params.put("time", time);

        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/apps/store/manage/store-statistic/get-all-screen", StoreStatisticsScreenBean.class, params);
    }

    /**
     * app列表
     */
    public static Observable<AppListBean> fetchAppList() {
        // Takes no parameters, and the reply from the perm/has path is read as AppListBean.
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/apps/manage/perm/has", AppListBean.class);
    }

    /**
     * 核销排行
     */
    public static Observable<WriteOffScoreBean> verifyRank(Map<String, String> map) {
        // The caller's map goes through unchanged, so any filters for the ranking must already be
        // in it.
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/apps/store/store/store-statistic/verify-rank", WriteOffScoreBean.class, map);
    }


}
