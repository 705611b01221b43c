package app.image.compress;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Makes the file a camera app writes its photo into.
 */
public class CameraFileCreator {
    /**
     * Creates a new empty .jpg file in the cache dir's "camera" folder, which the app's
     * FileProvider shares (res/xml/file_paths.xml), and returns its path.
     */
    public static String create(Context context) {
        File dir = new File(context.getCacheDir(), "camera");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }
}
