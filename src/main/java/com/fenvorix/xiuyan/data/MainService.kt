/*
 * Declares the app's HTTP API as a Retrofit interface, with one method per server endpoint. Each
 * method sends a form-url-encoded POST whose fields come from the caller's map, and returns an
 * RxJava Observable of the decoded body. Paths are relative, so Retrofit joins them to whatever
 * base URL the client was built with. List-style endpoints wrap their payload in NetResponse, and
 * the paged ones nest NetPageResponse inside it. Callers build the field map and subscribe to the
 * Observable.
 */
package com.fenvorix.xiuyan.data

import com.evletor.sdk.entity.AEImageBean
import com.evletor.sdk.entity.MaterialModel
import com.evletor.sdk.entity.NetPageResponse
import com.evletor.sdk.entity.NetResponse
import com.evletor.sdk.entity.TemplateModel

import io.reactivex.Observable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Retrofit makes the implementation at runtime, so a path typo only shows up as a server error
 * when the call runs. Every entry in an argMap is sent as a form field, and Retrofit rejects a
 * null key or value when it builds the request.
 */
interface MainService {
    @FormUrlEncoded
    @POST("app/member/u/getapp")
    fun getApp(@FieldMap argMap: Map<String, String>): Observable<AppInfoBean>

    @FormUrlEncoded
    @POST("app/member/u/login_v1")
    fun login(@FieldMap argMap: Map<String, String>): Observable<LoginBean>

    @FormUrlEncoded
    @POST("app/member/u/sendCode")
    fun sendCode(@FieldMap argMap: Map<String, String>): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("app/member/u/validCode")
    fun checkCode(@FieldMap argMap: Map<String, String>): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("app/member/memberInfo")
    fun getUserInfo(@FieldMap argMap: Map<String, String>): Observable<UserInfoBean>

    @FormUrlEncoded
    @POST("app/member/editInfo")
    fun updateUserInfo(@FieldMap argMap: Map<String, String>): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("app/article/u/protocolList")
    fun getProtocol(@FieldMap argMap: Map<String, String>): Observable<ProtocolBean>

    @FormUrlEncoded
    @POST("app/article/addMessage")
    fun addMessage(@FieldMap argMap: Map<String, String>): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("app/mall/u/goodList")
    fun goodList(@FieldMap argMap: Map<String, String>): Observable<GoodsListBean>

    /**
     * Calls the alipayGeneratOrder path and decodes the reply as OrderBean, while createOrderWx
     * below calls generatOrder and decodes a WxOrderBean; callers choose the method by the order
     * reply they need.
     */
    @FormUrlEncoded
    @POST("app/mall/alipayGeneratOrder")
    fun createOrder(@FieldMap argMap: Map<String, String>): Observable<OrderBean>

    @FormUrlEncoded
    @POST("app/mall/generatOrder")
    fun createOrderWx(@FieldMap argMap: Map<String, String>): Observable<WxOrderBean>

    @FormUrlEncoded
    @POST("app/mito/u/queryList")
    fun queryList(@FieldMap argMap: Map<String, String>): Observable<ModleResult>

    @FormUrlEncoded
    @POST("app/article/u/bannerList")
    fun getBanner(@FieldMap argMap: Map<String, String>): Observable<BannerBean>

    /**
     * Returns the same NetResponse<List<FindTypeBean>> shape as getTaglist, getBgTypeList and
     * getPicTypeList, so one tab parser can read all four.
     */
    @FormUrlEncoded
    @POST("app/mito/u/tagList")
    fun tabList(@FieldMap argMap: Map<String, String>): Observable<NetResponse<List<FindTypeBean>>>

    @FormUrlEncoded
    @POST("app/aepsd/u/taglist")
    fun getTaglist(@FieldMap argMap: Map<String, String>): Observable<NetResponse<List<FindTypeBean>>>

    /**
     * The result is paged: NetResponse wraps a NetPageResponse of MaterialModel items, and the
     * paging fields go in argMap.
     */
    @FormUrlEncoded
    @POST("app/aepsd/u/psdlist")
    fun getPsdlist(@FieldMap argMap: Map<String, String>): Observable<NetResponse<NetPageResponse<MaterialModel>>>

    @FormUrlEncoded
    @POST("app/bgimg/u/matTypeList")
    fun getBgTypeList(@FieldMap argMap: Map<String, String>): Observable<NetResponse<List<FindTypeBean>>>

    @FormUrlEncoded
    @POST("app/bgimg/u/amtList")
    fun getBgQueryList(@FieldMap argMap: Map<String, String>): Observable<NetResponse<NetPageResponse<TemplateModel>>>

    @FormUrlEncoded
    @POST("app/change/u/picTypeList")
    fun getPicTypeList(@FieldMap argMap: Map<String, String>): Observable<NetResponse<List<FindTypeBean>>>

    @FormUrlEncoded
    @POST("app/change/u/picList")
    fun getPicList(@FieldMap argMap: Map<String, String>): Observable<NetResponse<NetPageResponse<AEImageBean>>>

    /**
     * Shares the BaseResponse result type with logout below; only the path tells the two requests
     * apart.
     */
    @FormUrlEncoded
    @POST("app/member/cancelled")
    fun cancelled(@FieldMap argMap: Map<String, String>): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("app/member/logout")
    fun logout(@FieldMap argMap: Map<String, String>): Observable<BaseResponse>
}
