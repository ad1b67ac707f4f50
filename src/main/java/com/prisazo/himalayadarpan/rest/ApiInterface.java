/*
 * Declares the Retrofit endpoints of one PHP API, each picked by the action query parameter on
 * api.php. Each method only returns a Call, and the request runs when the caller invokes execute
 * or enqueue on it. POST bodies are serialized by whatever converter the Retrofit instance was
 * built with.
 */
package com.prisazo.himalayadarpan.rest;

import com.prisazo.himalayadarpan.Model.AllAvailableDateResponse;
import com.prisazo.himalayadarpan.Model.AllEditionPages;
import com.prisazo.himalayadarpan.Model.AllEditionResponse;
import com.prisazo.himalayadarpan.Model.AllEditions;
import com.prisazo.himalayadarpan.Model.AllPagesOfeditionPost;
import com.prisazo.himalayadarpan.Model.AllRecentPagePost;
import com.prisazo.himalayadarpan.Model.AllRecentPaperResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiInterface {

    @POST("api.php?action=getRecentPaper")
    Call<AllRecentPaperResponse> allRecentPaper(@Body AllRecentPagePost recentPagePost);

    @POST("api.php?action=getPageArticleDetails")
    Call<AllEditionPages> allPagesOfEdition(@Body AllPagesOfeditionPost pagesOfeditionPost);

    @GET("api.php?action=AllEdition")
    Call<AllEditionResponse> getAllEdition();

    /**
     * Reuses the recent-paper request body type as its payload.
     */
    @POST("api.php?action=availableDates")
    Call<AllAvailableDateResponse> getAllAvailableDate(@Body AllRecentPagePost allrecentpagepost);

    @GET("api.php?action=Supplement")
    Call<AllEditions> getAllSupplement();
}
