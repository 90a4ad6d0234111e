/*
 * Fetches events from the server through EventService: a paged list, the detail of one event, and
 * a validity check of one event. Each method queues a Retrofit call and maps the outcome onto
 * OnResponseListener. A body rejected by the inherited isValidate check, or one with missing data,
 * becomes onFail("NULL"), while a transport error becomes onFail with the throwable's text.
 */
package welnera.musictv.request;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import welnera.musictv.model.Event;
import welnera.musictv.request.base.BaseRequest;
import welnera.musictv.request.callback.OnResponseListener;
import welnera.musictv.request.interactor.EventInteractor;
import welnera.musictv.request.model.DataItemList;
import welnera.musictv.request.model.DataResponse;
import welnera.musictv.request.service.EventService;

public class EventRequest extends BaseRequest<EventService> implements EventInteractor{
    public static EventRequest newInstance() {
        return new EventRequest(EventService.class);
    }

    private EventRequest(Class<EventService> classService) {
        super(classService);
    }

    @Override
    public void getEvents(int offset, final OnResponseListener<List<Event>> onResponse) {
        if (onResponse == null) return;
        Call<DataResponse<DataItemList<Event>>> callResult = mService.getEvents(LIMIT,offset);
        callResult.enqueue(new Callback<DataResponse<DataItemList<Event>>>() {
            @Override
            public void onResponse(Call<DataResponse<DataItemList<Event>>> call, Response<DataResponse<DataItemList<Event>>> response) {
                // An empty item list is reported as failure, just like a missing one, so onSuccess
                // only ever receives at least one event.
                if(!isValidate(response.body())||response.body().getData()==null||response.body().getData().getItems()==null
                        ||response.body().getData().getItems().size()<=0){
                    onResponse.onFail("NULL");
                }else{
                    onResponse.onSuccess(response.body().getData().getItems());
                }
            }

            @Override
            public void onFailure(Call<DataResponse<DataItemList<Event>>> call, Throwable t) {
                onResponse.onFail(t.toString());
            }
        });
    }

    @Override
    public void getEventDetail(Event event, OnResponseListener<Event> onResponse) {
        // Delegates using the event's id, so it behaves exactly like the String overload.
        getEventDetail(event.getEventId(),onResponse);
    }

    @Override
    public void getEventDetail(String eventID, final OnResponseListener<Event> onResponse) {
        if (onResponse == null) return;
        Call<DataResponse<Event>> callResult = mService.getEventDetail(eventID);
        callResult.enqueue(new Callback<DataResponse<Event>>() {
            @Override
            public void onResponse(Call<DataResponse<Event>> call, Response<DataResponse<Event>> response) {
                if (!isValidate(response.body()) || response.body().getData() == null) {
                    onResponse.onFail("NULL");
                } else {
                    onResponse.onSuccess(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<DataResponse<Event>> call, Throwable t) {
                onResponse.onFail(t.toString());
            }
        });
    }

    @Override
    public void checkEventDetail(String eventID, final OnResponseListener<Event> onResponse) {
        if (onResponse == null) return;
        Call<DataResponse<Event>> callResult = mService.checkEventValidate(eventID);
        callResult.enqueue(new Callback<DataResponse<Event>>() {
            @Override
            public void onResponse(Call<DataResponse<Event>> call, Response<DataResponse<Event>> response) {
                if (!isValidate(response.body()) || response.body().getData() == null) {
                    onResponse.onFail("NULL");
                } else {
                    onResponse.onSuccess(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<DataResponse<Event>> call, Throwable t) {
                onResponse.onFail(t.toString());
            }
        });
    }
}
