/*
 * Fetches the message center's paged list, fetches one message's detail, and clears all messages.
 * Each call goes through RxUtils.request with string parameters.
 */
package com.evtevia.shopassistant.api;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.bean.msgCenter.MsgCenterDetailBean;
import com.evtevia.shopassistant.bean.msgCenter.MsgCenterListBean;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取消息API
 */

public class MsgCenterServiceApi {

    /**
     * 获取消息列表
     */
    public static Observable<MsgCenterListBean> getMsgCenterList(String page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        // Messages are fetched 30 per page, a size fixed here.
        params.put("pagesize", "30");

        return RxUtils.request(HttpMethod.GET, "https://api.example/shop/apps/manageapp/manage/message/list",
                MsgCenterListBean.class, params);
    }

    /**
     * 获取消息详情
     */
    public static Observable<MsgCenterDetailBean> getMsgCenterDetail(int id) {
        Map<String, String> params = new HashMap<>();
        // The int id is converted with String.valueOf because the parameter map only holds
        // strings.
        params.put("id", String.valueOf(id));

        return RxUtils.request(HttpMethod.GET, "https://api.example/shop/apps/manageapp/manage/message/detail",
                MsgCenterDetailBean.class, params);
    }

    /**
     * 清空消息列表
     */
    public static Observable<BaseResponse> clearMsgCenter() {

        // Clearing is sent as a GET with no parameters.
        return RxUtils.request(HttpMethod.GET, "https://api.example/shop/apps/manageapp/manage/message/clear",
                BaseResponse.class);
    }
}
