/*
 * Reply type without fields; Gson fills nothing when parsing into it.
 */
package com.evtevia.shopassistant.bean.chat.list;

import com.easy.module.net.BaseResponse;

public class ConversationDetailResponse extends BaseResponse {
}
