/*
 * Builds the OkHttp client and the Retrofit instance that request services are created from, in
 * two variants. One adds a bearer Authorization header from stored preferences and the other adds
 * none. The constructor picks the header interceptor and registers a Gson date deserializer. Then
 * initRetrofit assembles timeouts, interceptors, TLS and the RxJava2 and Gson adapters against one
 * base URL. getService relies on the retrofit field that initRetrofit sets during construction.
 */
package welnera.musictv.request.base;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import welnera.musictv.utils.sharedpreferences.SharedPreferenceHelper;

public class RetrofitRequest {
  private static final String TLS = "TLS";
  private static final String X509 = "X.509";
  private static final String CA = "ca";
  private Retrofit retrofit;

  public static RetrofitRequest newInstance() {
    return new RetrofitRequest(true);
  }

  public static RetrofitRequest newInstanceNonHeader() {
    return new RetrofitRequest(false);
  }

  public RetrofitRequest(boolean isHeader) {
    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
    // headers are not logged, so the bearer token stays out of the log
    httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
    // Lenient parsing accepts slightly malformed JSON. Date fields go through DateTypeDeserializer
    // instead of Gson's default date handling.
    Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateTypeDeserializer())
        .setLenient()
        .create();
    initRetrofit(httpLoggingInterceptor,
        isHeader ? createHeader() : createHeaderNonAuth(), gson);
  }

  private Interceptor createHeader() {
    return chain -> {
      final Request request = chain.request();
      // The token is read again on every request, so a token saved after the client was built is
      // still sent.
      String auth = "Bearer " + SharedPreferenceHelper.getString(
          "user_token",
          "");
      //noinspection ConstantConditions
      Request requestProcess = request.newBuilder()
          .header("Authorization", auth)
          .method(request.method(), request.body())
          .build();
      return chain.proceed(requestProcess);
    };
  }

  /**
   * Rebuilds the request with the same method and body and adds no headers.
   */
  private Interceptor createHeaderNonAuth() {
    return chain -> {
      final Request request = chain.request();
      Request requestProcess = request.newBuilder()
          .method(request.method(), request.body())
          .build();
      return chain.proceed(requestProcess);
    };
  }

  private void initRetrofit(
      HttpLoggingInterceptor httpLoggingInterceptor, Interceptor header, Gson gson) {
    // Interceptors run in the order added. The logger sees each request before the Authorization
    // header is attached, and the user agent interceptor runs last. The later one-minute timeouts
    // replace the 60-second ones with the same value.
    OkHttpClient.Builder client = new OkHttpClient.Builder()
        .readTimeout(60, TimeUnit.SECONDS)
        .connectTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .hostnameVerifier(getHostnameVerifier())
        .addInterceptor(httpLoggingInterceptor)
        .addInterceptor(header)
        .addInterceptor(new UserAgentInterceptor(System.getProperty("http.agent")))
        .readTimeout(1, TimeUnit.MINUTES)
        .connectTimeout(1, TimeUnit.MINUTES);
    // If the socket factory cannot be built, the error is only logged and the builder keeps
    // OkHttp's default TLS setup.
    try {
      client.sslSocketFactory(getSSL());
    } catch (Exception e) {
      Log.e("RetrofitRequest", "initRetrofit: " + e );
    }
    OkHttpClient okHttpClient = client.build();
    // Service methods with Rx return types are adapted by RxJava2CallAdapterFactory, while the
    // rest get plain Call objects. Bodies are converted with the Gson configured in the
    // constructor.
    retrofit = new Retrofit.Builder()
        .baseUrl("https://music-tv.example")
        .client(okHttpClient)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build();
  }

  /**
   * The platform's default hostname check is used.
   */
  private HostnameVerifier getHostnameVerifier() {
    return HttpsURLConnection.getDefaultHostnameVerifier();
  }

  private SSLSocketFactory getSSL()
      throws CertificateException, KeyStoreException, IOException, NoSuchAlgorithmException, KeyManagementException {
    SSLContext sslContext = null;

    try {
      sslContext = SSLContext.getInstance(TLS);
      // null trust managers: the platform's default certificate checks apply
      sslContext.init(null, null, new SecureRandom());
    } catch (GeneralSecurityException e) {
      Log.e("RetrofitRequest", "getSSL: " + e );
    }

    return sslContext.getSocketFactory();
  }

  /**
   * Each call creates a new proxy for the interface, and all such proxies share this client.
   */
  public <T> T getService(Class<T> tClass) {
    return retrofit.create(tClass);
  }

  /**
   * This is a non-static inner class, so it can only be created from a RetrofitRequest instance,
   * as the constructor does.
   */
  public class DateTypeDeserializer implements JsonDeserializer<Date> {
    private final String[] DATE_FORMATS = new String[]{
        BaseRequest.INPUT_FORMAT
    };

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
        throws JsonParseException {
      // Formats are tried in order and the first that parses wins. A new SimpleDateFormat per
      // attempt avoids sharing that non-thread-safe class. Parsing uses the device's default time
      // zone and ignores any text after a matching prefix.
      for (String format : DATE_FORMATS) {
        try {
          return new SimpleDateFormat(format, Locale.US).parse(json.getAsString());
        } catch (ParseException e) {
          continue;
        }
      }

      // Reached only when no format parses, and the exception makes Gson fail the whole response.
      throw new JsonParseException("Unparseable date: \"" + json.getAsString()
          + "\". Supported formats: \n" + Arrays.toString(DATE_FORMATS));
    }
  }
}
