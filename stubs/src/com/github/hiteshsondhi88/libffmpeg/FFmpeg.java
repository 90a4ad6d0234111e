// Stand-in for FFmpegAndroid's FFmpeg (com.github.hiteshsondhi88.libffmpeg), whose bundled binary
// is native Android code: runs the host's ffmpeg (/usr/bin/ffmpeg, Debian package ffmpeg) with the
// same arguments on a background thread and reports to the handler on the main looper.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpeg {

    private static final String FFMPEG = "/usr/bin/ffmpeg";

    private static FFmpeg instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FFmpeg() {
    }

    public static synchronized FFmpeg getInstance(Context context) {
        if (instance == null) instance = new FFmpeg();
        return instance;
    }

    public void execute(String[] cmd, final ExecuteBinaryResponseHandler handler) {
        final List<String> command = new ArrayList<>();
        command.add(FFMPEG);
        command.addAll(Arrays.asList(cmd));
        mainHandler.post(handler::onStart);
        Thread thread = new Thread(() -> run(command, handler), "ffmpeg");
        thread.setDaemon(true);
        thread.start();
    }

    private void run(List<String> command, final ExecuteBinaryResponseHandler handler) {
        final StringBuilder output = new StringBuilder();
        boolean success;
        try {
            ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true);
            // No one answers ffmpeg's overwrite question: it reads end of input and declines.
            builder.redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")));
            Process process = builder.start();
            // ffmpeg ends its stats lines with '\r' and the others with '\n'.
            Reader reader = new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8);
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = reader.read()) != -1) {
                if (c == '\n' || c == '\r') {
                    if (line.length() > 0) {
                        final String message = line.toString();
                        output.append(message).append('\n');
                        mainHandler.post(() -> handler.onProgress(message));
                        line.setLength(0);
                    }
                } else {
                    line.append((char) c);
                }
            }
            if (line.length() > 0) {
                final String message = line.toString();
                output.append(message);
                mainHandler.post(() -> handler.onProgress(message));
            }
            success = process.waitFor() == 0;
        } catch (Exception e) {
            output.append(e);
            success = false;
        }
        final String message = output.toString();
        final boolean ok = success;
        mainHandler.post(() -> {
            if (ok) handler.onSuccess(message);
            else handler.onFailure(message);
            handler.onFinish();
        });
    }
}
