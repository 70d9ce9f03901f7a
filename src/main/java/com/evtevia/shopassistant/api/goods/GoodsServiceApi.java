/*
 * Turns goods and store-goods actions into HTTP requests and returns the Observable from
 * RxUtils.request, typed to the expected reply bean. Each static method either passes a
 * caller-built parameter map through or builds a small HashMap of string values. Two read methods
 * choose their endpoint from the account type reported by SpManager, and saveGoods chooses add or
 * edit by whether a key is present. Booleans are turned into "1" or "0" strings before sending.
 * Nothing is cached or shared between calls, and callers subscribe to the returned Observable.
 */
package com.evtevia.shopassistant.api.goods;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.api.RxUtils;
import com.evtevia.shopassistant.bean.goods.GoodsAuditListBean;
import com.evtevia.shopassistant.bean.goods.GoodsGroupListBean;
import com.evtevia.shopassistant.bean.goods.GoodsListBean;
import com.evtevia.shopassistant.bean.goods.GoodsParamsItemListBean;
import com.evtevia.shopassistant.bean.goods.GoodsStoreBean;
import com.evtevia.shopassistant.bean.goods.GoodsStoreOptionListBean;
import com.evtevia.shopassistant.bean.goods.GoodsTemplateBean;
import com.evtevia.shopassistant.utils.SpManager;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品 + 门店商品
 */
public class GoodsServiceApi {

    /**
     * 商品列表
     */
    public static Observable<GoodsListBean> fetchGoodsList(Map<String, String> params) {

        // SpManager.isStoreAccount() selects the store goods list or the manage goods list. Both
        // receive the same params and reply type.
        if (SpManager.isStoreAccount()) {
            return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/apps/store/store/goods/list", GoodsListBean.class, params);
        } else {
            return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/manage/goods/list", GoodsListBean.class, params);
        }

    }

    /**
     * 新增普通商品页面
     */
    public static Observable<GoodsTemplateBean> fetchGoodsAddTemplate() {
        // The add template takes no parameters. saveGoods later POSTs to the same path to submit a
        // new item.
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/manage/goods/add", GoodsTemplateBean.class);
    }

    /**
     * 编辑普通商品页面
     */
    public static Observable<GoodsTemplateBean> fetchGoodsEditTemplate(String id) {
        // The edit template is fetched under "goods_id", the same key saveGoods looks for to route
        // a save to the edit endpoint.
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", id);
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/manage/goods/edit", GoodsTemplateBean.class, params);
    }

    /**
     * 保存普通商品  如果是编辑 则传入goods_id
     */
    public static Observable<BaseResponse> saveGoods(Map<String, String> params) {
        // Only whether the key is present is checked, not its value. A map holding goods_id mapped
        // to an empty string still goes to edit, while a map without the key goes to add. Each
        // path is shared by a GET template fetch above and this POST.
        if (params.containsKey("goods_id")) {
            return RxUtils.request(HttpMethod.POST, "https://shop.example/shop/manage/goods/edit", BaseResponse.class, params);
        } else {
            return RxUtils.request(HttpMethod.POST, "https://shop.example/shop/manage/goods/add", BaseResponse.class, params);
        }
    }

    /**
     * 编辑门店商品页面
     */
    public static Observable<GoodsStoreBean> fetchStoreGoodsEdit(String goods_id) {
        // Store goods use the store path and reply with GoodsStoreBean, the same bean
        // editStoreGoods returns after a save.
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", goods_id);
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/apps/store/store/goods/edit", GoodsStoreBean.class, params);
    }

    /**
     * 编辑门店商品页面操作sku的选择
     */
    public static Observable<GoodsStoreOptionListBean> fetchGoodsOptions(String goods_id) {
        // Uses the same goods_id key as fetchStoreGoodsEdit, but the reply is read as
        // GoodsStoreOptionListBean.
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", goods_id);
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/apps/store/store/goods/get-goods-option", GoodsStoreOptionListBean.class, params);
    }

    /**
     * 编辑门店商品页面 编辑商品
     */
    public static Observable<GoodsStoreBean> editStoreGoods(Map<String, String> params) {
        // The caller's map is sent unchanged and nothing is added here, so the caller supplies
        // every field.
        return RxUtils.request(HttpMethod.POST, "https://shop.example/shop/apps/store/store/goods/edit-goods", GoodsStoreBean.class, params);
    }


    /**
     * 删除商品
     */
    public static Observable<BaseResponse> markGoodsDeleted(String ids) {

        Map<String, String> params = new HashMap<>();
        // ids goes out as one string under goods_ids, the same key setGoodsOnSale documents as
        // taking several ids joined by commas.
        params.put("goods_ids", ids);
        return RxUtils.request(HttpMethod.POST, "https://shop.example/shop/manage/goods/change-delete", BaseResponse.class, params);
    }

    /**
     * 上下架商品
     * goods_ids	商品id 可多个goods_id:1,2,3...
     * status	上架状态 0否 1是
     */
    public static Observable<BaseResponse> setGoodsOnSale(String ids, boolean status) {

        Map<String, String> params = new HashMap<>();
        params.put("goods_ids", ids);
        // true becomes "1" and false becomes "0". For example, setGoodsOnSale("1,2,3", true) sends
        // goods_ids=1,2,3 and status=1 in a single request.
        params.put("status", status ? "1" : "0");
        return RxUtils.request(HttpMethod.POST, "https://shop.example/shop/manage/goods/change-on-sale-and-stock", BaseResponse.class, params);
    }

    /**
     * 批量修改门店商品(规格)上下架状态
     */
    public static Observable<BaseResponse> batchEditGoodsOption(String ids, boolean status, String is_open) {

        Map<String, String> params = new HashMap<>();
        params.put("ids", ids);
        // field is always "status", so this call can only change status. value carries the boolean
        // as "1" or "0", and is_open goes out unchanged under has_option. Example: ("5,6", false,
        // "1") sends ids=5,6, field=status, value=0, has_option=1.
        params.put("field", "status");
        params.put("value", status ? "1" : "0");
        params.put("has_option", is_open);
        return RxUtils.request(HttpMethod.POST, "https://shop.example/shop/apps/store/store/goods/batch-edit-option", BaseResponse.class, params);
    }

    /**
     * 删除到回收站
     */
    public static Observable<BaseResponse> moveGoodsToRecycle(String ids) {

        Map<String, String> params = new HashMap<>();
        // This method, realDeleteGoods and markGoodsDeleted each send only goods_ids and differ
        // solely in endpoint, so the caller picks the step by which method it calls.
        params.put("goods_ids", ids);
        return RxUtils.request(HttpMethod.POST, "https://shop.example/shop/manage/goods/change-recycle", BaseResponse.class, params);
    }

    /**
     * 回收站删除商品
     */
    public static Observable<BaseResponse> realDeleteGoods(String ids) {

        Map<String, String> params = new HashMap<>();
        params.put("goods_ids", ids);
        return RxUtils.request(HttpMethod.POST, "https://shop.example/shop/manage/goods/change-real-delete", BaseResponse.class, params);
    }


    /**
     * 商品推广
     */
    public static Observable<BaseResponse> generalizeGoods(String id) {

        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // Unlike the other goods actions, this uses GET and the key "id" rather than goods_id. The
        // reply is read only as a BaseResponse.
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/manage/goods/generalize", BaseResponse.class, params);
    }


    /**
     * 商品审核列表
     */
    public static Observable<GoodsAuditListBean> fetchGoodsAuditList(Map<String, String> params) {

        // SpManager.isMerchAccount() picks merch-goods-list or audit-list. Both replies are read
        // as GoodsAuditListBean, and the caller's params go to either unchanged.
        if (SpManager.isMerchAccount()) {
            return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/apps/merch/manage/goods/merch-goods-list", GoodsAuditListBean.class, params);
        } else {
            return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/apps/merch/manage/goods/audit-list", GoodsAuditListBean.class, params);
        }
    }

    /**
     * 审核拒绝商品
     */
    public static Observable<BaseResponse> refuseGoods(String id, String message) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", id);
        // message goes out as refuse_reason exactly as given, with no trimming or empty check
        // here.
        params.put("refuse_reason", message);
        return RxUtils.request(HttpMethod.POST, "https://shop.example/shop/apps/merch/manage/goods/refuse", BaseResponse.class, params);
    }

    /**
     * 审核通过商品
     */
    public static Observable<BaseResponse> agreeGoods(String id, String group_id) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", id);
        // Approval sends group_id alongside goods_id. Both are put into the map without checks, so
        // a null value is stored as is.
        params.put("group_id", group_id);
        return RxUtils.request(HttpMethod.POST, "https://shop.example/shop/apps/merch/manage/goods/agree", BaseResponse.class, params);
    }

    /**
     * 商品分组列表
     */
    public static Observable<GoodsGroupListBean> fetchGoodsGroupList() {
        Map<String, String> params = new HashMap<>();
        // pager is always "0" and the method takes no page argument, so every call asks for the
        // list with that fixed value.
        params.put("pager", "0");
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/manage/goods/group/list", GoodsGroupListBean.class, params);
    }


    /**
     * 获取商品编辑参数
     */
    public static Observable<GoodsParamsItemListBean> fetchGoodsParams(String id) {
        Map<String, String> params = new HashMap<>();
        // This path is keyed by "id", not goods_id.
        params.put("id", id);
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/manage/goods/params/edit", GoodsParamsItemListBean.class, params);
    }
}
