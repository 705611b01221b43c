package app.image.compress;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Starts the camera or the gallery for a picture. The caller handles the results in
 * onActivityResult under the request codes below.
 */
public class PhotoPicker {
    public static final int REQUEST_CAPTURE = 22;
    public static final int REQUEST_ALBUM = 24;
    /**
     * The FileProvider declared in AndroidManifest.xml.
     */
    private static final String AUTHORITY = "com.rallavan.medicinal.fileprovider";

    /**
     * Asks a camera app to write a photo into outputPath. The file is handed over as a content
     * Uri, because a file Uri may not leave the app on Android 7 and later.
     */
    public static void capture(Activity activity, String outputPath) {
        Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, new File(outputPath));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAPTURE);
    }

    /**
     * Opens the gallery; the picked image's Uri comes back as the result's data.
     */
    public static void pickFromAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }
}
