// Stand-in for the Live2D Cubism 2 SDK for Android: FileManager, which opens model and motion files
// by path: an absolute path is a downloaded file, any other path is a bundled asset.
package jp.live2d.utils.android;

import android.content.Context;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileManager {
    private static Context context;

    private FileManager() {}

    public static void init(Context context) {
        FileManager.context = context.getApplicationContext();
    }

    public static InputStream open(String path) throws IOException {
        return path.startsWith("/") ? new FileInputStream(path) : context.getAssets().open(path);
    }
}
