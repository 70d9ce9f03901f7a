/*
 * Reply type without fields; Gson fills nothing when parsing into it.
 */
package com.evtevia.shopassistant.bean.account;

import com.easy.module.net.BaseResponse;

public class PowerBean extends BaseResponse {
}
