package com.easy.module.net;

/**
 * 接口返回的基类：每个接口的返回类型都继承它
 */
public class BaseResponse {
}
