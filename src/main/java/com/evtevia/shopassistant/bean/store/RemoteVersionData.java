/*
 * Gson fills version and file from the reply's JSON fields of the same names; when they are absent
 * they stay 0 and null.
 */
package com.evtevia.shopassistant.bean.store;

import com.easy.module.net.BaseResponse;

/**
 * 服务器上的最新版本
 */
public class RemoteVersionData extends BaseResponse {

    private int version;
    private String file;

    public int getVersion() {
        return version;
    }

    /**
     * 安装包地址
     */
    public String getFile() {
        return file;
    }
}
