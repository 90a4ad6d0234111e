/*
 * Same cards and binding as TopSingleAdapter; only the listener setter's return type changes.
 */
package welnera.musictv.adapter.discovery;

import java.util.List;

import welnera.musictv.adapter.callback.OnItemSelectedListener;
import welnera.musictv.model.song.Record;

/**
 * Discovery's top duet section, in TopSingleAdapter's record cards.
 */
public class TopDuetAdapter extends TopSingleAdapter {

    public TopDuetAdapter(List<Record> items) {
        super(items);
    }

    /**
     * Returns this as a TopDuetAdapter, so a chained setter call can be assigned straight to a
     * TopDuetAdapter variable.
     */
    @Override
    public TopDuetAdapter setOnItemSelectedListener(OnItemSelectedListener<Record> onItemSelectedListener) {
        super.setOnItemSelectedListener(onItemSelectedListener);
        return this;
    }
}
