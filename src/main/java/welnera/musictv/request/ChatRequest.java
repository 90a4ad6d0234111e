/*
 * Wraps the chat service to list conversations, read the messages of one conversation and send a
 * message. Each method checks its listener, builds a parameter map, queues the call and maps the
 * reply to onSuccess or onFail. A missing body, data or item list, or a reply marked unsuccessful,
 * gives onFail("NULL"). A transport error gives the throwable's text.
 */
package welnera.musictv.request;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import welnera.musictv.model.user.DialogChat;
import welnera.musictv.model.user.Message;
import welnera.musictv.request.base.BaseRequest;
import welnera.musictv.request.callback.OnResponseListener;
import welnera.musictv.request.interactor.ChatInteractor;
import welnera.musictv.request.model.DataItemList;
import welnera.musictv.request.model.DataResponse;
import welnera.musictv.request.model.DataResponseBoolean;
import welnera.musictv.request.service.ChatService;

public class ChatRequest extends BaseRequest<ChatService> implements ChatInteractor {
    public static ChatRequest newInstance() {
        return new ChatRequest(ChatService.class);
    }

    private ChatRequest(Class<ChatService> clazz) {
        super(clazz);
    }

    /**
     * Pages through conversations using the caller's offset and the shared LIMIT as page size; no
     * paging state is kept here.
     */
    @Override
    public void getListDialogMessage(int offset, final OnResponseListener<List<DialogChat>> onResponseListener) {
        if (onResponseListener == null) {
            return;
        }

        // This map holds Integer values, whereas the other two methods turn numbers into strings
        // with + "".
        Map<String, Integer> params = new HashMap<>();
        params.put("offset", offset);
        params.put("limit", LIMIT);

        mService.getListDialogChat(params).enqueue(new Callback<DataResponse<DataItemList<DialogChat>>>() {
            @Override
            public void onResponse(@NonNull Call<DataResponse<DataItemList<DialogChat>>> call, @NonNull Response<DataResponse<DataItemList<DialogChat>>> response) {
                // All four checks must pass before getItems is used, so an empty list still counts
                // as success while a null list does not.
                if ((response.body() == null) ||
                        (response.body().getData() == null) ||
                        (response.body().getData().getItems() == null) ||
                        !response.body().isSuccessful()) {
                    onResponseListener.onFail("NULL");
                } else {
                    onResponseListener.onSuccess(response.body().getData().getItems());
                }
            }

            @Override
            public void onFailure(@NonNull Call<DataResponse<DataItemList<DialogChat>>> call, @NonNull Throwable t) {
                onResponseListener.onFail(t.toString());
            }
        });
    }

    /**
     * Pages through the messages exchanged with one friend, using the caller's offset and the
     * shared LIMIT.
     */
    @Override
    public void getMessageOnDialog(String friendId, int offset, final OnResponseListener<List<Message>> onResponseListener) {
        if (onResponseListener == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("friend_id", friendId);
        params.put("limit", LIMIT + "");
        params.put("offset", offset + "");

        mService.getMessageDialog(params).enqueue(new Callback<DataResponse<DataItemList<Message>>>() {
            @Override
            public void onResponse(@NonNull Call<DataResponse<DataItemList<Message>>> call, @NonNull Response<DataResponse<DataItemList<Message>>> response) {
                if ((response.body() == null) || (response.body().getData() == null) || (response.body().getData().getItems() == null) || !response.body().isSuccessful()) {
                    onResponseListener.onFail("NULL");
                } else {
                    onResponseListener.onSuccess(response.body().getData().getItems());
                }
            }

            @Override
            public void onFailure(@NonNull Call<DataResponse<DataItemList<Message>>> call, @NonNull Throwable t) {
                onResponseListener.onFail(t.toString());
            }
        });
    }

    /**
     * message must be non-null, since its receiver, text and type are read to build the request.
     */
    @Override
    public void sendMessage(final Message message, final OnResponseListener<Message> onResponseListener) {
        if (onResponseListener == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("receiver", message.getReceiver());
        params.put("message", message.getMessage());
        // The type is turned into text by concatenation, so a type of 2 is sent as "2".
        params.put("type", message.getType() + "");

        mService.sendMessage(params).enqueue(new Callback<DataResponseBoolean>() {
            @Override
            public void onResponse(@NonNull Call<DataResponseBoolean> call, @NonNull Response<DataResponseBoolean> response) {
                if ((response.body() == null) || !response.body().isSuccessful()) {
                    onResponseListener.onFail("NULL");
                } else {
                    // The caller's own Message object is handed back as confirmation, and nothing
                    // from the reply body is copied into it.
                    onResponseListener.onSuccess(message);
                }
            }

            @Override
            public void onFailure(@NonNull Call<DataResponseBoolean> call, @NonNull Throwable t) {
                onResponseListener.onFail(t.toString());
            }
        });
    }
}
