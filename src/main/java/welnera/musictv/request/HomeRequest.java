/*
 * Loads the home screen's record lists from HomeService through two paging schemes. The news feed
 * uses Retrofit callbacks and the inherited offset, which moves forward by limit after each
 * non-empty page. The hot, newest, following and category lists use RxJava, run requests on the io
 * scheduler, deliver results on the Android main thread, and track paging in mCurrentOffset, which
 * each first-page method resets. loadMoreData then continues whichever list last set that offset,
 * and every subscription goes into mCompositeDisposable.
 */
package welnera.musictv.request;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import welnera.musictv.R;
import welnera.musictv.model.ItemHomeData;
import welnera.musictv.model.NewsFeedResponse;
import welnera.musictv.model.song.Category;
import welnera.musictv.model.song.Record;
import welnera.musictv.model.user.Account;
import welnera.musictv.request.base.BaseRequest;
import welnera.musictv.request.callback.OnResponseListener;
import welnera.musictv.request.model.DataItemList;
import welnera.musictv.request.model.DataResponse;
import welnera.musictv.request.service.HomeService;

public class HomeRequest extends BaseRequest<HomeService> {
    private static final String RENDERED = "Y";
    /**
     * Codes passed to loadMoreData to pick which list to continue; any value outside these falls
     * back to FOLLOWING.
     */
    public static final int FOLLOWING = 0;
    public static final int HOT = 1;
    public static final int NEWEST = 2;
    public static final int CATEGORY = 3;

    public static HomeRequest newInstance() {
        return new HomeRequest(HomeService.class);
    }

    /**
     * Set by getRecordByCategories and read by loadMoreData(CATEGORY), so a category must be
     * loaded before its next page is requested.
     */
    private Category mCurrentCategory;
    /**
     * Paging cursor shared by all the Rx lists: it grows by the number of records converted, so
     * paging stays correct only when loadMoreData uses the same code as the last first-page call.
     */
    private int mCurrentOffset = 0;

    private HomeRequest(Class<HomeService> serviceClass) {
        super(serviceClass);
        // Page size for the news feed only; the Rx requests use LIMIT instead.
        limit = 10;
        offset = 0;
    }

    /**
     * Loads the news feed from the first page
     */
    public void getNewsFeed(final OnResponseListener<NewsFeedResponse> listener) {
        if (isNull(listener)) return;
        // Resetting to zero makes this a refresh, while loadMoreFeed keeps the current offset to
        // fetch the following page.
        offset = 0;
        loadData(listener);
    }

    /**
     * Loads the next page of the news feed
     */
    public void loadMoreFeed(OnResponseListener<NewsFeedResponse> listener) {
        if (isNull(listener)) return;
        loadData(listener);
    }


    private void loadData(final OnResponseListener<NewsFeedResponse> onResponseListener) {
        mService.getNewsFeed(RENDERED, limit, offset).enqueue(new Callback<NewsFeedResponse>() {
            @Override
            public void onResponse(@NonNull Call<NewsFeedResponse> call,
                                   @NonNull Response<NewsFeedResponse> response) {
                // An empty record list counts as failure, so the end of the feed reaches the
                // listener as onFail("NULL") and the offset stops moving.
                if (response.body() != null && response.body().isSuccess()
                        && response.body().getRecords().size() > 0) {
                    onResponseListener.onSuccess(response.body());
                    // The offset advances only after a successful page, for example 0 to 10 to 20,
                    // so a failed page is requested again at the same offset.
                    offset += limit;
                } else {
                    onResponseListener.onFail("NULL");
                }
            }

            @Override
            public void onFailure(@NonNull Call<NewsFeedResponse> call, @NonNull Throwable t) {
                onResponseListener.onFail(t.toString());
            }
        });
    }



    public void getHotRecords(OnResponseListener<List<ItemHomeData>> listener) {
        if (listener == null) return;
        mCurrentOffset = 0;
        // Both requests take mCurrentOffset as zero, because the argument is read here, before any
        // conversion changes it.
        Observable<DataResponse<DataItemList<Record>>> hotObservable =
                mService.getHot(LIMIT, mCurrentOffset).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());

        Observable<DataResponse<DataItemList<Account>>> userHotObservale =
                mService.getUserHot(LIMIT, mCurrentOffset).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());

        // zip emits once both requests have answered, and an error from either goes to onFail. The
        // user row is added first, then a header and the records. If only the user response is
        // invalid, the list holds just the header and records, and it can be empty if neither
        // response is valid.
        Disposable disposable = Observable.zip(hotObservable, userHotObservale, (allHotResponse, response) -> {
            List<ItemHomeData> items = new ArrayList<>();
            if (isValidate(response))
                items.add(new ItemHomeData(response.getData().getItems(), R.string.tt_user_home_hot));
            if (isValidate(allHotResponse)) {
                items.add(new ItemHomeData(R.string.record_hot));
                // The hot records are shuffled and mCurrentOffset becomes their count, for example
                // 10, so loadMoreData(HOT) asks for offset 10 next.
                items.addAll(this.convertRecordToFeed(allHotResponse));
            }

            return items;
        })
                .subscribe(listener::onSuccess, e -> listener.onFail(e.toString()));

        mCompositeDisposable.add(disposable);
    }

    public void getNewRecords(OnResponseListener<List<ItemHomeData>> listener) {
        if (listener == null) return;
        mCurrentOffset = 0;
        Observable<DataResponse<DataItemList<Record>>> newOb =
                mService.getNew(LIMIT, mCurrentOffset).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());

        Observable<DataResponse<DataItemList<Account>>> userNewObservable =
                mService.getUserNew(LIMIT, mCurrentOffset).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());

        Disposable disposable = Observable.zip(newOb, userNewObservable, (allNewResponse, response) -> {
            List<ItemHomeData> items = new ArrayList<>();
            if (isValidate(response))
                items.add(new ItemHomeData(response.getData().getItems(), R.string.tt_user_home_new));
            if (isValidate(allNewResponse)) {
                items.add(new ItemHomeData(R.string.record_newest));
                // Same as the hot list, but the newest records keep the server's order.
                items.addAll(this.convertRecordToNewFeed(allNewResponse));
            }
            return items;
        })
                .subscribe(listener::onSuccess, e -> listener.onFail(e.toString()));

        mCompositeDisposable.add(disposable);
    }



    private List<ItemHomeData> convertRecordToNewFeed(DataResponse<DataItemList<Record>> response) {
        List<ItemHomeData> list = new ArrayList<>();
        List<Record> records = response.getData().getItems();
        // The offset moves by the count actually received, so a short last page still leaves the
        // cursor at the true end.
        mCurrentOffset += records.size();
        for (Record record : records) {
            list.add(new ItemHomeData(record));
        }
        return list;
    }

    private List<ItemHomeData> convertRecordToFeed(DataResponse<DataItemList<Record>> response) {
        List<ItemHomeData> list = new ArrayList<>();
        List<Record> records = response.getData().getItems();
        // Shuffling reorders the list that getItems returned before mapping, so every list built
        // here (hot, following, category and their later pages) shows records in random order.
        Collections.shuffle(records);
        mCurrentOffset += records.size();
        for (Record record : records) {
            list.add(new ItemHomeData(record));
        }
        return list;
    }

    /**
     * Fetches the page at mCurrentOffset for the chosen list. Every list, including NEWEST, goes
     * through convertRecordToFeed, so the next page is shuffled and the cursor advances by its
     * size.
     */
    public void loadMoreData(int code, OnResponseListener<List<ItemHomeData>> listener) {
        if (isNull(listener)) return;
        Observable<DataResponse<DataItemList<Record>>> observable;

        switch (code) {
            case NEWEST:
                observable = mService.getNew(LIMIT, mCurrentOffset);
                break;
            case HOT:
                observable = mService.getHot(LIMIT, mCurrentOffset);
                break;
            case CATEGORY:
                observable = mService.getCategory(mCurrentCategory.getCateId(), LIMIT, mCurrentOffset);
                break;
            case FOLLOWING:
            default:
                observable = mService.getFollowing(LIMIT, mCurrentOffset);
                break;
        }

        Disposable disposable = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(response -> {
                    // Only a null response or missing data counts as failure; unlike the news
                    // feed, an empty item list still succeeds, with an empty result and no change
                    // to the cursor.
                    if (response != null && response.isSuccessful()
                            && response.getData() != null && response.getData().getItems() != null) {
                        listener.onSuccess(this.convertRecordToFeed(response));
                    } else {
                        listener.onFail("NULL");
                    }
                }, t -> {
                    listener.onFail(t.toString());
                }, () -> {
                    // Complete
                });

        mCompositeDisposable.add(disposable);
    }


    public void getFollowingRecords(OnResponseListener<List<ItemHomeData>> listener) {
        if (isNull(listener)) return;
        // Resetting the cursor makes this the first page of the following list, which
        // loadMoreData(FOLLOWING) then continues.
        mCurrentOffset = 0;
        Disposable disposable = mService.getFollowing(LIMIT, mCurrentOffset)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    if (response != null && response.isSuccessful()
                            && response.getData() != null && response.getData().getItems() != null) {
                        listener.onSuccess(this.convertRecordToFeed(response));
                    } else {
                        listener.onFail("NULL");
                    }
                }, t -> {
                    listener.onFail(t.toString());
                }, () -> {
                    // completed
                });

        mCompositeDisposable.add(disposable);
    }

    public void getRecordByCategories(Category category, OnResponseListener<List<ItemHomeData>> listener) {
        if (isNull(listener)) return;
        mCurrentOffset = 0;
        // The category is stored before the request is sent, so later pages use this category even
        // if this first request fails.
        mCurrentCategory = category;
        Disposable disposable = mService.getCategory(category.getCateId(), LIMIT, mCurrentOffset)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    if (response != null && response.isSuccessful()
                            && response.getData() != null && response.getData().getItems() != null) {
                        listener.onSuccess(this.convertRecordToFeed(response));
                    } else {
                        listener.onFail("NULL");
                    }
                }, t -> {
                    listener.onFail(t.toString());
                }, () -> {
                });

        mCompositeDisposable.add(disposable);
    }


}
