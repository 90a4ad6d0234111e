/*
 * Shows the application's gallery photos full screen in a pager, starting at a position passed in
 * the intent, with a current/total counter in the title. The list is copied once from the
 * Application singleton, and a page-change listener keeps currentPos and the counter in step while
 * the user swipes.
 */
package welnera.musictv.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.adapter.FullPhotoAdapter;
import welnera.musictv.model.user.Gallery;

public class ActivityFullPhoto extends BaseActivity {
    public static final String FULL_PHOTO = "full_photo";
    public static final String CURRENT_POSITION = "current_position";
    @BindView(R.id.vpFullPhoto)
    ViewPager vpFullPhoto;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * The activity's own list, filled in onCreate; both the adapter and the counter read from it.
     */
    private List<Gallery> data = new ArrayList<>();
    private FullPhotoAdapter adapter;
    private int currentPos = 0;
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Runs on every scroll frame, so the counter changes during a swipe rather than only
            // when a page settles.
            currentPos = position;
            setTvTitle();
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_photo);
        ButterKnife.bind(this);
        data.addAll(Application.getInstance().getGalleries());
        // Defaults to the first photo when the extra is absent.
        currentPos = getIntent().getIntExtra(CURRENT_POSITION, 0);
        adapter = new FullPhotoAdapter(getSupportFragmentManager(), data);
        vpFullPhoto.setAdapter(adapter);
        vpFullPhoto.setCurrentItem(currentPos);
        // Attached after setCurrentItem, so the title for the starting page is set explicitly on
        // the next line.
        vpFullPhoto.addOnPageChangeListener(onPageChangeListener);
        setTvTitle();
    }

    private void setTvTitle() {
        // Positions are zero-based, so currentPos 2 with 5 photos reads 3/5.
        tvTitle.setText((currentPos + 1) + "/" + data.size());
    }

    @OnClick(R.id.ivBack)
    public void onClicked(View view) {

        onBackPressed();

    }
}
