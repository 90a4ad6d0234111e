/*
 * Wraps the user-related calls of a Retrofit service: account creation and login by device,
 * Google, phone or Facebook, profile updates, VIP upgrade, song purchases, blocking, following,
 * survey preferences, singer lookup and gift listing. Each public method builds a map of request
 * fields, enqueues the call asynchronously, and answers through a single OnResponseListener with
 * either onSuccess or onFail. A fail text of "NULL" marks a response without usable data, while
 * the throwable's text marks a transport failure. Most account logins end in onAccountProcess,
 * which stores the account on the Application singleton and saves the returned token before
 * notifying the caller. Follow, unfollow and addLove chain a second request that refreshes cached
 * following or survey data, and the one piece of instance state, the survey keyword, lets later
 * pages of getSingerByCategories continue a singer search.
 */
package welnera.musictv.request;

import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.model.interactor.SurveyModel;
import welnera.musictv.model.song.Category;
import welnera.musictv.model.song.Singer;
import welnera.musictv.model.song.Song;
import welnera.musictv.model.user.Account;
import welnera.musictv.model.user.SingerSearchResponse;
import welnera.musictv.model.user.Survey;
import welnera.musictv.model.user.UserGift;
import welnera.musictv.request.base.BaseRequest;
import welnera.musictv.request.callback.OnResponseListener;
import welnera.musictv.request.model.DataItemList;
import welnera.musictv.request.model.DataResponse;
import welnera.musictv.request.model.DataResponseBoolean;
import welnera.musictv.request.service.UserService;
import welnera.musictv.utils.Utils;
import welnera.musictv.utils.sharedpreferences.SharedPreferenceHelper;

/**
 * Created only through newInstance; mService, inherited from BaseRequest and typed by UserService,
 * supplies the Retrofit Call objects that every method here enqueues.
 */
public class UserRequest extends BaseRequest<UserService> {
	/**
	 * Sent as the "type" value to the follow endpoints; public so callers can pass it to
	 * getUserFollow for a follower list.
	 */
	public static final String FOLLOWER = "follower";
	/**
	 * Counterpart of FOLLOWER, used by getUserFollowingList and available to callers of
	 * getUserFollow for a following list.
	 */
	public static final String FOLLOWING = "following";
	private static final String SINGER = "singer";
	/**
	 * Request key under which getSingerByCategories sends the comma-joined category IDs.
	 */
	private static final String CATEGORY = "category";
	/**
	 * Keyword of the latest singer search; while it is non-empty, getSingerByCategories pages
	 * through search results instead of category results, and a call with offset 0 clears it.
	 */
	private String mSurveyKeyword = "";

	/**
	 * Sets the paging fields inherited from BaseRequest to their starting values; callers use
	 * newInstance instead.
	 */
	private UserRequest(Class<UserService> serviceClass) {
		super(serviceClass);
		limit = 10;
		offset = 0;
	}

	/**
	 * Each call returns a separate request object, so the survey keyword is not shared between
	 * instances.
	 */
	public static UserRequest newInstance() {
		return new UserRequest(UserService.class);
	}

	/**
	 * Registers an account bound to a device; the token is derived from the same device ID through
	 * Utils.getMD5MusicTVCode and sent alongside it.
	 */
	public void createDeviceAccount(String deviceID, final OnResponseListener<Account> onResponseListener) {
		// Returns before any request is made when isNull flags the listener.
		if (isNull(onResponseListener)) return;
		HashMap<String, String> stringHashMap = new HashMap<>();
		stringHashMap.put("token", Utils.getMD5MusicTVCode(deviceID));
		stringHashMap.put("device_id", deviceID);
		mService.createDeviceAccount(stringHashMap).enqueue(new Callback<DataResponseBoolean<Account>>() {
			@Override
			public void onResponse(@NonNull Call<DataResponseBoolean<Account>> call, @NonNull Response<DataResponseBoolean<Account>> response) {
				// Both accepted and rejected bodies go to onAccountProcess, which decides between
				// onSuccess and onFail.
				onAccountProcess(response, onResponseListener);
			}

			@Override
			public void onFailure(@NonNull Call<DataResponseBoolean<Account>> call, @NonNull Throwable t) {
				// Transport failures report the throwable's text rather than "NULL", so callers
				// can tell network errors from empty answers.
				onResponseListener.onFail(t.toString());
			}
		});
	}

	/**
	 * Reached only from loginFacebookAccount when the server answers "user not found"; it sends
	 * the Facebook profile fields together with the account's own token.
	 */
	private void createAccount(final Account account, final OnResponseListener<Account> onResponseListener) {
		if (isNull(onResponseListener)) return;
		HashMap<String, String> accountHashMap = new HashMap<>();
		accountHashMap.put("name", account.getNameValue());
		accountHashMap.put("avatar", account.getAvatar());
		accountHashMap.put("facebook_id", account.getFacebookID());
		accountHashMap.put("token", account.getToken());
		mService.createAccount(accountHashMap).enqueue(new Callback<DataResponseBoolean<Account>>() {
			@Override
			public void onResponse(@NonNull Call<DataResponseBoolean<Account>> call, @NonNull Response<DataResponseBoolean<Account>> response) {
				onAccountProcess(response, onResponseListener);
			}

			@Override
			public void onFailure(@NonNull Call<DataResponseBoolean<Account>> call, @NonNull Throwable t) {
				onResponseListener.onFail(t.toString());
			}
		});
	}

	/**
	 * Google sign-in sends the profile fields, and its token is derived from the email through
	 * Utils.getMD5MusicTVCode.
	 */
	public void loginGoogleAccount(final Account account, final OnResponseListener<Account> onResponseListener) {
		if (isNull(onResponseListener)) return;
		HashMap<String, String> accountHashMap = new HashMap<>();
		accountHashMap.put("name", account.getNameValue());
		accountHashMap.put("region", account.getRegion());
		accountHashMap.put("avatar", account.getAvatar());
		accountHashMap.put("token", Utils.getMD5MusicTVCode(account.getEmail()));
		accountHashMap.put("email", account.getEmail());
		mService.loginGoogleAccount(accountHashMap).enqueue(new Callback<DataResponseBoolean<Account>>() {
			@Override
			public void onResponse(@NonNull Call<DataResponseBoolean<Account>> call, @NonNull Response<DataResponseBoolean<Account>> response) {
				onAccountProcess(response, onResponseListener);
			}

			@Override
			public void onFailure(@NonNull Call<DataResponseBoolean<Account>> call, @NonNull Throwable t) {
				onResponseListener.onFail(t.toString());
			}
		});
	}

	/**
	 * Signs in by phone number alone, without a password, using a token derived from the phone
	 * number; loginByPhone is the password variant.
	 */
	public void loginPhone(final Account account, final OnResponseListener<Account> onResponseListener) {
		if (isNull(onResponseListener)) return;
		HashMap<String, String> accountHashMap = new HashMap<>();
		accountHashMap.put("name", account.getNameValue());
		accountHashMap.put("region", account.getRegion());
		accountHashMap.put("token", Utils.getMD5MusicTVCode(account.getPhone()));
		accountHashMap.put("phone", account.getPhone());
		mService.loginPhoneAccount(accountHashMap).enqueue(new Callback<DataResponseBoolean<Account>>() {
			@Override
			public void onResponse(@NonNull Call<DataResponseBoolean<Account>> call, @NonNull Response<DataResponseBoolean<Account>> response) {
				onAccountProcess(response, onResponseListener);
			}

			@Override
			public void onFailure(@NonNull Call<DataResponseBoolean<Account>> call, @NonNull Throwable t) {
				onResponseListener.onFail(t.toString());
			}
		});
	}

	/**
	 * Only the Facebook token is sent; the rest of the account is kept so createAccount can
	 * register it if the user is unknown.
	 */
	public void loginFacebookAccount(final Account account, final OnResponseListener<Account> onResponseListener) {
		if (isNull(onResponseListener)) return;
		HashMap<String, String> accountHashMap = new HashMap<>();
		accountHashMap.put("token", account.getToken());
		mService.loginFacebookAccount(accountHashMap).enqueue(new Callback<DataResponseBoolean<Account>>() {
			@Override
			public void onResponse(@NonNull Call<DataResponseBoolean<Account>> call, @NonNull Response<DataResponseBoolean<Account>> response) {
				// Unknown Facebook user: register a new account instead
				if (response.body() != null && response.body().getMessage().toLowerCase().equals("user not found")) {
					// The same listener is handed on, so the caller receives exactly one callback
					// from either the login or the registration.
					createAccount(account, onResponseListener);
				} else {
					// Any other message, including a rejected body, goes through onAccountProcess,
					// which reports "NULL" when the body is not successful.
					onAccountProcess(response, onResponseListener);
				}
			}

			@Override
			public void onFailure(@NonNull Call<DataResponseBoolean<Account>> call, @NonNull Throwable t) {
				onResponseListener.onFail(t.toString());
			}
		});
	}

	/**
	 * Success needs a non-null body flagged successful; Retrofit leaves body() null for non-2xx
	 * statuses, so HTTP errors also end in onFail("NULL"). The account and token are stored before
	 * onSuccess, so listener code can already read them from Application and shared preferences.
	 */
	private void onAccountProcess(Response<DataResponseBoolean<Account>> response, OnResponseListener<Account> onResponseListener) {
		if (response.body() != null && response.body().isSuccessful()) {
			Application.getInstance().setAccount(response.body().getData());
			// Stored under the same "user_token" key that loginByPhone writes, so either login
			// path replaces the previous token.
			SharedPreferenceHelper.saveString("user_token", response.body().getToken());
			onResponseListener.onSuccess(response.body().getData());
		} else {
			onResponseListener.onFail("NULL");
		}
	}

	/**
	 * Refetches the current account as a bare Account body, not wrapped in DataResponseBoolean,
	 * and replaces the one held by Application; no token is saved here. upgradeVIP calls it to
	 * load the account after the upgrade.
	 */
	public void login(final OnResponseListener<Account> onResponseListener) {
		if (isNull(onResponseListener)) return;
		mService.login().enqueue(new Callback<Account>() {
			@Override
			public void onResponse(@NonNull Call<Account> call, @NonNull Response<Account> response) {
				if (response != null && response.body() != null) {
					Application.getInstance().setAccount(response.body());
					onResponseListener.onSuccess(response.body());
				} else
					onResponseListener.onFail("NULL");
			}

			@Override
			public void onFailure(@NonNull Call<Account> call, @NonNull Throwable t) {
				onResponseListener.onFail(t.toString());
			}
		});
	}

	/**
	 * Saves the editable profile fields, with a new avatar when imageUri is given; on success the
	 * returned account replaces the stored one through onAccountProcess.
	 */
	public void updateUserData(final Account account, Uri imageUri, OnResponseListener<Account> onResponseListener) {
		if (isNull(onResponseListener)) return;
		// Only one of the two maps is built and the other stays null; the ternary below picks the
		// updateProfile overload that matches the map that was filled.
		HashMap<String, String> accountHashMap = null;
		HashMap<String, RequestBody> accountHashMapRequestBody = null;
		// With an image the profile is sent as multipart, otherwise as plain fields
		if (imageUri != null) {
			accountHashMapRequestBody = new HashMap<>();
			// createPartFromString wraps each text field as a RequestBody so it can travel in the
			// same multipart request as the avatar file from prepareFilePart.
			accountHashMapRequestBody.put("name", createPartFromString(account.getName()));
			accountHashMapRequestBody.put("gender", createPartFromString(account.getGender()));
			accountHashMapRequestBody.put("birthday", createPartFromString(account.getBirthday()));
			accountHashMapRequestBody.put("mood", createPartFromString(account.getMood()));

		} else {
			accountHashMap = new HashMap<>();
			accountHashMap.put("name", account.getName());
			accountHashMap.put("gender", account.getGender());
			accountHashMap.put("birthday", account.getBirthday());
			accountHashMap.put("mood", account.getMood());
		}

		(imageUri == null ? mService.updateProfile(accountHashMap) : mService.updateProfile(accountHashMapRequestBody, prepareFilePart("avatar", imageUri)))
				.enqueue(new Callback<DataResponseBoolean<Account>>() {
					@Override
					public void onResponse(Call<DataResponseBoolean<Account>> call, Response<DataResponseBoolean<Account>> response) {
						// onAccountProcess checks the same condition again, then stores the
						// account and saves the token carried by this response.
						if (response.body() != null && response.body().isSuccessful()) {
							onAccountProcess(response, onResponseListener);
						} else
							onResponseListener.onFail("NULL");
					}

					@Override
					public void onFailure(Call<DataResponseBoolean<Account>> call, Throwable t) {
						onResponseListener.onFail(t.toString());
					}

				});

	}

	/**
	 * Sends the store transaction ID with a hash of it; after the server accepts, login is called
	 * with the same listener, so the caller receives the refreshed account or login's failure.
	 */
	public void upgradeVIP(String transactionIDApp, final OnResponseListener<Account> onResponseListener) {
		if (isNull(onResponseListener)) return;
		Map<String, String> stringMap = new HashMap<>();
		stringMap.put("transaction_id_app", transactionIDApp);
		// The token is the MD5 of the transaction ID with a fixed suffix appended, computed
		// through Utils.getMD5Code.
		stringMap.put("token", Utils.getMD5Code(transactionIDApp + "SALT_PLACEHOLDER"));
		mService.updateVIP(stringMap).enqueue(new Callback<DataResponse>() {
			@Override
			public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
				if (response.body() != null && response.body().isSuccessful()) {
					login(onResponseListener);
				} else
					onResponseListener.onFail("NULL");
			}

			@Override
			public void onFailure(Call<DataResponse> call, Throwable t) {
				onResponseListener.onFail(t.toString());
			}
		});
	}

	/**
	 * The purchase outcome arrives as a Boolean: a rejected or empty response gives
	 * onSuccess(false), and only a transport failure reaches onFail.
	 */
	public void buySong(String songID, final OnResponseListener<Boolean> onResponseListener) {
		if (onResponseListener == null) return;
		Map<String, String> stringMap = new HashMap<>();
		stringMap.put("song_id", songID);
		mService.buySong(stringMap).enqueue(new Callback<DataResponse<DataResponse>>() {
			@Override
			public void onResponse(Call<DataResponse<DataResponse>> call, Response<DataResponse<DataResponse>> response) {
				if (response.body() != null && response.body().isSuccessful())
					onResponseListener.onSuccess(true);
				else
					onResponseListener.onSuccess(false);
			}

			@Override
			public void onFailure(Call<DataResponse<DataResponse>> call, Throwable t) {
				onResponseListener.onFail(t.toString());
			}
		});
	}

	/**
	 * Reports true only when the body is successful and its data is true; a successful body
	 * carrying false falls to the else branch and also yields onSuccess(false).
	 */
	public void checkSongBuy(String songID, final OnResponseListener<Boolean> onResponseListener) {
		if (isNull(onResponseListener)) return;
		mService.checkSongBuy(songID).enqueue(new Callback<DataResponse<Boolean>>() {
			@Override
			public void onResponse(Call<DataResponse<Boolean>> call, Response<DataResponse<Boolean>> response) {
				if (response.body() != null && response.body().isSuccessful() && response.body().getData())
					onResponseListener.onSuccess(response.body().getData());
				else
					onResponseListener.onSuccess(false);
			}

			@Override
			public void onFailure(Call<DataResponse<Boolean>> call, Throwable t) {
				onResponseListener.onFail(t.toString());
			}
		});
	}

	/**
	 * Page size is fixed at 25 here and sent as integers; an empty page ends in onFail("NULL"),
	 * which callers see as the end of the list.
	 */
	public void getListSongBought(int offset, final OnResponseListener<List<Song>> onResponseListener) {
		if (isNull(onResponseListener)) return;
		Map<String, Integer> stringHashMap = new HashMap<>();
		stringHashMap.put("offset", offset);
		stringHashMap.put("limit", 25);
		mService.getListSongBought(stringHashMap).enqueue(new Callback<DataResponse<DataItemList<Song>>>() {
			@Override
			public void onResponse(Call<DataResponse<DataItemList<Song>>> call, Response<DataResponse<DataItemList<Song>>> response) {
				if (response.body() != null && response.body().isSuccessful() && response.body().getData() != null
						&& response.body().getData().getItems() != null && response.body().getData().getItems().size() > 0) {
					onResponseListener.onSuccess(response.body().getData().getItems());
				} else onResponseListener.onFail("NULL");
			}

			@Override
			public void onFailure(Call<DataResponse<DataItemList<Song>>> call, Throwable t) {
				onResponseListener.onFail(t.toString());
			}
		});
	}

	/**
	 * Pages blocked accounts using LIMIT, with values sent as strings; an empty page reports
	 * onFail("NULL").
	 */
	public void getBlocked(int offset, final OnResponseListener<List<Account>> onResponseListener) {
		if (onResponseListener == null) return;
		Map<String, String> stringMap = new HashMap<>();
		stringMap.put("limit", LIMIT + "");
		stringMap.put("offset", offset + "");

		mService.getAccountBlocked(stringMap).enqueue(new Callback<DataResponse<DataItemList<Account>>>() {
			@Override
			public void onResponse(Call<DataResponse<DataItemList<Account>>> call, Response<DataResponse<DataItemList<Account>>> response) {
				if (response.body() != null && response.body().isSuccessful() && response.body().getData() != null && response.body().getData().getItems() != null
						&& response.body().getData().getItems().size() > 0) {
					onResponseListener.onSuccess(response.body().getData().getItems());
				} else
					onResponseListener.onFail("NULL");
			}

			@Override
			public void onFailure(Call<DataResponse<DataItemList<Account>>> call, Throwable t) {
				onResponseListener.onFail(t.toString() + "");
			}
		});
	}

	/**
	 * Success is judged by isValid rather than isSuccessful, and the same Account passed in is
	 * echoed back so the caller can update that entry.
	 */
	public void blockUser(Account account, final OnResponseListener<Account> onResponseListener) {
		if (onResponseListener == null) return;
		mService.blockUser(account.getUser_id()).enqueue(new Callback<DataResponse>() {
			@Override
			public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
				if (response.body() != null && response.body().isValid()) {
					onResponseListener.onSuccess(account);
				} else
					onResponseListener.onFail("NULL");
			}

			@Override
			public void onFailure(Call<DataResponse> call, Throwable t) {
				onResponseListener.onFail(t.toString());
			}
		});
	}

	/**
	 * Mirror of blockUser, with the same isValid test and the same echo of the given Account.
	 */
	public void unBlockUser(Account account, final OnResponseListener<Account> onResponseListener) {
		if (onResponseListener == null) return;
		mService.unBlockUser(account.getUser_id()).enqueue(new Callback<DataResponse>() {
			@Override
			public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
				if (response.body() != null && response.body().isValid()) {
					onResponseListener.onSuccess(account);
				} else
					onResponseListener.onFail("NULL");
			}

			@Override
			public void onFailure(Call<DataResponse> call, Throwable t) {
				onResponseListener.onFail(t.toString());
			}
		});
	}

	/**
	 * Fetches another user's profile as a bare Account; unlike login it does not touch the account
	 * held by Application.
	 */
	public void getUserInfo(String userID, final OnResponseListener<Account> onResponseListener) {
		if (isNull(onResponseListener)) return;
		mService.getUserInfo(userID).enqueue(new Callback<Account>() {
			@Override
			public void onResponse(@NonNull Call<Account> call, @NonNull Response<Account> response) {
				if (response != null && response.body() != null)
					onResponseListener.onSuccess(response.body());
				else
					onResponseListener.onFail("NULL");
			}

			@Override
			public void onFailure(@NonNull Call<Account> call, @NonNull Throwable t) {
				onResponseListener.onFail(t.toString());
			}
		});
	}

	/**
	 * After the server accepts the follow, the cached following list is refreshed before the
	 * caller hears back, and the followed user ID is returned either way.
	 */
	public void followUser(final String userID, final OnResponseListener<String> onResponseListener) {
		if (isNull(onResponseListener)) return;
		mService.follow(userID).enqueue(new Callback<DataResponse>() {
			@Override
			public void onResponse(@NonNull Call<DataResponse> call, @NonNull Response<DataResponse> response) {
				if (response.body() != null && response.body().isSuccessful()) {
					// Refresh the cached following list before reporting success
					getUserFollowingList(new OnResponseListener<String>() {
						@Override
						public void onSuccess(String object) {
							// The toast appears only when the refresh also succeeded.
							Toast.makeText(Application.getInstance(), R.string.followed_success, Toast.LENGTH_SHORT).show();
							onResponseListener.onSuccess(userID);
						}

						@Override
						public void onFail(String error) {
							// A failed refresh still reports success, because the follow itself
							// was already accepted by the server.
							onResponseListener.onSuccess(userID);
						}
					});

				} else {
					onResponseListener.onFail("NULL");
				}
			}

			@Override
			public void onFailure(@NonNull Call<DataResponse> call, @NonNull Throwable t) {
				onResponseListener.onFail(t.toString());
			}
		});
	}

	/**
	 * Adapts the String-based overload to an Account listener, returning the given Account instead
	 * of its ID.
	 */
	public void unFollowUser(Account account, final OnResponseListener<Account> onResponseListener) {
		if (onResponseListener == null) return;
		unFollowUser(account.getUser_id(), new OnResponseListener<String>() {
			@Override
			public void onSuccess(String object) {
				onResponseListener.onSuccess(account);
			}

			@Override
			public void onFail(String error) {
				onResponseListener.onFail(error);
			}
		});
	}

	/**
	 * Posts the ID as following_id, judges the body with isValidate, then refreshes the following
	 * list in the same way followUser does.
	 */
	public void unFollowUser(final String userID, final OnResponseListener<String> onResponseListener) {
		if (isNull(onResponseListener)) return;
		Map<String, String> stringMap = new HashMap<>();
		stringMap.put("following_id", userID);
		mService.unFollow(stringMap).enqueue(new Callback<DataResponse<String>>() {
			@Override
			public void onResponse(Call<DataResponse<String>> call, Response<DataResponse<String>> response) {
				if (isValidate(response.body())) {
					getUserFollowingList(new OnResponseListener<String>() {
						@Override
						public void onSuccess(String object) {
							Toast.makeText(Application.getInstance(), R.string.unfollowed_success, Toast.LENGTH_SHORT).show();
							onResponseListener.onSuccess(userID);
						}

						@Override
						public void onFail(String error) {
							// As in followUser, a failed list refresh does not undo the reported
							// success.
							onResponseListener.onSuccess(userID);
						}
					});

				} else onResponseListener.onFail("NULL");
			}

			@Override
			public void onFailure(Call<DataResponse<String>> call, Throwable t) {
				onResponseListener.onFail(t.toString());
			}
		});
	}

	/**
	 * After followUser(String) finishes, which has already refreshed the following list, the list
	 * is fetched once more and the given Account is reported whether or not that fetch succeeds.
	 * No listener check is made here.
	 */
	public void followUser(final Account account, final OnResponseListener<Account> onResponseListener) {
		followUser(account.getUser_id(), new OnResponseListener<String>() {
			@Override
			public void onSuccess(String object) {
				getUserFollowingList(new OnResponseListener<String>() {
					@Override
					public void onSuccess(String object) {
						onResponseListener.onSuccess(account);
					}

					@Override
					public void onFail(String error) {
						onResponseListener.onSuccess(account);
					}
				});
			}

			@Override
			public void onFail(String error) {
				onResponseListener.onFail(error);
			}
		});
	}

	/**
	 * Sends the chosen categories and singers as comma-joined ID strings, then refreshes the
	 * survey so Application holds the updated copy; true is reported even when that refresh fails.
	 */
	public void addLove(List<Category> listCategory, List<Singer> listSinger, final OnResponseListener<Boolean> onResponseListener) {
		if (isNull(onResponseListener)) return;
		Map<String, String> stringMap = new HashMap<>();
		StringBuilder stringIdCategoryBuilder = new StringBuilder();
		// Categories and singers are read through the SurveyModel type, and only getID is used.
		for (SurveyModel surveyCategory : listCategory) {
			stringIdCategoryBuilder.append(surveyCategory.getID()).append(",");
		}
		StringBuilder stringIdSingerBuilder = new StringBuilder();
		for (SurveyModel surveySinger : listSinger) {
			stringIdSingerBuilder.append(surveySinger.getID()).append(",");
		}
		// Drops the trailing comma: IDs 3 and 7 build "3,7," and become "3,7"; an empty list gives
		// length 0, so Math.max keeps the end index at 0 instead of -1.
		stringMap.put("category_id", stringIdCategoryBuilder.substring(0, Math.max(0, stringIdCategoryBuilder.length() - 1)));
		stringMap.put("singer_id", stringIdSingerBuilder.substring(0, Math.max(0, stringIdSingerBuilder.length() - 1)));

		mService.addLove(stringMap).enqueue(new Callback<DataResponse<String>>() {
			@Override
			public void onResponse(Call<DataResponse<String>> call, Response<DataResponse<String>> response) {
				if (isValidate(response.body())) {
					getSurvey(new OnResponseListener<Survey>() {
						@Override
						public void onSuccess(Survey object) {
							onResponseListener.onSuccess(true);
						}

						@Override
						public void onFail(String error) {
							onResponseListener.onSuccess(true);
						}
					});
				} else onResponseListener.onFail("NULL");
			}

			@Override
			public void onFailure(Call<DataResponse<String>> call, Throwable t) {
				onResponseListener.onFail(t.toString());
			}
		});
	}

	/**
	 * Uses the phone of the account already held by Application, which must be set before the
	 * call; the password is hashed the same way loginByPhone hashes it, so a later login sends a
	 * matching value.
	 */
	public void changePassword(String password, final OnResponseListener<Boolean> onResponseListener) {
		if (isNull(onResponseListener)) return;
		Map<String, String> stringMap = new HashMap<>();
		stringMap.put("phone", Application.getInstance().getAccount().getPhone());
		stringMap.put("password", Utils.getMD5Code(password + "SALT_PLACEHOLDER"));
		mService.changePassword(stringMap).enqueue(new Callback<DataResponse<String>>() {
			@Override
			public void onResponse(Call<DataResponse<String>> call, Response<DataResponse<String>> response) {
				if (response.body() != null && response.body().isSuccessful())
					onResponseListener.onSuccess(true);
				else onResponseListener.onFail("NULL");
			}

			@Override
			public void onFailure(Call<DataResponse<String>> call, Throwable t) {
				onResponseListener.onFail(t.toString());
			}
		});
	}

	/**
	 * The survey is cached on Application through setCurrentSurvey before the listener is told, so
	 * code run from onSuccess can read it there.
	 */
	public void getSurvey(final OnResponseListener<Survey> onResponseListener) {
		if (onResponseListener == null) return;
		mService.getSurvey().enqueue(new Callback<Survey.Response>() {
			@Override
			public void onResponse(Call<Survey.Response> call, Response<Survey.Response> response) {
				if (response.body() != null && response.body().isSuccess()) {
					Application.getInstance().setCurrentSurvey(response.body().getSurvey());
					onResponseListener.onSuccess(response.body().getSurvey());
				} else
					onResponseListener.onFail("NULL");
			}

			@Override
			public void onFailure(Call<Survey.Response> call, Throwable t) {
				onResponseListener.onFail(t.toString());
			}
		});
	}

	/**
	 * Builds the category query, then either lists singers for those categories or, when a search
	 * keyword is still active, continues the search at the same offset and leaves the category map
	 * unused. For example, after searchSingers("abc", 0), a call with offset 10 becomes
	 * searchSingers("abc", 10), while any call with offset 0 goes back to the category list.
	 */
	public void getSingerByCategories(List<Category> categoryList, int offset, OnResponseListener<List<Singer>> onResponseListener) {
		if (isNull(onResponseListener)) return;

		// A first page resets any keyword kept from an earlier search
		mSurveyKeyword = offset == 0 ? "" : mSurveyKeyword;

		Map<String, String> stringMap = new HashMap<>();
		stringMap.put("limit", LIMIT + "");
		stringMap.put("offset", offset + "");
		StringBuilder categoryBuilder = new StringBuilder();
		for (Category category : categoryList) categoryBuilder.append(category.getID()).append(",");
		stringMap.put(CATEGORY, categoryBuilder.substring(0, Math.max(0, categoryBuilder.length() - 1)));
		if (mSurveyKeyword.equalsIgnoreCase("")) {
			getSingerByCategoriesList(stringMap, onResponseListener);
		} else searchSingers(mSurveyKeyword, offset, onResponseListener);
	}

	/**
	 * Shared by getSingerByCategories for the category path; an empty or missing item list reports
	 * onFail("NULL").
	 */
	private void getSingerByCategoriesList(Map<String, String> stringMap, final OnResponseListener<List<Singer>> onResponseListener) {
		mService.getSingersByCategories(stringMap).enqueue(new Callback<DataResponse<DataItemList<Singer>>>() {
			@Override
			public void onResponse(Call<DataResponse<DataItemList<Singer>>> call, Response<DataResponse<DataItemList<Singer>>> response) {
				if (isValidate(response.body()) && response.body().getData() != null
						&& response.body().getData().getItems() != null
						&& response.body().getData().getItems().size() > 0)
					onResponseListener.onSuccess(response.body().getData().getItems());
				else onResponseListener.onFail("NULL");
			}


			@Override
			public void onFailure(Call<DataResponse<DataItemList<Singer>>> call, Throwable t) {
				onResponseListener.onFail(t.toString());
			}
		});
	}

	/**
	 * Storing the keyword first makes later pages requested through getSingerByCategories continue
	 * this search instead of the category list.
	 */
	public void searchSingers(String keyword, int offset, final OnResponseListener<List<Singer>> onResponseListener) {
		if (isNull(onResponseListener)) return;

		mSurveyKeyword = keyword;
		Map<String, String> map = new HashMap<>();
		map.put("keyword", mSurveyKeyword);
		map.put("offset", "" + offset);
		map.put("limit", LIMIT + "");

		mService.singerSearch(map).enqueue(new Callback<SingerSearchResponse>() {
			@Override
			public void onResponse(Call<SingerSearchResponse> call, Response<SingerSearchResponse> responseSingerSearch) {
				// Any null along body, singer or items throws inside the try and ends in the same
				// onFail("NULL") as an empty list.
				try {
					if (responseSingerSearch.body().getSinger().getItems().size() > 0)
						onResponseListener.onSuccess(responseSingerSearch.body().getSinger().getItems());
					else {
						// Thrown only to route an empty result to the shared catch branch.
						throw new Exception();
					}
				} catch (Exception e) {
					onResponseListener.onFail("NULL");
				}
			}

			@Override
			public void onFailure(Call<SingerSearchResponse> call, Throwable t) {
				onResponseListener.onFail(t.toString());
			}
		});
	}

	/**
	 * Asks for IDs only (detail false) of the users the current user follows, stores the result on
	 * both the current account and Application.setFollowing, and returns followData.getIds().
	 * Application must already hold an account when the response arrives.
	 */
	public void getUserFollowingList(final OnResponseListener<String> onResponseListener) {
		if (isNull(onResponseListener)) {
			return;
		}
		Map<String, String> map = new HashMap<>();
		map.put("detail", "false");
		map.put("type", FOLLOWING);
		mService.getUserFollow(map).enqueue(new Callback<DataResponse<Account.FollowData>>() {
			@Override
			public void onResponse(Call<DataResponse<Account.FollowData>> call, Response<DataResponse<Account.FollowData>> response) {
				if (isValidate(response.body()) && response.body().getData() != null) {
					Account.FollowData followData = response.body().getData();
					Application.getInstance().getAccount().setData_following(followData);
					Application.getInstance().setFollowing(followData);
					onResponseListener.onSuccess(followData.getIds());
				} else onResponseListener.onFail("NULL");
			}

			@Override
			public void onFailure(Call<DataResponse<Account.FollowData>> call, Throwable t) {
				onResponseListener.onFail(t.toString());
			}
		});
	}

	/**
	 * Same request with type FOLLOWER, but the result is stored only on the current account, not
	 * through Application.setFollowing.
	 */
	public void getUserFollowerList(final OnResponseListener<String> onResponseListener) {
		if (isNull(onResponseListener)) return;
		Map<String, String> map = new HashMap<>();
		map.put("detail", "false");
		map.put("type", FOLLOWER);

		mService.getUserFollow(map).enqueue(new Callback<DataResponse<Account.FollowData>>() {
			@Override
			public void onResponse(Call<DataResponse<Account.FollowData>> call, Response<DataResponse<Account.FollowData>> response) {
				if (isValidate(response.body()) && response.body().getData() != null) {
					Account.FollowData followData = response.body().getData();
					Application.getInstance().getAccount().setData_follower(followData);
					onResponseListener.onSuccess(followData.getIds());
				} else onResponseListener.onFail("NULL");
			}

			@Override
			public void onFailure(Call<DataResponse<Account.FollowData>> call, Throwable t) {
				onResponseListener.onFail(t.toString());
			}
		});
	}

	/**
	 * Pages the full account list of any user's followers or following, chosen by type, with LIMIT
	 * per page; an empty page ends in onFail("NULL").
	 */
	public void getUserFollow(String userID, String type, int offset, final OnResponseListener<List<Account>> onResponseListener) {
		if (isNull(onResponseListener)) return;
		Map<String, String> map = new HashMap<>();
		map.put("user_id", userID);
		map.put("type", type);
		map.put("offset", offset + "");
		map.put("limit", LIMIT + "");
		mService.getUserFollowDetail(map).enqueue(new Callback<DataResponse<DataItemList<Account>>>() {
			@Override
			public void onResponse(Call<DataResponse<DataItemList<Account>>> call, Response<DataResponse<DataItemList<Account>>> response) {
				if (isValidate(response.body()) && response.body().getData() != null
						&& response.body().getData().getItems() != null && response.body().getData().getItems().size() > 0) {
					onResponseListener.onSuccess(response.body().getData().getItems());
				} else onResponseListener.onFail("NULL");
			}

			@Override
			public void onFailure(Call<DataResponse<DataItemList<Account>>> call, Throwable t) {
				onResponseListener.onFail(t.toString());
			}
		});
	}

	/**
	 * Password login: the password is hashed with a fixed suffix through Utils.getMD5Code. Unlike
	 * onAccountProcess it also requires non-null data before storing the account and the token
	 * under "user_token".
	 */
	public void loginByPhone(String phone, String password, final OnResponseListener<Account> onResponseListener) {
		if (onResponseListener == null) return;
		Map<String, String> stringMap = new HashMap<>();
		stringMap.put("phone", phone);
		stringMap.put("password", Utils.getMD5Code(password + "SALT_PLACEHOLDER"));

		mService.logInByPhone(stringMap).enqueue(new Callback<DataResponseBoolean<Account>>() {
			@Override
			public void onResponse(Call<DataResponseBoolean<Account>> call, Response<DataResponseBoolean<Account>> response) {
				if (response.body() != null && response.body().isSuccessful() && response.body().getData() != null) {
					Account account = response.body().getData();
					Application.getInstance().setAccount(account);
					SharedPreferenceHelper.saveString("user_token", response.body().getToken());
					onResponseListener.onSuccess(account);
				} else onResponseListener.onFail("NULL");
			}

			@Override
			public void onFailure(Call<DataResponseBoolean<Account>> call, Throwable t) {
				onResponseListener.onFail(t.toString());
			}
		});
	}

	/**
	 * Pages the user's gifts with LIMIT per page; a successful body with an empty item list is
	 * reported as onFail("NULL"), which callers can take as the end of the list.
	 */
	public void getUserGifts(int offset, final OnResponseListener<List<UserGift.Gift>> onResponseListener) {
		if (onResponseListener == null) return;
		Map<String, String> stringMap = new HashMap<>();
		stringMap.put("offset", offset + "");
		stringMap.put("limit", LIMIT + "");

		mService.getUserGifts(stringMap).enqueue(new Callback<DataResponse<DataItemList<UserGift.Gift>>>() {
			@Override
			public void onResponse(Call<DataResponse<DataItemList<UserGift.Gift>>> call, Response<DataResponse<DataItemList<UserGift.Gift>>> response) {
				if (response.body() != null && response.body().isSuccessful() && response.body().getData() != null &&
						response.body().getData().getItems().size() > 0) {
					onResponseListener.onSuccess(response.body().getData().getItems());
				} else {
					onResponseListener.onFail("NULL");
				}
			}

			@Override
			public void onFailure(Call<DataResponse<DataItemList<UserGift.Gift>>> call, Throwable t) {
				onResponseListener.onFail(t.toString());
			}
		});
	}
}
