/*
 * Same cards and binding as TopSingleAdapter; only the listener setter's return type changes.
 */
package welnera.musictv.adapter.discovery;

import java.util.List;

import welnera.musictv.adapter.callback.OnItemSelectedListener;
import welnera.musictv.model.song.Record;

/**
 * Discovery's top MV section, in TopSingleAdapter's record cards.
 */
public class TopMVAdapter extends TopSingleAdapter {

    public TopMVAdapter(List<Record> items) {
        super(items);
    }

    /**
     * Returns this as a TopMVAdapter, so a chained setter call can be assigned straight to a
     * TopMVAdapter variable.
     */
    @Override
    public TopMVAdapter setOnItemSelectedListener(OnItemSelectedListener<Record> onItemSelectedListener) {
        super.setOnItemSelectedListener(onItemSelectedListener);
        return this;
    }
}
