/*
 * Audio helpers for measuring, cutting, joining and converting files. Durations come from
 * MediaMetadataRetriever metadata or from a CheapSoundFile's frame counts. splitAudio applies the
 * same frame arithmetic on a worker thread and reports through OnAudioCutterResult, while merge
 * and mergeFile join files byte by byte under names from makeRingtoneFilename. Most other methods
 * build an FFmpeg argument string, split it on spaces, hand it to the library's execute and
 * forward success or failure to a listener, so no path or value passed to them may contain a
 * space.
 */
package welnera.musictv.dsp.audio;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.SequenceInputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import welnera.musictv.Application;
import welnera.musictv.activity.BaseActivity;
import welnera.musictv.model.song.Record;
import welnera.musictv.utils.AppLog;
import welnera.musictv.utils.Constant;
import welnera.musictv.utils.FileUtils;
import welnera.musictv.utils.Utils;

public class AudioUtils {

    public final static String PCM_EXTENSION = ".pcm";
    public final static String MP4_EXTENSION = ".mp4";
    public final static String WAV_EXTENSION = ".wav";
    public final static String MP3_EXTENSION = ".mp3";

    /**
     * onProgress receives a percentage worked out from the time= field of ffmpeg's status lines
     * against the requested duration.
     */
    public interface OnAudioConvertListener {
        void onSuccess(String outputFile);
        void onProgress(double progress);
        void onFail(String message);
    }

    /**
     * onSuccess receives the output path; onFail receives ffmpeg's failure message or the text of
     * a thrown exception.
     */
    public interface OnAudioPathListener {
        void onSuccess(String outputFile);
        void onFail(String message);
    }

    /**
     * Returns the container's duration in milliseconds. The retriever is released on every path,
     * and a missing duration key makes parseInt throw to the caller.
     */
    public static int getDuration(Context context, String pathFile) {
        Uri uri = Uri.parse(pathFile);
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(context, uri);
            return Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } finally {
            releaseQuietly(mmr);
        }
    }

    /**
     * Rounds to the nearest whole frame by adding 0.5 before truncating: 2.0 s at 48000 Hz with
     * 1200 samples per frame gives 80.0 + 0.5, so 80 frames, and 2.01 s gives 80.4 + 0.5, so 80
     * again.
     */
    public static int secondsToFrames(double seconds, int sampleRate, int samplesPerFrame) {
        return (int)(1.0 * seconds * sampleRate / samplesPerFrame + 0.5);
    }

    /**
     * Snaps a time to a frame boundary: 2.01 s at 48000 Hz and 1200 samples per frame becomes 80
     * frames, and 80 * 1200 / 48000 = 2.0 s.
     */
    public static double getTimeValidate(double seconds, int sampleRate, int samplesPerFrame) {
        double frame = secondsToFrames(seconds, sampleRate, samplesPerFrame);
        return (1.0 * frame * samplesPerFrame / sampleRate);
    }

    /**
     * A null track gives -1. The frame count is widened to long before the multiplications so
     * large tracks do not overflow int: 1000 frames * 1152 * 1000 / 44100 gives 26122 ms. A zero
     * sample rate throws ArithmeticException.
     */
    public static long getDuration(CheapSoundFile track){
        if(track == null) return -1;
        int sampleRate = track.getSampleRate();
        int samplesPerFrame = track.getSamplesPerFrame();
        return (long)track.getNumFrames() * samplesPerFrame * 1000 / sampleRate;
    }

    /**
     * Same as the Context overload, but it uses the application context, so callers need no
     * activity.
     */
    public static int getDuration(String pathFile) {
        Uri uri = Uri.parse(pathFile);
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(Application.getInstance().getApplicationContext(), uri);
            return Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } finally {
            releaseQuietly(mmr);
        }
    }


    /**
     * Keeps the last startTime milliseconds of the file, snapped down to whole frames. On a new
     * thread it loads the file, writes the frames from (duration - kept) to the end into a new mp3
     * file and reloads that file to report progress. It then delivers onSuccess with the path and
     * the snapped kept length. A null result returns before any work is done. onFail is called on
     * the worker thread, while onProcess and onSuccess are posted to the UI thread.
     */
    public static void splitAudio(final BaseActivity activity, final Handler handler, final String mOriginalRecordingFile,
                                  final String mOutputMp3DirPath, final int startTime, final OnAudioCutterResult result) {
        final File mFile = new File(mOriginalRecordingFile);
        if(result == null)
            return;
        new Thread() {
            public void run() {

                CheapSoundFile soundFile;
                int sampleRate;
                int samplesPerFrame;
                int audioDuration;
                double frame;
                int recordingTimeValidate;
                int startFrame;
                int endFrame;
                try {
                    String inputFile = mFile.getAbsolutePath();
                    // Progress while loading the source is not reported to the caller.
                    soundFile = CheapSoundFile.create(inputFile, new CheapSoundFile.ProgressListener() {
                        @Override
                        public boolean reportProgress(double fractionComplete) {
                            return true;
                        }
                    });
                    // When no sound file is produced, the user gets a toast and the caller gets
                    // onFail.
                    if (soundFile == null) {
                        activity.ToastLocal("Không nhằn đc file", Toast.LENGTH_SHORT);
                        result.onFail();
                        return;
                    }
                    sampleRate = soundFile.getSampleRate();
                    samplesPerFrame = soundFile.getSamplesPerFrame();
                    // The length comes from the container metadata rather than the frame count.
                    // Both are combined below to get the time per frame.
                    audioDuration = AudioUtils.getDuration(mOriginalRecordingFile);
                } catch (Exception e) {
                    result.onFail();
                    e.printStackTrace();
                    return;
                }
                double audioSeconds = audioDuration * 1.0f / 1000;
                double keptSeconds = 0;
                try {
                    // milliseconds per frame
                    double msPerFrame = 1000.0 * audioSeconds / soundFile.getNumFrames();
                    frame = (int) ((startTime / msPerFrame));
                    recordingTimeValidate = (int) (frame * msPerFrame + 0.5);
                    keptSeconds = recordingTimeValidate * 1.0f / 1000;
                } catch (Exception e) {
                    result.onFail();
                    e.printStackTrace();
                    return;
                }
                try {
                    // Continuing the example, start is secondsToFrames(7.0) = 280 and end is
                    // secondsToFrames(10.0) = 400, so 120 frames are written, the final 3.0 s.
                    startFrame = AudioUtils.secondsToFrames(audioSeconds - keptSeconds,
                            sampleRate, samplesPerFrame);
                    endFrame = AudioUtils.secondsToFrames(audioSeconds,
                            sampleRate, samplesPerFrame);

                    // Only the letters and digits of mOutputMp3DirPath are used, and they form the
                    // base of the file name, not a folder. A null return means none of the tried
                    // names was free.
                    final String outFilename = AudioUtils.makeRingtoneFilename(mOutputMp3DirPath, ".mp3");
                    // The toast is posted through handler, while onFail is called directly on this
                    // worker thread.
                    if (outFilename == null) {
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                activity.ToastLocal("Lỗi cmnr", Toast.LENGTH_SHORT);
                            }
                        };
                        handler.post(runnable);
                        result.onFail();
                        return;
                    }

                    // A failed write removes any partial output before failure is reported, so no
                    // truncated file is left behind.
                    final File file = new File(outFilename);
                    try {
                        AppLog.d("track cutter", "start");
                        soundFile.WriteFile(file, startFrame, endFrame - startFrame);
                        AppLog.d("track cutter", "done");
                    } catch (Exception e2) {
                        if (file.exists()) {
                            file.delete();
                        }
                        result.onFail();
                        StringWriter writer = new StringWriter();
                        PrintWriter writer2 = new PrintWriter(writer);
                        e2.printStackTrace(writer2);
                        return;
                    }

                    try {
                        // Reloading the written file is what drives onProcess. Each fraction is
                        // forwarded to the UI thread as a percentage, so 0.25 arrives as 25.0.
                        final CheapSoundFile.ProgressListener listener = new CheapSoundFile.ProgressListener() {
                            @Override
                            public boolean reportProgress(final double fractionComplete) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        result.onProcess(fractionComplete * 100);
                                    }
                                });
                                return true;
                            }
                        };

                        AppLog.d("track cutter", "saving");
                        CheapSoundFile.create(outFilename, listener);
                    } catch (Exception e) {
                        e.printStackTrace();
                        result.onFail();
                        return;
                    }
                    // Copied into a final local so the Runnable can capture it. Callers receive
                    // this snapped length, not the startTime they passed.
                    final int finalValidate1 = recordingTimeValidate;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            result.onSuccess(outFilename, finalValidate1);
                        }
                    });
                } catch (Exception e) {
                    result.onFail();
                    e.printStackTrace();
                }

            }
        }.start();

    }

    /**
     * Picks an unused path in a mergeFile folder under external storage, falling back to the
     * storage root when that folder is not a directory. Only letters and digits of title are kept,
     * so "my song-1" becomes "mysong1". It then tries mysong1.mp3, mysong11.mp3, mysong12.mp3 and
     * so on up to suffix 99, and returns the first path that cannot be opened for reading, or null
     * after 100 tries. The extension is appended as given, so it must include its dot.
     */
    public static String makeRingtoneFilename(CharSequence title, String extension) {
        String mSdCardPath = Environment.getExternalStorageDirectory().getPath();
        String subdir;
        if (!mSdCardPath.endsWith("/")) {
            mSdCardPath += "/";
        }
        subdir = "mergeFile/";
        String parentdir = mSdCardPath + subdir;
        File parentDirFile = new File(parentdir);
        parentDirFile.mkdirs();
        if (parentDirFile.isDirectory()) {
            mSdCardPath = parentdir;
        }

        // Turn the title into a filename
        String filename = "";
        for (int i = 0; i < title.length(); i++) {
            if (Character.isLetterOrDigit(title.charAt(i))) {
                filename += title.charAt(i);
            }
        }

        // Try to make the filename unique
        String path = null;
        for (int i = 0; i < 100; i++) {
            String testPath;
            if (i > 0)
                testPath = mSdCardPath + filename + i + extension;
            else
                testPath = mSdCardPath + filename + extension;

            try {
                // Opening for reading is the existence test. A successful open means the name is
                // taken, so the handle is closed and the next suffix is tried.
                RandomAccessFile f = new RandomAccessFile(new File(testPath), "r");
                f.close();
            } catch (Exception e) {
                // Good, the file didn't exist
                path = testPath;
                break;
            }
        }

        return path;
    }

    /**
     * Copies file1 and then file2 byte for byte into file3 with no decoding or re-encoding.
     * file3's path is returned even when the copy failed, because I/O errors are only printed.
     */
    public static String merge(File file1, File file2, File file3) {

        FileInputStream file1In = null;
        FileInputStream file2In = null;
        SequenceInputStream sis = null;
        FileOutputStream fos = null;
        try {
            long lenEnd = file1.length();
            file1In = new FileInputStream(file1);
            file2In = new FileInputStream(file2);
            sis = new SequenceInputStream(file1In, file2In);
            fos = new FileOutputStream(file3);
            // The copy buffer is half of file1's length in bytes, and at least one byte.
            long lenAll = Math.max(lenEnd / 2, 1);

            byte[] buf = new byte[(int) (lenAll)];    //定义字节数组
            int len = 0;                        //接收读取的内容
            while ((len = sis.read(buf)) != -1) {

                fos.write(buf, 0, len);

            }

            // The finally block closes the same streams again. That covers the exception path, and
            // a second close on these streams has no effect.
            fos.close();

            sis.close();

            file1In.close();

            file2In.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fos);
            closeQuietly(sis);
            closeQuietly(file1In);
            closeQuietly(file2In);
        }

        return file3.getPath();

    }

    /**
     * Accepts null so merge's finally block can pass streams that were never opened. Close errors
     * are printed, not thrown.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Swallows any release error so it cannot replace the value or exception of the getDuration
     * body it guards.
     */
    private static void releaseQuietly(MediaMetadataRetriever mmr) {
        try {
            mmr.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Folds the list from left to right. With paths A, B and C it writes A+B to a new file T1,
     * then T1+C to T2, deletes T1 and returns T2. Only intermediate files are deleted, never the
     * inputs. At least two entries are needed: with one entry list_temp stays empty and get(-1)
     * throws.
     */
    public static String mergeFile(List<String> files_path) {
        String returnPath = files_path.get(0);
        List<String> list_temp = new ArrayList<>();
        for (int i = 1; i < files_path.size(); i++) {
            returnPath = AudioUtils.merge(new File(returnPath), new File(files_path.get(i)), new File(AudioUtils.makeRingtoneFilename
                    (System.currentTimeMillis() + "devuser_new", ".mp3")));
            list_temp.add(returnPath);
        }
        // Each merge output gets a name not yet on disk, so removing the last path leaves exactly
        // the intermediates for deletion.
        String returnUrl = list_temp.get(list_temp.size() - 1);
        list_temp.remove(returnUrl);
        AudioUtils.deleteFiles(list_temp);
        list_temp.clear();
        return returnUrl;
    }

    /**
     * The result of each delete is ignored, so paths that are already gone are skipped without
     * notice.
     */
    public static void deleteFiles(List<String> filesi_delete) {
        for (String url : filesi_delete)
            AudioUtils.deleteFile(url);
    }

    /**
     * Returns false when nothing was deleted, for example when the file does not exist.
     */
    public static boolean deleteFile(String url) {
        return new File(url).delete();
    }

    /**
     * Copies input from startAudio to its end into output without re-encoding. startAudio goes
     * straight to -ss, so it must be a form ffmpeg accepts, such as seconds or hh:mm:ss. On
     * success the listener receives ffmpeg's output message, not the output path. Exceptions from
     * execute are reported through onFail.
     */
    public static void audioCutToEnd(Context context,String input, String output,
                                       String startAudio, final Utils.OnAudioCutterListener onAudioCutterListener) {
        if(onAudioCutterListener == null)
            return;
        FFmpeg ffmpeg = FFmpeg.getInstance(context);
        try {
            // The command is joined with spaces and then split on spaces, so input, startAudio and
            // output each have to be a single token.
            String cmd = "-i " + input + " -ss " + startAudio + " -acodec copy " + output;
            String[] command = cmd.split(" ");
            ffmpeg.execute(command, new ExecuteBinaryResponseHandler() {

                @Override
                public void onSuccess(String message) {
                    super.onSuccess(message);
                    onAudioCutterListener.onSuccess(message);
                }

                @Override
                public void onProgress(String message) {
                    super.onProgress(message);
                }

                @Override
                public void onFailure(String message) {
                    super.onFailure(message);
                    onAudioCutterListener.onFail(message);
                }

                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

            });
        } catch (Exception e) {
            onAudioCutterListener.onFail(e.toString());
        }
    }

    /**
     * Like audioCutToEnd, but duration is also passed to -t to cap the length, so startAudio 5 and
     * duration 10 keep seconds 5 to 15 of the input.
     */
    public static void audioCutter(Context context,String input, String output,
                                   String startAudio, String duration,
                                   final Utils.OnAudioCutterListener onAudioCutterListener) {
        if(onAudioCutterListener == null)
            return;
        FFmpeg ffmpeg = FFmpeg.getInstance(context);
        try {
            String cmd = "-i " + input + " -ss " + startAudio + " -t " + duration +
                    " -acodec copy " + output;
            String[] command = cmd.split(" ");
            ffmpeg.execute(command, new ExecuteBinaryResponseHandler() {

                @Override
                public void onSuccess(String message) {
                    super.onSuccess(message);
                    onAudioCutterListener.onSuccess(message);
                }

                @Override
                public void onProgress(String message) {
                    super.onProgress(message);
                }

                @Override
                public void onFailure(String message) {
                    super.onFailure(message);
                    onAudioCutterListener.onFail(message);
                }

                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

            });
        } catch (Exception e) {
            // An exception here is logged and reported through onFail.
            AppLog.d("Cutter", e.toString());
            onAudioCutterListener.onFail(e.toString());
        }
    }

    //ffmpeg command :ffmpeg -f concat -safe 0 -i mylist.txt -c copy output.mp3
    public static void mergeAudio(Context context, String dataPath,String output, final Utils.OnAudioCutterListener onAudioCutterListener) {
        // dataPath must name a concat list file such as the one createMusicListFile writes. Stream
        // copy requires every listed file to share codec parameters. An exception is logged and reported through onFail.
        if(onAudioCutterListener == null)
            return;
        FFmpeg ffmpeg = FFmpeg.getInstance(context);
        try {

            // -safe 0 lets the concat demuxer accept absolute paths in the list file, which is how
            // the paths from createMusicListFile are given.
            String cmd = "-f concat -safe 0 -i " + dataPath + " -c copy " + output;
            String[] command = cmd.split(" ");
            ffmpeg.execute(command, new ExecuteBinaryResponseHandler() {

                @Override
                public void onSuccess(String message) {
                    super.onSuccess(message);
                    onAudioCutterListener.onSuccess(message);
                }

                @Override
                public void onProgress(String message) {
                    super.onProgress(message);
                }

                @Override
                public void onFailure(String message) {
                    super.onFailure(message);
                    onAudioCutterListener.onFail(message);
                }

                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

            });
        } catch (Exception e) {
            AppLog.d("Cutter", e.toString());
            onAudioCutterListener.onFail(e.toString());
        }
    }

    //ffmpeg command: ffmpeg -f lavfi -i anullsrc=channel_layout=mono:sample_rate=44100 -t <duration> output.mp3
    public static void makeAudioSilent(Context context, String output, String duration, final Utils.OnAudioCutterListener onAudioCutterListener) {
        if(onAudioCutterListener == null)
            return;
        FFmpeg ffmpeg = FFmpeg.getInstance(context);
        try {

            // Generates duration seconds of mono 44100 Hz silence from the lavfi anullsrc source.
            // ffmpeg chooses the encoder from output's extension, so a .mp3 path yields MP3.
            String cmd = "-f lavfi -i anullsrc=channel_layout=mono:sample_rate=44100 -t "+duration +" "+ output;
            String[] command = cmd.split(" ");
            ffmpeg.execute(command, new ExecuteBinaryResponseHandler() {

                @Override
                public void onSuccess(String message) {
                    super.onSuccess(message);
                    onAudioCutterListener.onSuccess(message);
                }

                @Override
                public void onProgress(String message) {
                    super.onProgress(message);
                }

                @Override
                public void onFailure(String message) {
                    super.onFailure(message);
                    onAudioCutterListener.onFail(message);
                }

                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

            });
        } catch (Exception e) {
            onAudioCutterListener.onFail(e.toString());
        }
    }

    //ffmpeg -i audio1.mp3 -i audio2.mp3 -filter_complex [1]atrim=0,adelay=1000|1000[a];[0][a]amix=2 -y outputfile.mp3
    public static synchronized void mixAudioByTime(Context context,final String baseAudio,
                                      final Record.RecordPart part, final Utils.OnAudioCutterListener onAudioCutterListener) {
        if(onAudioCutterListener == null)
            return;
        FFmpeg ffmpeg = FFmpeg.getInstance(context);
        try {
            // Mixes part into baseAudio in place. ffmpeg writes the mix to baseAudio + "tmp.wav",
            // and on success FileUtils.renameFile renames it to baseAudio, whose path is reported.
            // The synchronized lock is held only until execute returns.
            final  String tmpFile = baseAudio+"tmp.wav";
            int startTimePart;
            // adelay reads its values as milliseconds per channel, and a start of 0 is replaced by
            // 1. A part starting at 2500 gives adelay=2500|2500, delaying both channels of the
            // second input by 2.5 s before amix blends the two inputs. -y overwrites any leftover
            // tmp file.
            if(part.getStartDuration() == 0){
                startTimePart = 1;
            }
            else startTimePart = part.getStartDuration();

            String cmd = "-i " + baseAudio + " -i " + part.getUri() +
                    " -filter_complex [1]atrim=0,adelay="+startTimePart+"|"+startTimePart+
                    "[a];[0][a]amix=2 -y " + tmpFile;

            String[] command = cmd.split(" ");
            ffmpeg.execute(command, new ExecuteBinaryResponseHandler() {

                @Override
                public void onSuccess(String message) {
                    super.onSuccess(message);
                    try {
                        FileUtils.renameFile(tmpFile,baseAudio);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        // If the rename fails, ffmpeg's success message is passed to onFail and
                        // the tmp file stays where it is.
                        onAudioCutterListener.onFail(message);
                        return;
                    }
                    onAudioCutterListener.onSuccess(baseAudio);
                }

                @Override
                public void onProgress(String message) {
                    super.onProgress(message);
                }

                @Override
                public void onFailure(String message) {
                    super.onFailure(message);
                    onAudioCutterListener.onFail(message);
                }

                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

            });
        } catch (Exception e) {
            onAudioCutterListener.onFail(e.toString());
        }
    }

    /**
     * Writes raw signed 16-bit big-endian samples at 44100 Hz with no header. Anyone reading
     * outputPCM must therefore already know that format.
     */
    public static synchronized  void convertWaveToPCM(Context context,String input, String outputPCM, final Utils.OnAudioCutterListener onAudioCutterListener ){
        if(onAudioCutterListener == null)
            return;
        FFmpeg ffmpeg = FFmpeg.getInstance(context);
        try {

            String cmd = "-i "+ input + " -f s16be -ar 44100 -acodec pcm_s16be " + outputPCM;

            String[] command = cmd.split(" ");
            ffmpeg.execute(command, new ExecuteBinaryResponseHandler() {

                @Override
                public void onSuccess(String message) {
                    super.onSuccess(message);
                    onAudioCutterListener.onSuccess(message);
                }

                @Override
                public void onProgress(String message) {
                    super.onProgress(message);
                }

                @Override
                public void onFailure(String message) {
                    super.onFailure(message);
                    onAudioCutterListener.onFail(message);
                }

                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

            });
        } catch (Exception e) {
            onAudioCutterListener.onFail(e.toString());
        }
    }

    /**
     * Builds an ffmpeg concat list with one line per entry: ["/a.mp3", "/b.mp3"] gives file
     * '/a.mp3' and file '/b.mp3'. Paths are wrapped in single quotes as given, so a path must not
     * contain a single quote. The text is saved in the temp record directory under a
     * nanoTime-based name, and whatever FileUtils.createTextFile returns is handed to the caller.
     */
    public static String createMusicListFile(List<String> listMusicPath) {
        StringBuilder builder = new StringBuilder();
        for(String line : listMusicPath){
            builder.append("file '"+ line+"'\n");
        }
        return FileUtils.createTextFile(builder.toString(),Constant.RECORD_URI.MUSIC_TV_360_DIRECTORY_TEMP,System.nanoTime()+".txt");
    }

    /**
     * Writes the list file first and then runs mergeAudio on it. A null context or listener
     * returns without doing anything. The list file is not deleted here.
     */
    public static void concatAudioFile(Context context, List<String> listMusicPath, String output, final Utils.OnAudioCutterListener onAudioCutterListener){
        if(onAudioCutterListener == null || context == null)return;
        String listFile = AudioUtils.createMusicListFile(listMusicPath);
        mergeAudio(context,listFile,output,onAudioCutterListener);
    }

    /**
     * Copies the audio stream out of a video without re-encoding, and -vn drops the video.
     * output's extension therefore has to suit the source's audio codec. Unlike the cutters,
     * onSuccess receives output rather than ffmpeg's message.
     */
    public static void extractAudioFromVideo(String input, final String output, final OnAudioPathListener onAudioPathListener){
        if(onAudioPathListener == null)
            return;
        FFmpeg ffmpeg = FFmpeg.getInstance(Application.getInstance().getApplicationContext());
        try {
            String cmd = "-i " + input + " -acodec"+" copy"+" -vn "+ output;
            String[] command = cmd.split(" ");
            ffmpeg.execute(command, new ExecuteBinaryResponseHandler() {

                @Override
                public void onSuccess(String message) {
                    super.onSuccess(message);
                    onAudioPathListener.onSuccess(output);
                }

                @Override
                public void onProgress(String message) {
                    super.onProgress(message);
                }

                @Override
                public void onFailure(String message) {
                    super.onFailure(message);
                    onAudioPathListener.onFail(message);
                }

                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

            });
        } catch (Exception e) {
            AppLog.d("Cutter", e.toString());
            onAudioPathListener.onFail(e.toString());
        }
    }

    //ffmpeg -f s16le -ar 44100 -i input.pcm output.wav
    public static void convertPCMToWav(Context context,String inputPath, final String outputPath, final OnAudioPathListener onAudioPathListener) {
        if(onAudioPathListener == null) return;
        FFmpeg ffmpeg = FFmpeg.getInstance(context);
        try {
            // The input is read as headerless signed 16-bit little-endian samples at 44100 Hz. No
            // channel count is given, so ffmpeg's default for raw PCM applies.
            String cmd = "-f s16le -ar 44100" + " -i " + inputPath +" "+ outputPath;
            String[] command = cmd.split(" ");
            ffmpeg.execute(command, new ExecuteBinaryResponseHandler() {

                @Override
                public void onSuccess(String message) {
                    super.onSuccess(message);
                    onAudioPathListener.onSuccess(outputPath);
                }

                @Override
                public void onProgress(String message) {
                    super.onProgress(message);
                }

                @Override
                public void onFailure(String message) {
                    super.onFailure(message);
                    onAudioPathListener.onFail(message);
                }

                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

            });
        } catch (Exception e) {
            Log.d("Cutter", e.toString());
            onAudioPathListener.onFail(e.toString());
        }
    }

    /**
     * Returns inputPath at once when it ends in lowercase ".mp3"; in that case nothing is trimmed
     * and mDuration is ignored. Otherwise it encodes the first mDuration seconds as 128 kbit/s MP3
     * into outputPath. Each progress line is turned into a percentage through calProcessTime and
     * processPercent.
     */
    public static void convertAudioToMp3(String inputPath, final String outputPath,final String mDuration, final OnAudioConvertListener onAudioConvertListener) {
        if(onAudioConvertListener == null)
            return;
        if(inputPath.endsWith(".mp3")){
            onAudioConvertListener.onSuccess(inputPath);
            return;
        }
        FFmpeg ffmpeg = FFmpeg.getInstance(Application.getInstance().getApplicationContext());
        try {
            String cmd = "-i " + inputPath +" -t "+mDuration+ " -b:a 128k" +" -f mp3 " ;
            cmd = cmd+outputPath;
            String[] command = cmd.split(" ");
            ffmpeg.execute(command, new ExecuteBinaryResponseHandler() {

                @Override
                public void onSuccess(String message) {
                    super.onSuccess(message);
                    onAudioConvertListener.onSuccess(outputPath);
                }

                @Override
                public void onProgress(String message) {
                    super.onProgress(message);
                    onAudioConvertListener.onProgress(processPercent(mDuration,calProcessTime(message)));
                }

                @Override
                public void onFailure(String message) {
                    super.onFailure(message);
                    onAudioConvertListener.onFail(message);
                }

                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

            });
        } catch (Exception e) {
            AppLog.d("Cutter", e.toString());
            onAudioConvertListener.onFail(e.toString());
        }
    }

    /**
     * mAudioTime is in seconds and processCurrentTime in milliseconds, so 30000 ms of a 60 s
     * duration gives 50.0. An unparsable duration gives 0. A zero duration yields Infinity or NaN
     * rather than throwing.
     */
    private static double processPercent(String mAudioTime,double processCurrentTime){
        double mDurationProcess = 0;
        try {
            mDurationProcess = Double.parseDouble(mAudioTime);
        }catch (Exception e){
            return 0;
        }
        return processCurrentTime / (mDurationProcess * 1000)*100 ;
    }

    /**
     * Reads the 12 characters after time=, which hold the hh:mm:ss.cc stamp plus the following
     * character; parseDouble ignores a trailing space. For example, time=00:01:05.50 gives 0 +
     * 60000 * 1 + 1000 * 5.5 = 65500 ms. Lines that are not status lines, a tail that is too short
     * or unparsable fields all give 0.
     */
    private static double calProcessTime(String msg){
        if(!isMessageProcess(msg))return 0;
        String pattern = "time=";
        int index = msg.indexOf(pattern)+pattern.length();
        try {
            String timeStamp = msg.substring(index,index+12);
            String[] arr = timeStamp.split(":");
            return (60*60*1000)*Integer.parseInt(arr[0]) + (60*1000)*Integer.parseInt(arr[1])
                    +1000* Double.parseDouble(arr[2]);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * A line counts as progress only when it contains all four of size=, time=, bitrate= and
     * speed=, as ffmpeg's periodic status line does.
     */
    private static boolean isMessageProcess(String msg){
        return msg.contains("size=") && msg.contains("time=")&& msg.contains("bitrate=")&& msg.contains("speed=");
    }

    //ffmpeg -f s16le -ar 44100 -i input.pcm output.wav
    public static void convertPCMToWav(String inputPath, final String outputPath, final OnAudioPathListener onAudioPathListener) {
        if(onAudioPathListener == null) return;
        // Same as the Context overload, but FFmpeg is obtained from the application context.
        FFmpeg ffmpeg = FFmpeg.getInstance(Application.getInstance().getApplicationContext());
        try {
            String cmd = "-f s16le -ar 44100" + " -i " + inputPath +" "+ outputPath;
            String[] command = cmd.split(" ");
            ffmpeg.execute(command, new ExecuteBinaryResponseHandler() {

                @Override
                public void onSuccess(String message) {
                    super.onSuccess(message);
                    onAudioPathListener.onSuccess(outputPath);
                }

                @Override
                public void onProgress(String message) {
                    super.onProgress(message);
                }

                @Override
                public void onFailure(String message) {
                    super.onFailure(message);
                    onAudioPathListener.onFail(message);
                }

                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

            });
        } catch (Exception e) {
            AppLog.d("Cutter", e.toString());
            onAudioPathListener.onFail(e.toString());
        }
    }

    /**
     * Callback for splitAudio. onSuccess gets the new file and the kept length in milliseconds
     * after frame snapping, onProcess gets values from 0 to 100, and onFail carries no detail.
     */
    public interface OnAudioCutterResult {
        void onSuccess(String outFilePath, int endTime);
        void onFail();

        public void onProcess(double value);

    }
}
