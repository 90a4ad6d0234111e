/*
 * Runs the sing flow end to end against the test backend. A new user signs in through the Facebook
 * login the app asks for on the first sing tap, then a song is prepared, sung in audio or camera
 * mode, scored, saved as a draft and uploaded; the duet tests join a waiting record as part two.
 * The private helpers share the steps: openPrepare grants permissions and waits for the beat,
 * startSinging and singOnCamera follow the prepare screen into a sing screen, and saveTheTakes
 * finishes through the options popup. hostKnowsMedia registers media lengths with the media
 * shadows, and ffmpeg writes real camera pictures.
 */
package welnera.musictv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookActivity;

import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.List;

import musictv.backend.Store;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import welnera.musictv.activity.MainActivity;
import welnera.musictv.activity.sing.SingAudioActivity;
import welnera.musictv.activity.sing.SingVideoActivity;
import welnera.musictv.activity.playback.PlaybackVideoActivity;
import welnera.musictv.activity.playback.PlaybackVideoDuetActivity;
import welnera.musictv.utils.Constant;
import welnera.musictv.utils.Utils;
import welnera.musictv.model.dsp.EffectVideo;
import android.view.SurfaceView;
import iconswitch.IconSwitch;
import welnera.musictv.activity.playback.PlaybackActivity;
import welnera.musictv.dialog.StringPopupFragment;
import welnera.musictv.dialog.message.PopupMessageOKDialogFragment;
import welnera.musictv.dialog.player.ShareRecordDialogFragment;
import welnera.musictv.dialog.profile.PointDialogFragment;
import welnera.musictv.model.song.Record;
import welnera.musictv.model.song.RecordDraft;
import welnera.musictv.activity.sing.PrepareActivity;
import welnera.musictv.dialog.profile.LoginPopupFragment;
import welnera.musictv.fragment.footer.song.SongsPager;
import welnera.musictv.model.song.BeatOffline;
import welnera.musictv.utils.RealmUtils;

/** Prepare a free song, sing it, and publish the take. */
public class SingTest extends AppTestBase {

    @Test
    public void aFreeSongIsPreparedSungScoredAndPublished() {
        MainActivity main = signedInMain();
        PrepareActivity prepare = openPrepare(main, "Morning Light");
        Store.Song song = songNamed("Morning Light");
        String shown = texts(prepare.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Morning Light") && shown.contains("Mai Anh") && shown.contains("This is Morning Light"));
        // The downloaded beat is stored as a BeatOffline row found by song id; its url must equal
        // entry 2 of the song's beat list, the original key.
        BeatOffline beat = RealmUtils.where(BeatOffline.class).equalTo("songID", song.id).findFirst();
        assertEquals("the original key, semitone 0", song.beats.get(2), beat.getBeatUrl());
        // substring(7) drops the first seven characters of the beat url to form the backend's file
        // key, and the downloaded file must have the same byte length.
        assertEquals(backend.file(song.beats.get(2).substring(7)).length, new File(beat.getBeatURI()).length());

        SingAudioActivity sing = startSinging(prepare, beat.getBeatURI());
        // Before the key change, the shadow player learns the length of the path with 4.mp3 in
        // place of 2.mp3, where the beat two semitones up is expected to be saved.
        hostKnowsMedia(sing, beat.getBeatURI().replace("2.mp3", "4.mp3"), 8000);
        tap(sing.findViewById(R.id.btnTone));
        // Item 4 of the tone list is chosen. The wait then needs both a BeatOffline row for
        // beats.get(4) and the countdown hidden again.
        scrollAndClick(sing.findViewById(R.id.rcContent), 4);
        waitFor("the beat two semitones up", () -> RealmUtils.where(BeatOffline.class).equalTo("beatUrl", song.beats.get(4)).findFirst() != null
                && sing.findViewById(R.id.rlCountDown).getVisibility() == View.GONE);
        tap(sing.findViewById(R.id.btn_effect));
        // Effect item 2 is the preset later expected as record_preset "2".
        scrollAndClick(sing.findViewById(R.id.rcContent), 2);
        ((SeekBar) sing.findViewById(R.id.sbBeatVolume)).setProgress(60);
        tap(sing.findViewById(R.id.btnPlayback));
        // Hearing oneself is refused with a toast until the shadow AudioManager reports a wired
        // headset.
        assertEquals(sing.getString(R.string.msg_func_active_only_with_headset), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        sing.getSystemService(android.media.AudioManager.class).setWiredHeadsetOn(true);
        tap(sing.findViewById(R.id.btnPlayback));
        assertEquals("hearing myself in the headset", R.drawable.microphone_playback, YouTubeSingTest.image(sing, R.id.btnPlayback));
        List<String> socket = backend.socketLog();
        String user = Application.getInstance().getAccount().getUser_id();
        // The socket log must hold the login of this user, joining room 1, playing this song and a
        // seek to 0.
        assertTrue(socket.toString(), socket.containsAll(List.of("login " + user, "join 1", "play 1 " + song.id, "seek 1 0")));

        // Three seconds of main-looper time pass so the take has some length before it is saved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        saveTheTakes(sing);
        PointDialogFragment score = waitForFragment(sing, PointDialogFragment.class);
        // replaceAll("\\D", "") strips every non-digit, so a text like "87 points" becomes 87; the
        // score must lie between 50 and 100 inclusive.
        int points = Integer.parseInt(((TextView) score.requireView().findViewById(R.id.tvPoint)).getText().toString().replaceAll("\\D", ""));
        assertTrue("score " + points, points >= 50 && points <= 100);
        waitFor("the playback screen", () -> shadowOf(sing).peekNextStartedActivity() != null);
        RecordDraft draft = RealmUtils.where(RecordDraft.class).findAll().get(0);
        Intent playback = shadowOf(sing).peekNextStartedActivity();
        assertEquals(PlaybackActivity.class.getName(), playback.getComponent().getClassName());
        // The playback intent carries the draft's voice path under "voice" and the Record under
        // the extra named "duration".
        assertEquals(draft.getRecordURI(), playback.getStringExtra("voice"));
        // A WAV header alone is 44 bytes, so more than 44000 bytes means audio was written.
        assertTrue("a WAV draft", new File(draft.getRecordURI()).length() > 44000);
        Record record = playback.getParcelableExtra("duration");
        assertEquals(0.6, record.getBeatVol(), 0.001);
        assertEquals("S", record.getRecord_type());
        assertEquals("Bolero", "2", record.getRecord_preset());
        // Tone "2" matches the two semitones chosen before singing.
        assertEquals("2", record.getRecord_beat_tone());

        hostKnowsMedia(sing, draft.getRecordURI(), 8000);
        PlaybackActivity play = follow(sing, PlaybackActivity.class).get();
        tap(play.findViewById(R.id.btnUpload));
        ShareRecordDialogFragment share = waitForFragment(play, ShareRecordDialogFragment.class);
        View form = share.requireView();
        ((TextView) form.findViewById(R.id.edNote)).setText("my first take #morning");
        tap(form.findViewById(R.id.btnChoosePrivacy));
        StringPopupFragment privacy = waitForFragment(share, StringPopupFragment.class);
        // Privacy option 0 is chosen, and the uploaded record's status is later expected to be
        // "0".
        clickItem(privacy.requireView().findViewById(R.id.rcData), 0);
        tap(form.findViewById(R.id.btnUpload));
        // The upload reaches the backend asynchronously, so the record is awaited before the
        // success popup.
        waitFor("the upload", () -> !backend.recordsOf(user).isEmpty());
        waitForFragment(share, PopupMessageOKDialogFragment.class);
        Store.Record sent = backend.recordsOf(user).get(0);
        assertEquals(song.id, sent.songId);
        assertEquals("my first take #morning", sent.note);
        assertEquals("0", sent.status);
        assertEquals("2", sent.beatTone);
        byte[] mp3 = backend.file("record.server.example/record" + sent.file);
        // The server keeps the converted file, which must be an mp3 of more than 1000 bytes.
        assertTrue(sent.file, sent.file.endsWith(".mp3") && mp3.length > 1000);
    }

    @Test
    public void joiningADuetRecordAsksForPermissionsAndOffersOnlyThePartNotYetSung() {
        MainActivity main = signedInMain();
        Store.Record waiting = waitingDuet();
        PrepareActivity prepare = joinDuet(main);
        // The requested permissions are captured so the result can be replayed; the next line
        // consumes whatever the screen started first, so the later check sees only what follows
        // the denial.
        String[] asked = shadowOf(prepare).getLastRequestedPermission().requestedPermissions;
        shadowOf(prepare).getNextStartedActivity();
        // The result array is all zeros, but nothing has been granted on the application yet, and
        // the screen answers by opening the app-details settings.
        prepare.onRequestPermissionsResult(12, asked, new int[asked.length]);
        assertEquals("denied: the app's settings", Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(prepare).getNextStartedActivity().getAction());

        // parentsAudio grants the same permissions and replays the result, after which the
        // parent's rendered audio is downloaded as the beat.
        parentsAudio(prepare, asked, waiting);
        tap(prepare.findViewById(R.id.btnStart));
        assertEquals(View.VISIBLE, prepare.findViewById(R.id.llLyricPart).getVisibility());
        // The parent record already holds part 1, so only part 2 is offered.
        assertEquals("part 1 is sung", View.GONE, prepare.findViewById(R.id.btnPart1).getVisibility());
        tap(prepare.findViewById(R.id.btnPart2));
        waitFor("the sing screen", () -> shadowOf(prepare).peekNextStartedActivity() != null);
        // In the duet flow the Record travels under the extra "record".
        Record record = shadowOf(prepare).peekNextStartedActivity().getParcelableExtra("record");
        assertEquals("D", record.getRecord_type());
        assertEquals(2, record.getRecord_part());
        assertEquals(waiting.id, record.getRecord_parent());
        assertEquals(waiting.userOne, record.getUser_one());
        // user_one is the parent's singer and user_two the signed-in user.
        assertEquals(Application.getInstance().getAccount().getUser_id(), record.getUser_two());
    }

    @Test
    public void aPreviewTakesAnEffectAndTwoCameraTakesAreJoinedIntoAVideoDraft() throws Exception {
        MainActivity main = signedInMain();
        PrepareActivity prepare = openPrepare(main, "Morning Light");
        ((IconSwitch) prepare.findViewById(R.id.switchMode)).setChecked(IconSwitch.Checked.RIGHT);
        android.view.ViewGroup preview = prepare.findViewById(R.id.cameraContainer);
        assertEquals("one camera preview", 1, preview.getChildCount());
        // The preview's surface is reported at 720 by 1280 so the preview can start.
        camera((SurfaceView) preview.getChildAt(preview.getChildCount() - 1));
        tap(prepare.findViewById(R.id.btnFaceConstructor));
        assertEquals("the effects", View.VISIBLE, prepare.findViewById(R.id.contentContainer).getVisibility());
        // Item 1 of the effect list is the rain effect, whose files must be unzipped to its path
        // before singing starts.
        clickItem(prepare.findViewById(R.id.rcContent), 1);
        EffectVideo rain = RealmUtils.where(EffectVideo.class).equalTo("name", "rain").findFirst();
        waitFor("the effect unzipped", () -> new File(rain.getPath()).exists());
        SingVideoActivity sing = singOnCamera(prepare);
        assertEquals("rain", ((EffectVideo) sing.getIntent().getParcelableExtra("effect")).getName());
        String song = songNamed("Morning Light").id;
        camera(sing.findViewById(R.id.mSurface));
        // Each picture is named with the song id plus the take index: 0 for the first take, 1 for
        // the one after the pause.
        take(sing, song + "0");
        tap(sing.findViewById(R.id.btnStart));
        // Tapping start while recording pauses and shows the ready image; a second tap starts take
        // 1.
        waitFor("the take paused", () -> YouTubeSingTest.image(sing, R.id.ivStart) == R.drawable.btn_record_ready);
        tap(sing.findViewById(R.id.btnStart));
        take(sing, song + "1");
        saveTheTakes(sing);
        waitFor("the playback screen", () -> shadowOf(sing).peekNextStartedActivity() != null);

        Intent next = shadowOf(sing).peekNextStartedActivity();
        assertEquals(PlaybackVideoActivity.class.getName(), next.getComponent().getClassName());
        // Two three-second pictures joined give about 6 seconds, with a 0.5-second tolerance on
        // the ffprobe reading.
        assertEquals("both pictures joined", 6.0, seconds(next.getStringExtra("video")), 0.5);
        // 44100 × 2 × 5 = 441000 bytes, five seconds of 16-bit mono at 44.1 kHz, so the joined
        // voice holds more than one three-second take.
        assertTrue("both voices joined", new File(next.getStringExtra("voice")).length() > 44100 * 2 * 5);
        Record record = next.getParcelableExtra("duration");
        assertEquals("Y", record.getRecord_video());
        RecordDraft draft = next.getParcelableExtra("draft");
        // The draft row in Realm, found by the id of the draft in the intent, must also be marked
        // as video.
        assertEquals("Y", RealmUtils.where(RecordDraft.class).equalTo("id", draft.getId()).findFirst().getRecord_video());
    }

    /** A key whose beat can't be saved is reported on the screen. */
    @Test
    public void aKeyWhoseBeatCannotBeSavedIsReported() {
        PrepareActivity prepare = openPrepare(signedInMain(), "Morning Light");
        BeatOffline beat = RealmUtils.where(BeatOffline.class).equalTo("songID", songNamed("Morning Light").id).findFirst();
        SingAudioActivity sing = startSinging(prepare, beat.getBeatURI());
        // A directory is placed where the beat one semitone up would be saved (3.mp3 instead of
        // 2.mp3), so writing that file fails.
        File taken = new File(beat.getBeatURI().replace("2.mp3", "3.mp3"));
        taken.delete();
        taken.mkdirs();
        tap(sing.findViewById(R.id.btnTone));
        scrollAndClick(sing.findViewById(R.id.rcContent), 3);
        waitFor("the report", () -> sing.getString(R.string.change_tone_fail).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The directory is removed so later tests can use that path.
        taken.delete();
    }

    @Test
    public void aCameraTakeWithoutItsPictureIsReportedAndTheScreenCloses() {
        PrepareActivity prepare = openPrepare(signedInMain(), "Morning Light");
        ((IconSwitch) prepare.findViewById(R.id.switchMode)).setChecked(IconSwitch.Checked.RIGHT);
        // takes left by earlier tests' sing screens, which the host never destroyed
        welnera.musictv.utils.FileUtils.deleteFile(new File(Constant.RECORD_URI.MUSIC_TV_360_DIRECTORY_TEMP));
        // The draft count is taken first, so the test can show that no draft was added.
        int drafts = RealmUtils.where(RecordDraft.class).findAll().size();
        SingVideoActivity sing = singOnCamera(prepare);
        // Back on the sing screen opens the record options instead of recording; after four idle
        // seconds nothing may be recording behind them, and option 0 resumes the take.
        sing.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue("no take behind the options", YouTubeSingTest.image(sing, R.id.ivStart) != R.drawable.btn_recording);
        clickItem(waitForFragment(sing, StringPopupFragment.class).requireView().findViewById(R.id.rcData), 0);
        waitFor("the take", () -> YouTubeSingTest.image(sing, R.id.ivStart) == R.drawable.btn_recording);
        // No picture was written for this take, so saving reports msg_record_error, OK closes the
        // screen, and the draft count is unchanged.
        saveTheTakes(sing);
        View popup = waitForFragment(sing, PopupMessageOKDialogFragment.class).requireView();
        assertEquals(sing.getString(R.string.msg_record_error), ((TextView) popup.findViewById(R.id.tvTitle)).getText().toString());
        popup.findViewById(R.id.btnOK).performClick();
        assertTrue(sing.isFinishing());
        assertEquals("no draft", drafts, RealmUtils.where(RecordDraft.class).findAll().size());
    }

    /** Finish, then "save what was recorded" among the record options. */
    private static void saveTheTakes(FragmentActivity sing) {
        // Option 1 of the options list is the one that saves what was recorded.
        tap(sing.findViewById(R.id.btn_finish));
        clickItem(waitForFragment(sing, StringPopupFragment.class).requireView().findViewById(R.id.rcData), 1);
    }

    /** Starts singing Morning Light in video mode: the sing screen that the choice names. */
    private static SingVideoActivity singOnCamera(PrepareActivity prepare) {
        // The beat is found by the url at beats index 2, the original key, and given a 60-second
        // length.
        BeatOffline beat = RealmUtils.where(BeatOffline.class).equalTo("beatUrl", songNamed("Morning Light").beats.get(2)).findFirst();
        hostKnowsMedia(prepare, beat.getBeatURI(), 60000);
        tap(prepare.findViewById(R.id.btnStart));
        waitFor("the sing screen", () -> shadowOf(prepare).peekNextStartedActivity() != null);
        return follow(prepare, SingVideoActivity.class).get();
    }

    /** The host's camera gives the preview its surface. */
    static void camera(SurfaceView surface) {
        // The arguments are a format of 0 and a size of 720 wide by 1280 high.
        shadowOf(surface).getFakeSurfaceHolder().emitSurfaceChanged(0, 720, 1280);
    }

    /** Three seconds sung while the host's camera writes the picture where the recorder was pointed. */
    static void take(Activity sing, String name) throws Exception {
        // The wait makes sure recording has begun before time passes; the picture then goes to the
        // temp directory as name plus ".mp4".
        waitFor("the take " + name, () -> YouTubeSingTest.image(sing, R.id.ivStart) == R.drawable.btn_recording);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        picture(Constant.RECORD_URI.MUSIC_TV_360_DIRECTORY_TEMP + name + ".mp4");
    }

    /** A three-second MP4 picture, as the host's camera writes one. */
    static String picture(String path) throws Exception {
        // ffmpeg's lavfi color source makes three seconds of solid blue 160x120 video encoded as
        // mpeg4; -y overwrites an existing file, and an exit code of 0 is required, so ffmpeg must
        // be on the PATH.
        assertEquals(0, new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "color=c=blue:s=160x120:d=3",
                "-c:v", "mpeg4", path).inheritIO().start().waitFor());
        return path;
    }

    static double seconds(String media) throws Exception {
        // ffprobe prints only the container duration as a bare number, such as "6.016000", which
        // is trimmed and parsed.
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", media).start();
        return Double.parseDouble(new String(probe.getInputStream().readAllBytes()).trim());
    }

    private static Store.Record waitingDuet() {
        // Takes the first record of type "D" among the seeded user's records; get() throws if
        // there is none.
        return backend.recordsOf(backend.findUserByName("Linh Tran").id).stream().filter(r -> r.type.equals("D")).findFirst().get();
    }

    /** Taps sing on Linh Tran's duet of Two Stars, which waits for its second part. */
    private static PrepareActivity joinDuet(MainActivity main) {
        // A viewId of 0 taps the whole row, which opens the song's detail with its duet list.
        tapRow(main, "Two Stars", 0);
        Fragment detail = waitForFragment(findFragment(main.getSupportFragmentManager(), SongsPager.class),
                welnera.musictv.fragment.CoupleSongFragment.class);
        RecyclerView duets = detail.requireView().findViewById(R.id.recyclerView);
        waitFor("duet records", () -> duets.getAdapter() != null && duets.getAdapter().getItemCount() > 0);
        // Taps the sing button on the duet row whose text contains the parent singer's name.
        tapRowIn(duets, "Linh Tran", R.id.ivSing);
        waitFor("the prepare screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        return follow(main, PrepareActivity.class).get();
    }

    @Test
    public void thePartTwoOfAVideoDuetIsSungAgainstTheParentsVideo() throws Exception {
        MainActivity main = signedInMain();
        Store.Record waiting = waitingDuet();
        PrepareActivity prepare = joinDuet(main);
        String[] asked = shadowOf(prepare).getLastRequestedPermission().requestedPermissions;
        shadowOf(prepare).getNextStartedActivity();
        // The parent's audio becomes the beat and is given a 60-second length.
        hostKnowsMedia(prepare, parentsAudio(prepare, asked, waiting).getBeatURI(), 60000);
        tap(prepare.findViewById(R.id.btnStart));
        // The parent's video part is expected in the draft directory under the MD5 of the parent
        // record's id plus "videoPart.mp4", and its length is registered before part 2 is chosen.
        hostKnowsMedia(prepare, Constant.RECORD_URI.MUSIC_TV_360_DIRECTORY_DRAFT + Utils.getMD5EncryptedString(waiting.id) + "videoPart.mp4", 2000);
        tap(prepare.findViewById(R.id.btnPart2));
        waitFor("the sing screen", () -> shadowOf(prepare).peekNextStartedActivity() != null);
        SingVideoActivity sing = follow(prepare, SingVideoActivity.class).get();
        camera(sing.findViewById(R.id.mSurface));
        take(sing, waiting.songId + "0");
        saveTheTakes(sing);
        waitFor("the playback screen", () -> shadowOf(sing).peekNextStartedActivity() != null);

        Intent next = shadowOf(sing).peekNextStartedActivity();
        assertEquals(PlaybackVideoDuetActivity.class.getName(), next.getComponent().getClassName());
        assertTrue("my picture", new File(next.getStringExtra("video1")).length() > 0);
        // The parent's picture must have the same byte length as the server's file for that
        // record.
        assertEquals("the parent's picture", backend.file("record.server.example/record" + waiting.vocalVideo).length,
                new File(next.getStringExtra("video2")).length());
    }

    /** Grants what the screen asked for, then waits for the parent's audio it downloads as the beat. */
    private static BeatOffline parentsAudio(PrepareActivity prepare, String[] asked, Store.Record waiting) {
        shadowOf(prepare.getApplication()).grantPermissions(asked);
        prepare.onRequestPermissionsResult(12, asked, new int[asked.length]);
        // The beat url is the record server prefix plus the parent's rendered audio path.
        String audio = welnera.musictv.utils.ApiConstant.SERVER_URL_RECORD + waiting.renderAudio;
        waitFor("the parent's audio", () -> RealmUtils.where(BeatOffline.class).equalTo("beatUrl", audio).findFirst() != null
                && prepare.findViewById(R.id.mRecorderLoading).getVisibility() == View.GONE);
        return RealmUtils.where(BeatOffline.class).equalTo("beatUrl", audio).findFirst();
    }

    /**
     * A new user who signs in with Facebook when the app asks, from the first sing tap.
     */
    static MainActivity signedInMain() {
        MainActivity main = startApp();
        tapSing(main, "Morning Light");
        LoginPopupFragment login = waitForFragment(main, LoginPopupFragment.class);
        // Each call sets a different Facebook id from nanoTime, along with a fixed display name.
        System.setProperty("signin.facebook.id", "fb" + System.nanoTime());
        System.setProperty("signin.name", "Sing Tester");
        login.requireView().findViewById(R.id.btnLogin).performClick();
        Intent toFacebook = shadowOf(main).getNextStartedActivity();
        FacebookActivity fb = Robolectric.buildActivity(FacebookActivity.class, toFacebook).setup().get();
        // The Facebook activity's result code and intent are handed back to the main screen as its
        // activity result.
        shadowOf(main).receiveResult(toFacebook, shadowOf(fb).getResultCode(), shadowOf(fb).getResultIntent());
        // isGuess turns false once sign-in completes.
        waitFor("signed in", () -> !Application.getInstance().isGuess());
        return main;
    }

    private static void tapSing(MainActivity main, String song) {
        tapRow(main, song, R.id.btnSingNow);
    }

    private static void tapRow(MainActivity main, String song, int viewId) {
        SongsPager pager = findFragment(main.getSupportFragmentManager(), SongsPager.class);
        RecyclerView list = pager.requireView().findViewById(R.id.rcSongList);
        waitFor("songs", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        tapRowIn(list, song, viewId);
    }

    private static void tapRowIn(RecyclerView list, String text, int viewId) {
        // Measuring and laying out at 1080 by 8000 lets the list bind many rows at once, so a row
        // lower down is among its children. Only laid-out children are searched, and no match
        // throws AssertionError.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(text)) {
                (viewId == 0 ? row : row.findViewById(viewId)).performClick();
                // Idling the main looper runs the work the click posted.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row for " + text);
    }

    private static SingAudioActivity startSinging(PrepareActivity prepare, String beatPath) {
        hostKnowsMedia(prepare, beatPath, 8000);
        tap(prepare.findViewById(R.id.btnStart));
        waitFor("the sing screen", () -> shadowOf(prepare).peekNextStartedActivity() != null);
        SingAudioActivity sing = follow(prepare, SingAudioActivity.class).get();
        // Recording has begun once the countdown text is set and the countdown view is gone.
        waitFor("recording", () -> ((TextView) sing.findViewById(R.id.tvCountDown)).getText().length() > 0
                && sing.findViewById(R.id.rlCountDown).getVisibility() == View.GONE);
        return sing;
    }

    private static void scrollAndClick(RecyclerView list, int position) {
        // Scrolling first brings the target row into the list's children so it can be clicked.
        list.scrollToPosition(position);
        clickItem(list, position);
    }

    private static Store.Song songNamed(String name) {
        // get() throws NoSuchElementException if the backend has no song with that name.
        return backend.songs().stream().filter(s -> s.name.equals(name)).findFirst().get();
    }

    private static PrepareActivity openPrepare(MainActivity main, String song) {
        tapSing(main, song);
        waitFor("the prepare screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        PrepareActivity prepare = follow(main, PrepareActivity.class).get();
        // The permissions are granted only after being asked for, the pending started activity is
        // consumed, and the result is replayed; the wait ends when loading is hidden and a beat
        // row exists.
        String[] asked = shadowOf(prepare).getLastRequestedPermission().requestedPermissions;
        shadowOf(prepare.getApplication()).grantPermissions(asked);
        shadowOf(prepare).getNextStartedActivity();
        prepare.onRequestPermissionsResult(12, asked, new int[asked.length]);
        waitFor("the beat", () -> prepare.findViewById(R.id.mRecorderLoading).getVisibility() == View.GONE
                && RealmUtils.where(BeatOffline.class).findFirst() != null);
        return prepare;
    }

    /** The host's media framework reads the file's length, as a device's would. */
    private static void hostKnowsMedia(Activity activity, String path, int ms) {
        // The player's duration and the retriever's duration key both get ms, one keyed by the
        // path and one by a Uri parsed from it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(ms, 0));
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(activity, android.net.Uri.parse(path)),
                android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "" + ms);
    }
}
