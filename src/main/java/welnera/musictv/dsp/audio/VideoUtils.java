package welnera.musictv.dsp.audio;

import android.content.Context;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;

import welnera.musictv.utils.AppLog;
import welnera.musictv.utils.Utils;

public class VideoUtils {

    //ffmpeg command: ffmpeg -f concat -safe 0 -i list.txt -c copy -y output.mp4
    /**
     * Joins the takes, in list order, into output without re-encoding (all takes must share their
     * codec parameters, as the takes of one recording do). The list file ffmpeg reads is written
     * beside output and removed afterwards. The listener hears output's path, or ffmpeg's message.
     */
    public static void concatMediaFile(Context context, List<String> inputs, final String output,
                                       final Utils.OnAudioCutterListener listener) {
        final File list = new File(output + ".txt");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(list), StandardCharsets.UTF_8)) {
            for (String input : inputs) {
                // The concat list quotes each path; a quote inside it is written as '\''.
                writer.write("file '" + new File(input).getAbsolutePath().replace("'", "'\\''") + "'\n");
            }
        } catch (IOException e) {
            AppLog.d("VideoUtils", e.toString());
            listener.onFail(e.toString());
            return;
        }
        String[] command = {"-f", "concat", "-safe", "0", "-i", list.getAbsolutePath(), "-c", "copy", "-y", output};
        FFmpeg.getInstance(context).execute(command, new ExecuteBinaryResponseHandler() {
            @Override
            public void onSuccess(String message) {
                super.onSuccess(message);
                list.delete();
                listener.onSuccess(output);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                list.delete();
                listener.onFail(message);
            }
        });
    }
}
