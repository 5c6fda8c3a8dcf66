/*
 * Holds the backend's base address and the web page urls built from it, and hands out a client for
 * each Api interface. One Retrofit instance, built when the class loads, carries the shared OkHttp
 * client, the Gson converter and the RxJava 2 call adapter. Every getter asks it for a new proxy
 * of one interface. Callers use the result at once, chaining the call and subscribing, as
 * SinglePrenenter does.
 */
package com.torlaza.power.messenger.net;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The backend's host and one getter per call; all calls share one Retrofit.
 */
public class NetWork {
    /**
     * Retrofit requires a base url ending in a slash. The relative paths in Api, such as
     * api/login, resolve beneath it.
     */
    public static final String BASE_URL = "http://www.power-app.example/";
    /**
     * Page loaded by ShopActivity, resolved under the same host as the api paths.
     */
    public static final String SHOP_URL = BASE_URL + "h5/shop.html";
    /**
     * Page loaded by PointsDetailActivity.
     */
    public static final String POINTS_RULE_URL = BASE_URL + "h5/points.html";

    /**
     * Static and final, so it is built once when NetWork is first used and shared by all getters.
     * The OkHttpClient inside keeps default settings, with no interceptors or custom timeouts.
     */
    private static final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(new OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build();

    /**
     * Each call builds a fresh proxy. The proxies share one client and converter set, so keeping
     * one or asking again sends the same requests.
     */
    public static Api.LoginApi getLoginApi() {
        return retrofit.create(Api.LoginApi.class);
    }

    public static Api.RegisterApi getRegisterApi() {
        return retrofit.create(Api.RegisterApi.class);
    }

    public static Api.StatisticsApi getStatisticsApi() {
        return retrofit.create(Api.StatisticsApi.class);
    }

    public static Api.SignInApi getSignInApi() {
        return retrofit.create(Api.SignInApi.class);
    }

    public static Api.CheckPointApi getSubmitCheckPointApi() {
        return retrofit.create(Api.CheckPointApi.class);
    }

    public static Api.PatrolHistoryApi getPatrolHistoryApi() {
        return retrofit.create(Api.PatrolHistoryApi.class);
    }

    public static Api.MessageListApi getMessageListApi() {
        return retrofit.create(Api.MessageListApi.class);
    }

    public static Api.ChangeMessageStateApi getChangeMessageStateApi() {
        return retrofit.create(Api.ChangeMessageStateApi.class);
    }

    public static Api.CommentApi getCommentApi() {
        return retrofit.create(Api.CommentApi.class);
    }

    public static Api.CommentListApi getCommentListApi() {
        return retrofit.create(Api.CommentListApi.class);
    }

    /**
     * Client behind SinglePrenenter.getArticleList.
     */
    public static Api.ArticleListApi getArticleListApi() {
        return retrofit.create(Api.ArticleListApi.class);
    }

    /**
     * Client behind SinglePrenenter.getTaskList, which decodes into Article as well.
     */
    public static Api.TaskListApi getTaskListApi() {
        return retrofit.create(Api.TaskListApi.class);
    }

    /**
     * The returned client needs a ready MultipartBody.Part for each upload.
     */
    public static Api.UploadImageApi getUploadImageApi() {
        return retrofit.create(Api.UploadImageApi.class);
    }

    public static Api.UploadVideoApi getUploadVideoApi() {
        return retrofit.create(Api.UploadVideoApi.class);
    }

    public static Api.UploadIdeaApi getUploadIdeaApi() {
        return retrofit.create(Api.UploadIdeaApi.class);
    }

    public static Api.UploadIllegalApi getUploadIllegalApi() {
        return retrofit.create(Api.UploadIllegalApi.class);
    }

    public static Api.ReportListApi getReportListApi() {
        return retrofit.create(Api.ReportListApi.class);
    }

    public static Api.UserInfoApi getUserInfoApi() {
        return retrofit.create(Api.UserInfoApi.class);
    }

    public static Api.UpdateUserInfoApi getUpdateUserInfoApi() {
        return retrofit.create(Api.UpdateUserInfoApi.class);
    }

    public static Api.ChangePasswordApi getChangePasswordApi() {
        return retrofit.create(Api.ChangePasswordApi.class);
    }

    public static Api.PoliceListApi getPoliceListApi() {
        return retrofit.create(Api.PoliceListApi.class);
    }

    public static Api.BindPoliceApi bindPoliceApi() {
        return retrofit.create(Api.BindPoliceApi.class);
    }

    public static Api.PointsApi getPointsApi() {
        return retrofit.create(Api.PointsApi.class);
    }

    public static Api.PointsHistoryApi getPointsHistoryApi() {
        return retrofit.create(Api.PointsHistoryApi.class);
    }

    public static Api.RewardHistoryApi getRewardHistoryApi() {
        return retrofit.create(Api.RewardHistoryApi.class);
    }

    /**
     * Client for the police-station list shown by UsefulTelActivity.
     */
    public static Api.PoliceStationApi getPoliceStationApi() {
        return retrofit.create(Api.PoliceStationApi.class);
    }
}
