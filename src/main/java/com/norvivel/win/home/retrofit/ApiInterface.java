/*
 * Retrofit service for the back end's calls. Each method takes the full relative path through
 * @Url, so the endpoint names live only as encoded strings in Appconfig, which callers decode
 * before calling. The four GETs return their own JSON models, and the redeem list and the redeem
 * action share the RedeemGet answer shape.
 */
package com.norvivel.win.home.retrofit;

import com.norvivel.win.home.RedeemGet;
import com.norvivel.win.home.adsdialoguemodel;
import com.norvivel.win.home.adsidmodel;
import com.norvivel.win.home.innermynativeadsmodel;
import com.norvivel.win.home.mynativeadsmodel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The back end's calls. Each takes the endpoint path that Appconfig keeps, once decoded.
 */
public interface ApiInterface {
    @GET
    Call<adsidmodel> apsid(@Url String url);

    @GET
    Call<mynativeadsmodel> Mynativeads(@Url String url);

    @GET
    Call<adsdialoguemodel> NativeMyads(@Url String url);

    @GET
    Call<innermynativeadsmodel> Innermynativeads(@Url String url);

    /**
     * The user's mobile number goes as the mob query parameter.
     */
    @GET
    Call<RedeemGet> Redeemlist(@Url String url, @Query("mob") String mob);

    /**
     * Form-encoded POST; every value is sent as a string, with coin as decimal text.
     */
    @FormUrlEncoded
    @POST
    Call<RedeemGet> Redeem(@Url String url, @Field("mob") String mob, @Field("coin") String coin,
                           @Field("method") String method, @Field("mob_pay") String mob_pay);
}
