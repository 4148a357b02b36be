// Stand-in for the Live2D Cubism 2 SDK for Android: Live2DMotion. It reads a .mtn motion file
// ("$fps=N" and one "PARAM=v0,v1,..." line per parameter, one value a frame) for its length only.
package jp.live2d.motion;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Live2DMotion {
    private final int durationMSec;

    private Live2DMotion(int durationMSec) {
        this.durationMSec = durationMSec;
    }

    public static Live2DMotion loadMotion(InputStream in) throws IOException {
        int fps = 30;
        int frames = 0;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.startsWith("$fps=")) {
                    fps = Integer.parseInt(line.substring(5).trim());
                } else if (!line.isEmpty() && !line.startsWith("#") && !line.startsWith("$") && line.contains("=")) {
                    frames = Math.max(frames, line.substring(line.indexOf('=') + 1).split(",").length);
                }
            }
        }
        // A motion lasts at least one frame, as one drawn by a render loop does.
        return new Live2DMotion(Math.max(frames, 1) * 1000 / (fps > 0 ? fps : 30));
    }

    public int getDurationMSec() {
        return durationMSec;
    }
}
