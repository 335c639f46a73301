/*
 * Declares the server's HTTP endpoints for Retrofit, which turns each method into a Call whose
 * body is decoded into the named response type. Most calls POST form-encoded fields taken from a
 * map; the rest are GETs, with no parameters or with a query map, and one uploads a multipart
 * image. RetrofitBuilder creates proxies of this one interface on three base URLs, so a relative
 * path lands under whichever base the chosen proxy has. Proxies made there send every request
 * through an interceptor that adds Authorization.
 */
package com.lormetor.meetvit.Retrofit;

import com.lormetor.meetvit.Model.Block.BlockResponse;
import com.lormetor.meetvit.Model.Content.ContentResponse;
import com.lormetor.meetvit.Model.DeactivateAccount.UserDeactivateResponse;
import com.lormetor.meetvit.Model.DeleteAccount.DeleteAccountResponse;
import com.lormetor.meetvit.Model.DeleteImage.DeleteImageResponse;
import com.lormetor.meetvit.Model.DummyProfile.DummyProfileResponse;
import com.lormetor.meetvit.Model.Feature.FeatureResponse;
import com.lormetor.meetvit.Model.Feeds.FeedsResponse;
import com.lormetor.meetvit.Model.InActive.InActiveResponse;
import com.lormetor.meetvit.Model.LikeDislike.LikeDislikeResponse;
import com.lormetor.meetvit.Model.MatchedUsers.MatchedResponse;
import com.lormetor.meetvit.Model.Push.PushResponse;
import com.lormetor.meetvit.Model.PushSetting.PushSettingResponse;
import com.lormetor.meetvit.Model.RecentProfileView.RecentProfileViewResponse;
import com.lormetor.meetvit.Model.Register.RegisterResponse;
import com.lormetor.meetvit.Model.ReportUser.ReportUserResponse;
import com.lormetor.meetvit.Model.Settings.SettingsResponse;
import com.lormetor.meetvit.Model.UnLockFeatureResponse.UnLockFeatureResponse;
import com.lormetor.meetvit.Model.UpdateCity.UpdateCityResponse;
import com.lormetor.meetvit.Model.UpdateProdile.UpdateProfileResponse;
import com.lormetor.meetvit.Model.UserData.UserDataResponse;
import com.lormetor.meetvit.Model.ViewProfile.ViewProfileResponse;
import com.lormetor.meetvit.Model.WhoLiked.WhoLikedResponse;
import com.lormetor.meetvit.Model.XmppRegister.XMPPResponse;
import com.lormetor.meetvit.Model.updateLocation.LocationUpdateResponse;
import com.lormetor.meetvit.Model.userProfile.UserProfileResponse;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

public interface ApiEndpointInterface {
    @FormUrlEncoded
    @POST("checkMobileV1")
    public Call<RegisterResponse> CheckMobile(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("usersV1")
    Call<RegisterResponse> Register(@FieldMap Map<String, Object> param);

    /**
     * The leading slash makes this path resolve from the host root and drops any path part of the
     * base URL, unlike the relative paths around it.
     */
    @FormUrlEncoded
    @POST("/users")
    Call<String> Login(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("userData")
    Call<RegisterResponse> update_user_profile(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("userProfileUpdate")
    Call<UpdateProfileResponse> updateProfile(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("userLocation")
    Call<LocationUpdateResponse> updateLocation(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("userProfileData")
    Call<UserProfileResponse> getUserProfile(@FieldMap Map<String, Object> param);


    @FormUrlEncoded
    @POST("feeds")
    Call<FeedsResponse> getFeeds(@FieldMap Map<String, Object> param);


    /**
     * Shares the userData path with update_user_profile; only the HTTP method and the response
     * type differ.
     */
    @GET("userData")
    Call<UserDataResponse> getProfileData();


    @GET("userDataMatching")
    Call<MatchedResponse> getMatchedUsers();

    @GET("userLogout")
    Call<PushSettingResponse> setLogout();

    @GET("userProfileViewList")
    Call<RecentProfileViewResponse> getRecentProfileViewData();

    @FormUrlEncoded
    @POST("userProfileViewAdd")
    Call<ViewProfileResponse> viewProfile(@FieldMap Map<String, Object> param);


    @FormUrlEncoded
    @POST("userLike")
    Call<LikeDislikeResponse> setLikeDislike(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("userLikeDislikeSuperlike")
    Call<WhoLikedResponse> getUserWhoLikesMe(@FieldMap Map<String, Object> param);

    @GET("userPushSetting")
    Call<PushSettingResponse> getPushSettings();

    /**
     * POSTs to the same path that getPushSettings reads with GET. The reply is decoded as
     * LikeDislikeResponse, as saveSettings below does.
     */
    @FormUrlEncoded
    @POST("userPushSetting")
    Call<LikeDislikeResponse> savePushSettings(@FieldMap Map<String, Object> param);

    @GET("userSetting")
    Call<SettingsResponse> getSettings();

    @FormUrlEncoded
    @POST("userSetting")
    Call<LikeDislikeResponse> saveSettings(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("Content")
    Call<ContentResponse> getContent(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("userAddBlocked")
    Call<BlockResponse> blockUser(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("userAddReported")
    Call<ReportUserResponse> reportUser(@FieldMap Map<String, Object> param);

    /**
     * A GET with no body, so the request sends only the path and headers, including the
     * Authorization header the client adds.
     */
    @GET("userDeleted")
    Call<DeleteAccountResponse> deletemyAccount();

    @FormUrlEncoded
    @POST("userImageDeleted")
    Call<DeleteImageResponse> deleteImage(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("userDeactivated")
    Call<InActiveResponse> inactiveUser(@FieldMap Map<String, Object> param);


    /**
     * Same method and path as inactiveUser; the two differ only in the class the reply is decoded
     * into.
     */
    @FormUrlEncoded
    @POST("userDeactivated")
    Call<UserDeactivateResponse> pausemyAccount(@FieldMap Map<String, Object> param);

    @GET("getFeatures")
    Call<FeatureResponse> getFeatures();


    /**
     * Takes a HashMap rather than a Map, so callers must pass that concrete type; the form
     * encoding is the same.
     */
    @FormUrlEncoded
    @POST("updateCity")
    Call<UpdateCityResponse> updateCity(@FieldMap HashMap<String, Object> param);


    @FormUrlEncoded
    @POST("unlockLikeFeatures")
    Call<UnLockFeatureResponse> unlockfeature(@FieldMap HashMap<String, Object> param);

    @FormUrlEncoded
    @POST("userUnmatch")
    Call<BlockResponse> unMatch(@FieldMap HashMap<String, Object> param);

    @FormUrlEncoded
    @POST("addInviteCode")
    Call<UnLockFeatureResponse> applyInvitationCode(@FieldMap HashMap<String, Object> param);


    @FormUrlEncoded
    @POST("sentNotification")
    Call<PushResponse> sendPushnotification(@FieldMap HashMap<String, Object> param);


    /**
     * Sends the photo id as a vphotoid header and the image as one multipart part, whose name and
     * content type come from the MultipartBody.Part itself. The raw ResponseBody comes back
     * undecoded, and the caller has to close it.
     */
    @Multipart
    @POST("userProfileImage")
    Call<ResponseBody> postImage(@Header("vphotoid") String photoId, @Part MultipartBody.Part image);

    /**
     * Query-map entries become URL query parameters. The path is relative, so the host it reaches
     * depends on which RetrofitBuilder getter made the proxy.
     */
    @GET("addchat.php")
    Call<XMPPResponse> registerXMPP(@QueryMap Map<String, Object> param);


    /**
     * An absolute path with query parameters, resolved from the root of the proxy's base URL, such
     * as getDummyData's DUMMY_PROFILE.
     */
    @GET("/api")
    Call<DummyProfileResponse> getDummyData(@QueryMap Map<String, Object> param);
}
