/*
 * Shows the join-song layout in the base activity's fullscreen window and binds a single click
 * handler to it.
 */
package welnera.musictv.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import welnera.musictv.R;

public class JoinActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_song);
        ButterKnife.bind(this);
    }

    @OnClick(2131296410)
    public void onClick(View view) {
        view.getId();
    }
}
