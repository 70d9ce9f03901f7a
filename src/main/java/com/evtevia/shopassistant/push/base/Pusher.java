package com.evtevia.shopassistant.push.base;

import android.content.Context;

import com.easy.module.net.BaseResponse;

import io.reactivex.Observer;

/**
 * 推送
 */
public interface Pusher {

    /**
     * 启动推送服务
     */
    void init(Context context);

    /**
     * 把本设备的推送注册id发给服务器
     *
     * @param observer 服务器的回复；为null时只记录失败
     */
    void register(Context context, Observer<BaseResponse> observer);
}
