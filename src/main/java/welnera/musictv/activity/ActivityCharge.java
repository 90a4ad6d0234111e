/*
 * Hosts a fullscreen screen with two tabs that swaps three fragments in one content container. The
 * fragments are built once in onCreate and reused each time a tab is chosen. Every swap clears the
 * back stack and adds no entry, so Back leaves the screen. The isGoogle flag lets the first tab
 * return to whichever of its two fragments was last shown, while onTabClicked only restyles the
 * tab labels and underlines.
 */
package welnera.musictv.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import welnera.musictv.R;
import welnera.musictv.fragment.FreeBeanFragment;
import welnera.musictv.fragment.GooglePlayGemsFragment;
import welnera.musictv.fragment.RechargeFragment;

public class ActivityCharge extends BaseActivity {
    @BindView(R.id.tvNumXu)
    TextView tvNumXu;
    @BindView(R.id.tvNumBean)
    TextView tvNumBean;
    @BindView(R.id.tvNapXu)
    TextView tvNapXu;
    @BindView(R.id.vXu)
    View vXu;
    @BindView(R.id.tvFree)
    TextView tvFree;
    @BindView(R.id.vFree)
    View vFree;
    private FreeBeanFragment freeBeanFragment;
    private RechargeFragment rechargeFragment;
    private GooglePlayGemsFragment googlePlayGemsFragment;
    /**
     * Set by addFragmentGoogleBean and cleared by addFragmentRecharge; read when the first tab is
     * tapped again to choose which of those two fragments to show.
     */
    private boolean isGoogle = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_charge);
        ButterKnife.bind(this);
        // Highlights the first tab before any fragment is attached, matching the recharge fragment
        // added below.
        onTabClicked(true);
        rechargeFragment = new RechargeFragment();
        freeBeanFragment = new FreeBeanFragment();
        googlePlayGemsFragment = new GooglePlayGemsFragment();
        // isInRight false picks the left-side move animations, while the free tab passes true for
        // the right-side ones, so the two tabs slide in from opposite sides.
        addFragmentNonBackStack(rechargeFragment, true, false);
    }

    /**
     * true colours the first tab's label and shows its underline while greying and hiding the
     * second's; false does the reverse. Only view state changes here, never the shown fragment.
     */
    public void onTabClicked(boolean isNapXu) {
        if (isNapXu) {
            tvNapXu.setTextColor(getResources().getColor(R.color.background_music_tv));
            vXu.setVisibility(View.VISIBLE);
            tvFree.setTextColor(getResources().getColor(R.color.text_upper));
            vFree.setVisibility(View.GONE);
        } else {
            tvFree.setTextColor(getResources().getColor(R.color.background_music_tv));
            vFree.setVisibility(View.VISIBLE);
            tvNapXu.setTextColor(getResources().getColor(R.color.text_upper));
            vXu.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps in the gems fragment with the slide-up animations and records the choice, so a later
     * tap on the first tab returns here rather than to the recharge fragment.
     */
    public void addFragmentGoogleBean() {
        isGoogle = true;
        addFragmentNonBackStack(googlePlayGemsFragment, true, R.anim.slide_in_up, R.anim.slide_in_out);
    }

    public void addFragmentFreeBean() {
        addFragmentNonBackStack(freeBeanFragment, true, true);
    }

    public void addFragmentRecharge() {
        isGoogle = false;
        addFragmentNonBackStack(rechargeFragment, true, false);
    }

    @OnClick({R.id.ivBack, R.id.tvFree, R.id.tvNapXu})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvFree:
                onTabClicked(false);
                addFragmentFreeBean();
                break;

            case R.id.tvNapXu:
                onTabClicked(true);
                // Reopens whichever fragment the first tab last showed; for example, after
                // addFragmentGoogleBean has run, switching to the free tab and back shows the gems
                // fragment again.
                if (isGoogle) {
                    addFragmentGoogleBean();
                } else {
                    addFragmentRecharge();
                }
                break;
        }
    }
}
