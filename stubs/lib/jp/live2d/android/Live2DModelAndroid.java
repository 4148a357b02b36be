// Stand-in for the Live2D Cubism 2 SDK for Android: Live2DModelAndroid. No renderer here: a loaded
// model draws a plain placeholder (a solid rounded shape) into the canvas it is given.
package jp.live2d.android;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import java.io.IOException;
import java.io.InputStream;

public class Live2DModelAndroid {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Live2DModelAndroid() {
        paint.setColor(Color.rgb(255, 183, 77));
    }

    public static Live2DModelAndroid loadModel(InputStream in) throws IOException {
        try {
            while (in.read() != -1) { }
        } finally {
            in.close();
        }
        return new Live2DModelAndroid();
    }

    public void draw(Canvas canvas) {
        float width = canvas.getWidth();
        float height = canvas.getHeight();
        RectF body = new RectF(width * 0.3f, height * 0.2f, width * 0.7f, height * 0.9f);
        canvas.drawRoundRect(body, width * 0.1f, width * 0.1f, paint);
    }
}
