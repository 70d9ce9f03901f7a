/*
 * Declares no fields, so a Gson parse into it keeps no data.
 */
package com.evtevia.shopassistant.bean.msgCenter;

import com.easy.module.net.BaseResponse;

public class MsgCenterDetailBean extends BaseResponse {
}
