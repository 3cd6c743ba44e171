/*
 * Sends every HTTP call of the app through one lazily built OkHttpClient and turns the answers
 * into ResultCallback events on the main thread. The static entry points build a Request with a
 * query string, form, multipart or JSON body, add the session id through withSession or directly,
 * and pass it to enqueue. enqueue checks connectivity, runs the call on OkHttp's threads, parses
 * the body into the type the ResultCallback worked out from its subclass, and posts the outcome
 * through mHandler. The client, the handler and Gson belong to the single instance and are shared
 * by all requests.
 */
package com.garlavio.p2p.okhttputils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.OdyApplication;
import com.google.gson.Gson;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Every request of the app: the path is put behind OdyApplication.BASE_URL, the login token goes
 * along as a cookie (UserTokenInterceptor) and the session id as a parameter. The answer is
 * parsed with Gson into the callback's type and handed over on the main thread: onResponse for
 * code "0" (or any answer that is no BaseRequestBean), onFailed(code, message) otherwise, onError
 * when the request or the parsing failed, onNetError when the device is offline; onFinish after
 * each of them. A request is tagged with the tag given, else its path, for cancelRequest.
 */
public class OkHttpManager {
    private static final String TAG = "OkHttpManager";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType STREAM = MediaType.parse("application/octet-stream");

    /**
     * Created on first use under the class lock, and shared by every static method, so the
     * client's settings and interceptor apply to every request.
     */
    private static OkHttpManager sInstance;
    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Gson mGson = new Gson();

    private OkHttpManager() {
        // A server that takes longer than 15 seconds to accept the connection, or 30 seconds for
        // one read, ends in onError.
        mClient.setConnectTimeout(15, TimeUnit.SECONDS);
        mClient.setReadTimeout(30, TimeUnit.SECONDS);
        // Added only once, here, so the interceptor runs for every request made through the shared
        // client.
        mClient.interceptors().add(new UserTokenInterceptor());
    }

    private static synchronized OkHttpManager getInstance() {
        if (sInstance == null) {
            sInstance = new OkHttpManager();
        }
        return sInstance;
    }

    // ---- GET, parameters in the query string ----

    public static void getAsyn(String url, ResultCallback<?> callback) {
        getAsyn(url, null, null, callback);
    }

    public static void getAsyn(String url, String tag, ResultCallback<?> callback) {
        getAsyn(url, null, tag, callback);
    }

    public static void getAsyn(String url, Map<String, String> params, ResultCallback<?> callback) {
        getAsyn(url, params, null, callback);
    }

    public static void getAsyn(String url, Map<String, String> params, Object tag, ResultCallback<?> callback) {
        // Parses BASE_URL plus the path into an HttpUrl so the parameters get query encoding; a
        // query already in the path is kept, and the new pairs are appended after it.
        HttpUrl.Builder builder = new Request.Builder().url(OdyApplication.BASE_URL + url).build().httpUrl().newBuilder();
        // withSession returns a copy, so the caller's map is never changed, and a null map still
        // yields the sessionId pair.
        for (Map.Entry<String, String> e : withSession(params).entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        // When no tag is given, the request is tagged with the bare path rather than the full URL,
        // and cancelRequest(path) must match that.
        getInstance().enqueue(new Request.Builder().url(builder.build()).tag(tagOf(tag, url)).build(), callback);
    }

    // ---- POST, parameters as a form ----

    public static void postAsyn(String url, ResultCallback<?> callback, Map<String, String> params) {
        postAsyn(url, null, callback, params);
    }

    public static void postAsyn(String url, Object tag, ResultCallback<?> callback, Map<String, String> params) {
        // The form carries the params plus sessionId, unless the caller already set one.
        getInstance().enqueue(post(url, tag, formBody(withSession(params))), callback);
    }

    /** Without the automatic sessionId: the caller's params carry their own. */
    public static void _noSessionId(String url, ResultCallback<?> callback, Map<String, String> params) {
        // params may be null, which sends an empty form; nothing is added to it.
        getInstance().enqueue(post(url, null, formBody(params)), callback);
    }

    /** Uploads the file as the multipart field fileKey. */
    public static void postAsyn(String url, ResultCallback<?> callback, File file, String fileKey) throws IOException {
        // The check runs before any request is built, so a missing file throws to the caller at
        // once and no callback fires.
        if (!file.exists()) {
            throw new FileNotFoundException(file.getPath());
        }
        // Unlike the form and JSON variants, this always adds the session id as its own part,
        // ahead of the file, which is sent as raw bytes under its own name.
        RequestBody body = new MultipartBuilder().type(MultipartBuilder.FORM)
                .addFormDataPart("sessionId", OdyApplication.getSessionId())
                .addFormDataPart(fileKey, file.getName(), RequestBody.create(STREAM, file))
                .build();
        getInstance().enqueue(post(url, null, body), callback);
    }

    // ---- POST, parameters as a JSON object ----

    public static void postJsonAsyn(String url, ResultCallback<?> callback, Map<String, String> params) {
        // Serialised as one flat JSON object of strings: params {id=7} become an object with the
        // keys id and sessionId, in no fixed order because the map is a HashMap.
        String json = getInstance().mGson.toJson(withSession(params));
        getInstance().enqueue(post(url, null, RequestBody.create(JSON, json)), callback);
    }

    /** Cancels the requests made under this tag (or, when made without one, under this path). */
    public static void cancelRequest(String tag) {
        // A cancelled call gets no callback at all, not even onFinish, because both failure paths
        // in enqueue check isCanceled first.
        getInstance().mClient.cancel(tag);
    }

    private static Request post(String url, Object tag, RequestBody body) {
        // Every POST is built here: the full URL is BASE_URL followed by the path, and the tag
        // defaults to the path.
        return new Request.Builder().url(OdyApplication.BASE_URL + url).tag(tagOf(tag, url)).post(body).build();
    }

    private static Object tagOf(Object tag, String url) {
        return tag != null ? tag : url;
    }

    private static Map<String, String> withSession(Map<String, String> params) {
        // A new map on each call: the caller's keys win, and sessionId is added only when the key
        // is absent, so an explicit value is kept even if it is null.
        Map<String, String> all = new HashMap<>();
        if (params != null) {
            all.putAll(params);
        }
        if (!all.containsKey("sessionId")) {
            all.put("sessionId", OdyApplication.getSessionId());
        }
        return all;
    }

    private static RequestBody formBody(Map<String, String> params) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // A null value is sent as an empty field, so the key stays in the form.
                builder.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        return builder.build();
    }

    private void enqueue(final Request request, final ResultCallback<?> callback) {
        // Offline requests are never sent, but onNetError and onFinish are still posted rather
        // than called inline, so they always arrive on the main thread after the caller's own call
        // has returned.
        if (!OdyApplication.isNetworkReady()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onNetError();
                    callback.onFinish();
                }
            });
            return;
        }
        final Call call = mClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request req, IOException e) {
                // A failure caused by cancelRequest is dropped silently; every other I/O failure
                // goes to onError.
                if (!call.isCanceled()) {
                    deliverError(req, e, callback);
                }
            }

            @Override
            public void onResponse(Response response) {
                try {
                    // A non-2xx status becomes an IOException so it takes the same onError path as
                    // a network failure; a 500, for example, is reported as "HTTP 500" followed by
                    // the server's message.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    // The body is read on OkHttp's thread and can be read only once, so this one
                    // string serves both the raw hook and the parsing.
                    String body = response.body().string();
                    Type type = callback.mType;
                    // When T resolved to String, the raw body is the result and Gson is skipped;
                    // otherwise JSON that does not fit T throws and lands in onError.
                    Object result = type == String.class ? body : mGson.fromJson(body, type);
                    deliverResult(result, body, callback);
                } catch (Exception e) {
                    if (!call.isCanceled()) {
                        deliverError(request, e, callback);
                    }
                }
            }
        });
    }

    private void deliverError(final Request request, final Exception e, final ResultCallback<?> callback) {
        // Logs the URL and the exception on the calling thread, then posts onError followed by
        // onFinish to the main thread.
        Log.e(TAG, request.urlString() + ": " + e);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
                callback.onFinish();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void deliverResult(final Object result, final String body, final ResultCallback<?> callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // For String callbacks the raw body already is the result, so the raw hook is
                // skipped to avoid handing it over twice.
                if (callback.mType != String.class) {
                    callback.onResponse(body);
                }
                // Only a parsed BaseRequestBean whose isSuccess is false goes to onFailed; a
                // String or any other type always reaches onResponse(T).
                if (result instanceof BaseRequestBean && !((BaseRequestBean) result).isSuccess()) {
                    BaseRequestBean bean = (BaseRequestBean) result;
                    callback.onFailed(bean.code, bean.message);
                } else {
                    ((ResultCallback<Object>) callback).onResponse(result);
                }
                // Runs after either branch, so every delivered answer ends with onFinish.
                callback.onFinish();
            }
        });
    }

    /** Receives one answer on the main thread; T is what the answer is parsed into. */
    public static abstract class ResultCallback<T> {
        /**
         * Resolved once per callback instance in the constructor, and read by enqueue to choose
         * Gson's target type.
         */
        final Type mType;

        public ResultCallback() {
            // getClass() is the concrete subclass, usually an anonymous one, so T is found only
            // when that subclass or one of its parents names a real type.
            mType = typeArgument(getClass());
        }

        /** T as the subclass chain fixes it; String (the raw body) when it is left open. */
        private static Type typeArgument(Class<?> cls) {
            // Maps each type variable met on the way up to the type it was bound to.
            Map<TypeVariable<?>, Type> known = new HashMap<>();
            Type type = cls;
            while (type != null) {
                // The first step sees the bare class; later steps see generic superclasses, which
                // may or may not be parameterized.
                Class<?> raw = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
                if (type instanceof ParameterizedType) {
                    Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                    TypeVariable<?>[] vars = raw.getTypeParameters();
                    for (int i = 0; i < vars.length; i++) {
                        // A binding that is itself a variable already known from a lower class is
                        // replaced by that variable's type. With new Sub<Foo>(){} where Sub<X>
                        // extends ResultCallback<X>, X maps to Foo, and T, bound to X, therefore
                        // maps to Foo. Only a bare variable is replaced; List<X> stays as written.
                        Type arg = known.containsKey(args[i]) ? known.get(args[i]) : args[i];
                        known.put(vars[i], arg);
                    }
                }
                // Stops at ResultCallback itself, since its superclass Object adds nothing.
                if (raw == ResultCallback.class) {
                    break;
                }
                type = raw.getGenericSuperclass();
            }
            Type t = known.get(ResultCallback.class.getTypeParameters()[0]);
            // No binding, or T still bound to a variable, means the subclass left T open, so the
            // raw String body is delivered.
            return t == null || t instanceof TypeVariable ? String.class : t;
        }

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);

        /** The raw body of each answer, handed over before the parsed one (when T is not String). */
        public void onResponse(String response) {
        }

        /** The server answered with a code other than "0". */
        public void onFailed(String code, String message) {
            // The default only logs the code and message; nothing reaches the user unless a
            // subclass overrides this.
            Log.d(TAG, "failed " + code + ": " + message);
        }

        /** After onResponse, onFailed, onError or onNetError. */
        public void onFinish() {
        }

        /** No network connection: the request was not sent. */
        public void onNetError() {
            // The default only logs; onFinish still follows.
            Log.d(TAG, "no network");
        }
    }
}
