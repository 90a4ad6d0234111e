/*
 * Shows the detail screen for a song that the caller parks in the Application singleton, so start
 * must run before onCreate reads it back, and no intent extra carries the song. onCreate sets up a
 * full-screen window with no title, binds the views with ButterKnife, links the tab strip and the
 * pager in both directions, and fills the header through initData. Tapping the sing icon opens a
 * two-option popup. The popup reports the tapped view back through onItemSelected, which either
 * opens the audio singing screen or shows a toast.
 */
package welnera.musictv.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.activity.sing.SingAudioActivity;
import welnera.musictv.adapter.ActivitySongAdapter;
import welnera.musictv.fragment.PopupSelectionTwoOptions;
import welnera.musictv.fragment.callback.OnItemSelected;
import welnera.musictv.model.song.Song;
import welnera.musictv.utils.PicassoUtils;
import welnera.musictv.utils.Utils;

public class SongRecordDetailActivity extends BaseActivity implements OnItemSelected {

    public static final String SONG = "song";
    @BindView(R.id.ivSong)
    ImageView ivSong;
    @BindView(R.id.tvSongName)
    TextView tvSongName;
    @BindView(R.id.tvArtName)
    TextView tvArtName;
    @BindView(R.id.tlSong)
    TabLayout tlSong;
    @BindView(R.id.vpSong)
    ViewPager vpSong;

    /**
     * Read from Application in onCreate; initData dereferences it at once, so the stored song must
     * be non-null by then.
     */
    private Song song;

    /**
     * The song is held globally instead of being put in the intent, so a second call before this
     * screen reads it replaces the first song.
     */
    public static void start(Context context, Song song){
        Application.getInstance().setCurrentSong(song);
        Intent intent = new Intent(context, SongRecordDetailActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before content is added; after setContentView this
        // call would throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_song_selected);

        // Binding has to follow setContentView so that the looked-up views already exist.
        ButterKnife.bind(this);
        song = Application.getInstance().getCurrentSong();
        vpSong.setAdapter(new ActivitySongAdapter(getSupportFragmentManager()));
        // These two listeners keep the selected tab and the current page in step;
        // setupWithViewPager then builds the tabs from the adapter's page titles.
        tlSong.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vpSong));
        vpSong.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlSong));
        tlSong.setupWithViewPager(vpSong);
        initData();
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        // Without a YouTube search result, the header uses the song's own image, name and first
        // singer; with one, it uses the video's medium thumbnail and title, and the artist line
        // reads youtube.
        if (song.getYoutubeVideoSearch() == null) {
            PicassoUtils.with(this, Utils.getUrlImage(song.getSong_image()), R.drawable.no_thumb_square, R.drawable.no_thumb_square, ivSong);
            tvSongName.setText(song.getSong_name());
            // Any exception while reading the first singer, such as an empty or null singer list,
            // falls back to the label youtube.
            try {
                tvArtName.setText(song.getData_singer().get(0).getSinger_name());
            } catch (Exception e) {
                tvArtName.setText("youtube");
            }
        } else {
            PicassoUtils.with(this, song.getYoutubeVideoSearch().getSnippet().getThumbnails().getMediumThumbnails().getUrl(), R.drawable.no_thumb_square, R.drawable.no_thumb_square, ivSong);
            tvSongName.setText(song.getYoutubeVideoSearch().getSnippet().getTitle());
            tvArtName.setText("youtube");
        }
    }

    @OnClick({R.id.ivBack, R.id.ivSearch, R.id.ivSing})
    public void onClicked(View view) {
        // ivSearch is wired to this method but takes no action.
        switch (view.getId()){
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivSearch:
                break;
            case R.id.ivSing:
                showSelectionSing();
                break;
        }
    }

    private void showSelectionSing() {
        PopupSelectionTwoOptions bottomFragmentAction = PopupSelectionTwoOptions.getInstance("Solo", "Song Ca");
        // A new popup is shown on each call, and this activity is set as the receiver of the
        // selected option.
        bottomFragmentAction.show(getSupportFragmentManager(), null);
        bottomFragmentAction.setOnItemSelected(this);
    }

    @Override
    public void onItemSelected(Object item) {
        // The item is cast to a View and its id picks the action: btnSingNow reopens the popup,
        // the first option opens the singing screen, the second shows a toast; a non-View item
        // throws inside the try and ends in a short toast.
        try {
            int id = ((View) item).getId();
            switch (id) {
                case R.id.btnSingNow:
                    showSelectionSing();
                    break;
                case R.id.rlFirstSelection:
                    goPrepareSing();
                    break;
                case R.id.rlSecondSelection:
                    Toast.makeText(this, "song ca", Toast.LENGTH_LONG).show();
                    break;
            }
        } catch (Exception e) {
            Toast.makeText(this, "nhấn nè", Toast.LENGTH_SHORT).show();
        }
    }

    private void goPrepareSing() {
        // No extras are attached to this intent.
        startActivity(new Intent(this, SingAudioActivity.class));
    }

}
