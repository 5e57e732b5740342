/*
 * Writes one Bitmap as a PNG and reports where it went through a Ref shared with the caller.
 * invokeSuspend runs to the end without suspending: it opens a file stream in a given directory,
 * or inserts a MediaStore image row under Pictures/Tripreader and opens that row's stream, then
 * compresses into it. create rebuilds the lambda with the same fields and a new continuation, and
 * invoke chains create and invokeSuspend.
 */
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
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

/**
 * Saves bitmap as "<nameNoExt>.png" and reports its Uri through uriRef.element. With neither directory nor
 * resolver set, nothing is written and uriRef is left unchanged.
 */
public final class PngSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Bitmap bitmap;
    public final File directory;
    public final String nameNoExt;
    public final ContentResolver resolver;
    public final Ref.ObjectRef uriRef;
    /**
     * Used only for its tag when a write failure is logged.
     */
    public final TripListAdapter owner;

    public PngSaveCoroutine(File directory, String nameNoExt, Ref.ObjectRef uriRef, ContentResolver resolver, Bitmap bitmap, TripListAdapter owner, Continuation continuation) {
        // Arity 2 matches Function2: a receiver and the continuation.
        super(2, continuation);
        this.directory = directory;
        this.nameNoExt = nameNoExt;
        this.uriRef = uriRef;
        this.resolver = resolver;
        this.bitmap = bitmap;
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PngSaveCoroutine(directory, nameNoExt, uriRef, resolver, bitmap, owner, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PngSaveCoroutine) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    // Writes the bitmap as PNG into the given directory, or into the shared pictures collection otherwise.
    @Override
    public final Object invokeSuspend(Object obj) {
        Ref.ObjectRef objectRef = uriRef;
        // Rethrows if the coroutine was resumed with a failure, before anything is written.
        ResultKt.throwOnFailure(obj);
        OutputStream outputStream = null;
        try {
            // A given directory takes priority; the resolver is used only when directory is null.
            if (directory != null) {
                File file = new File(directory, nameNoExt + ".png");
                outputStream = new FileOutputStream(file);
                // The Uri is published before writing; if compressing or closing then throws, the
                // catch block resets it to null.
                objectRef.element = Uri.fromFile(file);
            } else {
                ContentResolver contentResolver = resolver;
                if (contentResolver != null) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    // From Android Q the images collection of the primary external volume is named
                    // explicitly; older versions use the fixed external content Uri.
                    Uri externalContentUri = sdkInt >= Build.VERSION_CODES.Q ? MediaStore.Images.Media.getContentUri("external_primary") : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("mime_type", "image/png");
                    long time = new Date().getTime();
                    // MediaStore date columns hold seconds, so milliseconds are divided by 1000:
                    // 12,345 ms becomes 12 s.
                    long seconds = time / 1000;
                    contentValues.put("date_added", new Long(seconds));
                    contentValues.put("date_modified", new Long(seconds));
                    if (sdkInt >= Build.VERSION_CODES.Q) {
                        contentValues.put("_display_name", nameNoExt + ".png");
                        contentValues.put("relative_path", Environment.DIRECTORY_PICTURES + "/Tripreader");
                    } else {
                        // Before Q the row needs an absolute file path in _data, so the
                        // Pictures/Tripreader folder is created first; from Q the relative path
                        // and display name place the file instead.
                        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Tripreader");
                        File imageFile = new File(folder, nameNoExt + ".png");
                        folder.mkdirs();
                        contentValues.put("_data", imageFile.getPath());
                    }
                    // A null result from insert opens no stream, so nothing is written and uriRef
                    // stays null.
                    objectRef.element = contentResolver.insert(externalContentUri, contentValues);
                    if (objectRef.element != null) {
                        outputStream = contentResolver.openOutputStream((Uri) objectRef.element);
                    }
                }
            }
            if (outputStream != null) {
                // PNG is lossless, so Bitmap.compress ignores the quality value 90.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
                outputStream.close();
            }
        } catch (Exception e) {
            Log.e(owner.tag, "File output error " + e);
            try {
                if (outputStream != null) outputStream.close();
            } catch (Exception ignored) {
            }
            objectRef.element = null;
        }
        return Unit.INSTANCE;
    }
}
