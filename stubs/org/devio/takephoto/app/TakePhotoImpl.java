// Stand-in for TakePhoto 4.1.0 (org.devio.takephoto.app.TakePhotoImpl): opens the camera or the
// gallery for a result, then hands back the image file, compressed beside it when compression is on.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.PermissionManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {
    public static final int RC_PICK_PICTURE_FROM_CAPTURE = 1003;
    public static final int RC_PICK_PICTURE_FROM_GALLERY = 1005;

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private CompressConfig compressConfig;
    private PermissionManager.TPermissionType permissionType;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** Told by TakePhotoInvocationHandler what the permission check answered. */
    public void permissionNotify(PermissionManager.TPermissionType type) {
        this.permissionType = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable("outPutUri");
            compressConfig = (CompressConfig) savedInstanceState.getSerializable("compressConfig");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("outPutUri", outPutUri);
        outState.putSerializable("compressConfig", compressConfig);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // showCompressDialog is ignored, so no progress dialog appears, unlike the library, which
        // shows one while compressing when it is true.
        this.compressConfig = config;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        if (permissionType == PermissionManager.TPermissionType.WAIT) {
            return;
        }
        this.outPutUri = outPutUri;
        File parent = new File(outPutUri.getPath()).getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        // Given as ClipData too, so the platform keeps the file Uri instead of asking the media
        // provider for a content Uri (the host has no media provider).
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, outPutUri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, RC_PICK_PICTURE_FROM_CAPTURE);
    }

    @Override
    public void onPickFromGallery() {
        if (permissionType == PermissionManager.TPermissionType.WAIT) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, RC_PICK_PICTURE_FROM_GALLERY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_PICK_PICTURE_FROM_CAPTURE && requestCode != RC_PICK_PICTURE_FROM_GALLERY) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.takeCancel();
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        File file;
        try {
            if (requestCode == RC_PICK_PICTURE_FROM_CAPTURE) {
                file = outPutUri == null ? null : new File(outPutUri.getPath());
            } else {
                file = data == null || data.getData() == null ? null : fileOf(data.getData());
            }
        } catch (IOException e) {
            listener.takeFail(null, "cannot read the picked image: " + e.getMessage());
            return;
        }
        if (file == null || !file.isFile()) {
            listener.takeFail(null, "no image file");
            return;
        }
        TImage image = new TImage(file.getAbsolutePath());
        TResult result = TResult.of(image);
        if (compressConfig != null) {
            // This stub compresses synchronously on the calling thread with its own
            // scale-and-quality loop before calling takeSuccess, whereas the library compresses on
            // a background thread.
            String compressed = compress(file, compressConfig);
            if (compressed == null) {
                listener.takeFail(result, "compress failed");
                return;
            }
            image.setCompressPath(compressed);
        }
        listener.takeSuccess(result);
    }

    /** A file Uri's file, or a content Uri's content copied to a file in the cache dir. */
    private File fileOf(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        File file = new File(activity.getCacheDir(), "takephoto_" + System.currentTimeMillis() + ".jpg");
        InputStream in = activity.getContentResolver().openInputStream(uri);
        if (in == null) {
            return null;
        }
        try (InputStream is = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        }
        return file;
    }

    /** Scales to maxPixel and writes PNG (for .png files) or JPEG at a quality that fits maxSize. */
    private String compress(File file, CompressConfig config) {
        Bitmap bitmap;
        try (InputStream in = new FileInputStream(file)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int max = Math.max(w, h);
        if (config.getMaxPixel() > 0 && max > config.getMaxPixel()) {
            float scale = config.getMaxPixel() / (float) max;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? ".jpg" : name.substring(dot);
        boolean png = ".png".equalsIgnoreCase(ext);
        File dir = file.getParentFile() != null && file.getParentFile().canWrite() ? file.getParentFile() : activity.getCacheDir();
        File out = new File(dir, (dot < 0 ? name : name.substring(0, dot)) + "_compress" + ext);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, bytes);
        while (!png && bytes.size() > config.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        try (OutputStream os = new FileOutputStream(out)) {
            bytes.writeTo(os);
        } catch (IOException e) {
            return null;
        }
        return out.getAbsolutePath();
    }
}
