/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method maps to an HTTP verb and
 * a path relative to the client's base URL. @Body arguments are serialized as the request body,
 * and @Path arguments fill the {id} or {appId} placeholders. Each method returns an RxJava
 * Observable that sends the request when subscribed and emits the parsed response, which the
 * BaseObserver subclasses can handle. The endpoints cover course and resource browsing, login and
 * logout, the user's profile, feedback, favourites, shares, notes, watch history, goods, orders,
 * coupons, banners, privacy text and version checks.
 */
package com.jalvivan.accountantpay.service;

import com.jalvivan.accountantpay.base.BaseResponse;
import com.jalvivan.accountantpay.bean.AddPayOrderBean;
import com.jalvivan.accountantpay.bean.CourseTreeBean;
import com.jalvivan.accountantpay.bean.DeleteScBean;
import com.jalvivan.accountantpay.bean.EnshrineBean;
import com.jalvivan.accountantpay.bean.FeedBackBean;
import com.jalvivan.accountantpay.bean.GoodsListBean;
import com.jalvivan.accountantpay.bean.LearningTimeBean;
import com.jalvivan.accountantpay.bean.NodeListBean;
import com.jalvivan.accountantpay.bean.NoteListBean;
import com.jalvivan.accountantpay.bean.PrivacyBean;
import com.jalvivan.accountantpay.bean.ResListBean;
import com.jalvivan.accountantpay.bean.SaveNoteBean;
import com.jalvivan.accountantpay.bean.ShareBean;
import com.jalvivan.accountantpay.bean.StatisticalLearningBean;
import com.jalvivan.accountantpay.bean.TreeListBean;
import com.jalvivan.accountantpay.bean.UpNoteBean;
import com.jalvivan.accountantpay.bean.User;
import com.jalvivan.accountantpay.bean.VersionUpdataBean;
import com.jalvivan.accountantpay.response.AccountInformationResponse;
import com.jalvivan.accountantpay.response.AddPayOrderResponse;
import com.jalvivan.accountantpay.response.BannerListResponse;
import com.jalvivan.accountantpay.response.ChapterListResponse;
import com.jalvivan.accountantpay.response.ChapterResInformationResponse;
import com.jalvivan.accountantpay.response.EnshrineResponse;
import com.jalvivan.accountantpay.response.GoodsListResponse;
import com.jalvivan.accountantpay.response.LearningTimeResponse;
import com.jalvivan.accountantpay.response.LoginResponse;
import com.jalvivan.accountantpay.response.NodeListResponse;
import com.jalvivan.accountantpay.response.NoteListResponse;
import com.jalvivan.accountantpay.response.NoteToEditResponse;
import com.jalvivan.accountantpay.response.QueryOrderResponse;
import com.jalvivan.accountantpay.response.ResInformationResponse;
import com.jalvivan.accountantpay.response.ResListBySubResponse;
import com.jalvivan.accountantpay.response.ResListEssentialResponse;
import com.jalvivan.accountantpay.response.ResListResponse;
import com.jalvivan.accountantpay.response.ResVideoListResponse;
import com.jalvivan.accountantpay.response.ShareListResponse;
import com.jalvivan.accountantpay.response.StatisticalLearningRecordResponse;
import com.jalvivan.accountantpay.response.TreeListResponse;
import com.jalvivan.accountantpay.response.VersionUpdataResponse;
import com.jalvivan.accountantpay.response.VideoCourseResponse;
import com.jalvivan.accountantpay.response.YhListResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Several paths are bound more than once, each time with a different response type. course/list
 * backs getNodeList, getCourseTree and getChapterList. course/top/list backs getResList,
 * getResVideoList, getResListBySub and getEssentialListBySub. course-ext/{id} backs
 * getResInformation and getChapterResInformation. The method chosen only decides which class the
 * reply is parsed into. shareList, scList and gklsList all take NoteListBean and return
 * ShareListResponse. yhList, bannerList and goodsMeList are POSTs that declare no body.
 */
public interface ApiService {
    //图书二级列表
    @POST("course/list")
    Observable<NodeListResponse> getNodeList(@Body NodeListBean nodeListBean);

    //根据图书查询视屏资源
    @POST("course/list")
    Observable<VideoCourseResponse> getCourseTree(@Body CourseTreeBean courseTreeBean);

    //二级分类
    @POST("course/treelist")
    Observable<TreeListResponse> treeList(@Body TreeListBean treeListBean);

    //资源列表
    @POST("course/top/list")
    Observable<ResListResponse> getResList(@Body ResListBean resListBean);

    //点击列表试卷资源列表
    @POST("course/top/list")
    Observable<ResVideoListResponse> getResVideoList(@Body ResListBean resListBean);

    //资源详情
    @GET("course-ext/{id}")
    Observable<ResInformationResponse> getResInformation(@Path("id") String id);

    //资源详情
    @GET("course-ext/{id}")
    Observable<ChapterResInformationResponse> getChapterResInformation(@Path("id") String id);

    //课程基础接口列表(根据大类学科查询)
    @POST("course/top/list")
    Observable<ResListBySubResponse> getResListBySub(@Body ResListBean resListBean);

    //课程基础接口列表(根据大类学科查询)
    @POST("course/top/list")
    Observable<ResListEssentialResponse> getEssentialListBySub(@Body ResListBean resListBean);

    /*登入注册*/
    //用户登录(登入并完成注册) POST
    @POST("user/login")
    Observable<LoginResponse> login(@Body User user);

    /**
     * logOut, like accountInformation, takes no argument, so nothing in its signature identifies
     * the user. Its reply, like those of feedBack, deleteSc, saveNote, upNote and deleteNote, is
     * parsed only into the shared BaseResponse type.
     */
    @GET("user/logout")
    Observable<BaseResponse> logOut();

    /*个人中心*/
    //用户信息
    @GET("user/me/")
    Observable<AccountInformationResponse> accountInformation();

    //意见反馈
    @POST("feedback/")
    Observable<BaseResponse> feedBack(@Body FeedBackBean feedBackBean);

    //删除收藏
    @POST("star/batch")
    Observable<BaseResponse> deleteSc(@Body DeleteScBean deleteScBean);

    //收藏
    @POST("star/")
    Observable<EnshrineResponse> enshrine(@Body EnshrineBean enshrineBean);

    //分享笔记
    @POST("share/")
    Observable<NoteListResponse> share(@Body ShareBean shareBean);

    //学习时长
    @POST("history/")
    Observable<LearningTimeResponse> learningTime(@Body LearningTimeBean learningTimeBean);

    //商品列表
    @POST("goods/list")
    Observable<GoodsListResponse> goodsList(@Body GoodsListBean goodsListBean);

    //生成订单
    @POST("order/")
    Observable<AddPayOrderResponse> addPayOrder(@Body AddPayOrderBean addPayOrderBean);

    //分享列表
    @POST("share/list")
    Observable<ShareListResponse> shareList(@Body NoteListBean noteListBean);

    //收藏列表
    @POST("star/list")
    Observable<ShareListResponse> scList(@Body NoteListBean noteListBean);

    //观看历史列表
    @POST("history/me/list")
    Observable<ShareListResponse> gklsList(@Body NoteListBean noteListBean);

    //获取优惠券列表
    @POST("coupon/list-pc")
    Observable<YhListResponse> yhList();

    //banner
    @POST("app-ad/list")
    Observable<BannerListResponse> bannerList();

    //隐私
    @GET("app/appid/{appId}")
    Observable<PrivacyBean> getPrivacyHt(@Path("appId") String appId);

    //检查更新
    @POST("app-v/check")
    Observable<VersionUpdataResponse> versionUpdata(@Body VersionUpdataBean versionUpdataBean);

    //保存笔记
    @POST("userNote/")
    Observable<BaseResponse> saveNote(@Body SaveNoteBean saveNoteBean);

    //笔记列表
    @POST("userNote/list")
    Observable<NoteListResponse> noteList(@Body NoteListBean noteListBean);

    //查询是否为编辑笔记
    @GET("userNote/resource/{id}")
    Observable<NoteToEditResponse> isUserNote(@Path("id") String id);


    //更新笔记
    @PUT("userNote/user/{id}")
    Observable<BaseResponse> upNote(@Path("id") String id, @Body UpNoteBean upNoteBean);

    //删除笔记
    @DELETE("userNote/user/{id}")
    Observable<BaseResponse> deleteNote(@Path("id") String id);

    //使用历史统计
    @POST("user/use/history/stats")
    Observable<StatisticalLearningRecordResponse> statisticalLearningRecord(@Body StatisticalLearningBean statisticalLearningBean);

    //查询章节列表
    @POST("course/list")
    Observable<ChapterListResponse> getChapterList(@Body NodeListBean nodeListBean);

    //已购课程列表
    @POST("course/paid-list")
    Observable<VideoCourseResponse> goodsMeList();

    //订单状态
    @GET("order/{id}")
    Observable<QueryOrderResponse> queryOrder(@Path("id") String id);
}
