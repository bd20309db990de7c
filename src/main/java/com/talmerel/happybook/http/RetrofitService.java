/*
 * Wraps a Retrofit BookApi in one client per backend host and turns each app request into an Rx
 * Observable of the unwrapped response data. getInstance picks a HostType, which is the official
 * one unless the debug_enable preference is set and DEV_HOST holds another ordinal, and caches one
 * RetrofitService per host index. Each endpoint method fills a String map of form fields, calls
 * BookApi.postRequest or uploads, and hands the result to toSubscribe. toSubscribe can delay the
 * result, applies handleResult (I/O subscription, code check, RetryWithDelay, main-thread
 * delivery) and maps any error left over through ExceptionHandle with a per-endpoint tag. The
 * shared OkHttpClient adds the stored login token and channel name to requests, caches responses
 * on disk and logs bodies when debugging is enabled, while jsCharge runs a separate pipeline that
 * keeps the whole HttpResult.
 */
package com.talmerel.happybook.http;

import android.util.SparseArray;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.vlibrary.http.FastjsonConverterFactory;
import com.vlibrary.util.AppUtils;
import com.vlibrary.util.DeviceUtils;
import com.vlibrary.util.SPUtils;
import com.vlibrary.util.StringUtils;
import com.talmerel.happybook.App;
import com.talmerel.happybook.bean.UploadBean;
import com.talmerel.happybook.bean.UserInfoBean;
import com.talmerel.happybook.http.observer.RetryWithDelay;
import com.talmerel.happybook.util.ChannelUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitService {
    /**
     * Cache of one service per HostType ordinal, sized to the number of HostType values so every
     * host index fits without growth. Entries are never removed, so once a service and its
     * OkHttpClient are created they stay for the rest of the process.
     */
    private static SparseArray<RetrofitService> sparseArray = new SparseArray<>(HostType.values().length);

    /**
     * Retrofit proxy created in the constructor; every endpoint method in this class goes through
     * it.
     */
    private BookApi mApi;
    /**
     * Built by getOkHttpClient while the constructor runs, so it is non-null for any instance
     * getInstance hands out; cancelAllRequest relies on that.
     */
    private OkHttpClient mClient;

    private RetrofitService(String host){
        // Builds the Retrofit stack for one host. Fastjson converts response bodies into
        // HttpResult objects, and the RxJava2 call adapter lets BookApi return Observables, which
        // toSubscribe and jsCharge then wrap. Retrofit rejects a base URL whose path does not end
        // in a slash, so each HostType host has to satisfy that.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(host)
                .client(getOkHttpClient())
                .addConverterFactory(FastjsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // retrofit.create returns a proxy that builds a new call on every method invocation, so
        // this one field can serve all endpoint methods.
        mApi = retrofit.create(BookApi.class);
    }

    public static RetrofitService getInstance(){
        // The host index is resolved on every call rather than once. If DEV_HOST changes at
        // runtime, the next call returns or creates the service for the new host, and the earlier
        // services stay cached. Example: with debug_enable true and DEV_HOST 1 the index is 1;
        // with debug_enable false, or with DEV_HOST unset so the default -1 comes back, the
        // Official ordinal is kept.
        int index = HostType.Official.ordinal();
        if (SPUtils.getInstance(App.getInstance()).getBoolean("debug_enable")){
            // Any non-negative stored value is used directly as an array index below. It must
            // therefore be less than HostType.values().length, or values()[index] throws
            // ArrayIndexOutOfBoundsException.
            int i = SPUtils.getInstance(App.getInstance()).getInt("DEV_HOST", -1);
            index = i >= 0 ? i : index;
        }
        String host = HostType.values()[index].getHost();

        // Lookup and insert use the same index, so repeated calls for one host share a single
        // instance together with its connection pool and disk cache.
        RetrofitService service = sparseArray.get(index);
        if (service == null){
            service = new RetrofitService(host);
            sparseArray.put(index, service);
        }
        return service;
    }

    /**
     * Returns this instance's client and builds it only on the first call. The outer null check
     * skips locking once the client exists. The second check inside the lock on the class object
     * stops two threads that both passed the first check from each building a client.
     */
    private OkHttpClient getOkHttpClient() {
        if (mClient == null) {
            synchronized (RetrofitService.class) {
                //设置缓存目录
                File cacheDirectory = new File(App.getInstance().getCacheDir(), "HttpCache");
                // The disk cache is 100 * 1024 * 1024 = 104,857,600 bytes, kept in an HttpCache
                // folder inside the app cache directory. OkHttp evicts older entries once their
                // total passes that size.
                Cache cache = new Cache(cacheDirectory, 100 * 1024 * 1024);
                if (mClient == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.cache(cache);
                    // Connect, read and write each time out after 6 seconds. A timeout surfaces as
                    // an error that reaches RetryWithDelay in handleResult, which can resubscribe
                    // and so send the request again.
                    builder.connectTimeout(6, TimeUnit.SECONDS);
                    builder.readTimeout(6, TimeUnit.SECONDS);
                    builder.writeTimeout(6, TimeUnit.SECONDS);

                    //可以在这个拦截器里添加公共的参数
                    builder.addInterceptor(new CommonParamsInterceptor() {
                        @Override
                        protected Map<String, String> getFormBodyParamMap() {
                            // Builds a new map on every call, so the token is read from
                            // preferences at that moment and not when the client was built. The
                            // token field is left out while StringUtils.isEmpty reports the stored
                            // token empty. market_name, taken from ChannelUtils, is always put.
                            HashMap<String, String> map = new HashMap<>();
                            String token = SPUtils.getInstance(App.getInstance()).getString("login_token");
                            if (!StringUtils.isEmpty(token)){
                                map.put("token", token);
                            }
                            map.put("market_name", ChannelUtils.getChannel(App.getInstance()));
                            return map;
                        }
                    });

                    // Checked once, when the client is built, so changing debug_enable later does
                    // not add or remove the logger on an existing client. The logger is added
                    // after the common-params interceptor, and OkHttp runs application
                    // interceptors in the order they were added, so the request it logs is the one
                    // the first interceptor passed on.
                    if (SPUtils.getInstance(App.getInstance()).getBoolean("debug_enable", false)){
                        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                        // BODY level prints request and response lines, headers and full bodies.
                        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                        builder.addInterceptor(logging);
                    }

                    // Assigned only after the builder is fully configured, so the returned client
                    // always carries the cache, the timeouts and the interceptors.
                    mClient = builder.build();
                }
            }
        }
        return mClient;
    }

    public void cancelAllRequest(){
        // Cancels every queued and running call on this instance's dispatcher only. Services for
        // other hosts have their own clients and are not affected. A call cancelled this way ends
        // with an I/O error instead of completing.
        mClient.dispatcher().cancelAll();
    }

    /**
     * Used by every endpoint method except jsCharge. The raw Observable is cast without a type
     * check, so T is whatever data type BookApi declares inside HttpResult; every caller here uses
     * String. A negative delay is treated as 0. onErrorResumeNext comes after handleResult's
     * retries, so only an error that outlasts RetryWithDelay is converted by HttpExceptionFunc
     * using the endpoint's tag.
     */
    private <T> Observable<T> toSubscribe(Observable o, long delayMillis, String tag) {
        if(delayMillis<=0){
            delayMillis = 0;
        }
        // With no delay, the delay operator is skipped, so the code check in HttpResultFunc runs
        // on the I/O thread. Otherwise delay is applied before handleResult: the request goes out
        // at once, and the response is held for delayMillis on RxJava's computation scheduler
        // before it is checked, while errors are passed on without waiting. Example: 500 holds a
        // successful send_sms response for half a second.
        if (delayMillis==0)
            return o.compose(handleResult())
                    .onErrorResumeNext(new HttpExceptionFunc<T>(tag));
        else
            return o
                    .delay(delayMillis, TimeUnit.MILLISECONDS)
                    .compose(handleResult())
                    .onErrorResumeNext(new HttpExceptionFunc<T>(tag));
    }

    /**
     * Public so other code can reuse the same pipeline on its own HttpResult streams. subscribeOn
     * runs the Retrofit call on the I/O scheduler wherever it sits in the chain. unsubscribeOn
     * moves disposal, and so cancellation of the call, off the caller's thread.
     */
    public <T> ObservableTransformer<HttpResult<T>, T> handleResult() {
        return new ObservableTransformer<HttpResult<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<HttpResult<T>> upstream) {
                // HttpResultFunc turns a non-1 code into an exception before retryWhen, so API
                // errors and token errors also reach RetryWithDelay, which decides whether to
                // resubscribe. A resubscription re-runs everything upstream, including the delay,
                // and sends the POST again. observeOn comes last so that data and any final error
                // arrive on the Android main thread.
                return upstream
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .map(new RetrofitService.HttpResultFunc<T>())
                        .retryWhen(new RetryWithDelay(5,2000))
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 获得客服联系方式（主要是qq）
     * */
    public Observable<String> getServiceInfo(){
        // The map is empty, so the request carries only the fields the client's interceptor adds.
        Map<String,String> param = new HashMap<>();
        Observable<HttpResult<String>> httpResultObservable = mApi.postRequest("/kefu",param);
        return toSubscribe(httpResultObservable, 0, "kefu");
    }

    /**
     * 首页信息
     * */
    public Observable<String> getHomeData(){
        Map<String,String> param = new HashMap<>();
        // The error tag home goes to ExceptionHandle if this request fails for good.
        return toSubscribe(mApi.postRequest("/home",param), 0, "home");
    }

    /**
     * 搜索页热门搜索
     * */
    public Observable<String> getSearchAround(int...nums){
        // nums must hold at least one value. nums[0] is read without a length check, so calling
        // with none throws ArrayIndexOutOfBoundsException before any request is made. A second
        // value becomes sex_type and any further values are ignored. Example: getSearchAround(6,
        // 1) sends pagesize "6" and sex_type "1", while getSearchAround(6) sends only pagesize.
        Map<String,String> param = new HashMap<>();
        param.put("pagesize", "" + nums[0]);
        if (nums.length > 1) {
            param.put("sex_type", "" + nums[1]);
        }
        // Preferred tags are read from preferences at call time under the key youshu_prefer_tag_
        // and sent as stored. The same key also feeds getGuessLike and getSelection.
        param.put("tags", SPUtils.getInstance(App.getInstance()).getString("youshu_prefer_tag_"));
        Observable<HttpResult<String>> hot_search = mApi.postRequest("/hot_search", param);
        return toSubscribe(hot_search, 0, "hot_search");
    }

    /**
     * 猜你喜欢
     * */
    public Observable<String> getGuessLike(int page){
        Map<String,String> param = new HashMap<>();
        // page is sent as its decimal text, so 2 becomes "2".
        param.put("page", "" + page);
        param.put("tags", SPUtils.getInstance(App.getInstance()).getString("youshu_prefer_tag_"));
        Observable<HttpResult<String>> observable = mApi.postRequest("/think_like", param);
        return toSubscribe(observable, 0, "think_like");
    }

    /**
     * 换一换推荐
     * */
    public Observable<String> changeRecommend(String pageid){
        Map<String,String> param = new HashMap<>();
        param.put("type", pageid);
        Observable<HttpResult<String>> observable = mApi.postRequest("/change_recommend",param);
        // The 500 ms delay holds the response before the code check, so even a fast reply reaches
        // the subscriber no sooner than half a second after it arrives.
        return toSubscribe(observable, 500, "change_recommend");
    }

    /**
     * 通用的banner
     * */
    public Observable<String> getBanner(String recommendType,String sex_type){
        Map<String,String> param = new HashMap<>();
        param.put("recommend_type", recommendType);
        // When StringUtils.isEmpty reports sex_type empty, the field is left out, so the server
        // receives no such field at all rather than an empty one.
        if (!StringUtils.isEmpty(sex_type)){
            param.put("sex_type", sex_type);
        }
        return toSubscribe(mApi.postRequest("/banner",param), 0, "banner");
    }

    /**
     * 精选banner
     * */
    public Observable<String> getCollectionBanner(){
        Map<String,String> param = new HashMap<>();
        return toSubscribe(mApi.postRequest("/choice_banner",param), 0, "banner_collection");
    }

    /**
     * 精选书籍
     * @param layoutId 类型
     * @param pageIndex 请求数量
     * */
    public Observable<String> getSelection(int layoutId, int pageIndex){
        Map<String,String> param = new HashMap<>();
        // The pageIndex argument fills the pagesize field, not a page number; layoutId goes out as
        // type.
        param.put("pagesize", "" + pageIndex);
        param.put("type", "" + layoutId);
        param.put("tags", SPUtils.getInstance(App.getInstance()).getString("youshu_prefer_tag_"));
        String _url = "/choice_read";
        return toSubscribe(mApi.postRequest(_url,param), 0, "selection");
    }

    /**
     * 根据分类获取书籍
     * @param type 类型id
     * @param word 字数
     * @param order_condition 书籍状态
     * @param page 页数
     * @param third 性别类型
     * */
    public Observable<String> getBookByCategory(String type,String word,String order_condition,String page, String third){
        Map<String,String> param = new HashMap<>();
        // The page size is fixed at 9. order_condition is sent as book_status, word as words and
        // third as sex_type. All five arguments are strings, so passing them in the wrong order is
        // not caught at compile time.
        param.put("page", page);
        param.put("pagesize", "9");
        param.put("sex_type", third);
        param.put("type", type);
        param.put("book_status", order_condition);
        param.put("words", word);
        return toSubscribe(mApi.postRequest("/book_type",param), 0, "book_type");
    }

    /**
     * 获取分类图片
     * @param channel 频道
     * */
    public Observable<String> getCategoryCover(String channel){
        Map<String,String> param = new HashMap<>();
        // The channel string is passed through unchanged.
        param.put("channel", channel);
        return toSubscribe(mApi.postRequest("/gettagimg",param), 0, "gettagimg");
    }

    /**
     * 发送短信验证码
     * @param phone 手机号
     * @param type 验证码类型
     * */
    public Observable<String> getCodeLogin(String phone, String type){
        Map<String,String> param = new HashMap<>();
        param.put("mobile", phone);
        param.put("type", type);
        // Held 500 ms before the code check, like the other send-style calls that use this delay.
        return toSubscribe(mApi.postRequest("/send_sms",param), 500, "send_sms");
    }

    /**
     * 登录
     * @param phone 手机号
     * @param code 验证码
     * @param inviteCode 作为device_code提交
     * */
    public Observable<String> login(String phone, String code, String inviteCode){
        Map<String,String> param = new HashMap<>();
        param.put("mobile", phone);
        param.put("code", code);
        // inviteCode is sent as device_code, and the IMEI from DeviceUtils as device_id. The 200
        // ms delay holds the verification result before it is checked.
        param.put("device_code", inviteCode);
        param.put("device_id", DeviceUtils.getIMEI(App.getInstance()));
        return toSubscribe(mApi.postRequest("/check_sms",param), 200, "check_sms");
    }

    /**
     * 获取我的书架
     * @param page 页数，每页100本
     * */
    public Observable<String> getMyBooks(String page){
        Map<String,String> param = new HashMap<>();
        param.put("page", page);
        // The page size is fixed at 100, so a shelf of 250 books needs three requests returning
        // 100, 100 and 50.
        param.put("pagesize", "100");
        return toSubscribe(mApi.postRequest("/mybooks",param), 0, "mybooks");
    }

    /**
     * 首页更多
     * @param typeid 类型
     * */
    public Observable<String> getMoreBook(String typeid){
        Map<String,String> param = new HashMap<>();
        param.put("type", typeid);
        return toSubscribe(mApi.postRequest("/home_more",param), 0, "homemore");
    }

    /**
     * 首页-「男频/女频」更多
     * */
    public Observable<String> getSexUnique(String channel, String type){
        Map<String,String> param = new HashMap<>();
        param.put("channel", channel);
        param.put("type", type);
        return toSubscribe(mApi.postRequest("/gender_other_more",param), 0, "gender_other_more");
    }

    /**
     * 首页-性别强推
     * */
    public Observable<String> getSexCommon(String sex,String pageIndex){
        Map<String,String> param = new HashMap<>();
        // sex goes out as channel and pageIndex as type; the field names do not follow the
        // argument names.
        param.put("channel", sex);
        param.put("type", pageIndex);
        return toSubscribe(mApi.postRequest("/gender_more",param), 0, "gender_more");
    }


    /**
     * 获取排行榜信息
     * @param type 榜单类型
     * */
    public Observable<String> getRankNew(String cate,String type,String page){
        Map<String,String> param = new HashMap<>();
        // cate is sent as sex_type. The page is sent as given, with no page size, so the server's
        // default size applies.
        param.put("sex_type", cate);
        param.put("page", page);
        param.put("type", type);
        return toSubscribe(mApi.postRequest("/getrank",param), 0, "getrank");
    }

    /**
     * 获取点赞信息
     * @param id 书籍id
     * */
    public Observable<String> getLike(String id){
        Map<String,String> param = new HashMap<>();
        param.put("bid", id);
        return toSubscribe(mApi.postRequest("/get_like",param), 0, "like");
    }

    /**
     * 获取书评信息
     * @param id bookid
     * @param page 页数
     * */
    public Observable<String> getComment(String id,String page, String pageSize){
        Map<String,String> param = new HashMap<>();
        param.put("book_id", id);
        param.put("page", page);
        param.put("pagesize", pageSize);
        // user_id is added only when UserInfoBean.loadUser returns a user. A logged-out reader
        // still gets comments, just without that field. The same optional-user pattern appears in
        // several methods below.
        UserInfoBean userInfoBean = UserInfoBean.loadUser();
        if (userInfoBean != null){
            param.put("user_id", userInfoBean.getId());
        }
        return toSubscribe(mApi.postRequest("/getcomment",param), 0, "getcomment");
    }

    /**
     * 提交书评
     * @param fid 父类id 0为主评论
     * @param content 评论内容
     * */
    public Observable<String> commitComment(String bookId,String fid, String content){
        Map<String,String> param = new HashMap<>();
        param.put("book_id", bookId);
        // When StringUtils.isEmpty reports fid empty, "0" is sent instead, so a top-level comment
        // can be posted without building a parent id.
        if (!StringUtils.isEmpty(fid)){
            param.put("fid", fid);
        }else {
            param.put("fid", "0");
        }
        param.put("content", content);
        return toSubscribe(mApi.postRequest("/addcomment",param), 0, "addcomment");
    }

    /**
     * 获取子评论
     * */
    public Observable<String> getChildComment(String commentId,String pageId){
        Map<String,String> param = new HashMap<>();
        param.put("comment_id", commentId);
        param.put("page", pageId);
        // Child comments always come back in pages of 10.
        param.put("pagesize", "10");
        UserInfoBean userInfoBean = UserInfoBean.loadUser();
        if (userInfoBean != null){
            param.put("user_id", userInfoBean.getId());
        }
        return toSubscribe(mApi.postRequest("/getchildcomment",param), 0, "getchildcomment");
    }

    /**
     * 获取书籍信息
     * @param bid 书籍id
     * */
    public Observable<String> getBookInfo(String bid, int isSearch){
        Map<String,String> param = new HashMap<>();
        param.put("book_id", bid);
        // isSearch is sent as decimal text in from_search, so 1 becomes "1".
        param.put("from_search", "" + isSearch);
        return toSubscribe(mApi.postRequest("/bookinfo",param), 0, "bookinfo");
    }

    /**
     * 获取礼品列表
     * */
    public Observable<String> getGiftList(){
        Map<String,String> param = new HashMap<>();
        // Always sends pageindex "2"; there is no parameter to change it.
        param.put("pageindex", "2");
        return toSubscribe(mApi.postRequest("/getgift",param), 0, "gift");
    }

    /**
     * 获取打赏记录
     * @param bid 书籍id
     * @param page 页数
     * */
    public Observable<String> getRewardRecord(String bid, String page){
        Map<String,String> param = new HashMap<>();
        param.put("page", page);
        // Records for a single book, in pages of 10. The overload below drops bid, posts to
        // reward_log instead and adds the user id when one is loaded.
        param.put("pagesize", "10");
        param.put("bid", bid);
        return toSubscribe(mApi.postRequest("/reward_history",param), 0, "rewardhistory");
    }

    /**
     * 获取打赏记录-其他
     * */
    public Observable<String> getRewardRecord(String page){
        Map<String,String> param = new HashMap<>();
        param.put("page", page);
        param.put("pagesize", "10");

        UserInfoBean userInfoBean = UserInfoBean.loadUser();
        if (userInfoBean != null){
            param.put("user_id", userInfoBean.getId());
        }
        return toSubscribe(mApi.postRequest("/reward_log",param), 0, "reward_log");
    }

    /**
     * 打赏
     * @param gift_id 礼物ID
     * @param bid 书籍ID
     * */
    public Observable<String> giveReward(String bid,String gift_id){
        Map<String,String> param = new HashMap<>();
        // The arguments are (bid, gift_id) while the map is filled gift first; the field names,
        // not the order, carry the meaning. The result is held 500 ms.
        param.put("giftid", gift_id);
        param.put("bid", bid);
        return toSubscribe(mApi.postRequest("/reward",param), 500, "reward");
    }


    /**
     * 点赞
     * @param id 书籍id
     * */
    public Observable<String> like(String id){
        Map<String,String> param = new HashMap<>();
        // Posts book_id to set_like. clike posts to the same path with cid instead, and both share
        // the error tag setlike.
        param.put("book_id", id);
        UserInfoBean userInfoBean = UserInfoBean.loadUser();
        if (userInfoBean != null){
            param.put("user_id", userInfoBean.getId());
        }
        return toSubscribe(mApi.postRequest("/set_like",param), 0, "setlike");
    }

    /**
     * 评论点赞
     * @param id 评论id
     * */
    public Observable<String> clike(String id){
        Map<String,String> param = new HashMap<>();
        param.put("cid", id);
        UserInfoBean userInfoBean = UserInfoBean.loadUser();
        if (userInfoBean != null){
            param.put("user_id", userInfoBean.getId());
        }
        return toSubscribe(mApi.postRequest("/set_like",param), 0, "setlike");
    }

    /**
     * 添加到书架
     * @param bid 书籍id
     * */
    public Observable<String> addbookshelf(String bid){
        Map<String,String> param = new HashMap<>();
        param.put("book_id", bid);
        // Shelf changes here and in the two removal methods below are held 500 ms before the code
        // check.
        return toSubscribe(mApi.postRequest("/addbookshelf",param), 500, "addbookshelf");
    }

    /**
     * 从书架移除
     * @param bid 书籍id
     * */
    public Observable<String> delBookShelf(String bid){
        Map<String,String> param = new HashMap<>();
        // The argument is sent as book_ids. delbookrack below sends the same field plus type to a
        // different path.
        param.put("book_ids", bid);
        return toSubscribe(mApi.postRequest("/delbookshelf",param), 500, "delbookshelf");
    }

    /**
     * 从书架移除
     * @param bid 书籍id
     * */
    public Observable<String> delbookrack(String bid,String type){
        Map<String,String> param = new HashMap<>();
        param.put("book_ids", bid);
        param.put("type", type);
        return toSubscribe(mApi.postRequest("/delbookrack",param), 500, "delbookrack");
    }

    /**
     * 获取用户信息
     * */
    public Observable<String> getUserInfo(){
        Map<String,String> param = new HashMap<>();
        Observable<HttpResult<String>> get_user_info = mApi.postRequest("/get_user_info", param);
        return toSubscribe(get_user_info, 0, "userinfo");
    }

    /**
     * 获取充值记录
     * */
    public Observable<String> getChargeRecord(String pageindex){
        Map<String,String> param = new HashMap<>();
        // The paging field here is pageindex, while getExpense below sends page.
        param.put("pageindex", pageindex);

        UserInfoBean userInfoBean = UserInfoBean.loadUser();
        if (userInfoBean != null){
            param.put("user_id", userInfoBean.getId());
        }
        return toSubscribe(mApi.postRequest("/orders",param), 0, "orders");
    }

    /**
     * 获取消费记录
     * */
    public Observable<String> getExpense(String pageindex){
        Map<String,String> param = new HashMap<>();
        param.put("page", pageindex);

        UserInfoBean userInfoBean = UserInfoBean.loadUser();
        if (userInfoBean != null){
            param.put("user_id", userInfoBean.getId());
        }
        return toSubscribe(mApi.postRequest("/my_expense",param), 0, "my_expense");
    }

    /**
     * 获取充值配置列表
     * */
    public Observable<String> getChargeList(){
        Map<String,String> param = new HashMap<>();
        return toSubscribe(mApi.postRequest("/rechargemoney",param), 0, "rechargemoney");
    }

    /**
     * 获取vip信息
     * */
    public Observable<String> getVIPGoods(){
        Map<String,String> param = new HashMap<>();
        return toSubscribe(mApi.postRequest("/goods_list",param), 0, "goods_list");
    }

    /**
     * 注销账号
     * */
    public Observable<String> deleteAccount(){
        Map<String,String> param = new HashMap<>();
        return toSubscribe(mApi.postRequest("/cancel_account",param), 0, "cancel_account");
    }

    /**
     * 获取热门搜索
     * */
    public Observable<String> getHotSearch(){
        Map<String,String> param = new HashMap<>();
        return toSubscribe(mApi.postRequest("/searchtag",param), 0, "searchtag");
    }

    /**
     * 搜索
     * @param keywords 关键词
     * @param page 页数
     * */
    public Observable<String> search(int page, String keywords){
        Map<String,String> param = new HashMap<>();
        // Search results are always requested 10 per page, and page is sent as decimal text.
        param.put("page", "" + page);
        param.put("keywords", keywords);
        param.put("pagesize", "10");
        Observable<HttpResult<String>> book_search = mApi.postRequest("/search", param);
        return toSubscribe(book_search, 0, "search");
    }

    /**
     * 意见反馈
     * */
    public Observable<String> feedback(List<UploadBean> path,String title, String content, String qq){
        // Builds a multipart request with plain-text parts for content, for title (sent under
        // type) and, when non-empty, for the contact string from qq, plus one file part per
        // UploadBean. path must not be null, because its size is read to size the list. An empty
        // list sends the text parts with no files.
        HashMap<String, RequestBody> params = new HashMap<>();
        RequestBody _qq = RequestBody.create(MediaType.parse("text/plain"), content);
        RequestBody _title = RequestBody.create(MediaType.parse("text/plain"), title);
        params.put("content", _qq);
        params.put("type", _title);
        if (!StringUtils.isEmpty(qq)) {
            RequestBody contact = RequestBody.create(MediaType.parse("text/plain"), qq);
            params.put("contact", contact);
        }
        List<MultipartBody.Part> files = new ArrayList<>(path.size());
        for (UploadBean str : path) {
            File file = str.getFile();
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // Each file part uses the UploadBean's name as both the form field name and the file
            // name. OkHttp reads the file when it writes the request body, not at this point.
            MultipartBody.Part body = MultipartBody.Part.createFormData(str.getName(), str.getName(), requestFile);
            files.add(body);
        }
        Observable<HttpResult<String>> observable = mApi.uploads("/feedback_question", params, files);
        return toSubscribe(observable, 0, "feedback_question");
    }

    /**
     * 书籍报错
     * */
    public Observable<String> errorReport(List<UploadBean> path, String type, String content, String bookid, String capterid){
        HashMap<String, RequestBody> params = new HashMap<>();
        // Same multipart layout as feedback, with four text parts and none optional; capterid goes
        // out as chapte_id and type as type.
        RequestBody _qq = RequestBody.create(MediaType.parse("text/plain"), content);
        RequestBody _title = RequestBody.create(MediaType.parse("text/plain"), type);
        RequestBody _bookid = RequestBody.create(MediaType.parse("text/plain"), bookid);
        RequestBody _capterid = RequestBody.create(MediaType.parse("text/plain"), capterid);
        params.put("content", _qq);
        params.put("type", _title);
        params.put("book_id", _bookid);
        params.put("chapte_id", _capterid);
        List<MultipartBody.Part> files = new ArrayList<>(path.size());
        for (UploadBean str : path) {
            File file = str.getFile();
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData(str.getName(), str.getName(), requestFile);
            files.add(body);
        }
        Observable<HttpResult<String>> observable = mApi.uploads("/book_feed", params, files);
        return toSubscribe(observable, 0, "book_feed");
    }

    /**
     * 上传头像
     * */
    public Observable<String> uploadAvatar(UploadBean path){
        HashMap<String, RequestBody> params = new HashMap<>();
        // The text-part map stays empty; the single file part is named avatar and uses the
        // UploadBean's name as its file name.
        List<MultipartBody.Part> parts = new ArrayList<>();

        File photo = path.getFile();
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), photo);
        MultipartBody.Part body = MultipartBody.Part.createFormData("avatar", path.getName(), requestFile);
        parts.add(body);

        Observable<HttpResult<String>> observable = mApi.uploads("/upload_file", params, parts);
        return toSubscribe(observable, 0, "upload_file");
    }

    /**
     * 编辑用户信息
     * */
    public Observable<String> editUserInfo(HashMap<String,String> param){
        // The caller's entries are copied into a new map, so the caller's own map is not the one
        // handed to BookApi.
        Map<String,String> params = new HashMap<>();
        params.putAll(param);
        Observable<HttpResult<String>> observable = mApi.postRequest("/edit_user_info", params);
        return toSubscribe(observable, 0, "edit_user_info");
    }

    /**
     * 获取书籍章节列表
     * @param bid 书籍id
     * @param page 页数
     * */
    public Observable<String> getBookChapter(String bid, String page, String pageSize){
        Map<String,String> param = new HashMap<>();
        param.put("page", page);
        param.put("book_id", bid);
        param.put("pagesize", pageSize);
        return toSubscribe(mApi.postRequest("/getchapte",param), 0, "getchapte");
    }

    /**
     * 获取章节内容
     * @param bid 书ID
     * @param cid 章节ID
     * */
    public Observable<String> getChapterContent(String bid,String cid){
        Map<String,String> param = new HashMap<>();
        param.put("book_id", bid);
        param.put("chapte_id", cid);
        // Chapter content is held 100 ms before the code check.
        return toSubscribe(mApi.postRequest("/getcontent",param), 100, "getcontent");
    }

    /**
     * 查询书籍是否收藏过
     * @param bid 书ID
     * */
    public Observable<String> isInShelf(String bid){
        Map<String,String> param = new HashMap<>();
        param.put("book_id", bid);
        return toSubscribe(mApi.postRequest("/isbookshelf",param), 0, "isbookshelf");
    }

    /**
     * 最近阅读
     * */
    public Observable<String> recentRead(){
        Map<String,String> param = new HashMap<>();
        return toSubscribe(mApi.postRequest("/new_read_history",param), 0, "new_read_history");
    }

    /**
     * 获取更多推荐
     * @param pageIndex 当前页码
     * @param pageSize 请求数量
     * */
    public Observable<String> getRecommend(String pageIndex,int pageSize){
        Map<String,String> param = new HashMap<>();
        param.put("pageindex", pageIndex);
        // pageIndex is sent as given, while pageSize is converted to decimal text.
        param.put("pagesize", "" + pageSize);
        return toSubscribe(mApi.postRequest("/get_recommend",param), 0, "get_recommend");
    }

    /**
     * 我的定制
     * @param tags 标签
     * */
    public Observable<String> getCustomize(String tags){
        Map<String,String> param = new HashMap<>();
        param.put("tag", tags);
        return toSubscribe(mApi.postRequest("/get_customize",param), 0, "customize");
    }

    /**
     * 相似书籍
     * @param bid 书id
     * */
    public Observable<String> getSimilarBook(String bid){
        Map<String,String> param = new HashMap<>();
        param.put("bookid", bid);
        return toSubscribe(mApi.postRequest("/book_similar",param), 0, "book_similar");
    }

    /**
     * 其他人也在看
     * @param bid 书id
     * */
    public Observable<String> otherLookedBook(String bid){
        Map<String,String> param = new HashMap<>();
        param.put("book_id", bid);
        return toSubscribe(mApi.postRequest("/person_similar",param), 0, "person_similar");
    }

    /**
     * 阅读记录
     * */
    public Observable<String> getReadHistory(String page){
        Map<String,String> param = new HashMap<>();
        param.put("page", page);
        param.put("pagesize", "10");
        return toSubscribe(mApi.postRequest("/read_history", param), 0, "read_history");
    }

    /**
     * 微信登录
     * */
    public Observable<String> loginWX(HashMap<String,String> param) {
        // The order of puts sets precedence. recommend_id from the stored openinstall_id goes in
        // first and is overwritten by any caller entry of the same name, while device_id is put
        // last and so always wins. device_code is written into the caller's own map, so the caller
        // sees that entry after this method returns.
        Map<String,String> params = new HashMap<>();
        String string = SPUtils.getInstance(App.getInstance()).getString("openinstall_id");
        if(!StringUtils.isEmpty(string)){
            params.put("recommend_id",string);
        }
        param.put("device_code", DeviceUtils.getDeviceID(App.getInstance()));
        params.putAll(param);
        params.put("device_id", DeviceUtils.getIMEI(App.getInstance()));
        Observable<HttpResult<String>> observable = mApi.postRequest("/wechat_login", params);
        return toSubscribe(observable, 0, "wechat_login");
    }

    /**
     * 绑定微信
     * */
    public Observable<String> bindWX(String unionId,String openId){
        Map<String,String> param = new HashMap<>();
        param.put("union_id", unionId);
        param.put("open_id", openId);
        Observable<HttpResult<String>> observable = mApi.postRequest("/wechat_bind", param);
        return toSubscribe(observable, 0, "wechat_bind");
    }

    /**
     * qq登录
     * */
    public Observable<String> loginQQ(JSONObject obj, String uid, String access_token, String code){
        Map<String,String> param = new HashMap<>();

        // obj is serialized with Fastjson into the param field, so it must be non-null. uid goes
        // out as union_id, access_token as open_id, code as device_code and the IMEI as device_id,
        // and the result is held 500 ms.
        param.put("param", obj.toJSONString());
        param.put("union_id", uid);
        param.put("open_id", access_token);
        param.put("device_code", code);
        param.put("device_id", DeviceUtils.getIMEI(App.getInstance()));
        Observable<HttpResult<String>> observable = mApi.postRequest("/qq_login", param);
        return toSubscribe(observable, 500, "qq_login");
    }

    /**
     * 绑定QQ
     * */
    public Observable<String> bindQQ(String unionId,String openId){
        Map<String,String> param = new HashMap<>();
        param.put("union_id", unionId);
        param.put("open_id", openId);
        Observable<HttpResult<String>> observable = mApi.postRequest("/qq_bind", param);
        return toSubscribe(observable, 0, "qq_bind");
    }

    /**
     * 华为登录
     * */
    public Observable<String> loginHW(HashMap<String,String> param) {
        Map<String,String> params = new HashMap<>();
        String string = SPUtils.getInstance(App.getInstance()).getString("openinstall_id");
        if(!StringUtils.isEmpty(string)){
            params.put("recommend_id",string);
        }
        // Same precedence as loginWX for recommend_id and device_id. Here, though, device_id comes
        // from getDeviceID rather than the IMEI, no device_code is added, and the caller's map is
        // left unchanged.
        params.putAll(param);
        params.put("device_id", DeviceUtils.getDeviceID(App.getInstance()));
        Observable<HttpResult<String>> observable = mApi.postRequest("/huawei_login", params);
        return toSubscribe(observable, 0, "huawei");
    }

    /**
     * 微信支付
     * @param vipid vip id
     * @param bookId 书籍id
     * */
    public Observable<String> wxPay(String vipid,String bookId, String voucherId){
        Map<String,String> param = new HashMap<>();
        // vipid is sent as goods_id. voucher_id is added only when non-empty, so a payment without
        // a voucher has no such field at all.
        param.put("goods_id", vipid);
        param.put("book_id", bookId);
        if (!StringUtils.isEmpty(voucherId))
            param.put("voucher_id", voucherId);
        return toSubscribe(mApi.postRequest("/wxpay",param), 0, "wxpay");
    }

    /**
     * 华为支付
     * @param productId 充值项id
     * @param bookId 书籍id
     * @param chapterid 福券id
     * */
    public Observable<String> huaweiPay(String productId,String bookId, String chapterid){
        Map<String,String> param = new HashMap<>();
        // productId goes out as recharge_id rather than goods_id, and chapterid becomes voucher_id
        // when it is non-empty.
        param.put("recharge_id", productId);
        param.put("book_id", bookId);
        if (!StringUtils.isEmpty(chapterid))
            param.put("voucher_id", chapterid);
        return toSubscribe(mApi.postRequest("/huawei_pay",param), 0, "huawei_pay");
    }

    /**
     * 支付宝支付
     * @param vipid vip id
     * @param bookId 书籍id
     * */
    public Observable<String> charge(String vipid,String bookId, String voucherId){
        Map<String,String> param = new HashMap<>();
        // Same fields as wxPay, posted to alipay_app, and held 300 ms before the code check.
        param.put("book_id", bookId);
        param.put("goods_id", vipid);
        if (!StringUtils.isEmpty(voucherId))
            param.put("voucher_id", voucherId);
        return toSubscribe(mApi.postRequest("/alipay_app",param), 300, "alipay_app");
    }

    /**
     * app更新
     * */
    public Observable<String> appUpdate(){
        Map<String, String> map = new HashMap<>();
        // The update check result is held 500 ms before it is checked.
        return toSubscribe(mApi.postRequest("/app_upgrade", map), 500, "app_upgrade");
    }

    /**
     * 签到
     * */
    public Observable<String> signIn(){
        Map<String, String> map = new HashMap<>();
        return toSubscribe(mApi.postRequest("/check_sign", map), 0, "check_sign");
    }

    /**
     * 获取分享信息
     * */
    public Observable<String> getShareInfo(){
        HashMap<String, String> param = new HashMap<>();
        return toSubscribe(mApi.postRequest("/get_share", param), 0, "get_share");
    }

    /**
     * 获取打赏信息
     * */
    public Observable<String> getRewardData(){
        HashMap<String, String> param = new HashMap<>();
        return toSubscribe(mApi.postRequest("/reward_count", param), 0, "reward_count");
    }

    /**
     * 设备注册
     * */
    public Observable<String> registeDevice(String code){
        Map<String,String> param = new HashMap<>();
        // The code argument is sent as device_code, the same field that bindPushToken later fills
        // with a push token.
        param.put("device_code", code);
        Observable<HttpResult<String>> observable = mApi.postRequest("/device", param);
        return toSubscribe(observable, 0, "device");
    }

    /**
     * 头图
     * */
    public Observable<String> getGenderBanner(String cate){
        Map<String,String> param = new HashMap<>();
        param.put("channel", cate);
        Observable<HttpResult<String>> observable = mApi.postRequest("/gender_banner", param);
        return toSubscribe(observable, 0, "gender_banner");
    }

    /**
     * 性别强推
     * */
    public Observable<String> getGenderShow(String cate){
        Map<String,String> param = new HashMap<>();
        param.put("sex_type", cate);
        Observable<HttpResult<String>> observable = mApi.postRequest("/gender_show", param);
        return toSubscribe(observable, 0, "gender_show");
    }

    /**
     * 书籍的标签筛选
     * @param sex_type 性别类型
     * @param title 标题，可为空
     * */
    public Observable<String> getGenderDiffShow(String sex_type,String title){
        Map<String,String> param = new HashMap<>();
        param.put("sex_type", sex_type);
        // title is optional and omitted when empty; sex_type is always put.
        if (!StringUtils.isEmpty(title)){
            param.put("title", title);
        }
        Observable<HttpResult<String>> observable = mApi.postRequest("/gender_diff_rec", param);
        return toSubscribe(observable, 0, "gender_diff_rec");
    }


    /**
     * 获取短内所有书
     * @param pageindex 页数
     * @param pagezie 每页数量
     * @param tag  性别类型
     * */
    public Observable<String> getShortBook(int pageindex, int pagezie, int tag){
        Map<String,String> param = new HashMap<>();
        // Page index and page size are sent only when positive; sex_type is always sent. Example:
        // getShortBook(0, 20, 1) sends pagesize "20" and sex_type "1" with no pageindex.
        if (pageindex > 0) {
            param.put("pageindex", "" + pageindex);
        }
        if (pagezie > 0) {
            param.put("pagesize", "" + pagezie);
        }
        param.put("sex_type", "" + tag);
        Observable<HttpResult<String>> observable = mApi.postRequest("/shortbook", param);
        return toSubscribe(observable, 0, "shortbook");
    }


    /**
     * 获取短内推荐
     * */
    public Observable<String> getShortRecommendBook(int pageindex, int pagezie, String tag){
        Map<String,String> param = new HashMap<>();
        // Same positive-only rule as getShortBook, and type is added only when tag is non-empty,
        // so getShortRecommendBook(0, 0, "") sends no fields of its own.
        if (pageindex > 0) {
            param.put("pageindex", "" + pageindex);
        }
        if (pagezie > 0) {
            param.put("pagesize", "" + pagezie);
        }
        if (!StringUtils.isEmpty(tag)) {
            param.put("type", tag);
        }
        Observable<HttpResult<String>> observable = mApi.postRequest("/shortbook_recommend", param);
        return toSubscribe(observable, 0, "shortbook_recommend");
    }

    /**
     * 专题列表
     * */
    public Observable<String> getSubjectList(String pageindex){
        Map<String,String> param = new HashMap<>();
        param.put("pageindex", pageindex);
        // Special topic lists are always requested 10 per page.
        param.put("pagesize", "10");
        return toSubscribe(mApi.postRequest("/special_list", param), 0, "special_list");
    }

    /**
     * 专题书籍
     * */
    public Observable<String> getSubjectDetail(String id){
        Map<String,String> param = new HashMap<>();
        param.put("id", id);
        return toSubscribe(mApi.postRequest("/special_show", param), 0, "special_show");
    }

    /**
     * 获取限免书籍
     * */
    public Observable<String> getFreeList(){
        HashMap<String, String> param = new HashMap<>();
        return toSubscribe(mApi.postRequest("/free_show", param), 0, "free_show");
    }

    /**
     * 获取限免推荐
     * */
    public Observable<String> getFreeRecommend(){
        HashMap<String, String> param = new HashMap<>();
        return toSubscribe(mApi.postRequest("/free_import_recommend", param), 0, "free_import_recommend");
    }

    /**
     * 搜索联想词
     * @param keywords 关键词
     * */
    public Observable<String> getLink(String keywords){
        Map<String,String> param = new HashMap<>();
        // The keywords are sent exactly as typed, with no trimming or length check here.
        param.put("keywords", keywords);
        return toSubscribe(mApi.postRequest("/book_associate",param), 0, "book_associate");
    }

    /**
     * 获取个人偏好
     * */
    public Observable<String> getPreferTag(String channel){
        Map<String,String> param = new HashMap<>();
        param.put("channel", channel);
        return toSubscribe(mApi.postRequest("/user_tag",param), 0, "user_tag");
    }

    /**
     * 提交个人偏好
     * */
    public Observable<String> postPreferTag(String tags,String channel){
        Map<String,String> param = new HashMap<>();
        param.put("tags", tags);
        param.put("sex_type", channel);
        return toSubscribe(mApi.postRequest("/set_user_tag",param), 0, "set_user_tag");
    }

    /**
     * 获取本月vip数据
     * */
    public Observable<String> getMonthIndex(){
        HashMap<String, String> param = new HashMap<>();
        return toSubscribe(mApi.postRequest("/month_index", param), 0, "month_index");
    }

    /**
     * 获取本月vip完整数据
     * */
    public Observable<String> getMonthAll(int type){
        Map<String,String> param = new HashMap<>();
        param.put("sex_type", "" + type);
        return toSubscribe(mApi.postRequest("/month_all", param), 0, "month_all");
    }

    /**
     * 获取关于界面的信息
     * */
    public Observable<String> getAbout(){
        HashMap<String, String> param = new HashMap<>();
        return toSubscribe(mApi.postRequest("/about", param), 0, "about");
    }


    // 绑定手机
    /**
     * 发送验证码
     * */
    public Observable<String> smsBindPhone(String phone){
        Map<String,String> param = new HashMap<>();
        // Unlike getCodeLogin, the bind and unbind SMS calls use no result delay.
        param.put("mobile", phone);
        return toSubscribe(mApi.postRequest("/send_bind_sms", param), 0, "send_bind_sms");
    }

    /**
     * 绑定手机
     * */
    public Observable<String> bindPhone(String phone, String code){
        Map<String,String> param = new HashMap<>();
        param.put("mobile", phone);
        param.put("code", code);
        return toSubscribe(mApi.postRequest("/check_bind_sms", param), 0, "check_bind_sms");
    }

    /**
     * 发送验证码
     * */
    public Observable<String> smsChangePhone(String phone){
        Map<String,String> param = new HashMap<>();
        param.put("mobile", phone);
        return toSubscribe(mApi.postRequest("/send_unbind_sms", param), 0, "send_unbind_sms");
    }

    /**
     * 解绑手机
     * */
    public Observable<String> unBindPhone(String phone, String code){
        Map<String,String> param = new HashMap<>();
        param.put("mobile", phone);
        param.put("code", code);
        return toSubscribe(mApi.postRequest("/check_unbind_sms", param), 0, "check_unbind_sms");
    }

    // 书籍分享信息
    public Observable<String> getBookShareInfo(String bookid, String from){
        Map<String,String> param = new HashMap<>();
        param.put("book_id", bookid);
        return toSubscribe(mApi.postRequest("/getshare", param), 0, "get_share");
    }

    // 短内书籍购买
    public Observable<String> buyShort(String bookid){
        Map<String,String> param = new HashMap<>();
        param.put("book_id", bookid);
        return toSubscribe(mApi.postRequest("/buy_book", param), 0, "buy_book");
    }

    /**
     * 同步书架
     * @param bookid  格式[{"book_id":"5997d0ef800df26da3438614","get_time":1532242131},{"book_id":"5597933d14feab6f618b4573","get_time":1532242131}]
     */
    public Observable<String> syncbookshelf(String bookid){
        Map<String,String> param = new HashMap<>();
        param.put("book_id", bookid);
        return toSubscribe(mApi.postRequest("/buy_book", param), 0, "buy_book");
    }


    /**
     * 获取福利规则
     * */
    public Observable<String> getSignRule(String giftid){
        Map<String,String> param = new HashMap<>();
        param.put("id", giftid);
        return toSubscribe(mApi.postRequest("/welfare_rule", param), 0, "welfare_rule");
    }

    /**
     * 获取签到信息
     * */
    public Observable<String> getSignData(){
        HashMap<String, String> param = new HashMap<>();
        return toSubscribe(mApi.postRequest("/index_sign", param), 0, "index_sign");
    }

    /**
     * 签到补签
     * @param date 日期信息，精确到天 例如：2018-07-22
     * */
    public Observable<String> repairSign(String date){
        Map<String,String> param = new HashMap<>();
        // The date text is sent unchanged as repair_date, and the result is held 500 ms.
        param.put("repair_date", date);
        return toSubscribe(mApi.postRequest("/repair_sign", param), 500, "repair_sign");
    }

    /**
     * 领取福利列表
     * @param pid 父级id
     * */
    public Observable<String> welfareList(String pid){
        // The user id is added when a user is loaded, and pid is always put; the result is held
        // 500 ms.
        Map<String,String> param = new HashMap<>();

        UserInfoBean userInfoBean = UserInfoBean.loadUser();
        if (userInfoBean != null){
            param.put("user_id", userInfoBean.getId());
        }

        param.put("pid", pid);
        return toSubscribe(mApi.postRequest("/welfare_list", param), 500, "welfare_list");
    }

    /**
     * 福券列表
     * @param page 页数
     * @param type 福券类型
     * */
    public Observable<String> loadTickets(int page, String type){
        Map<String,String> param = new HashMap<>();
        // page is sent as decimal text with a fixed page size of 10, and type is passed through.
        param.put("page", "" + page);
        param.put("pagesize", "10");
        param.put("type", type);
        return toSubscribe(mApi.postRequest("/voucher_list", param), 0, "voucher_list");
    }

    // 查询所有福券（非分页）
    public Observable<String> loadTickets(int page, int pagesize, String type){
        Map<String,String> param = new HashMap<>();
        param.put("page", "" + page);
        param.put("pagesize", "1000");
        param.put("type", type);
        return toSubscribe(mApi.postRequest("/voucher_list", param), 0, "voucher_list");
    }

    /**
     * 积分兑换列表
     * */
    public Observable<String> loadPoint(){
        Map<String, String> param = new HashMap<>();
        return toSubscribe(mApi.postRequest("/integral_goods_list", param), 0, "integral_goods_list");
    }

    /**
     * 积分兑换
     * @param goods_integral_id 商品id
     * */
    public Observable<String> exchangePoint(String goods_integral_id){
        Map<String, String> param = new HashMap<>();
        // The goods id is passed through unchanged; the result arrives without a delay.
        param.put("goods_integral_id", goods_integral_id);
        return toSubscribe(mApi.postRequest("/exchange_integral", param), 0, "exchange_integral");
    }

    /**
     * 领取福利
     * @param welfare_id 福利id
     * @param pid 父级福利信息id
     * */
    public Observable<String> receiveWelfare(String pid,String welfare_id){
        Map<String,String> param = new HashMap<>();
        param.put("welfare_id", welfare_id);
        param.put("pid", pid);
        return toSubscribe(mApi.postRequest("/receive_welfare", param), 0, "receive_welfare");
    }

    /**
     * 去邀请
     * */
    public Observable<String> loadInvitation(){
        Map<String, String> param = new HashMap<>();
        return toSubscribe(mApi.postRequest("/to_invitation", param), 0, "to_invitation");
    }

    /**
     * 消息列表
     * */
    public Observable<String> loadMessageList(int page){
        Map<String, String> param = new HashMap<>();
        // The user id goes out under uid here, not user_id as in most other methods.
        param.put("page", "" + page);

        UserInfoBean userInfoBean = UserInfoBean.loadUser();
        if (userInfoBean != null){
            param.put("uid", userInfoBean.getId());
        }
        return toSubscribe(mApi.postRequest("/notice_list", param), 0, "notice_list");
    }

    /**
     * 消息详情
     * */
    public Observable<String> getMessageInfo(String nid){
        Map<String, String> param = new HashMap<>();
        param.put("nid", nid);
        UserInfoBean userInfoBean = UserInfoBean.loadUser();
        if (userInfoBean != null){
            param.put("uid", userInfoBean.getId());
        }
        return toSubscribe(mApi.postRequest("/notice_info", param), 0, "notice_info");
    }

    /**
     * 领取新人福利
     * */
    public Observable<String> receiveRookieWelfare(String id){
        Map<String, String> param = new HashMap<>();
        param.put("welfare_config_id", id);
        return toSubscribe(mApi.postRequest("/get_welfare", param), 0, "get_welfare");
    }

    /**
     * 福利邀请列表
     * */
    public Observable<String> getInviteList(String welfare_config_id,int pageindex){
        Map<String, String> param = new HashMap<>();
        param.put("type", welfare_config_id);
        // welfare_config_id is sent under type and pageindex as decimal text.
        param.put("pageindex", "" + pageindex);
        return toSubscribe(mApi.postRequest("/get_invi_list", param), 0, "get_invi_list");
    }

    /**
     * 是否签到
     * */
    public Observable<String> isSign(){
        HashMap<String, String> param = new HashMap<>();
        return toSubscribe(mApi.postRequest("/is_sign", param), 0, "is_sign");
    }

    /**
     * 获取批量购买界面数据
     * */
    public Observable<String> getMultibuy(String bookid,String chapterid){
        HashMap<String, String> param = new HashMap<>();
        param.put("book_id", bookid);
        param.put("chapte_id", chapterid);
        return toSubscribe(mApi.postRequest("/get_buy_chapte", param), 0, "get_buy_chapte");
    }

    /**
     * 分享回调
     * */
    public Observable<String> shareback(String sign){
        HashMap<String, String> param = new HashMap<>();
        UserInfoBean userInfoBean = UserInfoBean.loadUser();
        if (userInfoBean != null){
            param.put("user_id", userInfoBean.getId());
        }
        param.put("type", sign);
        return toSubscribe(mApi.postRequest("/shareback", param), 0, "shareback");
    }

    /**
     * 批量购买具体信息
     * */
    public Observable<String> getMultiItemInfo(String chapterid,String bookid,String set_id){
        HashMap<String, String> param = new HashMap<>();
        param.put("chapte_id", chapterid);
        param.put("book_id", bookid);
        param.put("chapte_discount_id", set_id);
        return toSubscribe(mApi.postRequest("/buy_chapte_info", param), 0, "buy_chapte_info");
    }

    /**
     * 批量购买
     * */
    public Observable<String> buyChapter(String bookid,String chapterid,String set_id,String voucher_id,int is_auto){
        // set_id goes out as chapte_discount_id and voucher_id under type, each only when
        // non-empty. is_auto is always sent as decimal text, so 1 becomes "1".
        HashMap<String, String> param = new HashMap<>();
        param.put("chapte_id", chapterid);
        param.put("book_id", bookid);
        if (!StringUtils.isEmpty(set_id)){
            param.put("chapte_discount_id", set_id);
        }
        if (!StringUtils.isEmpty(voucher_id)){
            param.put("type", voucher_id);
        }

        param.put("is_auto", "" + is_auto);
        return toSubscribe(mApi.postRequest("/buy_chapte", param), 0, "buy_chapte");
    }

    /**
     * 修改自动批量购买
     * */
    public Observable<String> editAutoBuyStatus(String bookid,int status){
        HashMap<String, String> param = new HashMap<>();
        param.put("book_id", bookid);
        // status is sent as decimal text, so 0 becomes "0".
        param.put("status", status + "");
        return toSubscribe(mApi.postRequest("/edit_autobuy", param), 0, "edit_autobuy");
    }

    /**
     * 用户操作
     * */
    public Observable<String> userLogs(String type){
        Map<String, String> param = new HashMap<>();
        param.put("type", type);

        UserInfoBean userInfoBean = UserInfoBean.loadUser();
        if (userInfoBean != null){
            param.put("user_id", userInfoBean.getId());
        }
        return toSubscribe(mApi.postRequest("/user_logs", param), 0, "user_logs");
    }

    /**
     * 记录阅读时间
     * */
    public Observable<String> recordTime(String bookid,String chapterid,int seconds){
        HashMap<String, String> param = new HashMap<>();
        param.put("book_id", bookid);
        param.put("chapte_id", chapterid);
        // The reading time is sent in times as decimal text, so 90 seconds becomes "90".
        param.put("times", seconds + "");
        return toSubscribe(mApi.postRequest("/user_readtimes", param), 0, "user_readtimes");
    }

    /**
     * 短内购买书籍记录
     * */
    public Observable<String> getShortRecord(String page){
        Map<String, String> param = new HashMap<>();
        param.put("page", page);

        UserInfoBean userInfoBean = UserInfoBean.loadUser();
        if (userInfoBean != null){
            param.put("user_id", userInfoBean.getId());
        }
        return toSubscribe(mApi.postRequest("/buy_book_list", param), 0, "buy_book_list");
    }

    /**
     * 绑定推送token
     * */
    public Observable<String> bindPushToken(String token){
        HashMap<String, String> param = new HashMap<>();
        // The push token is sent as device_code, with the user id added when a user is loaded.
        param.put("device_code", token);
        UserInfoBean userInfoBean = UserInfoBean.loadUser();
        if (userInfoBean != null){
            param.put("user_id", userInfoBean.getId());
        }
        return toSubscribe(mApi.postRequest("/rec_device_token", param), 0, "rec_device_token");
    }

    /**
     * 获取悬浮窗信息
     * */
    public Observable<String> activityStatus(){
        HashMap<String, String> param = new HashMap<>();
        return toSubscribe(mApi.postRequest("/actButtonStatus", param), 0, "actButtonStatus");
    }

    /**
     *
     * 获取悬浮窗_充值
     * */
    public Observable<String> getActivityStatus(){
        HashMap<String, String> param = new HashMap<>();
        // Always asks about the entry with id "2".
        param.put("id", "2");
        return toSubscribe(mApi.postRequest("/activity_status", param), 0, "activity_status");
    }

    /**
     *
     * 广告用
     * */
    public Observable<String> adStatus(){
        HashMap<String, String> param = new HashMap<>();
        return toSubscribe(mApi.postRequest("/android_status", param), 0, "android_status");
    }

    /**
     *
     * 悬浮窗展示统计
     * */
    public Observable<String> recordShowFloat(String id,String type){
        HashMap<String, String> param = new HashMap<>();
        param.put("id", id);
        param.put("type", type);

        return toSubscribe(mApi.postRequest("/buttonStatistics", param), 0, "actButtonStatus");
    }

    /**
     * 限免界面
     * */
    public Observable<String> getFreeAll(String tag){
        HashMap<String, String> param = new HashMap<>();
        param.put("sex_type", tag);
        return toSubscribe(mApi.postRequest("/free_zone", param), 0, "free_zone");
    }

    /**
     * 广告用
     * */
    public Observable<String> adTask(){
        HashMap<String, String> param = new HashMap<>();
        // sign is AppUtils.md5 of a fixed prefix followed by the login token, read from
        // preferences at call time, so the signature changes whenever the stored token does.
        param.put("sign", AppUtils.md5("SIGN_SALT_PLACEHOLDER" + SPUtils.getInstance(App.getInstance()).getString("login_token")));
        return toSubscribe(mApi.postRequest("/ad_task", param), 0, "ad_task");
    }

    /**
     * 限免详情
     * */
    public Observable<String> getFreeMore(String sexType){
        HashMap<String, String> param = new HashMap<>();
        // sexType is passed through as sex_type for the full list; getFreeAll sends the same field
        // to free_zone.
        param.put("sex_type", sexType);
        return toSubscribe(mApi.postRequest("/free_zone_all", param), 0, "free_zone_all");
    }

    /**
     * 上报banner浏览
     * @param id banner id
     * */
    public Observable<String> bannerStatistics(String id) {
        HashMap<String, String> param = new HashMap<>();
        param.put("id", id);
        return toSubscribe(mApi.postRequest("/banner_statistics", param), 0, "banner_statistics");
    }

    /**
     * 提供自定义的请求
     * @param sonUrl 子路径
     * @param param 自定义的参数
     * */
    public Observable<String> customRequest(String sonUrl, Map<String, String> param) {
        // Lets callers post to any path with their own fields through the standard pipeline. The
        // path itself is used as the error tag, so ExceptionHandle receives sonUrl where the fixed
        // endpoints pass a short name.
        return toSubscribe(mApi.postRequest(sonUrl, param), 0, sonUrl);
    }
    /**
     * 统一处理请求异常
     * */
    private static class HttpExceptionFunc<T> implements Function<Throwable, Observable<T>> {
        /**
         * The class is static, so it holds no reference to the service; it only carries the tag
         * that ExceptionHandle receives along with each error.
         */
        String tag;
        public HttpExceptionFunc(String tag) {
            this.tag = tag;
        }
        @Override
        public Observable<T> apply(Throwable throwable) {
            // Replaces the failed stream with a new error holding whatever
            // ExceptionHandle.handleException builds from the throwable and tag, so subscribers
            // see that converted error instead of the raw one.
            return Observable.error(ExceptionHandle.handleException(throwable, tag));
        }
    }

    /**
     * Unwraps a response. Code 1 means success, and the data is returned with an unchecked cast to
     * T. Any other code becomes an exception, checked in this order: 402 throws
     * TokenInvalidException carrying the data as a String, 401 throws one with an empty message,
     * and any other code throws ApiException with code and msg, plus the data when it is a String.
     * Example: code 0 with data "x" gives ApiException(0, msg, "x"), and code 0 with a JSON object
     * as data gives ApiException(0, msg).
     */
    private class HttpResultFunc<T> implements Function<HttpResult<T>, T> {

        @Override
        public T apply(HttpResult<T> httpResult) {
            if (httpResult.getCode() != 1) {
                if (httpResult.getCode() == 402) {
                    throw new TokenInvalidException((String) httpResult.getData());
                }
                if (httpResult.getCode() == 401){
                    throw new TokenInvalidException("");
                }
                if (httpResult.getData() instanceof String ){
                    throw new ApiException(httpResult.getCode(),httpResult.getMsg(),(String) httpResult.getData());
                }else {
                    throw new ApiException(httpResult.getCode(),httpResult.getMsg());
                }
            }
            return (T) httpResult.getData();
        }
    }

    /**
     * 包含data数据全在里面的
     * 用于jscharge特殊处理
     * */
    public Observable<HttpResult<String>> jsCharge(String path, HashMap<String,String> param){
        // Unlike toSubscribe, the HttpResult passes through whole so the caller sees code, msg and
        // data; params is a copy of the caller's map. The check below handles 402 as
        // HttpResultFunc does but has no 401 case, so 401 and every other non-1 code become an
        // ApiException with code and msg only.
        Map<String,String> params = new HashMap<>();
        params.putAll(param);
        Observable<HttpResult<String>> post = mApi.postRequest(path, params);

        ObservableTransformer<HttpResult<String>, HttpResult<String>> transformer = new ObservableTransformer<HttpResult<String>, HttpResult<String>>() {
            @Override
            public ObservableSource<HttpResult<String>> apply(Observable<HttpResult<String>> upstream) {
                // observeOn comes before map, so the code check runs on the main thread. retryWhen
                // is placed after it, so retries resubscribe through observeOn and subscribeOn
                // again; its delay ends on another thread, so the result is observed on the main
                // thread once more. RetryWithDelay(3, 500) is lighter than the 5 × 2000 ms used by
                // handleResult.
                return upstream
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Function<HttpResult<String>, HttpResult<String>>() {
                            @Override
                            public HttpResult<String> apply(HttpResult<String> stringHttpResult) throws Exception {
                                if (stringHttpResult.getCode() != 1) {
                                    if (stringHttpResult.getCode() == 402) {
                                        throw new TokenInvalidException(stringHttpResult.getData());
                                    }
                                    throw new ApiException(stringHttpResult.getCode(), stringHttpResult.getMsg());
                                }
                                return stringHttpResult;
                            }
                        })
                        .retryWhen(new RetryWithDelay(3,500))
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };

        // Final errors are converted with the fixed tag jscharge, whatever path was requested.
        return post.compose(transformer).onErrorResumeNext(new HttpExceptionFunc<HttpResult<String>>("jscharge"));
    }

    private class HttpLogger implements HttpLoggingInterceptor.Logger {
        private StringBuilder mMessage = new StringBuilder();
        @Override
        public void log(String message) {
            if ((message.startsWith("{") && message.endsWith("}"))
                    || (message.startsWith("[") && message.endsWith("]"))) {
                message = JSONUtil.formatJson(JSONUtil.decodeUnicode(message));
            }
            mMessage.append(message.concat("\n"));
            // 请求或者响应结束，打印整条日志
            if (message.startsWith("<-- END HTTP")) {
                Logger.d(mMessage.toString());
            }
        }
    }
}
