/*
 * Exposes the member-management endpoints: member lists and search, member details and trade
 * records, distributor status, balance or credit recharge, coupons, and membership levels. Each
 * method maps its arguments to form fields and passes them to RxUtils.request, returning the
 * Observable. Page numbers arrive as strings and are sent unchanged, while each list endpoint
 * fixes its own page size here: 15 for members and claimed coupons, 50 for coupons that can still
 * be given.
 */
package com.evtevia.shopassistant.api;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.bean.member.CouponCanAddListBean;
import com.evtevia.shopassistant.bean.member.MemberCouponListBean;
import com.evtevia.shopassistant.bean.member.MemberDealBean;
import com.evtevia.shopassistant.bean.member.MemberInfoBean;
import com.evtevia.shopassistant.bean.member.MemberLevelSimpleListBean;
import com.evtevia.shopassistant.bean.member.MemberListBean;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户管理API
 */

public class MemberServiceApi {

    /**
     * 获取用户列表
     */
    public static Observable<MemberListBean> getMemberList(String page, String keywords) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("keywords", keywords);
        // Page size is fixed at 15 and cannot be changed by the caller.
        params.put("pagesize", "15");

        return RxUtils.request(HttpMethod.GET, "https://api.example/shop/manage/member/list"
                , MemberListBean.class, params);
    }

    /**
     * 获取用户信息
     */
    public static Observable<MemberInfoBean> getMemberInfo(String memberId) {
        Map<String, String> params = new HashMap<>();
        // This endpoint names the member field id, while the other member endpoints use member_id.
        params.put("id", memberId);

        return RxUtils.request(HttpMethod.GET, "https://api.example/shop/manage/member/get"
                , MemberInfoBean.class, params);
    }

    /**
     * 获取交易记录
     */
    public static Observable<MemberDealBean> getMemberTrade(String memberId) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", memberId);

        return RxUtils.request(HttpMethod.GET, "https://api.example/shop/manage/member/get-trade"
                , MemberDealBean.class, params);
    }

    /**
     * 更改分销商状态
     */
    public static Observable<BaseResponse> changeAgentStatus(String memberId, boolean status) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", memberId);
        // The boolean is sent as 1 for true and -1 for false; no other value is produced.
        params.put("status", status ? "1" : "-1");

        return RxUtils.request(HttpMethod.POST, "https://api.example/shop/apps/commission/manage/agent/change-status"
                , BaseResponse.class, params);
    }

    /**
     * 删除分销商资格
     */
    public static Observable<BaseResponse> deleteAgent(String memberId) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", memberId);

        // Only the member id is sent; the endpoint lives under the commission app path, like the
        // status change.
        return RxUtils.request(HttpMethod.POST, "https://api.example/shop/apps/commission/manage/agent/delete"
                , BaseResponse.class, params);
    }

    /**
     * 手动到帐
     */
    public static Observable<BaseResponse> manualCommission(String memberId) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", memberId);

        return RxUtils.request(HttpMethod.POST, "https://api.example/shop/apps/commission/manage/agent/manual-commission"
                , BaseResponse.class, params);
    }

    /**
     * 用户充值
     * @param isBalance true 余额 false 积分
     */
    public static Observable<BaseResponse> rechargeMember(String memberId, String amount, String remark, boolean isBalance) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", memberId);
        // The amount goes out unchanged as sum; no parsing or range check happens here.
        params.put("sum", amount);
        params.put("remark", remark);

        // Both endpoints receive the same three fields; isBalance only picks the URL. For example,
        // isBalance false posts member_id, sum and remark to recharge/credit.
        return RxUtils.request(HttpMethod.POST, isBalance
                ? "https://api.example/shop/manage/member/recharge/balance"
                : "https://api.example/shop/manage/member/recharge/credit"
                , BaseResponse.class, params);
    }

    /**
     * 已领取的优惠券
     */
    public static Observable<MemberCouponListBean> getMemberCouponList(String memberId, String page) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", memberId);
        params.put("page", page);
        params.put("pagesize", "15");
        // status is fixed at 0 for every call.
        params.put("status", "0");

        return RxUtils.request(HttpMethod.GET, "https://api.example/shop/manage/member/coupon/record"
                , MemberCouponListBean.class, params);
    }

    /**
     * 可领取的优惠券
     */
    public static Observable<CouponCanAddListBean> getCouponCanAddList(String memberId, String page, String keywords) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", memberId);
        params.put("page", page);
        params.put("keywords", keywords);
        // Candidate coupons are fetched 50 per page, unlike the 15 used by the other member lists.
        params.put("pagesize", "50");

        return RxUtils.request(HttpMethod.GET, "https://api.example/shop/manage/member/coupon/list"
                , CouponCanAddListBean.class, params);
    }

    /**
     * 发放优惠券
     */
    public static Observable<BaseResponse> sendCoupon(Map<String, String> params) {
        // The caller's map is sent as is; this method adds no fields and performs no checks.
        return RxUtils.request(HttpMethod.POST, "https://api.example/shop/manage/member/coupon/send"
                , BaseResponse.class, params);
    }

    /**
     * 获取会员等级列表
     */
    public static Observable<MemberLevelSimpleListBean> getMemberLevelSimpleList() {
        // No parameters are sent; the whole simple level list comes back in one response.
        return RxUtils.request(HttpMethod.GET, "https://api.example/shop/manage/member/level/simple-list"
                , MemberLevelSimpleListBean.class);
    }

    /**
     * 提升会员等级
     */
    public static Observable<BaseResponse> changeMemberLevel(String memberId, String levelId) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", memberId);
        // The chosen level is sent as level_id together with the member id.
        params.put("level_id", levelId);

        return RxUtils.request(HttpMethod.POST, "https://api.example/shop/manage/member/change-level"
                , BaseResponse.class, params);
    }
}
