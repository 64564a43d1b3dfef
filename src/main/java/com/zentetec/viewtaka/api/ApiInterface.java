/*
 * Declares the Retrofit endpoints the app calls, relative to the base URL that RetrofitClient
 * builds. Each method returns a Call that the screens enqueue, and Gson turns the reply's JSON
 * into the named response model. Reads are GETs with no body. Writes are POSTs whose request
 * object Gson serialises as the JSON body.
 */
package com.zentetec.viewtaka.api;

import com.zentetec.viewtaka.models.AppUpdateResponse;
import com.zentetec.viewtaka.models.ClickRequest;
import com.zentetec.viewtaka.models.ClickResponse;
import com.zentetec.viewtaka.models.DailyCheckingRequest;
import com.zentetec.viewtaka.models.DailyCheckingResponse;
import com.zentetec.viewtaka.models.LeaderBoardResponse;
import com.zentetec.viewtaka.models.LinkResponse;
import com.zentetec.viewtaka.models.PointConvertRequest;
import com.zentetec.viewtaka.models.PointConvertResponse;
import com.zentetec.viewtaka.models.SettingsResponse;
import com.zentetec.viewtaka.models.TaskResponse;
import com.zentetec.viewtaka.models.TransactionResponse;
import com.zentetec.viewtaka.models.UpdateTaskRequest;
import com.zentetec.viewtaka.models.UpdateTaskResponse;
import com.zentetec.viewtaka.models.UserDataResponse;
import com.zentetec.viewtaka.models.VideoLinkResponse;
import com.zentetec.viewtaka.models.WidrawRequestResponse;
import com.zentetec.viewtaka.models.WithdrawMethodResponse;
import com.zentetec.viewtaka.models.WithdrawRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The server's endpoints. Every call takes the "bearer " + token header first.
 */
public interface ApiInterface {
    @GET("user")
    Call<UserDataResponse> getUserData(@Header("Authorization") String token);

    @GET("app-update")
    Call<AppUpdateResponse> getAppUpdateInfo(@Header("Authorization") String token);

    @GET("settings")
    Call<SettingsResponse> getSettingsInfo(@Header("Authorization") String token);

    /**
     * The type goes into the path, so type 3 requests task/3.
     */
    @GET("task/{type}")
    Call<TaskResponse> getTaskData(@Header("Authorization") String token, @Path("type") int type);

    /**
     * The five links/... endpoints share one reply shape, a list of VideoLinkData, and differ only
     * in their path.
     */
    @GET("links/article")
    Call<VideoLinkResponse> getArticleLinks(@Header("Authorization") String token);

    @GET("links/follow")
    Call<VideoLinkResponse> getFollowLinks(@Header("Authorization") String token);

    @GET("links/game")
    Call<VideoLinkResponse> getGameLinks(@Header("Authorization") String token);

    @GET("links/video")
    Call<VideoLinkResponse> getVideoLinks(@Header("Authorization") String token);

    @GET("links/youtube")
    Call<VideoLinkResponse> getYoutubeLinks(@Header("Authorization") String token);

    /**
     * Unlike the typed link lists, this returns one object whose links sit in separately named
     * fields (LinkData).
     */
    @GET("links")
    Call<LinkResponse> getLinks(@Header("Authorization") String token);

    /**
     * The reply's data holds a single position, as UpdateTaskData.
     */
    @POST("task/update")
    Call<UpdateTaskResponse> updateTaskData(@Header("Authorization") String token, @Body UpdateTaskRequest request);

    @POST("task/click")
    Call<ClickResponse> updateClickData(@Header("Authorization") String token, @Body ClickRequest request);

    /**
     * DailyCheckingRequest and DailyCheckingResponse have no fields, so the body is an empty JSON
     * object and every field of the reply is dropped.
     */
    @POST("daily-checking")
    Call<DailyCheckingResponse> updateDailyChecking(@Header("Authorization") String token, @Body DailyCheckingRequest request);

    /**
     * PointConvertRequest has no fields, so an empty JSON object is sent; the reply is read
     * through ClickResponse's success and message.
     */
    @POST("point-convert")
    Call<PointConvertResponse> pointConvert(@Header("Authorization") String token, @Body PointConvertRequest request);

    @GET("withdraw-methods")
    Call<WithdrawMethodResponse> getWithdraMethod(@Header("Authorization") String token);

    /**
     * Every value in WithdrawRequest is a string, the amount and method id included; the reply has
     * ClickResponse's success and message.
     */
    @POST("withdraw")
    Call<WidrawRequestResponse> submitWithdraRequest(@Header("Authorization") String token, @Body WithdrawRequest request);

    /**
     * LeaderBoard numbers the users from 1 in the order of the server's list.
     */
    @GET("leaderboard")
    Call<LeaderBoardResponse> getLeaderBoard(@Header("Authorization") String token);

    @GET("transactions")
    Call<TransactionResponse> getTransactions(@Header("Authorization") String token);
}
