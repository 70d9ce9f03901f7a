/*
 * Reply type without fields; Gson fills nothing when parsing into it.
 */
package com.evtevia.shopassistant.bean.order;

import com.easy.module.net.BaseResponse;

public class OrderChangePriceListBean extends BaseResponse {
}
