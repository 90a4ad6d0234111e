/*
 * Lets a parent ask a feed page to redraw the row showing a given record.
 */
package welnera.musictv.fragment.footer.home;

import welnera.musictv.model.song.Record;

public interface HomeInterceptor {
    void changeItem(Record rc);
}
