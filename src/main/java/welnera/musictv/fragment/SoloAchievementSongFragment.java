package welnera.musictv.fragment;

import welnera.musictv.Application;

/**
 * SongRecordDetailActivity's solo ranking tab: SoloSongFragment for the application's current
 * song.
 */
public class SoloAchievementSongFragment extends SoloSongFragment {
    public SoloAchievementSongFragment() {
        setArguments(createArguments("", Application.getInstance().getCurrentSong()));
    }
}
