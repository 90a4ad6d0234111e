/*
 * Starts the YouTube sing screens directly with a record built from a search result, then drives a
 * take through taps and PlaybackTest.idle. It follows the started intents to the playback screens.
 * The checks cover the draft file and its RecordDraft row in Realm, the controls' drawables, the
 * upload that reaches the backend, and the confirmation dialogs. These screens show framework
 * android.app fragments, so nativeFragment and nativeDialog search the activity's framework
 * fragment manager rather than the support one. PlaybackTest and SingTest supply the media,
 * effect, tone and camera helpers.
 */
package welnera.musictv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static welnera.musictv.PlaybackTest.idle;
import static welnera.musictv.PlaybackTest.media;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.List;

import org.junit.Test;

import musictv.backend.Store;
import welnera.musictv.activity.MainActivity;
import welnera.musictv.activity.playback.YoutubeAudioPlaybackActivity;
import welnera.musictv.activity.playback.YoutubeVideoPlaybackActivity;
import welnera.musictv.activity.sing.SingAudioYouTubeActivity;
import welnera.musictv.activity.sing.SingVideoYouTubeActivity;
import welnera.musictv.model.dsp.EffectVideo;
import welnera.musictv.dialog.app.MessageNativeDialogPopupFragment;
import welnera.musictv.dialog.app.PopupNativeMessageOKDialogFragment;
import welnera.musictv.dialog.app.StringPopupFragment;
import welnera.musictv.model.song.Record;
import welnera.musictv.model.song.RecordDraft;
import welnera.musictv.model.song.YouTubeData;
import welnera.musictv.request.SongRequest;
import welnera.musictv.request.callback.OnResponseListener;
import welnera.musictv.utils.RealmUtils;

/**
 * Singing along a YouTube video (behind the VIP gate: the screens are started as
 * PrepareActivity starts them for a VIP), then playing the draft back and uploading it.
 */
public class YouTubeSingTest extends AppTestBase {

    @Test
    public void audioTakesOverYouTubeBecomeADraftThatPlaysBackAndUploads() {
        MainActivity main = startApp();
        Record record = youtubeRecord("Happy Birthday");
        SingAudioYouTubeActivity.startActivity(main, record);
        SingAudioYouTubeActivity sing = follow(main, SingAudioYouTubeActivity.class).get();

        // The screen starts its first take without a tap; the start button's drawable tells
        // recording from paused.
        waitFor("the first take", () -> startImage(sing) == R.drawable.btn_recording);
        // The first take runs through idle(2000) before it is paused and resumed, so the draft
        // spans two takes.
        idle(2000);
        tap(sing.findViewById(R.id.btnStart));
        waitFor("the take paused", () -> startImage(sing) == R.drawable.btn_record_ready);
        tap(sing.findViewById(R.id.btnStart));
        waitFor("the second take", () -> startImage(sing) == R.drawable.btn_recording);
        tap(sing.findViewById(R.id.btn_effect));
        // The effect at index 3 is the preset the draft must store, checked below as "3".
        assertTrue("PopStar checked", PlaybackTest.choose(sing.findViewById(R.id.rcContent), 3));
        assertEquals(R.drawable.microphone_playback, image(sing, R.id.btnPlayback));
        // The playback button toggles monitoring, and its drawable switches from the microphone to
        // the headset.
        tap(sing.findViewById(R.id.btnPlayback));
        assertEquals("monitoring off", R.drawable.headset, image(sing, R.id.btnPlayback));
        idle(1000);
        tap(sing.findViewById(R.id.btn_finish));
        // Finish opens a popup of choices; index 1 goes on to the playback screen.
        RecyclerView options = nativeDialog(sing, StringPopupFragment.class).getView().findViewById(R.id.rcData);
        clickItem(options, 1);
        waitFor("the playback screen", () -> shadowOf(sing).peekNextStartedActivity() != null);

        Intent next = shadowOf(sing).peekNextStartedActivity();
        String vocal = next.getStringExtra("vocal");
        assertTrue("draft " + vocal, new File(vocal).length() > 44100 * 2 * 3);
        // The draft row is looked up by the same path the intent carries, which ties the Realm row
        // to the file.
        RecordDraft draft = RealmUtils.where(RecordDraft.class).equalTo("recordURI", vocal).findFirst();
        assertEquals(record.getYoutubeID(), draft.getYoutubeID());
        assertEquals("the preset sung with", "3", draft.getRecord_preset());
        assertTrue(sing.isFinishing());

        media(vocal, 240000);
        YoutubeAudioPlaybackActivity playback = follow(sing, YoutubeAudioPlaybackActivity.class).get();
        SeekBar bar = playback.findViewById(R.id.sbPlayTime);
        // Progress past 500 shows that playback is advancing, not just that the screen opened.
        waitFor("the draft playing", () -> bar.getProgress() > 500);
        assertEquals("Happy Birthday karaoke", ((android.widget.TextView) playback.findViewById(R.id.tvSongName)).getText().toString());

        tap(playback.findViewById(R.id.btnUpload));
        waitFor("the upload", () -> nativeFragment(playback, PopupNativeMessageOKDialogFragment.class) != null);
        String me = welnera.musictv.Application.getInstance().getAccount().getUser_id();
        // The user's last record is taken as the upload, so this relies on recordsOf listing
        // records in upload order.
        List<Store.Record> mine = backend.recordsOf(me);
        Store.Record sent = mine.get(mine.size() - 1);
        assertEquals(record.getYoutubeID(), sent.youtubeId);
        assertNotNull(backend.file("record.server.example/record" + sent.file));
        // Pressing OK on the upload popup must end the playback screen.
        nativeFragment(playback, PopupNativeMessageOKDialogFragment.class).getView().findViewById(R.id.btnOK).performClick();
        assertTrue(playback.isFinishing());
    }

    @Test
    public void cameraTakeOverYouTubePlaysBackWithItsVoiceAndUploadsWithTheVideo() throws Exception {
        MainActivity main = startApp();
        Record record = youtubeRecord("Happy Birthday");
        // "Y" switches the record to a camera take, where youtubeRecord sets "N".
        record.setRecord_video("Y");
        // The first effect video cached in Realm is passed along with the record.
        SingVideoYouTubeActivity.startActivity(main, record, RealmUtils.where(EffectVideo.class).findFirst());
        SingVideoYouTubeActivity sing = follow(main, SingVideoYouTubeActivity.class).get();
        SingTest.camera(sing.findViewById(R.id.mCameraHolder));
        SingTest.take(sing, record.getYoutubeID() + "0");
        tap(sing.findViewById(R.id.btn_finish));
        waitFor("the playback screen", () -> shadowOf(sing).peekNextStartedActivity() != null);

        Intent next = shadowOf(sing).peekNextStartedActivity();
        // The started intent carries both files: the voice under "vocal" and the camera picture
        // under "video".
        String vocal = next.getStringExtra("vocal"), video = next.getStringExtra("video");
        assertTrue("voice " + vocal, new File(vocal).length() > 44100 * 2 * 2);
        assertTrue("picture " + video, new File(video).length() > 0);
        media(vocal, 3000);
        media(video, 3000);
        YoutubeVideoPlaybackActivity playback = follow(sing, YoutubeVideoPlaybackActivity.class).get();
        SeekBar bar = playback.findViewById(R.id.sbPlayTime);
        waitFor("the draft playing", () -> bar.getProgress() > 500);
        // The play/pause control must show the pause drawable while the draft plays.
        assertEquals(R.drawable.ic_pause_circle_outline_white_48dp, image(playback, R.id.ivPlayPause));

        tap(playback.findViewById(R.id.btnUpload));
        waitFor("the upload", () -> nativeFragment(playback, PopupNativeMessageOKDialogFragment.class) != null);
        List<Store.Record> mine = backend.recordsOf(Application.getInstance().getAccount().getUser_id());
        Store.Record sent = mine.get(mine.size() - 1);
        assertEquals(record.getYoutubeID(), sent.youtubeId);
        // The uploaded record keeps the video flag, and its vocalVideo file must exist on the
        // backend.
        assertEquals("Y", sent.video);
        assertNotNull(backend.file("record.server.example/record" + sent.vocalVideo));
    }

    @Test
    public void leavingAYouTubeTakeAsksFirstAndATakeWithoutPictureIsReported() {
        MainActivity main = startApp();
        Record record = youtubeRecord("Happy Birthday");
        SingAudioYouTubeActivity.startActivity(main, record);
        SingAudioYouTubeActivity audio = follow(main, SingAudioYouTubeActivity.class).get();
        // Finishing right after the first take starts and choosing index 2 must end the screen
        // after a confirm message, with no playback screen started.
        waitFor("the take", () -> startImage(audio) == R.drawable.btn_recording);
        tap(audio.findViewById(R.id.btn_finish));
        clickItem(nativeDialog(audio, StringPopupFragment.class).getView().findViewById(R.id.rcData), 2);
        assertEquals(audio.getString(R.string.log_back_recorder), ok(audio, MessageNativeDialogPopupFragment.class));
        assertTrue(audio.isFinishing());
        assertNull("no draft screen", shadowOf(audio).peekNextStartedActivity());

        record.setRecord_video("Y");
        // No effect video is passed and SingTest.camera is not called, so the take has no picture
        // and finishing must report a processing failure.
        SingVideoYouTubeActivity.startActivity(main, record, null);
        SingVideoYouTubeActivity video = follow(main, SingVideoYouTubeActivity.class).get();
        waitFor("the take", () -> image(video, R.id.ivStart) == R.drawable.btn_recording);
        tap(video.findViewById(R.id.btn_finish));
        assertEquals(video.getString(R.string.msg_record_process_fail), ok(video, PopupNativeMessageOKDialogFragment.class));
        assertTrue(video.isFinishing());
    }

    /** Answers OK to the dialog and tells its title. */
    private static String ok(Activity activity, Class<? extends Fragment> type) {
        // The view is held before OK is pressed, so its title can still be read after the dialog
        // closes and nativeFragment would no longer find it.
        android.view.View view = nativeDialog(activity, type).getView();
        view.findViewById(R.id.btnOK).performClick();
        idle(100);
        return ((android.widget.TextView) view.findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void youTubeDraftTakesAPresetAndIsDeleted() throws Exception {
        MainActivity main = startApp();
        Record record = youtubeRecord("Happy Birthday");
        // No take is made here; the record and the vocal file are prepared directly and stored as
        // a draft before the playback screen is built.
        record.setRecord_duration(5.0);
        String vocal = PlaybackTest.tone(new File(main.getExternalFilesDir("f8"), "vocal.wav"), 5, 500);
        RecordDraft draft = new RecordDraft(System.currentTimeMillis(), vocal, false, record);
        // Copying the draft into Realm lets the delete below be checked by its id.
        RealmUtils.copyToRealm(draft);
        // The playback screen is built from an intent carrying the record, the draft and the vocal
        // path as extras.
        Intent intent = new Intent(main, YoutubeAudioPlaybackActivity.class).putExtra("record", record)
                .putExtra("draft", draft).putExtra("vocal", vocal);
        YoutubeAudioPlaybackActivity playback = org.robolectric.Robolectric.buildActivity(YoutubeAudioPlaybackActivity.class, intent).setup().get();
        SeekBar bar = playback.findViewById(R.id.sbPlayTime);
        waitFor("the draft playing", () -> bar.getProgress() > 500);

        tap(playback.findViewById(R.id.btnEffect));
        assertTrue("Studio checked", PlaybackTest.choose(playback.findViewById(R.id.rcContent), 1));

        // Deleting the draft must ask first, remove its Realm row and keep the screen open.
        tap(playback.findViewById(R.id.btnDeleteDraft));
        assertEquals(playback.getString(R.string.msg_remove_draft), ok(playback, MessageNativeDialogPopupFragment.class));
        assertNull(RealmUtils.where(RecordDraft.class).equalTo("id", draft.getId()).findFirst());
        assertTrue(!playback.isFinishing());
        // Back then asks again, and the screen finishes after OK.
        tap(playback.findViewById(R.id.btnBack));
        assertEquals(playback.getString(R.string.msg_are_u_wanna_delete_draft), ok(playback, MessageNativeDialogPopupFragment.class));
        assertTrue(playback.isFinishing());
    }

    private static int startImage(SingAudioYouTubeActivity sing) {
        return image(sing, R.id.ivStart);
    }

    /**
     * Idles briefly, then reads through the shadow which drawable resource the ImageView shows.
     */
    static int image(Activity activity, int id) {
        idle(20);
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** A YouTube search result made into the record PrepareActivity hands the YouTube screens. */
    static Record youtubeRecord(String words) {
        // A one-element array lets the anonymous listener hand back the result, since a local
        // variable it captures must be effectively final.
        YouTubeData[] found = new YouTubeData[1];
        SongRequest.newInstance().searchYoutube(words, new OnResponseListener<YouTubeData>() {
            @Override
            public void onSuccess(YouTubeData data) {
                found[0] = data;
            }

            @Override
            public void onFail(String message) {
                // A failed search fails the test with the request's message.
                throw new AssertionError(message);
            }
        });
        waitFor("the YouTube search", () -> found[0] != null);
        // The first search result supplies the record's video id, title and search data.
        YouTubeData.Result video = found[0].getItems().get(0);
        Record record = new Record();
        record.setYoutubeID(video.getId().getVideoId());
        record.setYoutubeName(video.getSnippet().getTitle());
        record.setYoutubeVideoSearch(video);
        record.setRecord_video("N");
        record.setRecord_type("S");
        record.setUser_one(Application.getInstance().getAccount().getUser_id());
        return record;
    }

    /**
     * Idles briefly, then returns the first dialog of the type in the framework fragment manager
     * that already has a view, or null if none does. The unchecked cast is guarded by isInstance.
     */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T nativeFragment(Activity activity, Class<T> type) {
        idle(20);
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return (T) f;
        }
        return null;
    }

    /**
     * Waits until such a dialog is shown, then looks it up again to return it.
     */
    static <T extends Fragment> T nativeDialog(Activity activity, Class<T> type) {
        waitFor(type.getSimpleName(), () -> nativeFragment(activity, type) != null);
        return nativeFragment(activity, type);
    }
}
