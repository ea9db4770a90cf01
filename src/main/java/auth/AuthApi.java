/*
 * The Retrofit service for the backend. Every call returns an RxJava Observable of a BaseEntity
 * envelope, which DataObserver splits into data or an error message. Callers get the instance
 * through ApiClient.getService(), and paths resolve against the base URL set in AuthRetrofit.
 * Every path starts with a slash, so a path segment in the base URL is replaced, not prefixed.
 * Retrofit leaves out a @Query or @Field parameter whose value is null.
 */
package auth;

import com.ralrenia.cache.bean.Actor;
import com.ralrenia.cache.bean.AdDataItem;
import com.ralrenia.cache.bean.AppVersion;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.CacheUrl;
import com.ralrenia.cache.bean.Category;
import com.ralrenia.cache.bean.HtmlEntiy;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.MessageItemDataModel;
import com.ralrenia.cache.bean.MovieBuyResult;
import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.bean.MoviesComment;
import com.ralrenia.cache.bean.MoviesDetail;
import com.ralrenia.cache.bean.MySignInEntity;
import com.ralrenia.cache.bean.Nation;
import com.ralrenia.cache.bean.PayResult;
import com.ralrenia.cache.bean.ProductData;
import com.ralrenia.cache.bean.RechargeGiftList;
import com.ralrenia.cache.bean.RechargeListData;
import com.ralrenia.cache.bean.SheetDetail;
import com.ralrenia.cache.bean.SheetFolder;
import com.ralrenia.cache.bean.SheetFolderList;
import com.ralrenia.cache.bean.ShortVideoBean;
import com.ralrenia.cache.bean.Star;
import com.ralrenia.cache.bean.SystemPlacard;
import com.ralrenia.cache.bean.Turntable;
import com.ralrenia.cache.bean.UserInfo;
import com.ralrenia.cache.bean.vip.PayAmountEntity;
import com.ralrenia.cache.dc.ActionStatus;
import com.ralrenia.cache.dc.AttentionData;
import com.ralrenia.cache.dc.HotShortVideoItem;
import com.ralrenia.cache.dc.IntegralListData;
import com.ralrenia.cache.dc.ShortVideoComment;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The app API: reads are GETs with query parameters, changes are form POSTs. */
public interface AuthApi {
    /**
     * Unlike the other paths, this one has no v2 segment. It takes no parameters.
     */
    @GET("/api/member/index")
    Observable<BaseEntity<UserInfo>> getUserInfo();

    /**
     * The envelope carries untyped data here, so callers act on the success flag and the message.
     */
    @FormUrlEncoded
    @POST("/api/v2/member/updateSex")
    Observable<BaseEntity<Object>> updateSex(@Field("sex") String sex);

    @FormUrlEncoded
    @POST("/api/v2/member/updateNickname")
    Observable<BaseEntity<Object>> updateNickname(@Field("nick_name") String nickName);

    /**
     * InviteCodeDialog sends the trimmed code with type "1".
     */
    @FormUrlEncoded
    @POST("/api/v2/member/inviteCode")
    Observable<BaseEntity<Object>> submitInviteCode(@Field("code") String code, @Field("type") String type);

    @POST("/api/v2/member/signIn")
    Observable<BaseEntity<MySignInEntity>> signIn();

    /**
     * The data is a plain string, which CaptchaDialog passes to CaptchaImageCallback.
     */
    @GET("/api/v2/captcha/image")
    Observable<BaseEntity<String>> getCaptchaImage();

    /**
     * Not paged; CategoryPresenter ignores a null or empty result.
     */
    @GET("/api/v2/category/list")
    Observable<BaseEntity<List<Category>>> getCategories();

    @GET("/api/v2/turntable/config")
    Observable<BaseEntity<Turntable>> getTurntableConfig();

    /**
     * type is sent as a string query value.
     */
    @GET("/api/v2/placard/list")
    Observable<BaseEntity<List<SystemPlacard>>> getPlacards(@Query("type") String type);

    @GET("/api/v2/home/adv")
    Observable<BaseEntity<AdDataItem>> getHomeAd();

    @GET("/api/v2/app/version")
    Observable<BaseEntity<AppVersion>> getAppVersion();

    @GET("/api/v2/movie/detail")
    Observable<BaseEntity<MoviesDetail>> getMovieDetail(@Query("movie_id") String movieId);

    /**
     * Paged with both page and page_size. A null type, sort, category or keyword is left out of
     * the URL.
     */
    @GET("/api/v2/movie/list")
    Observable<BaseEntity<ListEntity<Movies>>> getProductList(@Query("type") String type, @Query("sort") String sort,
                                                             @Query("category_id") String categoryId,
                                                             @Query("keyword") String keyword, @Query("page") int page,
                                                             @Query("page_size") int pageSize);

    /**
     * Paged the same way as the movie list, keyed by the movie being viewed.
     */
    @GET("/api/v2/movie/guessLike")
    Observable<BaseEntity<List<Movies>>> getGuessLike(@Query("movie_id") String movieId, @Query("page") int page,
                                                     @Query("page_size") int pageSize);

    @GET("/api/v2/movie/cacheUrl")
    Observable<BaseEntity<CacheUrl>> getCacheUrl(@Query("movie_id") String movieId);

    @FormUrlEncoded
    @POST("/api/v2/movie/like")
    Observable<BaseEntity<Object>> likeMovie(@Field("movie_id") String movieId);

    /**
     * Only the page number is sent, so the server decides the page size.
     */
    @GET("/api/v2/movie/likes")
    Observable<BaseEntity<ListEntity<Movies>>> getLikedMovies(@Query("page") int page);

    @FormUrlEncoded
    @POST("/api/v2/movie/buy")
    Observable<BaseEntity<MovieBuyResult>> buyMovie(@Field("movie_id") String movieId);

    /**
     * sort is an int here but a string in the movie and category lists.
     */
    @GET("/api/v2/comment/list")
    Observable<BaseEntity<ListEntity<MoviesComment>>> getMovieComments(@Query("movie_id") String movieId,
                                                                      @Query("sort") int sort,
                                                                      @Query("page") int page);

    /**
     * Needs both the movie and comment ids. ReplyCommentCallback reloads from page 1 after a
     * reply.
     */
    @GET("/api/v2/comment/replies")
    Observable<BaseEntity<ListEntity<MoviesComment>>> getReplies(@Query("movie_id") String movieId,
                                                                @Query("comment_id") String commentId,
                                                                @Query("page") int page);

    /**
     * All three form fields name the target comment and its movie, plus the reply text.
     */
    @FormUrlEncoded
    @POST("/api/v2/comment/reply")
    Observable<BaseEntity<Object>> replyComment(@Field("movie_id") String movieId,
                                                @Field("comment_id") String commentId,
                                                @Field("content") String content);

    @FormUrlEncoded
    @POST("/api/v2/comment/like")
    Observable<BaseEntity<Object>> likeComment(@Field("movie_id") String movieId,
                                               @Field("comment_id") String commentId);

    /**
     * Items are HotShortVideoItem, not the ShortVideoBean of the liked list.
     */
    @GET("/api/v2/shortVideo/hot")
    Observable<BaseEntity<ListEntity<HotShortVideoItem>>> getHotShortVideos(@Query("page") int page);

    @GET("/api/v2/shortVideo/likes")
    Observable<BaseEntity<ListEntity<ShortVideoBean>>> getLikedShortVideos(@Query("page") int page);

    /**
     * Returns one ShortVideoComment object rather than a ListEntity, so its paging shape differs
     * from the other comment list.
     */
    @GET("/api/v2/shortVideo/comment/list")
    Observable<BaseEntity<ShortVideoComment>> getComments(@Query("video_id") String videoId, @Query("page") int page);

    /**
     * parent_id picks the comment being replied to.
     */
    @FormUrlEncoded
    @POST("/api/v2/shortVideo/comment/send")
    Observable<BaseEntity<Object>> sendComment(@Field("video_id") String videoId, @Field("parent_id") String parentId,
                                               @Field("content") String content);

    @GET("/api/v2/attention/list")
    Observable<BaseEntity<List<AttentionData>>> getAttentionList();

    /**
     * Returns an ActionStatus that FollowStatusObserver reads. ItemChildClickHandler sends the
     * row's p_id.
     */
    @FormUrlEncoded
    @POST("/api/v2/attention/follow")
    Observable<BaseEntity<ActionStatus>> followAuthor(@Field("p_id") String personId);

    @GET("/api/v2/star/list")
    Observable<BaseEntity<ListEntity<Star>>> getStarList(@Query("keyword") String keyword, @Query("page") int page);

    @GET("/api/v2/star/movies")
    Observable<BaseEntity<ListEntity<Movies>>> getStarMovies(@Query("star_id") String starId, @Query("page") int page);

    /**
     * ActorSubscribeCallback handles the reply with a fixed toast.
     */
    @FormUrlEncoded
    @POST("/api/v2/star/subscribe")
    Observable<BaseEntity<Object>> subscribeStar(@Field("star_id") String starId);

    /**
     * A null keyword or nation is left out of the query.
     */
    @GET("/api/v2/product/list")
    Observable<BaseEntity<ListEntity<ProductData>>> getProducts(@Query("keyword") String keyword,
                                                               @Query("nation") String nation, @Query("page") int page);

    @GET("/api/v2/nation/list")
    Observable<BaseEntity<List<Nation>>> getNations();

    @GET("/api/v2/product/subscribed")
    Observable<BaseEntity<ListEntity<ProductData>>> getSubscriptions(@Query("page") int page);

    @FormUrlEncoded
    @POST("/api/v2/product/subscribe")
    Observable<BaseEntity<Object>> followProduct(@Field("product_id") String productId);

    @POST("/api/v2/search/clearHistory")
    Observable<BaseEntity<Object>> clearSearchHistory();

    @GET("/api/v2/integral/goods")
    Observable<BaseEntity<ListEntity<IntegralListData>>> getIntegralGoods(@Query("page") int page);

    /**
     * num is the quantity to exchange, sent as a form integer.
     */
    @FormUrlEncoded
    @POST("/api/v2/integral/exchange")
    Observable<BaseEntity<Object>> exchangeIntegral(@Field("goods_id") String goodsId, @Field("num") int num);

    @GET("/api/v2/sheet/list")
    Observable<BaseEntity<SheetFolderList>> getSheetFolders();

    @GET("/api/v2/sheet/detail")
    Observable<BaseEntity<SheetDetail>> getSheetDetail(@Query("sheet_id") String sheetId);

    /**
     * Returns the created SheetFolder.
     */
    @FormUrlEncoded
    @POST("/api/v2/sheet/create")
    Observable<BaseEntity<SheetFolder>> createSheetFolder(@Field("title") String title);

    @FormUrlEncoded
    @POST("/api/v2/sheet/collect")
    Observable<BaseEntity<Object>> collectToSheet(@Field("sheet_id") String sheetId, @Field("movie_id") String movieId);

    /**
     * All ids travel in one string field, so a caller must join several ids itself.
     */
    @FormUrlEncoded
    @POST("/api/v2/sheet/deleteVideos")
    Observable<BaseEntity<Object>> deleteSheetVideos(@Field("ids") String videoIds, @Field("sheet_id") String sheetId);

    /**
     * page is a String here, unlike the int page of most list calls. The message list does the
     * same.
     */
    @GET("/api/v2/notice/list")
    Observable<BaseEntity<ListEntity<MessageItemDataModel>>> getNoticeList(@Query("page") String page);

    @GET("/api/v2/notice/detail")
    Observable<BaseEntity<HtmlEntiy>> getNoticeDetail(@Query("id") String id);

    @GET("/api/v2/message/list")
    Observable<BaseEntity<ListEntity<MessageItemDataModel>>> getMessageList(@Query("page") String page);

    @GET("/api/v2/message/detail")
    Observable<BaseEntity<HtmlEntiy>> getMessageDetail(@Query("id") String id);

    @GET("/api/v2/recharge/amount")
    Observable<BaseEntity<PayAmountEntity>> getPayAmount();

    @GET("/api/v2/recharge/gifts")
    Observable<BaseEntity<List<RechargeGiftList>>> getRechargeGifts();

    @GET("/api/v2/pay/types")
    Observable<BaseEntity<List<RechargeListData>>> getPayTypes(@Query("goods_id") String goodsId);

    /**
     * Four form fields for one order; a null channel or extra is left out of the body.
     */
    @FormUrlEncoded
    @POST("/api/v2/pay/order")
    Observable<BaseEntity<PayResult>> createOrder(@Field("goods_id") String goodsId, @Field("pay_type") String payType,
                                                  @Field("channel") String channel, @Field("extra") String extra);

    /**
     * Paged by page alone, with no page_size, unlike getProductList.
     */
    @GET("/api/v2/category/movies")
    Observable<BaseEntity<ListEntity<Movies>>> getCategoryMovieList(@Query("category_id") String categoryId,
                                                                   @Query("sort") String sort,
                                                                   @Query("keyword") String keyword,
                                                                   @Query("page") int page);

    /**
     * Not paged; all actors of the movie arrive in one list.
     */
    @GET("/api/v2/movie/actors")
    Observable<BaseEntity<List<Actor>>> getMovieActors(@Query("movie_id") String movieId);
}
