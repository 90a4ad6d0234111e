package welnera.musictv.fragment;

import welnera.musictv.Application;

/**
 * SongRecordDetailActivity's duet ranking tab: CoupleSongFragment for the application's current
 * song.
 */
public class SongCaAchievementSongFragment extends CoupleSongFragment {
    public SongCaAchievementSongFragment() {
        setArguments(CoupleSongFragment.newInstance("", Application.getInstance().getCurrentSong()).getArguments());
    }
}
