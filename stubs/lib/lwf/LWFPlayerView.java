// Stand-in for the LWF (Lightweight SWF) player runtime that the app's LWFView hosts. No renderer
// here: a loaded movie shows as a plain placeholder, a solid area in a colour derived from its file
// name; playing a movie label lasts one second on the main thread, then runs the given callback,
// unless the view has left its window first (a player stops with its render loop).
package lwf;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class LWFPlayerView extends View {
    private static final long PLAY_MSEC = 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LWFPlayerView(Context context) {
        this(context, null);
    }

    public LWFPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void load(String path) {
        float hue = (path.hashCode() & 0x7fffffff) % 360;
        setBackgroundColor(Color.HSVToColor(new float[] {hue, 0.4f, 0.9f}));
    }

    public void play(String label, final Runnable onFinished) {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> {
            if (onFinished != null) onFinished.run();
        }, PLAY_MSEC);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
    }
}
