/*
 * Shared base for the app's Retrofit request classes: it builds a RetrofitRequest client, creates
 * the Retrofit service for the given interface, and offers helpers that subclasses call around
 * their responses. The isValidate and isSuccess checks turn null responses or bodies into a
 * listener failure or false. The map helpers flatten JSON text or Gson-serialisable objects into
 * string maps, and the multipart helpers build upload parts. Paging state lives in limit, offset,
 * total and isLoading and is read by isCanLoadMore.
 */
package welnera.musictv.request.base;

import android.content.ContentResolver;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import welnera.musictv.Application;
import welnera.musictv.request.callback.OnResponseListener;
import welnera.musictv.request.model.DataResponse;
import welnera.musictv.utils.FileUtils;
import welnera.musictv.utils.PermissionsUtils;
import welnera.musictv.utils.sharedpreferences.AppLog;

public class BaseRequest<T> {
  private static final int SUCCESS = 1;
  protected static final int LIMIT = 25;
  public static final String NULL = "NULL";
  protected int limit, offset, total;
  protected boolean isLoading;
  protected AppLog log;
  protected T mService;
  protected RetrofitRequest request;
  protected CompositeDisposable mCompositeDisposable;
  private Gson gson;
  public static final String TAG = "REQUEST";
  static final String INPUT_FORMAT = "yyyy-MM-dd HH:mm:ss";


  /**
   * Uses the client that sends the stored user token as a bearer Authorization header.
   */
  public BaseRequest(Class<T> clazz) {
    request = RetrofitRequest.newInstance();
    initService(clazz);
  }

  /**
   * Always builds the client without the Authorization header.
   */
  public BaseRequest(Class<T> clazz, boolean isHeader) {
    request = RetrofitRequest.newInstanceNonHeader();
    initService(clazz);
  }

  private void initService(Class<T> clazz) {
    this.mService = request.getService(clazz);
    log = AppLog.newInstance(TAG);
    mCompositeDisposable = new CompositeDisposable();
    gson = new Gson();
  }

  /**
   * Drops the RxJava subscriptions added so far but keeps the container usable for new ones.
   */
  public void clearComposite() {
    if (mCompositeDisposable == null) return;
    mCompositeDisposable.clear();
  }


  protected void onFail(OnResponseListener listener, String message) {
    listener.onFail(message);
  }

  /**
   * Retrofit gives a null body for non-2xx responses, so HTTP errors also reach the listener as
   * NULL here. A true result means body() can be used without a null check.
   */
  protected boolean isValidate(Response response, OnResponseListener listener) {
    if (isNull(response)) {
      listener.onFail(NULL);
      return false;
    }
    if (isNull(response.body())) {
      listener.onFail(NULL);
      return false;
    }
    return true;
  }

  protected boolean isValidate(DataResponse response) {
    return response != null && response.isSuccessful();
  }

  /**
   * True only when the body's status equals 1; a null response or body gives false instead of
   * throwing.
   */
  protected <E> boolean isSuccess(Response<DataResponse<E>> response) {
    if (isNull(response) || isNull(response.body())) return false;
    return response.body().getStatus() == SUCCESS;
  }


  /**
   * Only top-level keys are read, and getString turns numbers, booleans and nested objects into
   * their text forms.
   */
  public HashMap<String, String> jsonToMap(String json) throws JSONException {
    HashMap<String, String> map = new HashMap<>();
    JSONObject jsonObject = new JSONObject(json);
    Iterator<String> keysItr = jsonObject.keys();
    while(keysItr.hasNext()) {
      String key = keysItr.next();
      String value = jsonObject.getString(key);
      map.put(key, value);
    }
    return map;
  }

  public HashMap<String, String> objectToMap(Object object) throws JSONException {
    HashMap<String, String> map = new HashMap<>();
    // Gson leaves out null fields by default, so such fields are absent from the map rather than
    // mapped to null.
    JSONObject jsonObject = new JSONObject(gson.toJson(object));
    Iterator<String> keysItr = jsonObject.keys();
    while(keysItr.hasNext()) {
      String key = keysItr.next();
      String value = jsonObject.getString(key);
      map.put(key, value);
    }
    return map;
  }


  /**
   * With total 60 and offset 50 this is true. At offset 60, or while isLoading is set, it is
   * false.
   */
  public boolean isCanLoadMore() {
    return  total >  offset && !isLoading;
  }

  protected boolean isNull(Object object) {
    return object == null;
  }


  protected RequestBody createPartFromString(String descriptionString) {
    // A null string is sent as an empty text part instead of failing.
    return RequestBody.create(
        okhttp3.MultipartBody.FORM, descriptionString != null ? descriptionString : "");
  }

  protected MultipartBody.Part prepareFilePart(String partName, Uri fileUri) {
    // create RequestBody instance from file
    File file = new File(fileUri.getPath());
    ContentResolver contentResolver = PermissionsUtils.context.getContentResolver();
    MimeTypeMap mime = MimeTypeMap.getSingleton();


    // The MIME type comes from the ContentResolver for a content URI built from the file path, and
    // file.getName() becomes the uploaded file name.
    Uri uri = FileUtils.getContentUri(Application.getInstance().getApplicationContext(),
        new File(fileUri.getPath()));
    RequestBody requestFile =
        RequestBody.create(
            okhttp3.MediaType.parse(contentResolver.getType(uri)),
            file);

    return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
  }
}
