/*
 * Reply type without fields; Gson fills nothing when parsing into it.
 */
package com.evtevia.shopassistant.bean.number;

import com.easy.module.net.BaseResponse;

public class StoreStatisticsBean extends BaseResponse {
}
