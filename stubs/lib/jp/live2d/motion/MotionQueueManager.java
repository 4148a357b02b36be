// Stand-in for the Live2D Cubism 2 SDK for Android: MotionQueueManager, which plays one motion at a
// time. With no render loop here to poll isFinished, a started motion finishes after its length on
// the main thread (at the earliest on the next frame, as a render loop would see it) and runs the
// callback given to startMotion; a newer motion replaces it.
package jp.live2d.motion;

import android.os.Handler;
import android.os.Looper;

public class MotionQueueManager {
    private static final long FRAME_MSEC = 16;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int playing;
    private int lastId;

    public int startMotion(Live2DMotion motion, final Runnable onFinished) {
        handler.removeCallbacksAndMessages(null);
        final int id = ++lastId;
        playing = id;
        handler.postDelayed(() -> {
            if (playing != id) return;
            playing = 0;
            if (onFinished != null) onFinished.run();
        }, Math.max(FRAME_MSEC, motion.getDurationMSec()));
        return id;
    }

    public boolean isFinished() {
        return playing == 0;
    }
}
