/*
 * Turns one of four kinds of input into a fetch result without suspending. fetch switches on kind,
 * casts input to the matching type and returns either a LookupKey wrapping a ComicFragmentTarget
 * over a byte source, or a DrawableResult wrapping a drawable. The RequestContext supplies the
 * Context used for assets and resources, and for vector drawables it also supplies the target size
 * settings. Any exception from a branch passes out of fetch unchanged through sneakyThrow,
 * including checked ones such as an IOException from opening an asset.
 */
package app.imageload;

import stream.DataBuffer;
import stream.PageState;
import stream.Streams;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import decode.ComicFragmentTarget;
import decode.DataSource;
import decode.DecodeOptions;

import request.RequestContext;

import imaging.UriUtils;

import coroutines.Continuation2;

import vectordrawable.CompatVectorDrawable;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import kotlin.collections.CollectionsKt;

public final class ResourceFetcher implements Fetcher {
    /**
     * Selects the branch in fetch: 0 means input is a Uri, 1 a Bitmap, 2 a ByteBuffer and any
     * other value a Drawable. If kind and the input's type do not match, the cast throws
     * ClassCastException.
     */
    public final int kind;
    public final Object input;
    public final RequestContext options;

    public ResourceFetcher(Object input, RequestContext options, int kind) {
        this.kind = kind;
        this.input = input;
        this.options = options;
    }

    @Override
    public final Object fetch(Continuation2 continuation) {
        try {
            int kind = this.kind;
            // This stays true only for vector drawables in the default branch, and the other
            // branches never read it.
            boolean convert = true;
            Object input = this.input;
            RequestContext request = options;
            // kind picks the input type: asset uri, bitmap, byte buffer or drawable
            switch (kind) {
                case 0:
                    {
                        // Only the URI's path segments after the first take part in the asset
                        // path.
                        String path = CollectionsKt.k((Iterable) CollectionsKt.drop((Iterable) ((Uri) input).getPathSegments(),
                                1), "/", null, null, null, 62);
                        // The asset is opened through the context's AssetManager and wrapped by
                        // Streams.source and Streams.buffer; the stream is handed to the target
                        // and is not closed here.
                        PageState source = Streams.buffer(Streams.source(request.context.getAssets().open(path)));
                        DecodeOptions decodeOptions = new DecodeOptions(12);
                        ComicFragmentTarget target = new ComicFragmentTarget(source, decodeOptions);
                        String mimeType = UriUtils.mimeTypeOf(MimeTypeMap.getSingleton(), path);
                        // Marked DISK because the bytes come from packaged assets, unlike the
                        // MEMORY results of the other branches.
                        DataSource dataSource = DataSource.DISK;
                        return new LookupKey(target, mimeType, dataSource);
                    }
                case 1:
                    {
                        Bitmap bitmap = (Bitmap) input;
                        Resources resources = request.context.getResources();
                        BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
                        DataSource dataSource = DataSource.MEMORY;
                        // The flag is false because the Bitmap is wrapped as it is and not
                        // converted.
                        return new DrawableResult(drawable, false, dataSource);
                    }
                case 2:
                    {
                        ByteBuffer buffer = (ByteBuffer) input;
                        DataBuffer source;
                        try {
                            source = new DataBuffer();
                            // The finally block rewinds the caller's buffer to position 0 whatever
                            // position the copy left, even if the copy throws.
                            source.write(buffer);
                        } finally {
                            ((Buffer) buffer).position(0);
                        }
                        Context context = request.context;
                        // No DecodeOptions are given here and no MIME type below, unlike the asset
                        // branch.
                        ComicFragmentTarget target = new ComicFragmentTarget(source, null);
                        DataSource dataSource = DataSource.MEMORY;
                        return new LookupKey(target, null, dataSource);
                    }
                default:
                    {
                        Drawable drawable = (Drawable) input;
                        Bitmap.Config[] configs = UriUtils.bitmapConfigs;
                        // Only VectorDrawable and CompatVectorDrawable are rasterized; any other
                        // drawable passes through unchanged with convert false.
                        if (!(drawable instanceof VectorDrawable) && !(drawable instanceof CompatVectorDrawable)) {
                            convert = false;
                        }
                        if (convert) {
                            // The request's width, height, scale and precision go to a_2.f, and
                            // the returned Bitmap is wrapped in a BitmapDrawable on the app's
                            // resources.
                            Bitmap bitmap = android.support.v4.media.session.a_2.f(drawable, request.width, request.height, request.scale, request.precision);
                            Resources resources = request.context.getResources();
                            drawable = new BitmapDrawable(resources, bitmap);
                        }
                        DataSource dataSource = DataSource.MEMORY;
                        return new DrawableResult(drawable, convert, dataSource);
                    }
            }
        } catch (Throwable e) {
            // Every Throwable from the branches is rethrown as it is, without wrapping.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
