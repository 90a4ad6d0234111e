/*
 * Shows a guide screen with a back button and a start button. Start sets the application-wide
 * remote flag to true before closing, and back closes without changing that flag.
 */
package welnera.musictv.activity.remote;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.activity.BaseActivity;

public class TVGuider extends BaseActivity {
    /**
     * Launches the guide without extras from any context.
     */
    public static void start(Context context) {
        Intent mIntent = new Intent(context, TVGuider.class);
        context.startActivity(mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tv_activity_guider);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tvStart, R.id.ivBack})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvStart:
                // The flag lives on the Application instance, so it outlasts this activity and can
                // be read by other screens.
                Application.getInstance().setRemote(true);
                finish();
                break;

        }
    }
}
