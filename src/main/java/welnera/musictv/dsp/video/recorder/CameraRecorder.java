/*
 * Drives one Android camera for the singer's video. open picks a camera by facing, setPreviewSize
 * chooses a preview size from the surface's shape, and startPreview routes each NV21 preview frame
 * through onFrame to DefaultEffectFlinger.drawFrame, which paints it on the stored Surface.
 * startRecord lends the same camera to a MediaRecorder, and stopRecord takes it back and
 * re-attaches the frame callback. The expected order is open, setSurface and setRenderer,
 * setPreviewSize, startPreview, then any number of startRecord/stopRecord pairs, and close last.
 * If open fails, mCamera stays null and every later call returns early; mCameraId, mPreviewSize
 * and the stored surface size are shared by the preview, recording and switch paths.
 */
package welnera.musictv.dsp.video.recorder;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;
import java.util.List;

import welnera.musictv.dsp.video.DefaultEffectFlinger;

/**
 * The singer's camera: open, preview on the screen's surface through the renderer, record the
 * take's picture (no sound: the recorder engine takes the voice) to an mp4 with MediaRecorder,
 * and switch between the front and the back camera. The front camera is opened first.
 */
public class CameraRecorder {

    private static final String TAG = "CameraRecorder";
    /**
     * Texture name for the SurfaceTexture that only gives the camera a preview target; frames
     * reach the screen through the preview callback, not through this texture.
     */
    private static final int PREVIEW_TEXTURE = 10;

    private Camera mCamera;
    /**
     * -1 means no camera was found; frameRotation then assumes 90 and isFacingFront reports false.
     */
    private int mCameraId = -1;
    private boolean isFront = true;
    private Surface mSurface;
    private int mSurfaceWidth;
    private int mSurfaceHeight;
    private Camera.Size mPreviewSize;
    private DefaultEffectFlinger mRenderer;
    private SurfaceTexture mPreviewTexture;
    private boolean isPreviewing;
    private MediaRecorder mMediaRecorder;
    private String mRecordPath;

    public void open() {
        if (mCamera != null) {
            return;
        }
        // Falls back to camera 0 when none faces the wanted way, so a device with only a back
        // camera still opens it while isFront is true; with no cameras at all the no-argument
        // Camera.open is tried.
        int count = Camera.getNumberOfCameras();
        int wanted = isFront ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        mCameraId = count > 0 ? 0 : -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                mCameraId = i;
                break;
            }
        }
        try {
            mCamera = mCameraId >= 0 ? Camera.open(mCameraId) : Camera.open();
        } catch (RuntimeException e) {
            Log.e(TAG, "camera not opened: " + e);
            mCamera = null;
        }
    }

    public void setSurface(Surface surface) {
        mSurface = surface;
    }

    public void setRenderer(DefaultEffectFlinger renderer) {
        mRenderer = renderer;
    }

    /**
     * The size of the surface; the camera's preview size nearest to its shape is used.
     */
    public void setPreviewSize(int width, int height) {
        // The surface size is kept even when no camera is open, so swithCamera can reapply it
        // after reopening.
        mSurfaceWidth = width;
        mSurfaceHeight = height;
        if (mCamera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            // Camera sizes are landscape; a portrait surface is compared turned.
            float wanted = Math.max(width, height) / (float) Math.max(1, Math.min(width, height));
            Camera.Size best = null;
            float bestScore = Float.MAX_VALUE;
            if (sizes != null) {
                for (Camera.Size size : sizes) {
                    float ratio = Math.max(size.width, size.height) / (float) Math.max(1, Math.min(size.width, size.height));
                    // Shape mismatch outweighs size. For a 1080x1920 surface (wanted 1.78),
                    // 1280x720 scores 0, 1920x1080 scores 1152 and 640x480 scores about 4444 + 614
                    // = 5058, so the 16:9 size nearest 1280x720 wins.
                    float score = Math.abs(ratio - wanted) * 10000 + Math.abs(size.width * size.height - 1280 * 720) / 1000f;
                    if (score < bestScore) {
                        bestScore = score;
                        best = size;
                    }
                }
            }
            if (best != null) {
                parameters.setPreviewSize(best.width, best.height);
                parameters.setPreviewFormat(ImageFormat.NV21);
                mCamera.setParameters(parameters);
            }
            // Read back from the camera so mPreviewSize is what the camera accepted; onFrame and
            // startRecord then use it as the frame and video size.
            mPreviewSize = mCamera.getParameters().getPreviewSize();
        } catch (RuntimeException e) {
            Log.w(TAG, "preview size not set: " + e);
        }
    }

    public void startPreview() {
        if (mCamera == null || isPreviewing) {
            return;
        }
        try {
            if (mPreviewTexture == null) {
                mPreviewTexture = new SurfaceTexture(PREVIEW_TEXTURE);
            }
            // A failure here is only logged; startPreview is still attempted.
            mCamera.setPreviewTexture(mPreviewTexture);
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "no preview texture: " + e);
        }
        mCamera.setPreviewCallback(this::onFrame);
        try {
            mCamera.startPreview();
            // Set only after a successful start, so a failed start can be retried by calling
            // startPreview again.
            isPreviewing = true;
        } catch (RuntimeException e) {
            Log.e(TAG, "preview not started: " + e);
        }
    }

    private void onFrame(byte[] data, Camera camera) {
        if (mRenderer == null || data == null) {
            return;
        }
        // Asks the camera when setPreviewSize never stored a size.
        Camera.Size size = mPreviewSize != null ? mPreviewSize : camera.getParameters().getPreviewSize();
        mRenderer.drawFrame(data, size.width, size.height, frameRotation(), isFacingFront(),
                mSurface, mSurfaceWidth, mSurfaceHeight);
    }

    private boolean isFacingFront() {
        if (mCameraId < 0) {
            return false;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /**
     * Turn that makes the sensor's picture upright on a portrait screen.
     */
    private int frameRotation() {
        if (mCameraId < 0) {
            return 90;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        // Front sensors count the other way. A front orientation of 270 gives 90, and a back
        // orientation of 90 gives 90, so both come out upright in portrait.
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (360 - info.orientation) % 360 : info.orientation;
    }

    public void stopPreview() {
        if (mCamera == null) {
            return;
        }
        mCamera.setPreviewCallback(null);
        try {
            mCamera.stopPreview();
        } catch (RuntimeException e) {
            Log.w(TAG, e.toString());
        }
        isPreviewing = false;
    }

    public void close() {
        // Recording is stopped first because the recorder holds the unlocked camera, which must be
        // relocked before release.
        stopRecord();
        stopPreview();
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
        if (mPreviewTexture != null) {
            mPreviewTexture.release();
            mPreviewTexture = null;
        }
    }

    /**
     * Turns to the other camera, keeping the preview on when it was.
     */
    public void swithCamera() {
        // Read before close, which clears isPreviewing.
        boolean previewing = isPreviewing;
        close();
        isFront = !isFront;
        open();
        setPreviewSize(mSurfaceWidth, mSurfaceHeight);
        if (previewing) {
            startPreview();
        }
    }

    /**
     * Records the camera's picture into the mp4 at path until stopRecord.
     */
    public void startRecord(String path) {
        if (mCamera == null || mMediaRecorder != null) {
            return;
        }
        mRecordPath = path;
        MediaRecorder recorder = new MediaRecorder();
        try {
            // MediaRecorder can use the camera only after this process unlocks it; both the
            // success path (via stopRecord) and the failure path relock it.
            mCamera.unlock();
            recorder.setCamera(mCamera);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            if (mPreviewSize != null) {
                recorder.setVideoSize(mPreviewSize.width, mPreviewSize.height);
            } else if (CamcorderProfile.hasProfile(mCameraId, CamcorderProfile.QUALITY_480P)) {
                CamcorderProfile profile = CamcorderProfile.get(mCameraId, CamcorderProfile.QUALITY_480P);
                recorder.setVideoSize(profile.videoFrameWidth, profile.videoFrameHeight);
            }
            recorder.setVideoFrameRate(30);
            recorder.setVideoEncodingBitRate(3 * 1000 * 1000);
            // Undoes the front-camera flip of frameRotation, so the hint equals the sensor
            // orientation: a front 270 becomes 90 and then 270 again, while a back 90 stays 90.
            recorder.setOrientationHint(isFacingFront() ? (360 - frameRotation()) % 360 : frameRotation());
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
            // Stored only after start succeeds, so after a failure stopRecord and close find
            // nothing to stop and startRecord may be tried again.
            mMediaRecorder = recorder;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "recording not started (" + path + "): " + e);
            // Releases the half-configured recorder and relocks so the preview keeps its camera.
            recorder.release();
            relock();
        }
    }

    public void stopRecord() {
        if (mMediaRecorder == null) {
            return;
        }
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            // Stopped before any frame was written: the take has no picture.
            Log.w(TAG, "empty recording " + mRecordPath + ": " + e);
        }
        // Released and relocked even when stop threw, so the camera returns to this process either
        // way.
        mMediaRecorder.release();
        mMediaRecorder = null;
        relock();
        if (isPreviewing && mCamera != null) {
            // Re-attaches onFrame so the renderer receives frames again after the camera was lent
            // to the recorder.
            mCamera.setPreviewCallback(this::onFrame);
        }
    }

    /**
     * Takes the camera back from MediaRecorder; a failure is only logged.
     */
    private void relock() {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.lock();
        } catch (RuntimeException e) {
            Log.w(TAG, e.toString());
        }
    }
}
