/*
 * Each test calls the factory methods through AppTestBase's call helper and compares sent() with
 * one exact string: the method, the path with its query and, when there is one, the form body.
 * Calls and sent() reads must therefore come in the same order. In every expected string the
 * fields appear in alphabetical order. Several tests also check side effects: login clears the
 * stored token, the order list writes its defaults back into the condition, and account flags in
 * SpManager change which goods addresses are used.
 */
package com.evtevia.shopassistant.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evtevia.shopassistant.AppTestBase;
import com.evtevia.shopassistant.Config;
import com.evtevia.shopassistant.api.chat.ChatServiceApi;
import com.evtevia.shopassistant.api.facepay.FacePayServiceApi;
import com.evtevia.shopassistant.api.goods.GoodsServiceApi;
import com.evtevia.shopassistant.api.shop.ShopServiceApi;
import com.evtevia.shopassistant.bean.store.RemoteVersionData;
import com.evtevia.shopassistant.utils.SpManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;

/**
 * Each call reaches the backend with the method, address and fields that its code gives, and its
 * reply comes back parsed.
 */
public class ServiceApiTest extends AppTestBase {

    @Test
    public void accountCalls() throws Exception {
        // A token is stored first so that the test can show login resets it to an empty string.
        SpManager.putString("login_token", "old");
        assertNotNull(call(AccountServiceApi.login("ann", "pw")));
        assertEquals("POST /api/site/account/login/post account=ann&password=pw", sent());
        assertEquals("", SpManager.getLoginToken());
        assertNotNull(call(AccountServiceApi.wechatUnionLogin("u1")));
        assertEquals("POST /shop/apps/manageapp/manage/account/wechat-login-unionid unionid=u1", sent());
        assertNotNull(call(AccountServiceApi.getLoginUser()));
        assertEquals("GET /shop/manage/setting/operator/get-login-user", sent());
    }

    @Test
    public void passwordResetCalls() throws Exception {
        SpManager.putString("session_id", "s1");
        // The captcha address ends with a time value, so only its prefix is compared; its
        // session-id comes from the session_id stored just before.
        assertTrue(Config.getCaptchaUrl().startsWith("https://api.example/utility/captcha/get?type=forget&client-type=assistant&width=130&height=50&session-id=s1&time="));
        assertNotNull(call(AccountServiceApi.sendVerifyCode("138", true, "s1", "c")));
        // With the flag true the form carries type=mobile and action=forget, two fields that are
        // not among the arguments.
        assertEquals("POST /api/site/account/verify-code/send account=138&action=forget&captcha_code=c&session_id=s1&type=mobile", sent());
        assertNotNull(call(AccountServiceApi.resetPassword("s1", "email", "a@b", "c", "9", "q", "x", "new")));
        // The arguments map in order to session_id, type, account, captcha_code, verify_code,
        // question, answer and password; the @ in a@b is form-encoded as %40.
        assertEquals("POST /api/site/account/forget/post account=a%40b&answer=x&captcha_code=c&password=new&question=q&session_id=s1&type=email&verify_code=9", sent());
    }

    @Test
    public void memberCalls() throws Exception {
        assertNotNull(call(MemberServiceApi.getMemberList("2", "ann")));
        // The page and the keywords go into the query, and pagesize=15 is added although no size
        // is passed.
        assertEquals("GET /shop/manage/member/list?keywords=ann&page=2&pagesize=15", sent());
        assertNotNull(call(MemberServiceApi.rechargeMember("7", "10", "gift", false)));
        // The arguments map to member_id, sum and remark; the false flag adds no field of its own.
        assertEquals("POST /shop/manage/member/recharge/credit member_id=7&remark=gift&sum=10", sent());
        assertNotNull(call(MemberServiceApi.changeAgentStatus("7", false)));
        // A false status is sent as status=-1.
        assertEquals("POST /shop/apps/commission/manage/agent/change-status member_id=7&status=-1", sent());
    }

    @Test
    public void messageCentreCalls() throws Exception {
        assertNotNull(call(MsgCenterServiceApi.getMsgCenterList("1")));
        // The message list uses a page size of 30, where the member, order and write-off lists use
        // 15.
        assertEquals("GET /shop/apps/manageapp/manage/message/list?page=1&pagesize=30", sent());
        assertNotNull(call(MsgCenterServiceApi.getMsgCenterDetail(42)));
        assertEquals("GET /shop/apps/manageapp/manage/message/detail?id=42", sent());
    }

    @Test
    public void orderListWritesItsDefaultsBackIntoTheCondition() throws Exception {
        OrderServiceApi.OrderSearchCondition condition = new OrderServiceApi.OrderSearchCondition();
        // An empty pageSize counts as unset, so the default 15 replaces it instead of being sent
        // empty.
        condition.pageSize = "";
        assertNotNull(call(OrderServiceApi.getOrderList("paid", condition)));
        // The status "paid" becomes the last path segment. The defaults page 1, pagesize 15 and
        // keywords_type order_no are filled in, and facepay_code_id and member_id are still sent,
        // with empty values.
        assertEquals("GET /shop/manage/order/list/paid?facepay_code_id=&keywords_type=order_no&member_id=&page=1&pagesize=15", sent());
        // The same defaults are written back into the condition object, so a caller that reuses it
        // sees them.
        assertEquals("1", condition.page);
        assertEquals("15", condition.pageSize);
        assertEquals("order_no", condition.keywordsType);
        assertEquals("", condition.memberId);

        assertNotNull(call(OrderServiceApi.settleOrder("5", "pw", true)));
        // The boolean argument adds no field; only id and password go into the form.
        assertEquals("POST /shop/manage/order/op/pay id=5&password=pw", sent());
    }

    @Test
    public void writeoffCalls() throws Exception {
        assertNotNull(call(WriteoffServiceApi.fetchVerifyLog("1", "x")));
        // The second argument is sent as search, next to page and the default pagesize of 15.
        assertEquals("GET /shop/manage/order/verify/verify-log?page=1&pagesize=15&search=x", sent());
        assertNotNull(call(WriteoffServiceApi.batchBookingVerify("5", "138")));
        // The second argument, 138, is sent as password, and the first as order_id.
        assertEquals("POST /shop/apps/booking/manage/index/listbatch order_id=5&password=138", sent());
    }

    @Test
    public void chatCalls() throws Exception {
        assertNotNull(call(ChatServiceApi.fetchMessages("9", "s")));
        // The arguments map to last_id and session_id, and is_history=0 is added although it is
        // not passed.
        assertEquals("GET /shop/apps/customer/customer/get-messages?is_history=0&last_id=9&session_id=s", sent());
        assertNotNull(call(ChatServiceApi.sendWechatMessage("m", "hi")));
        assertEquals("POST /shop/apps/customer/customer/send-wechat-message message_id=m&text=hi", sent());
    }

    @Test
    public void facePayCalls() throws Exception {
        assertNotNull(call(FacePayServiceApi.fetchInitInfo()));
        assertEquals("GET /shop/apps/facepay/manage/helper/init", sent());
        assertNotNull(call(FacePayServiceApi.deleteCode("3")));
        // Face-pay init is a GET with no parameters; delete posts the code id as id.
        assertEquals("POST /shop/apps/facepay/manage/code/delete id=3", sent());
    }

    @Test
    public void goodsListsFollowTheAccountAndSaveFollowsTheGoodsIdKey() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        call(GoodsServiceApi.fetchGoodsList(params));
        call(GoodsServiceApi.fetchGoodsAuditList(params));
        // Both calls run before either read, so the two sent() results come in the order the calls
        // were made.
        assertEquals("GET /shop/manage/goods/list?page=1", sent());
        assertEquals("GET /shop/apps/merch/manage/goods/audit-list?page=1", sent());
        // With is_store and is_merch set, the goods list moves to the store path and the audit
        // list to merch-goods-list.
        SpManager.putBoolean("is_store", true);
        SpManager.putBoolean("is_merch", true);
        call(GoodsServiceApi.fetchGoodsList(params));
        call(GoodsServiceApi.fetchGoodsAuditList(params));
        assertEquals("GET /shop/apps/store/store/goods/list?page=1", sent());
        assertEquals("GET /shop/apps/merch/manage/goods/merch-goods-list?page=1", sent());

        // With no goods_id key, saveGoods posts to add.
        call(GoodsServiceApi.saveGoods(params));
        assertEquals("POST /shop/manage/goods/add page=1", sent());
        // A goods_id key, even one mapped to null, switches saving to edit; the null value is not
        // sent, so the body stays page=1.
        params.put("goods_id", null);
        call(GoodsServiceApi.saveGoods(params));
        assertEquals("POST /shop/manage/goods/edit page=1", sent());
    }

    @Test
    public void shopCalls() throws Exception {
        // The enqueued JSON is parsed into RemoteVersionData, which gives version 12 and the file
        // address.
        server.enqueue(new MockResponse().setBody("{\"version\":12,\"file\":\"https://shop.example/app.apk\"}"));
        RemoteVersionData version = call(ShopServiceApi.checkAppUpdate());
        assertEquals(12, version.getVersion());
        assertEquals("https://shop.example/app.apk", version.getFile());
        assertEquals("GET /shop/apps/manageapp/manage/update/check", sent());

        server.enqueue(new MockResponse().setBody("[1, 2]"));
        // The reply body comes back as a raw string. The empty second argument is left out, the
        // third is sent as end, and 1 selects the goods ranking.
        assertEquals("[1, 2]", call(ShopServiceApi.fetchTopRank("pay", "", "2026-12-01", 1)));
        assertEquals("GET /shop/manage/statistics/goods/get-top-good?end=2026-12-01&type=pay", sent());
        // A null and an empty date are both left out of the query, and 0 selects the member
        // ranking.
        call(ShopServiceApi.fetchTopRank("pay", null, "", 0));
        assertEquals("GET /shop/manage/statistics/member/get-top-member?type=pay", sent());

        call(ShopServiceApi.fetchStoreScreen("a", "b"));
        // The two times are sent as one JSON object, {"start_time":"a","end_time":"b"},
        // percent-encoded into the time parameter.
        assertEquals("GET /shop/apps/store/manage/store-statistic/get-all-screen?time=%7B%22start_time%22%3A%22a%22%2C%22end_time%22%3A%22b%22%7D", sent());
    }
}
