/*
 * Shows a fullscreen feedback screen whose header title and OK label track which of two feedback
 * fragments fills the content container. The general feedback fragment is added without a back
 * stack entry, while the song feedback fragment is pushed onto the back stack, and the Back
 * handler restores the title as that push is undone. The OK action only shows a thanks message,
 * chosen by comparing the current fragment with the two stored instances.
 */
package welnera.musictv.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import welnera.musictv.R;
import welnera.musictv.fragment.BaseFragment;
import welnera.musictv.fragment.FeedbackFragment;
import welnera.musictv.fragment.FeedbackSongFragment;
import welnera.musictv.utils.Utils;

public class ActivityFeedback extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    FeedbackFragment feedbackFragment;
    FeedbackSongFragment feedbackSongFragment;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.tvOK)
    TextView tvOK;
    @BindView(R.id.rlProgress)
    RelativeLayout rlProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home_clicked);
        ButterKnife.bind(this);
        // Must follow bind, since initArguments writes to the bound title and OK views.
        initArguments();
        tvOK.setVisibility(View.VISIBLE);
    }

    private void initArguments() {
        feedbackFragment = new FeedbackFragment();
        // Not placed on the back stack, so Back from this fragment finishes the activity.
        addFragmentNonBackStack(feedbackFragment, false);
        tvTitle.setText("Phản hồi");
        tvOK.setText("Gửi");
    }

    public void addFeedbackSongFragment() {
        feedbackSongFragment = new FeedbackSongFragment();
        // Added with a back stack entry, so Back pops it and returns to the general feedback
        // fragment; each call makes a new instance.
        addFragment(feedbackSongFragment, false, R.anim.slide_in_up, R.anim.slide_in_out);
        tvTitle.setText("Phản hồi nhạc đệm");
    }

    /**
     * Keeps colour and enabled state together: false greys the label and blocks clicks, and true
     * restores the accent colour.
     */
    public void enableOK(boolean isEnable) {
        if (isEnable == false) {
            tvOK.setTextColor(getResources().getColor(R.color.text_upper));
        } else {
            tvOK.setTextColor(getResources().getColor(R.color.background_music_tv));
        }
        tvOK.setEnabled(isEnable);
    }

    @OnClick({R.id.ivBack, R.id.tvOK})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;

            case R.id.tvOK:
                okClicked();
                break;
        }
    }

    private void okClicked() {
        BaseFragment currentFragment = getCurrentFragment();
        // Compares by identity with the stored instances, so the message depends on which exact
        // fragment object is showing.
        if (currentFragment == feedbackFragment) {
            Utils.showMess(this, getString(R.string.thanksForFeedback), 0);
        }
        if (currentFragment == feedbackSongFragment) {
            Utils.showMess(this, getString(R.string.thanksForFeedbackSong), 0);
        }
    }

    @Override
    public void onBackPressed() {
        // The title is reset before super pops the song fragment, because after the pop the
        // current fragment no longer matches.
        if (getCurrentFragment() == feedbackSongFragment) {
            tvTitle.setText("Phản hồi");
        }
        super.onBackPressed();
    }
}
