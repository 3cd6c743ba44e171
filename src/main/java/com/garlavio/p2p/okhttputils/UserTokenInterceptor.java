/*
 * Adds a Cookie header carrying the stored login token and registration image key to each outgoing
 * request, then passes it on down the OkHttp chain.
 */
package com.garlavio.p2p.okhttputils;

import com.garlavio.p2p.base.OdyApplication;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class UserTokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {

        String ut = "ut=" + OdyApplication.getLoginUt();
        String imageKey =  "imageKey=" + OdyApplication.getRegisterImageKey();

        Request originalRequest = chain.request();
        // header() replaces any existing Cookie header instead of adding a second one, so both
        // values share one semicolon-joined string, e.g. "ut=abc;imageKey=xyz".
        Request requestWithUserAgent = originalRequest.newBuilder().header("Cookie", ut + ";" + imageKey).build();
        return chain.proceed(requestWithUserAgent);
    }
}
