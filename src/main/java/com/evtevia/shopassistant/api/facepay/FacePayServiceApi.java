/*
 * Wraps three face-code management endpoints as static calls that return the Observable from
 * RxUtils.request. One is a GET for initial data with no parameters, and two are POSTs that each
 * send a single "id" parameter. No state is kept between calls, so they can be made in any order.
 */
package com.evtevia.shopassistant.api.facepay;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.api.RxUtils;
import com.evtevia.shopassistant.bean.facepay.FacePayBean;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * Face-code management calls. Each method builds its request here and returns the Observable from
 * RxUtils.request for the caller to handle.
 */
public class FacePayServiceApi {

    /**
     * 人脸码管理初始化数据
     */
    public static Observable<FacePayBean> fetchInitInfo() {
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/apps/facepay/manage/helper/init", FacePayBean.class);
    }


    /**
     * 重置人脸码
     */
    public static Observable<BaseResponse> resetCode(String id) {

        // The id is sent as given under the key "id". Reset and delete build the same one-entry
        // map and differ only in endpoint.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        return RxUtils.request(HttpMethod.POST, "https://shop.example/shop/apps/facepay/manage/code/reset", BaseResponse.class, params);
    }

    /**
     * 删除人脸码
     */
    public static Observable<BaseResponse> deleteCode(String id) {

        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        return RxUtils.request(HttpMethod.POST, "https://shop.example/shop/apps/facepay/manage/code/delete", BaseResponse.class, params);
    }
}
