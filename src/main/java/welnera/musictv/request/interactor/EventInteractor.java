/*
 * Declares event operations answered through OnResponseListener: paging events by offset, loading
 * one event's details, and checking an event by ID.
 */
package welnera.musictv.request.interactor;

import java.util.List;

import welnera.musictv.model.Event;
import welnera.musictv.request.callback.OnResponseListener;

public interface EventInteractor {

    void getEvents(int offset, OnResponseListener<List<Event>> onResponseListener);

    void getEventDetail(String eventID, OnResponseListener<Event> onResponseListener);

    /**
     * Overload that takes an Event already held instead of its ID.
     */
    void getEventDetail(Event event, OnResponseListener<Event> onResponseListener);

    void checkEventDetail(String eventID, OnResponseListener<Event> onResponseListener);
}
