/*
 * Reply type without fields; Gson fills nothing when parsing into it.
 */
package com.evtevia.shopassistant.bean.goods;

import com.easy.module.net.BaseResponse;

public class GoodsAuditListBean extends BaseResponse {
}
