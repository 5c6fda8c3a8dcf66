/*
 * Declares each backend call as a Retrofit interface whose one method maps to a POST path under
 * the base url. Form calls send every argument, numbers included, as string fields. Each returns
 * an RxJava Observable of a response bean that Gson fills from the body, and the request is sent
 * when someone subscribes, again for each subscription. NetWork turns each interface into a live
 * client, and presenters subscribe to the Observable.
 */
package com.torlaza.power.messenger.net;

import com.torlaza.power.messenger.bean.Article;
import com.torlaza.power.messenger.bean.BindPolice;
import com.torlaza.power.messenger.bean.ChangeMessage;
import com.torlaza.power.messenger.bean.ChangePassword;
import com.torlaza.power.messenger.bean.CheckPoint;
import com.torlaza.power.messenger.bean.Comment;
import com.torlaza.power.messenger.bean.CommentList;
import com.torlaza.power.messenger.bean.Message;
import com.torlaza.power.messenger.bean.PatrolHistory;
import com.torlaza.power.messenger.bean.Points;
import com.torlaza.power.messenger.bean.PointsAndRewoards;
import com.torlaza.power.messenger.bean.Police;
import com.torlaza.power.messenger.bean.PoliceStation;
import com.torlaza.power.messenger.bean.Report;
import com.torlaza.power.messenger.bean.SignIn;
import com.torlaza.power.messenger.bean.Statistics;
import com.torlaza.power.messenger.bean.Upload;
import com.torlaza.power.messenger.bean.UploadInfo;
import com.torlaza.power.messenger.bean.User;
import com.torlaza.power.messenger.bean.UserInfo;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The backend's calls, one Retrofit interface each. Page indexes are 1-based. Uploads are
 * multipart bodies whose token and user id travel in the query string.
 */
public interface Api {
    /**
     * Login answers with a User, and loginType and deviceType go as plain fields whose values the
     * callers choose.
     */
    interface LoginApi {
        @FormUrlEncoded
        @POST("api/login")
        Observable<User> loginApi(@Field("userName") String userName, @Field("password") String password,
                                  @Field("loginType") String loginType, @Field("deviceType") String deviceType);
    }

    /**
     * Registration also answers with a User bean.
     */
    interface RegisterApi {
        @FormUrlEncoded
        @POST("api/register")
        Observable<User> registerApi(@Field("userName") String userName, @Field("password") String password);
    }

    /**
     * Statistics takes a single page field rather than a pageIndex and pageSize pair.
     */
    interface StatisticsApi {
        @FormUrlEncoded
        @POST("api/statistics")
        Observable<Statistics> statisticsApi(@Field("type") String type, @Field("token") String token, @Field("page") String page);
    }

    /**
     * Sign-in sends the location as one string whose format is up to the caller.
     */
    interface SignInApi {
        @FormUrlEncoded
        @POST("api/signIn")
        Observable<SignIn> signInApi(@Field("token") String token, @Field("location") String location);
    }

    /**
     * Checkpoint submission carries the point, its name and the scanned QR text.
     */
    interface CheckPointApi {
        @FormUrlEncoded
        @POST("api/checkPoint")
        Observable<CheckPoint> checkPointApi(@Field("token") String token, @Field("point") String point,
                                             @Field("pointName") String pointName, @Field("QRCodeMsg") String QRCodeMsg);
    }

    /**
     * Paged patrol history, with pageIndex and pageSize sent as decimal strings.
     */
    interface PatrolHistoryApi {
        @FormUrlEncoded
        @POST("api/patrolHistory")
        Observable<PatrolHistory> patrolHistoryApi(@Field("token") String token, @Field("pageIndex") String pageIndex,
                                                   @Field("pageSize") String pageSize);
    }

    /**
     * Messages are paged and also filtered by the status field.
     */
    interface MessageListApi {
        @FormUrlEncoded
        @POST("api/messageList")
        Observable<Message> messageListApi(@Field("token") String token, @Field("pageIndex") String pageIndex,
                                           @Field("pageSize") String pageSize, @Field("status") String status);
    }

    /**
     * Only the message id is sent along with the token.
     */
    interface ChangeMessageStateApi {
        @FormUrlEncoded
        @POST("api/changeMessageStatus")
        Observable<ChangeMessage> changeMessageStatusApi(@Field("token") String token, @Field("id") String id);
    }

    /**
     * A comment is attached to a mainID and type. The comment list below reads comments back by
     * mainID.
     */
    interface CommentApi {
        @FormUrlEncoded
        @POST("api/comment")
        Observable<Comment> commentApi(@Field("token") String token, @Field("mainID") String mainID,
                                       @Field("type") String type, @Field("content") String content);
    }

    /**
     * Comments of one mainID, a page at a time.
     */
    interface CommentListApi {
        @FormUrlEncoded
        @POST("api/commentList")
        Observable<CommentList> commentListApi(@Field("token") String token, @Field("mainID") String mainID,
                                               @Field("pageIndex") String pageIndex, @Field("pageSize") String pageSize);
    }

    /**
     * Articles of one type, paged, which SinglePrenenter calls for each page.
     */
    interface ArticleListApi {
        @FormUrlEncoded
        @POST("api/articleList")
        Observable<Article> articleListApi(@Field("token") String token, @Field("type") String type,
                                           @Field("pageIndex") String pageIndex, @Field("pageSize") String pageSize);
    }

    /**
     * Tasks decode into the same Article bean as articles, which lets one list screen show both.
     */
    interface TaskListApi {
        @FormUrlEncoded
        @POST("api/taskList")
        Observable<Article> taskListApi(@Field("token") String token, @Field("pageIndex") String pageIndex,
                                     @Field("pageSize") String pageSize);
    }

    /**
     * Multipart with one file part. The part must carry its own form-data name and file name,
     * since the annotation gives none.
     */
    interface UploadImageApi {
        @Multipart
        @POST("api/uploadImage")
        Observable<Upload> uploadImageApi(@Query("token") String token, @Query("userId") String userId,
                                          @Part MultipartBody.Part image);
    }

    /**
     * Same shape as the image upload, with the video as the file part.
     */
    interface UploadVideoApi {
        @Multipart
        @POST("api/uploadVideo")
        Observable<Upload> uploadVideoApi(@Query("token") String token, @Query("userId") String userId,
                                          @Part MultipartBody.Part video);
    }

    /**
     * The idea upload refers to attachments through annexIDs, a single string field.
     */
    interface UploadIdeaApi {
        @FormUrlEncoded
        @POST("api/uploadIdea")
        Observable<UploadInfo> uploadIdeaApi(@Field("typeValue") String typeValue, @Field("title") String title,
                                             @Field("content") String content, @Field("annexIDs") String annexIDs,
                                             @Field("reserved1") String reserved1, @Field("token") String token);
    }

    /**
     * Pictures and videos are single string fields here, not file parts, and the user id travels
     * as a form field.
     */
    interface UploadIllegalApi {
        @FormUrlEncoded
        @POST("api/uploadIllegal")
        Observable<UploadInfo> uploadIllegalApi(@Field("token") String token, @Field("userId") String userId,
                                                @Field("title") String title, @Field("content") String content,
                                                @Field("illegalTime") String illegalTime, @Field("location") String location,
                                                @Field("illegalCategory") String illegalCategory,
                                                @Field("relatedPictures") String relatedPictures,
                                                @Field("relatedVideos") String relatedVideos);
    }

    /**
     * Reports are paged and filtered by status, like the message list.
     */
    interface ReportListApi {
        @FormUrlEncoded
        @POST("api/reportList")
        Observable<Report> reportListApi(@Field("token") String token, @Field("pageIndex") String pageIndex,
                                         @Field("pageSize") String pageSize, @Field("status") String status);
    }

    /**
     * Profile of the user the token belongs to.
     */
    interface UserInfoApi {
        @FormUrlEncoded
        @POST("api/info")
        Observable<UserInfo> infoApi(@Field("token") String token);
    }

    /**
     * The update answers with the same UserInfo bean as the read call.
     */
    interface UpdateUserInfoApi {
        @FormUrlEncoded
        @POST("api/update")
        Observable<UserInfo> updateApi(@Field("token") String token, @Field("name") String name, @Field("birth") String birth,
                                       @Field("nation") String nation, @Field("address") String address,
                                       @Field("cardNumber") String cardNumber, @Field("sex") String sex,
                                       @Field("remark") String remark);
    }

    /**
     * Both the old and the new password travel as form fields in the request body.
     */
    interface ChangePasswordApi {
        @FormUrlEncoded
        @POST("api/changePassword")
        Observable<ChangePassword> changePasswordApi(@Field("token") String token, @Field("oldPassword") String oldPassword,
                                                     @Field("newPassword") String newPassword);
    }

    /**
     * List of police users for the token.
     */
    interface PoliceListApi {
        @FormUrlEncoded
        @POST("api/policeUserList")
        Observable<Police> getPoliceUserListApi(@Field("token") String token);
    }

    /**
     * Binding sends a code field, with the token naming the user.
     */
    interface BindPoliceApi {
        @FormUrlEncoded
        @POST("api/bindingPoliceUser")
        Observable<BindPolice> bindingPoliceUserApi(@Field("token") String token, @Field("code") String code);
    }

    /**
     * Point total of the token's user.
     */
    interface PointsApi {
        @FormUrlEncoded
        @POST("api/points")
        Observable<Points> pointsApi(@Field("token") String token);
    }

    /**
     * Points and reward histories share the PointsAndRewoards bean and the same paging fields.
     */
    interface PointsHistoryApi {
        @FormUrlEncoded
        @POST("api/pointsHistory")
        Observable<PointsAndRewoards> pointsHistoryApi(@Field("token") String token, @Field("pageIndex") String pageIndex,
                                                       @Field("pageSize") String pageSize);
    }

    interface RewardHistoryApi {
        @FormUrlEncoded
        @POST("api/rewardHistory")
        Observable<PointsAndRewoards> rewardHistoryApi(@Field("token") String token, @Field("pageIndex") String pageIndex,
                                                       @Field("pageSize") String pageSize);
    }

    /**
     * UsefulTelActivity calls this with type "0".
     */
    interface PoliceStationApi {
        @FormUrlEncoded
        @POST("api/policeStationList")
        Observable<PoliceStation> policeStationListApi(@Field("token") String token, @Field("type") String type);
    }
}
