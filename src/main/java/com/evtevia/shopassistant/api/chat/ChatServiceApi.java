/*
 * Wraps the customer-service chat endpoints: initial state, current, history and queued sessions,
 * message pages, member details and access, order notices, settings, online channels, customer
 * lists and outgoing WeChat messages. Like WriteoffServiceApi, every method is static, builds a
 * fresh HashMap only when parameters are needed, and passes method, endpoint, map and bean class
 * to RxUtils.request, returning its Observable. All calls are GET except the two settings setters,
 * sendWechatMessage and searchSessions, which POST. The four session-list calls all return
 * ConversationList, so the same parsing serves every list.
 */
package com.evtevia.shopassistant.api.chat;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.api.RxUtils;
import com.evtevia.shopassistant.bean.chat.ChatAccessInfo;
import com.evtevia.shopassistant.bean.chat.CustomerListBean;
import com.evtevia.shopassistant.bean.chat.CustomerSetting;
import com.evtevia.shopassistant.bean.chat.MemberInfo;
import com.evtevia.shopassistant.bean.chat.MemberStatusBean;
import com.evtevia.shopassistant.bean.chat.MessageListBean;
import com.evtevia.shopassistant.bean.chat.OnlineChannelBean;
import com.evtevia.shopassistant.bean.chat.OrderNoticeList;
import com.evtevia.shopassistant.bean.chat.list.ConversationDetailResponse;
import com.evtevia.shopassistant.bean.chat.list.ConversationInitResult;
import com.evtevia.shopassistant.bean.chat.list.ConversationList;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * The class has no fields, so separate chat requests share no state.
 */
public class ChatServiceApi {


    /**
     * This takes no parameters and returns the ConversationInitResult bean from the three-argument
     * request overload.
     */
    public static Observable<ConversationInitResult> fetchConversationInit() {
        return RxUtils.request(HttpMethod.GET, "https://service.example/shop/apps/customer/customer/init", ConversationInitResult.class);
    }

    /**
     * The keywords value is forwarded as given. A null value stays in the HashMap as a key with no
     * value.
     */
    public static Observable<ConversationList> fetchSessions(String keywords) {
        Map<String, String> params = new HashMap<>();
        params.put("keywords", keywords);
        return RxUtils.request(HttpMethod.GET, "https://service.example/shop/apps/customer/customer/get-sessions", ConversationList.class, params);
    }

    /**
     * It sends the same single key as fetchSessions but to the history endpoint, and it returns
     * the same ConversationList type.
     */
    public static Observable<ConversationList> fetchHistorySessions(String keywords) {
        Map<String, String> params = new HashMap<>();
        params.put("keywords", keywords);
        return RxUtils.request(HttpMethod.GET, "https://service.example/shop/apps/customer/customer/get-history-sessions", ConversationList.class, params);
    }

    /**
     * Messages are paged by last_id rather than by page number. is_history is always sent as "0",
     * and no parameter changes it, even for sessions listed by fetchHistorySessions.
     */
    public static Observable<MessageListBean> fetchMessages(String last_id, String session_id) {
        Map<String, String> params = new HashMap<>();
        params.put("last_id", last_id);
        params.put("session_id", session_id);
        params.put("is_history", "0");
        return RxUtils.request(HttpMethod.GET, "https://service.example/shop/apps/customer/customer/get-messages", MessageListBean.class, params);
    }


    /**
     * Access info needs both the member and the session, unlike fetchMemberInfo, which sends only
     * member_id.
     */
    public static Observable<ChatAccessInfo> fetchMemberAccess(String member_id, String session_id) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", member_id);
        params.put("session_id", session_id);
        return RxUtils.request(HttpMethod.GET, "https://service.example/shop/apps/customer/manage/session/member/get-access", ChatAccessInfo.class, params);
    }

    public static Observable<MemberInfo> fetchMemberInfo(String member_id) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", member_id);
        return RxUtils.request(HttpMethod.GET, "https://service.example/shop/apps/customer/manage/session/member/get-info", MemberInfo.class, params);
    }

    public static Observable<CustomerSetting> fetchCustomerSettings() {
        return RxUtils.request(HttpMethod.GET, "https://service.example/shop/apps/customer/customer/get-settings", CustomerSetting.class);
    }

    /**
     * Notices are paged by last_order_id, the same cursor style as fetchMessages uses with
     * last_id.
     */
    public static Observable<OrderNoticeList> fetchOrderNotices(String last_order_id) {
        Map<String, String> params = new HashMap<>();
        params.put("last_order_id", last_order_id);
        return RxUtils.request(HttpMethod.GET, "https://service.example/shop/apps/customer/manage/order/list", OrderNoticeList.class, params);
    }

    /**
     * Clearing is sent as a GET with no parameters and yields only a BaseResponse.
     */
    public static Observable<BaseResponse> clearOrderNotices() {
        return RxUtils.request(HttpMethod.GET, "https://service.example/shop/apps/customer/manage/order/clear", BaseResponse.class);
    }

    /**
     * The caller's map is posted as is. setSystemSettings differs only in its endpoint.
     */
    public static Observable<BaseResponse> setAssignSettings(Map<String, String> params) {
        return RxUtils.request(HttpMethod.POST, "https://service.example/shop/apps/customer/manage/settings/assign/set", BaseResponse.class, params);
    }

    public static Observable<BaseResponse> setSystemSettings(Map<String, String> params) {
        return RxUtils.request(HttpMethod.POST, "https://service.example/shop/apps/customer/manage/settings/system/set", BaseResponse.class, params);
    }

    /**
     * The three filters are forwarded unchanged, and none of them is given a default here.
     */
    public static Observable<ConversationList> fetchQueueSessions(String priority, String from, String channel) {
        Map<String, String> params = new HashMap<>();
        params.put("priority", priority);
        params.put("from", from);
        params.put("channel", channel);
        return RxUtils.request(HttpMethod.GET, "https://service.example/shop/apps/customer/customer/get-queue-sessions", ConversationList.class, params);
    }

    /**
     * The session key is sent under the plain name "id", not "session_id" as in fetchMessages.
     */
    public static Observable<ConversationDetailResponse> fetchSessionDetail(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        return RxUtils.request(HttpMethod.GET, "https://service.example/shop/apps/customer/customer/get-one-session", ConversationDetailResponse.class, params);
    }

    public static Observable<OnlineChannelBean> fetchOnlineChannels() {
        return RxUtils.request(HttpMethod.GET, "https://service.example/shop/apps/customer/customer/get-online-channels", OnlineChannelBean.class);
    }

    /**
     * The boolean becomes the string "1" or "0"; for example, isOnlyOnline true sends
     * only_online=1 and false sends only_online=0.
     */
    public static Observable<CustomerListBean> fetchCustomerList(String shopId, boolean isOnlyOnline) {
        Map<String, String> params = new HashMap<>();
        params.put("shop_id", shopId);
        params.put("only_online", isOnlyOnline ? "1" : "0");
        return RxUtils.request(HttpMethod.GET, "https://service.example/shop/apps/customer/manage/customer/list", CustomerListBean.class, params);
    }

    public static Observable<MemberStatusBean> fetchMemberStatus(String memberId) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", memberId);
        return RxUtils.request(HttpMethod.GET, "https://service.example/shop/apps/customer/customer/get-member-status", MemberStatusBean.class, params);
    }

    /**
     * This posts message_id and text, and the reply is parsed as MemberStatusBean, the same type
     * fetchMemberStatus returns.
     */
    public static Observable<MemberStatusBean> sendWechatMessage(String messageId, String text) {
        Map<String, String> params = new HashMap<>();
        params.put("message_id", messageId);
        params.put("text", text);
        return RxUtils.request(HttpMethod.POST, "https://service.example/shop/apps/customer/customer/send-wechat-message", MemberStatusBean.class, params);
    }

    /**
     * It uses the same key and result type as fetchSessions, but it POSTs to the search endpoint
     * instead of using GET.
     */
    public static Observable<ConversationList> searchSessions(String keywords) {
        Map<String, String> params = new HashMap<>();
        params.put("keywords", keywords);
        return RxUtils.request(HttpMethod.POST, "https://service.example/shop/apps/customer/customer/search-sessions", ConversationList.class,params);
    }
}
