/*
 * Checks rules that hold for every call made against the mock server. A cookie set by one reply
 * goes with the next request but not with login. A failing request is retried and then answered
 * from the last good reply. A reply outside 2xx fails the call and is not sent again.
 */
package com.evtevia.shopassistant.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evtevia.shopassistant.AppTestBase;
import com.evtevia.shopassistant.api.shop.ShopServiceApi;

import java.io.IOException;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;

public class NetworkRulesTest extends AppTestBase {

    @Test
    public void cookieFromOneReplyGoesWithTheNextRequestUntilLogin() throws Exception {
        server.enqueue(new MockResponse().setBody("{}").addHeader("Set-Cookie", "sid=abc; Path=/"));
        call(AccountServiceApi.getSessionId());
        server.takeRequest();
        call(MsgCenterServiceApi.clearMsgCenter());
        assertEquals("sid=abc", server.takeRequest().getHeader("Cookie"));
        call(AccountServiceApi.login("ann", "pw"));
        // The login request carries no Cookie header, so the sid cookie from the earlier reply is
        // no longer sent once login starts.
        assertNull(server.takeRequest().getHeader("Cookie"));
    }

    @Test
    public void failingRequestIsRetriedThreeTimesThenAnsweredWithTheLastGoodReply() {
        server.enqueue(new MockResponse().setBody("{\"version\":12}"));
        call(ShopServiceApi.checkAppUpdate());
        for (int i = 0; i < 4; i++) {
            // A malformed status line makes each try fail while the reply is read, instead of
            // answering with an error code.
            server.enqueue(new MockResponse().setStatus("HTTP/1.1 broken"));
        }
        assertEquals(12, call(ShopServiceApi.checkAppUpdate()).getVersion());
        // The 5 requests are the first good call plus one try and three retries of the second; its
        // answer 12 comes from the first reply.
        assertEquals(5, server.getRequestCount());
    }

    @Test
    public void replyOutside2xxIsAnError() {
        server.enqueue(new MockResponse().setResponseCode(500));
        subscribe(AccountServiceApi.getAgreement()).assertError(IOException.class);
        assertEquals(1, server.getRequestCount());
    }
}
