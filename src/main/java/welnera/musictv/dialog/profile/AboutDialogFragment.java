/*
 * Shows an about dialog with the app version and several link buttons, each of which opens a
 * WebDialogFragment as a child dialog with a title and URL taken from string resources.
 * AboutDialogFragment_ViewBinding fills the view fields and routes every listed button's click to
 * onViewClicked, so that switch needs a case for each id in the @OnClick list.
 */
package welnera.musictv.dialog.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import welnera.musictv.R;
import welnera.musictv.dialog.BaseDialogFragment;

public class AboutDialogFragment extends BaseDialogFragment {
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.btnHomePage)
    TextView btnHomePage;
    @BindView(R.id.btnFanPage)
    TextView btnFanPage;
    @BindView(R.id.btnPrivacy)
    TextView btnPrivacy;
    @BindView(R.id.btnTerms)
    TextView btnTerms;
    @BindView(R.id.tvAppVersion)
    TextView tvAppVersion;
    @BindView(R.id.llControlButton)
    LinearLayout llControlButton;

    /**
     * The arguments Bundle is attached empty; nothing in this class reads it back.
     */
    public static AboutDialogFragment newInstance() {
        Bundle args = new Bundle();
        AboutDialogFragment fragment = new AboutDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built, so the dialog has no title bar
        // and uses DialogChatTheme.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogChatTheme);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_about;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle.setText(R.string.profile_about);
        // The version and build label are fixed literals in the format call and are not read from
        // the installed package.
        tvAppVersion.setText(String.format("Phiên bản: %s%s", "0.5.5", " - build 1517 - release"));
    }

    /**
     * btnIntro appears in this list but has no field, so the binding looks its view up only to
     * attach the click listener.
     */
    @OnClick({R.id.btnBack, R.id.btnFanPage, R.id.btnIntro, R.id.btnHomePage, R.id.btnPrivacy, R.id.btnTerms})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                dismiss();
                break;
            case R.id.btnFanPage:
                // Each web dialog is shown through getChildFragmentManager with a null tag, so it
                // is torn down with this dialog, and every click adds a new instance.
                WebDialogFragment.newInstance(getString(R.string.fan_page), getString(R.string.fan_page_url)).show(getChildFragmentManager(), null);
                break;
            case R.id.btnHomePage:
                WebDialogFragment.newInstance(getString(R.string.trang_ch), getString(R.string.home_page)).show(getChildFragmentManager(), null);
                break;
            case R.id.btnPrivacy:
                WebDialogFragment.newInstance(getString(R.string.ch_nh_s_ch_ri_ng_t), getString(R.string.privacy)).show(getChildFragmentManager(), null);
                break;
            case R.id.btnTerms:
                WebDialogFragment.newInstance(getString(R.string.i_u_kho_n_s_d_ng), getString(R.string.terms)).show(getChildFragmentManager(), null);
                break;
            case R.id.btnIntro:
                // Only this link builds its URL by putting a fixed host before the tt_intro_url
                // resource; the other cases use their URL resource unchanged.
                WebDialogFragment.newInstance(getString(R.string.tt_intro), "http://music.example" + getString(R.string.tt_intro_url)).show(getChildFragmentManager(), null);
                break;
            default:
                break;
        }
    }
}
