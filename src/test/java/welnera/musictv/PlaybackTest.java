/*
 * Robolectric tests for the playback screens that a fresh recording leads to. Generated WAV tones
 * and registered media durations let ShadowMediaPlayer play the files, and idle advances the main
 * looper's virtual clock so seek bar progress can be checked against elapsed time. Each test
 * builds a Record and Song as the sing screens pass them, starts a playback activity through its
 * static startActivity and takes the started activity with follow. The checks cover play, pause,
 * seek and end of playback, presets and vocal volume, draft deletion, re-recording, a missing
 * take, the video and duet screens, and an upload that fails once and is retried.
 */
package welnera.musictv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import welnera.musictv.activity.MainActivity;
import welnera.musictv.activity.playback.PlaybackActivity;
import welnera.musictv.activity.playback.PlaybackVideoActivity;
import welnera.musictv.activity.playback.PlaybackVideoDuetActivity;
import welnera.musictv.activity.sing.SingAudioActivity;
import welnera.musictv.dialog.message.MessageDialogPopupFragment;
import welnera.musictv.dialog.player.ShareRecordDialogFragment;
import musictv.backend.Store;
import welnera.musictv.model.song.Record;
import welnera.musictv.model.song.RecordDraft;
import welnera.musictv.model.song.Song;
import welnera.musictv.utils.RealmUtils;

/** Playing back a fresh recording (audio, video, duet video) as the sing screens open it. */
public class PlaybackTest extends AppTestBase {
    /**
     * Two timed lyric lines in [mm:ss.xx] form, at 0.5 s and 2 s.
     */
    private static final String LYRIC = "[00:00.50]First line of my song\n[00:02.00]Second line of my song\n";

    @Test
    public void audioDraftPlaysPausesSeeksTakesAPresetAndVolumesAndIsDeleted() throws Exception {
        MainActivity main = startApp();
        File dir = main.getExternalFilesDir("f7");
        // Both tones last 4 s, matching the record's duration, so the bar's maximum is 4000 ms.
        String beat = tone(new File(dir, "beat.wav"), 4, 440), voice = tone(new File(dir, "voice.wav"), 4, 660);
        Record record = record("S", 4);
        RecordDraft draft = new RecordDraft(System.currentTimeMillis(), voice, false, record);
        // The draft is stored in Realm so its deletion can be checked at the end.
        RealmUtils.copyToRealm(draft);
        PlaybackActivity.startActivity(main, beat, voice, null, record, song(), draft, 1);
        PlaybackActivity playback = follow(main, PlaybackActivity.class).get();

        TextView time = playback.findViewById(R.id.tvCurrentTime);
        SeekBar bar = playback.findViewById(R.id.sbPlayTime);
        assertEquals("My Song", ((TextView) playback.findViewById(R.id.tvSongName)).getText().toString());
        assertEquals(4000, bar.getMax());
        // idle advances virtual time; the 900 bound rather than 1000 leaves a margin for when
        // progress is updated.
        idle(1000);
        assertEquals("plays", R.drawable.ic_pause_circle_outline_white_48dp, shadowOf(((ImageView) playback.findViewById(R.id.ivPlayPause)).getDrawable()).getCreatedFromResId());
        assertTrue(time.getText().toString(), bar.getProgress() >= 900);

        // The play button toggles; paused progress must not move over the next second.
        playback.findViewById(R.id.btnPlay).performClick();
        int paused = bar.getProgress();
        idle(1000);
        assertEquals("paused", paused, bar.getProgress());
        assertEquals(R.drawable.ic_play_circle_outline_white_48dp, shadowOf(((ImageView) playback.findViewById(R.id.ivPlayPause)).getDrawable()).getCreatedFromResId());

        bar.setProgress(3000);
        // setProgress alone does not seek, so the listener's onStopTrackingTouch is called by hand
        // as a finished drag would.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        idle(200);
        // Seeking to 3000, then 200 ms later the bar must read at least 3100, which holds only if
        // playback resumed after the seek.
        assertTrue("seeked and playing: " + bar.getProgress(), bar.getProgress() >= 3100);
        // Two more seconds run past the 4000 ms end; progress stays near the end and the icon
        // returns to play.
        idle(2000);
        assertTrue("near the end: " + bar.getProgress(), bar.getProgress() >= 3900);
        assertEquals("stops at the end", R.drawable.ic_play_circle_outline_white_48dp, shadowOf(((ImageView) playback.findViewById(R.id.ivPlayPause)).getDrawable()).getCreatedFromResId());
        // Play after the end starts over: one second later progress lies between 900 and 2000, not
        // near 4000.
        playback.findViewById(R.id.btnPlay).performClick();
        idle(1000);
        assertTrue("plays again from the start: " + bar.getProgress(), bar.getProgress() >= 900 && bar.getProgress() < 2000);

        playback.findViewById(R.id.btnEffect).performClick();
        // Position 2 in the effect list is the preset the message names; choose reports whether
        // its check mark shows.
        assertTrue("Bolero checked", choose(playback.findViewById(R.id.rcContent), 2));
        SeekBar vocal = playback.findViewById(R.id.sbVocalVolume);
        // The record's vocal volume of 0.6 shows as 60 on the bar.
        assertEquals("the record's volume", 60, vocal.getProgress());
        vocal.setProgress(30);

        playback.findViewById(R.id.btnDeleteDraft).performClick();
        confirm(playback);
        assertNull(RealmUtils.where(RecordDraft.class).equalTo("id", draft.getId()).findFirst());
        // Deleting the draft keeps the playback screen open.
        assertTrue("the screen stays", !playback.isFinishing());
    }

    @Test
    public void reRecordGoesBackToTheSingScreenAndAMissingTakeIsReported() throws Exception {
        MainActivity main = startApp();
        File dir = main.getExternalFilesDir("f7");
        String beat = tone(new File(dir, "beat2.wav"), 3, 440);
        Record record = record("S", 3);
        RecordDraft draft = new RecordDraft(System.currentTimeMillis(), beat, false, record);
        // The voice path names a file that is never written, so the screen toasts file_not_found.
        PlaybackActivity.startActivity(main, beat, new File(dir, "gone.wav").getPath(), null, record, song(), draft, 2);
        PlaybackActivity playback = follow(main, PlaybackActivity.class).get();
        idle(200);
        assertEquals(playback.getString(R.string.file_not_found), ShadowToast.getTextOfLatestToast());

        // Re-recording, once confirmed, starts SingAudioActivity with the same beat and finishes
        // this screen.
        playback.findViewById(R.id.btnResetRecord).performClick();
        confirm(playback);
        Intent sing = shadowOf(playback).getNextStartedActivity();
        assertEquals(SingAudioActivity.class.getName(), sing.getComponent().getClassName());
        assertEquals(beat, sing.getStringExtra("beat"));
        assertTrue(playback.isFinishing());
    }

    @Test
    public void videoAndDuetDraftsPlayTheirVideosWithTheMix() throws Exception {
        MainActivity main = startApp();
        File dir = main.getExternalFilesDir("f7");
        String beat = tone(new File(dir, "beat3.wav"), 3, 440), voice = tone(new File(dir, "voice3.wav"), 3, 550);
        // The video paths are made known to ShadowMediaPlayer by media only; no file is written
        // for them.
        String video = new File(dir, "take.mp4").getPath(), parent = new File(dir, "parent.mp4").getPath();
        media(video, 3000);
        media(parent, 3000);
        Record record = record("S", 3);
        record.setRecord_video("Y");
        PlaybackVideoActivity.startActivity(main, beat, voice, video, record, song(), new RecordDraft(1L, voice, false, record), 0);
        PlaybackVideoActivity solo = follow(main, PlaybackVideoActivity.class).get();
        idle(1000);
        SeekBar bar = solo.findViewById(R.id.sbPlayTime);
        assertTrue("plays: " + bar.getProgress(), bar.getProgress() >= 900);
        solo.findViewById(R.id.btnPlay).performClick();
        int at = bar.getProgress();
        idle(500);
        assertEquals(at, bar.getProgress());
        bar.setProgress(2000);
        // As in the audio test, the listener is called by hand; from 2000, at least 2100 after 300
        // ms shows playback resumed.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        idle(300);
        assertTrue("seeked and playing: " + bar.getProgress(), bar.getProgress() >= 2100);

        // The same record becomes a duet part for the duet screen, which also gets the parent
        // video.
        record.setRecord_type("D");
        record.setRecord_part("2");
        PlaybackVideoDuetActivity.startActivity(main, beat, voice, video, parent, record, song(), new RecordDraft(2L, voice, false, record), 0);
        PlaybackVideoDuetActivity duet = follow(main, PlaybackVideoDuetActivity.class).get();
        idle(1000);
        SeekBar duetBar = duet.findViewById(R.id.sbPlayTime);
        assertTrue("plays: " + duetBar.getProgress(), duetBar.getProgress() >= 900);
        duet.findViewById(R.id.btnPlay).performClick();
        at = duetBar.getProgress();
        idle(500);
        assertEquals(at, duetBar.getProgress());
    }

    @Test
    public void aVideoDraftWithACoverWhoseUploadFailsIsSentOnRetry() throws Exception {
        MainActivity main = SingTest.signedInMain();
        File dir = new File(welnera.musictv.utils.FileUtils.createFileDirectory(welnera.musictv.utils.Constant.RECORD_URI.MUSIC_TV_360_DIRECTORY_DRAFT));
        String beat = tone(new File(dir, "beat4.wav"), 3, 440), voice = tone(new File(dir, "voice4.wav"), 3, 550);
        String video = SingTest.picture(new File(dir, "take4.mp4").getPath());
        media(video, 3000);
        Record record = record("S", 3);
        record.setRecord_video("Y");
        // The song id comes from the backend's song list, so the upload names a song the backend
        // holds.
        record.setSong_id(backend.songs().get(0).id);
        PlaybackVideoActivity.startActivity(main, beat, voice, video, record, song(), new RecordDraft(4L, voice, false, record), 0);
        PlaybackVideoActivity playback = follow(main, PlaybackVideoActivity.class).get();
        tap(playback.findViewById(R.id.btnUpload));
        ShareRecordDialogFragment share = waitForFragment(playback, ShareRecordDialogFragment.class);
        // Photo permissions are granted before the image button is tapped so the picker can open.
        AccountTest.grantPhotoPermissions();
        tap(share.requireView().findViewById(R.id.btnImage));
        // The popup's second option leads to the photo pick and crop below.
        clickItem(waitForFragment(share, welnera.musictv.dialog.StringPopupFragment.class).requireView().findViewById(R.id.rcData), 1);
        AccountTest.pickAndCrop(playback, android.net.Uri.fromFile(AccountTest.photoFile(playback)));
        // The backend refuses the next /record/add, so the first upload shows the failure dialog
        // and stores no record.
        backend.refuseNext("/record/add");
        tap(share.requireView().findViewById(R.id.btnUpload));
        MessageDialogPopupFragment failed = waitForFragment(share, MessageDialogPopupFragment.class);
        assertEquals(playback.getString(R.string.msg_upload_record_fail), ((TextView) failed.requireView().findViewById(R.id.tvTitle)).getText().toString());
        String me = Application.getInstance().getAccount().getUser_id();
        assertTrue(backend.recordsOf(me).isEmpty());

        // OK on the failure dialog retries the upload, which now succeeds.
        failed.requireView().findViewById(R.id.btnOK).performClick();
        waitFor("the upload", () -> !backend.recordsOf(me).isEmpty());
        Store.Record sent = backend.recordsOf(me).get(0);
        assertEquals("Y", sent.video);
        // The stored video must be as long as the local take, and the cover must have been stored
        // with content.
        assertEquals(new File(video).length(), backend.file("record.server.example/record" + sent.vocalVideo).length);
        assertTrue("the cover " + sent.thumb, backend.file("media.music.server.example/" + sent.thumb.substring(8)).length > 0);
    }

    private static Song song() {
        Song song = new Song();
        song.setSong_name("My Song");
        song.setSinger_name("Me");
        song.setSong_lyric(LYRIC);
        return song;
    }

    /** The record as SingAudioActivity leaves it: type, duration (s), preset Karaoke, volumes. */
    private static Record record(String type, double seconds) {
        Record record = new Record();
        record.setRecord_type(type);
        record.setRecord_duration(seconds);
        record.setRecord_preset("6");
        record.setBeatVol(0.8);
        record.setVocalVol(0.6);
        return record;
    }

    /** Taps the effect row at the position and tells whether the row shows the check mark then. */
    static boolean choose(RecyclerView list, int position) {
        // Scrolled first so the row exists to click; laid out after the click so the rebound row
        // shows the new check state.
        list.scrollToPosition(position);
        clickItem(list, position);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ivChoose).getVisibility() == android.view.View.VISIBLE;
    }

    static void idle(long ms) {
        // Runs every main-looper task due within the next ms of virtual time, including delayed
        // ones the players post.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void confirm(FragmentActivity activity) {
        // Taps OK on the confirmation popup, then idles 100 ms so the action it starts runs before
        // the test goes on.
        waitForFragment(activity, MessageDialogPopupFragment.class).requireView().findViewById(R.id.btnOK).performClick();
        idle(100);
    }

    /** The media the host's player knows the file by. */
    static void media(String path, int ms) {
        // MediaInfo takes the duration in ms and a preparation delay, here zero.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(ms, 0));
    }

    /** A mono 16-bit 44.1 kHz WAV holding a sine tone, known to the host's player. */
    static String tone(File file, int seconds, int hz) throws IOException {
        // 44100 frames a second at 2 bytes each; e.g. 4 s gives 176400 frames, 352800 data bytes
        // and a 352844-byte file with the 44-byte header.
        int frames = 44100 * seconds;
        byte[] data = new byte[44 + frames * 2];
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(data).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // Canonical header: RIFF size is 36 plus the data bytes, a 16-byte fmt chunk, format 1
        // (PCM), one channel, 44100 Hz, byte rate 88200 = 44100 × 2, block align 2, 16 bits, then
        // the data size.
        b.put("RIFF".getBytes()).putInt(36 + frames * 2).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(44100).putInt(88200).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(frames * 2);
        // Amplitude 8000 stays well inside the 16-bit range of ±32767.
        for (int i = 0; i < frames; i++) b.putShort((short) (8000 * Math.sin(2 * Math.PI * hz * i / 44100)));
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // Truncates any file already at the path, so leftover bytes from a longer file cannot
            // follow the new data.
            out.setLength(0);
            out.write(data);
        }
        // The file is registered with its length in ms so the shadow player reports the right
        // duration.
        media(file.getPath(), seconds * 1000);
        return file.getPath();
    }
}
