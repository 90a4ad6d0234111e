// Stand-in for FFmpegAndroid's ExecuteBinaryResponseHandler (com.github.hiteshsondhi88.libffmpeg):
// the callbacks FFmpeg reports a command's run to, all on the main thread. Each does nothing
// until a subclass overrides it.
package com.github.hiteshsondhi88.libffmpeg;

public class ExecuteBinaryResponseHandler {

    /** Before the process starts. */
    public void onStart() {
    }

    /** Each line ffmpeg prints, stats lines included. */
    public void onProgress(String message) {
    }

    /** The process exited with 0; message is all it printed. */
    public void onSuccess(String message) {
    }

    /** The process exited otherwise or could not run; message is what it printed or the error. */
    public void onFailure(String message) {
    }

    /** After onSuccess or onFailure. */
    public void onFinish() {
    }
}
