package com.prisazo.himalayadarpan.rest;

import com.prisazo.himalayadarpan.utils.Constant;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * The system property that points the app at another news server, such as one on this
     * machine; without it the app talks to Constant.DOMAINNAME.
     */
    public static final String SERVER_URL = "himalayadarpan.server";

    private static Retrofit retrofit = null;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty(SERVER_URL, Constant.DOMAINNAME))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
