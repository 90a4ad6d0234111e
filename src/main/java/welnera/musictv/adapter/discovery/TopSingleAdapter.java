package welnera.musictv.adapter.discovery;

import java.util.List;

import welnera.musictv.adapter.callback.OnItemSelectedListener;
import welnera.musictv.adapter.profile.RecordPagerAdapter;
import welnera.musictv.model.song.Record;

/**
 * Discovery's record sections (top solo, highlights, friends): RecordPagerAdapter's record cards
 * (thumbnail, song name, plays), a tap reporting the record.
 */
public class TopSingleAdapter extends RecordPagerAdapter {

    public TopSingleAdapter(List<Record> items) {
        super(items);
    }

    @Override
    public TopSingleAdapter setOnItemSelectedListener(OnItemSelectedListener<Record> onItemSelectedListener) {
        super.setOnItemSelectedListener(onItemSelectedListener);
        return this;
    }
}
