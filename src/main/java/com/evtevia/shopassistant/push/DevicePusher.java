/*
 * Pusher backed by DevicePushService. init starts that service, and register reads the service's
 * registration id for this context and passes it to AccountServiceApi.setAppToken. The caller's
 * observer receives the result. When the caller passes null, an anonymous SimpleNetObserver is
 * used instead, with an empty onSuccess, so the reply is ignored and only failures reach the log.
 */
package com.evtevia.shopassistant.push;

import android.content.Context;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.api.AccountServiceApi;
import com.evtevia.shopassistant.api.SimpleNetObserver;
import com.evtevia.shopassistant.push.base.Pusher;

import devicepush.DevicePushService;
import io.reactivex.Observer;

/**
 * 设备的推送服务
 */
public class DevicePusher implements Pusher {

    @Override
    public void init(Context context) {
        DevicePushService.start(context);
    }

    @Override
    public void register(Context context, Observer<BaseResponse> observer) {
        AccountServiceApi.setAppToken(DevicePushService.getRegistrationId(context))
                .subscribe(observer != null ? observer : new SimpleNetObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                    }
                });
    }
}
