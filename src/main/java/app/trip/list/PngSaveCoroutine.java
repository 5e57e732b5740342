package app.trip.list;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Date;

/**
 * Saves $bitmap as "$nameNoExt.png" and reports its Uri through uriRef.a. With neither $file nor
 * $resolver set, nothing is written and uriRef is left unchanged.
 */
public final class PngSaveCoroutine extends R1.g implements X1.p_2 {

    public final Bitmap $bitmap;
    public final File $file;
    public final String $nameNoExt;
    public final ContentResolver $resolver;
    public final Y1.l_2 uriRef;
    public final TripListAdapter owner;

    public PngSaveCoroutine(File file, String s, Y1.l_2 l_, ContentResolver resolver, Bitmap bitmap, TripListAdapter tripListAdapter, P1.d_2 continuation) {
        super(continuation);
        $file = file;
        $nameNoExt = s;
        uriRef = l_;
        $resolver = resolver;
        $bitmap = bitmap;
        this.owner = tripListAdapter;
    }

    @Override
    public final P1.d_2 a(P1.d_2 continuation, Object obj) {
        return new PngSaveCoroutine($file, $nameNoExt, uriRef, $resolver, $bitmap, owner, continuation);
    }

    @Override
    public final Object e(Object p1, Object p2) {
        return ((PngSaveCoroutine) a((P1.d_2) p2, p1)).f(L1.i_2.c);
    }

    // Writes the bitmap as PNG into the given directory, or into the shared pictures collection otherwise.
    @Override
    public final Object f(Object obj) {
        Y1.l_2 objectRef = uriRef;
        D1.b_2.k0(obj);
        OutputStream outputStream = null;
        try {
            // A given directory takes priority; the resolver is used only when $file is null.
            if ($file != null) {
                File file = new File($file, $nameNoExt + ".png");
                outputStream = new FileOutputStream(file);
                objectRef.a = Uri.fromFile(file);
            } else {
                ContentResolver contentResolver = $resolver;
                if (contentResolver != null) {
                    int i2 = Build.VERSION.SDK_INT;
                    // From API 29 the primary external volume is addressed by name; earlier
                    // versions use the legacy collection Uri.
                    Uri externalContentUri = i2 >= 29 ? MediaStore.Images.Media.getContentUri("external_primary") : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("mime_type", "image/png");
                    long time = new Date().getTime();
                    // MediaStore dates are in seconds, e.g. 12_345 ms becomes 12.
                    long j = time / 1000;
                    contentValues.put("date_added", new Long(j));
                    contentValues.put("date_modified", new Long(j));
                    // API 29 and later place the file by display name and relative path. Older
                    // versions need an absolute path in _data, so the folder is created first.
                    if (i2 >= 29) {
                        contentValues.put("_display_name", $nameNoExt + ".png");
                        contentValues.put("relative_path", Environment.DIRECTORY_PICTURES + "/Tripreader");
                    } else {
                        File file2 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Tripreader");
                        File file3 = new File(file2, $nameNoExt + ".png");
                        file2.mkdirs();
                        contentValues.put("_data", file3.getPath());
                    }
                    objectRef.a = contentResolver.insert(externalContentUri, contentValues);
                    // insert may return null; then no stream is opened and the bitmap is not
                    // written.
                    if (objectRef.a != null) {
                        outputStream = contentResolver.openOutputStream((Uri) objectRef.a);
                    }
                }
            }
            if (outputStream != null) {
                // PNG is lossless, so the quality value 90 has no effect.
                $bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
                outputStream.close();
            }
        } catch (Exception e) {
            Log.e(owner.tag, "File output error " + e);
            try {
                if (outputStream != null) outputStream.close();
            } catch (Exception ignored) {
            }
            // A null Uri tells the caller nothing was saved, even if a file or media entry was
            // already created.
            objectRef.a = null;
        }
        return L1.i_2.c;
    }
}
