/*
 * Exposes the account endpoints: login (by password, WeChat code or unionid), session and init
 * data, WeChat binding, QR scanning, password recovery, profile edits, logout, push token
 * registration and the user agreement. Each method puts its arguments into a string map under the
 * server's field names and passes the HTTP method, URL, response class and map to RxUtils.request,
 * which returns the Observable. The three login methods first clear stored cookies and login data
 * through SpManager. The password-recovery calls (sendVerifyCode, verifyForgetCode and
 * resetPassword) each send the caller's session id as session_id.
 */
package com.evtevia.shopassistant.api;

import android.os.Build;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.bean.account.AccountInfoBean;
import com.evtevia.shopassistant.bean.account.AgreementBean;
import com.evtevia.shopassistant.bean.account.ForgetInfoBean;
import com.evtevia.shopassistant.bean.account.LoginBean;
import com.evtevia.shopassistant.bean.account.LoginInitBean;
import com.evtevia.shopassistant.bean.account.SessionBean;
import com.evtevia.shopassistant.utils.SpManager;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户账户API
 */

public class AccountServiceApi {

    /**
     * 获取登录注册时数据
     */
    public static Observable<LoginInitBean> getLoginInit() {
        // Parameterless endpoints use the RxUtils.request overload that takes no map.
        return RxUtils.request(HttpMethod.GET, "https://api.example/shop/apps/manageapp/manage/account/init"
                , LoginInitBean.class);
    }

    /**
     * 登录时获取sessionId
     */
    public static Observable<SessionBean> getSessionId() {
        return RxUtils.request(HttpMethod.GET, "https://api.example/shop/api/site/account/login/get-sessionid"
                , SessionBean.class);
    }

    /**
     * 登录
     */
    public static Observable<LoginBean> login(String account, String pwd) {
        // The clearing runs as soon as login is called, when the Observable is built, not when it
        // is subscribed. Stored login state is therefore gone even if the request later fails or
        // is never subscribed.
        SpManager.clearCookies();
        SpManager.clearLoginData();

        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        // The password is sent in the form field exactly as given; nothing here transforms it.
        params.put("password", pwd);

        return RxUtils.request(HttpMethod.POST, "https://api.example/api/site/account/login/post"
                , LoginBean.class, params);
    }

    /**
     * 微信登录
     */
    public static Observable<LoginBean> wechatLogin(String code) {
        // Clears local state the same way as login, before the WeChat code is sent.
        SpManager.clearCookies();
        SpManager.clearLoginData();

        Map<String, String> params = new HashMap<>();
        params.put("code", code);

        return RxUtils.request(HttpMethod.POST, "https://api.example/shop/apps/manageapp/manage/account/wechat-login"
                , LoginBean.class, params);
    }

    /**
     * 微信登录（unionid）
     */
    public static Observable<LoginBean> wechatUnionLogin(String unionid) {
        // Same clearing as the other login paths; only the unionid is sent.
        SpManager.clearCookies();
        SpManager.clearLoginData();

        Map<String, String> params = new HashMap<>();
        params.put("unionid", unionid);

        return RxUtils.request(HttpMethod.POST, "https://api.example/shop/apps/manageapp/manage/account/wechat-login-unionid"
                , LoginBean.class, params);
    }

    /**
     * 绑定微信
     */
    public static Observable<BaseResponse> bindWechat(String code, String uid) {
        // Unlike the login methods, binding leaves stored cookies and login data in place.
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("uid", uid);

        return RxUtils.request(HttpMethod.POST, "https://api.example/shop/apps/manageapp/manage/account/wechat-bind"
                , BaseResponse.class, params);
    }

    /**
     * 扫描二维码
     */
    public static Observable<BaseResponse> scanQrcode(String code, String uid) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("uid", uid);

        return RxUtils.request(HttpMethod.POST, "https://api.example/shop/apps/manageapp/manage/account/qrcode-scan"
                , BaseResponse.class, params);
    }

    /**
     * 获取忘记密码的页面数据
     */
    public static Observable<ForgetInfoBean> getForgetInfo() {
        return RxUtils.request(HttpMethod.GET, "https://api.example/api/site/account/forget"
                , ForgetInfoBean.class);
    }

    /**
     * 发送短信或邮件验证码
     *
     * @param account     邮箱/电话
     * @param isSendViaSms 验证码发送方式
     * @param sessionId   sessionId
     */
    public static Observable<BaseResponse> sendVerifyCode(String account, boolean isSendViaSms, String sessionId, String captchaCode) {
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("session_id", sessionId);
        // The action is fixed to forget, so this method only requests codes for password recovery.
        params.put("action", "forget");
        params.put("captcha_code", captchaCode);
        // The flag picks the channel: true sends type mobile, false sends type email.
        params.put("type", isSendViaSms ? "mobile" : "email");

        return RxUtils.request(HttpMethod.POST, "https://api.example/api/site/account/verify-code/send"
                , BaseResponse.class, params);
    }

    /**
     * 校验验证码及密保问题
     *
     * @param account    邮箱/电话
     * @param type       验证码发送方式
     * @param verifyCode 验证码
     * @param question   问题
     * @param answer     答案
     */
    public static Observable<BaseResponse> verifyForgetCode(String account, String type, String verifyCode, String question, String answer, String sessionId) {
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        // type is passed through unchanged. sendVerifyCode writes the values mobile or email into
        // the same field.
        params.put("type", type);
        params.put("verify_code", verifyCode);
        params.put("question", question);
        params.put("answer", answer);
        params.put("session_id", sessionId);

        return RxUtils.request(HttpMethod.POST, "https://api.example/api/site/account/forget/verify-code"
                , BaseResponse.class, params);
    }

    /**
     * 账户信息
     */
    public static Observable<AccountInfoBean> getLoginUser() {
        return RxUtils.request(HttpMethod.GET, "https://api.example/shop/manage/setting/operator/get-login-user"
                , AccountInfoBean.class);
    }

    /**
     * 编辑备注信息
     */
    public static Observable<BaseResponse> editManager(String memberId, String nickName, String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", memberId);
        // The argument names differ from the fields sent: nickName goes out as name and mobile as
        // contact.
        params.put("name", nickName);
        params.put("contact", mobile);

        return RxUtils.request(HttpMethod.POST, "https://api.example/shop/manage/setting/operator/edit-manager"
                , BaseResponse.class, params);
    }

    /**
     * 修改密码
     */
    public static Observable<BaseResponse> changePassword(String rawPassword, String newPassword) {
        Map<String, String> params = new HashMap<>();
        // rawPassword is the current password, sent as original_password alongside the new one.
        params.put("original_password", rawPassword);
        params.put("new_password", newPassword);

        return RxUtils.request(HttpMethod.POST, "https://api.example/api/site/account/change-password"
                , BaseResponse.class, params);
    }

    /**
     * 退出登录
     */
    public static Observable<BaseResponse> logout() {
        // Only the server request happens here; local cookies and login data are not cleared by
        // this method.
        return RxUtils.request(HttpMethod.POST, "https://api.example/api/site/account/logout"
                , BaseResponse.class);
    }

    /**
     * 重置密码
     */
    public static Observable<BaseResponse> resetPassword(String sessionId, String type, String tel, String captchaCode, String code, String question, String answer, String newPassword) {
        Map<String, String> params = new HashMap<>();
        params.put("session_id", sessionId);
        params.put("type", type);
        // tel is sent as account. The captcha code, verify code, security answer and new password
        // all go in this one final request.
        params.put("account", tel);
        params.put("captcha_code", captchaCode);
        params.put("verify_code", code);
        params.put("question", question);
        params.put("answer", answer);
        params.put("password", newPassword);

        return RxUtils.request(HttpMethod.POST, "https://api.example/api/site/account/forget/post"
                , BaseResponse.class, params);
    }

    /**
     * 新增推送设备
     */
    public static Observable<BaseResponse> setAppToken(String registerId) {
        Map<String, String> params = new HashMap<>();
        // The device is identified by Build.BRAND, and the push registration id is sent as
        // app_token.
        params.put("app_device", Build.BRAND);
        params.put("app_token", registerId);
        return RxUtils.request(HttpMethod.POST, "https://api.example/shop/apps/manageapp/manage/token/set"
                , BaseResponse.class, params);
    }

    /**
     * 用户协议
     */
    public static Observable<AgreementBean> getAgreement() {
        return RxUtils.request(HttpMethod.GET, "https://api.example/shop/apps/manageapp/manage/agreement/get"
                , AgreementBean.class);
    }
}
