/*
 * Drives secondary screens under Robolectric and checks what they show and start. The TV remote
 * guide switches the app into remote mode, and song rows then offer a TV popup. The TV playlist
 * list leads to the create and update forms. The feedback forms enable send only for valid input.
 * The song record detail shows solo and duet rankings, and the join screen shows its button.
 * Activities are built directly with Robolectric, and each intent an activity starts is read back
 * from its shadow and built in turn; remote mode lives on the shared Application instance.
 */
package welnera.musictv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import musictv.backend.Store;
import welnera.musictv.activity.ActivityFeedback;
import welnera.musictv.activity.JoinActivity;
import welnera.musictv.activity.MainActivity;
import welnera.musictv.activity.SongRecordDetailActivity;
import welnera.musictv.activity.remote.TVCreatePlaylist;
import welnera.musictv.activity.remote.TVGuider;
import welnera.musictv.activity.remote.TVUpdatePlaylist;
import welnera.musictv.activity.sing.SingAudioActivity;
import welnera.musictv.fragment.CoupleSongFragment;
import welnera.musictv.fragment.FeedbackFragment;
import welnera.musictv.fragment.FeedbackSongFragment;
import welnera.musictv.fragment.PopupSelectionTwoOptions;
import welnera.musictv.fragment.SoloSongFragment;
import welnera.musictv.fragment.TVPlayListFragment;
import welnera.musictv.fragment.footer.song.SongsPager;
import welnera.musictv.fragment.popups.PopupTVSongClicked;
import welnera.musictv.model.song.Song;
import welnera.musictv.utils.PermissionsUtils;

/** TV remote, feedback, song record detail and the join screen (started from the host). */
public class ScreensTest extends AppTestBase {

    @Test
    public void tvGuiderTurnsRemoteModeOnAndSongRowsOpenTheTvPopup() {
        // The guide is built fresh, so remote mode must still be off before tvStart is tapped; the
        // tap turns it on and finishes the guide.
        TVGuider guider = Robolectric.buildActivity(TVGuider.class).setup().get();
        assertFalse(Application.getInstance().isRemote());
        tap(guider.findViewById(R.id.tvStart));
        assertTrue(Application.getInstance().isRemote());
        assertTrue(guider.isFinishing());

        // The main screen is started only after remote mode is on, and the row's TV button is then
        // expected to be visible.
        MainActivity main = startApp();
        SongsPager pager = findFragment(main.getSupportFragmentManager(), SongsPager.class);
        RecyclerView list = pager.requireView().findViewById(R.id.rcSongList);
        // The song adapter fills asynchronously, so the test polls until at least one song exists
        // before touching row 0.
        waitFor("the songs", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        clickItem(list, 0);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        View tv = row.findViewById(R.id.ivTvOptions);
        assertEquals(View.VISIBLE, tv.getVisibility());
        // The popup must be absent before the tap, so its later presence can only come from
        // tapping the TV button.
        assertTrue(main.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof PopupTVSongClicked));
        tv.performClick();
        waitFor("the TV popup", () -> findFragment(main.getSupportFragmentManager(), PopupTVSongClicked.class) != null);
        // The popup's text is gathered into one string, which also serves as the assertion message
        // so a failure shows what was offered.
        String options = texts(findFragment(main.getSupportFragmentManager(), PopupTVSongClicked.class).requireView());
        assertTrue(options, options.contains("Play next") && options.contains("Add to queue"));
    }

    @Test
    public void tvPlaylistListOpensTheCreateFormWhoseCoverIsCroppedTo16By9() throws Exception {
        // TVGuider serves only as a FragmentActivity host for the playlist fragment and as the
        // launcher whose started intents are read back.
        FragmentActivity host = Robolectric.buildActivity(TVGuider.class).setup().get();
        TVPlayListFragment playlists = new TVPlayListFragment();
        host.getSupportFragmentManager().beginTransaction().add(playlists, null).commitNow();
        RecyclerView rv = playlists.requireView().findViewById(R.id.rv);
        // With no playlists yet, the list holds a single tile, the one that creates a playlist.
        assertEquals("only the add tile", 1, rv.getAdapter().getItemCount());
        clickItem(rv, 0);
        tap(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivAvatar));
        // The create form is built from the intent the host recorded, not through a real launch.
        Intent create = shadowOf(host).getNextStartedActivity();
        TVCreatePlaylist form = Robolectric.buildActivity(TVCreatePlaylist.class, create).setup().get();

        // The storage grants go to both the Robolectric application and the context held in
        // PermissionsUtils.context, so a permission check through either one passes before the
        // avatar is tapped.
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        shadowOf((android.app.Application) PermissionsUtils.context).grantPermissions(storage);
        tap(form.findViewById(R.id.ivAvatar));
        // The avatar tap shows a two-option chooser as the form's first fragment; its second
        // option is the one that leads to picking a photo.
        Fragment choice = form.getSupportFragmentManager().getFragments().get(0);
        tap(choice.requireView().findViewById(R.id.rlSecondSelection));
        // pickAndCrop from AccountTest supplies the photo file and the crop result to the form.
        AccountTest.pickAndCrop(form, Uri.fromFile(AccountTest.photoFile(form)));
        Bitmap cover = ((BitmapDrawable) ((ImageView) form.findViewById(R.id.ivAvatar)).getDrawable()).getBitmap();
        // 64 by 36 is 16:9, since 64/16 = 4 and 36/9 = 4.
        assertEquals(64, cover.getWidth());
        assertEquals(36, cover.getHeight());

        // The update form is reached through its static start helper on the same host, and only
        // its name field is checked.
        TVUpdatePlaylist.start(host);
        Activity update = Robolectric.buildActivity(TVUpdatePlaylist.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertNotNull(update.findViewById(R.id.edName));
    }

    @Test
    public void feedbackFormsEnableSendOnlyWhenFilledAndThankTheUser() {
        ActivityFeedback feedback = Robolectric.buildActivity(ActivityFeedback.class).setup().get();
        TextView ok = feedback.findViewById(R.id.tvOK);
        TextView text = feedback.findViewById(R.id.edFeedback);
        // Send starts disabled and stays disabled after text alone; it needs both text and a
        // chosen feedback kind.
        assertFalse(ok.isEnabled());
        text.setText("The beat of my song is late");
        assertFalse("no kind chosen", ok.isEnabled());
        ((RadioButton) feedback.findViewById(R.id.rbWrongBeat)).setChecked(true);
        assertTrue(ok.isEnabled());
        // Checking the wrong-beat radio button sets the fragment's type to TYPE_WRONG_BEATS.
        assertEquals(FeedbackFragment.TYPE_WRONG_BEATS, findFragment(feedback.getSupportFragmentManager(), FeedbackFragment.class).getType());
        // The counter shows length over the limit: "The beat of my song is late" is 27 characters,
        // giving 27/280.
        assertEquals("27/280", ((TextView) feedback.findViewById(R.id.tvCount)).getText().toString());
        // new char[281] holds 281 '\0' characters, and replace turns each one into 'a', giving 281
        // letters, one over the 280 limit.
        text.setText(new String(new char[281]).replace('\0', 'a'));
        assertFalse("too long", ok.isEnabled());
        // Three spaces are non-empty but blank, and blank text also keeps send disabled.
        text.setText("   ");
        assertFalse("blank", ok.isEnabled());
        text.setText("Thanks");
        tap(ok);
        assertEquals(feedback.getString(R.string.thanksForFeedback), ShadowToast.getTextOfLatestToast());

        // tvNoneMusic switches to the missing-song form, where send starts disabled again.
        tap(feedback.findViewById(R.id.tvNoneMusic));
        FeedbackSongFragment song = (FeedbackSongFragment) findFragment(feedback.getSupportFragmentManager(), FeedbackSongFragment.class);
        assertFalse(ok.isEnabled());
        ((TextView) song.requireView().findViewById(R.id.edSingerName)).setText("Lena");
        // The singer name alone is not enough; the song name must also be filled.
        assertFalse(ok.isEnabled());
        ((TextView) song.requireView().findViewById(R.id.edSongName)).setText("Missing Song");
        assertTrue(ok.isEnabled());
        tap(ok);
        assertEquals(feedback.getString(R.string.thanksForFeedbackSong), ShadowToast.getTextOfLatestToast());
        // Back from the song form returns to the general form, recognised by its fixed title text.
        feedback.onBackPressed();
        assertEquals("Phản hồi", ((TextView) feedback.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void songRecordDetailShowsTheSongWithSoloAndDuetTabs() {
        // The song is looked up in the test backend by name so its id matches the server data;
        // only id and name are set on the model handed to the screen.
        Store.Song stars = backend.songs().stream().filter(s -> s.name.equals("Two Stars")).findFirst().get();
        Song song = new Song();
        song.setSong_id(stars.id);
        song.setSong_name(stars.name);
        FragmentActivity host = Robolectric.buildActivity(TVGuider.class).setup().get();
        SongRecordDetailActivity.start(host, song);
        SongRecordDetailActivity detail = Robolectric.buildActivity(SongRecordDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue(texts(detail.getWindow().getDecorView()).contains("Two Stars"));
        ViewPager pager = detail.findViewById(R.id.vpSong);
        // Page 1 of the pager is the duet ranking tab, checked by its fixed title.
        assertEquals("Xếp hạng song ca", pager.getAdapter().getPageTitle(1));
        View solo = findFragment(detail.getSupportFragmentManager(), SoloSongFragment.class).requireView();
        RecyclerView duet = findFragment(detail.getSupportFragmentManager(), CoupleSongFragment.class).requireView().findViewById(R.id.recyclerView);
        // This is a duet song, so the duet ranking fills with records while the solo tab ends up
        // showing its not-found view.
        waitFor("the duet ranking", () -> duet.getAdapter().getItemCount() > 0);
        waitFor("no solo record of a duet song", () -> solo.findViewById(R.id.tvNotFound).getVisibility() == View.VISIBLE);

        // The sing button is found as a sibling of ivSearch under the same parent.
        View sing = ((View) detail.findViewById(R.id.ivSearch).getParent()).findViewById(R.id.ivSing);
        tap(sing);
        // The second option only shows the toast checked below; the first option starts the audio
        // sing screen.
        tap(findFragment(detail.getSupportFragmentManager(), PopupSelectionTwoOptions.class).requireView().findViewById(R.id.rlSecondSelection));
        assertEquals("song ca", ShadowToast.getTextOfLatestToast());
        tap(sing);
        tap(findFragment(detail.getSupportFragmentManager(), PopupSelectionTwoOptions.class).requireView().findViewById(R.id.rlFirstSelection));
        assertEquals(SingAudioActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void joinScreenShowsItsButton() {
        JoinActivity join = Robolectric.buildActivity(JoinActivity.class).setup().get();
        // The button is looked up by a raw resource id, and its text must match btn_event_join.
        View button = join.findViewById(2131296410);
        assertEquals(join.getString(R.string.btn_event_join), ((TextView) button).getText().toString());
        tap(button);
        // Tapping the button leaves the screen open.
        assertFalse(join.isFinishing());
    }
}
