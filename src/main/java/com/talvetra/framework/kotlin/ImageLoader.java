package com.talvetra.framework.kotlin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.talvetra.framework.imageloader.ImageLoadListener;
import com.talvetra.http.client.HttpClient;
import com.talvetra.mmutil.task.TaskExecutor;

import java.io.File;

import okhttp3.Request;
import okhttp3.Response;

/** Loads an image from a file or an http(s) url (through the app's HTTP client) into an ImageView. */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static Request load(Object source) {
        return new Request(source);
    }

    public static final class Request {
        private final Object source;
        private boolean circle;
        private ImageLoadListener listener;

        Request(Object source) {
            this.source = source;
        }

        /** The variant the url names; the image is loaded as named. */
        public Request imageType(ImageType imageType) {
            return this;
        }

        /** The size the view shows the image at; the image is scaled by the view. */
        public Request size(int width, int height) {
            return this;
        }

        public Request asCircle() {
            circle = true;
            return this;
        }

        /** Hears the load on the main thread: started, then complete (with the image) or failed. */
        public Request listener(ImageLoadListener listener) {
            this.listener = listener;
            return this;
        }

        /** The request as set up, ready to load. */
        public Request build() {
            return this;
        }

        /** Loads the image for the listener alone. */
        public void start() {
            into(null);
        }

        public void into(final ImageView view) {
            if (source == null) {
                return;
            }
            final String uri = source.toString();
            if (listener != null) {
                listener.onLoadingStarted(uri, view);
            }
            TaskExecutor.execute(0, () -> {
                Bitmap bitmap = decode();
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (bitmap != null && view != null) {
                        show(view, bitmap);
                    }
                    if (listener != null && bitmap != null) {
                        listener.onLoadingComplete(uri, view, bitmap);
                    } else if (listener != null) {
                        listener.onLoadingFailed(uri, view, null);
                    }
                });
            });
        }

        private Bitmap decode() {
            String path = source.toString();
            if (source instanceof File || !path.startsWith("http")) {
                return BitmapFactory.decodeFile(path);
            }
            okhttp3.Request request = new okhttp3.Request.Builder().url(path).build();
            try (Response response = HttpClient.getOkHttpClient().newCall(request).execute()) {
                return response.isSuccessful() && response.body() != null
                        ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
            } catch (Exception e) {
                return null;
            }
        }

        private void show(ImageView view, Bitmap bitmap) {
            if (circle) {
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(view.getResources(), bitmap);
                drawable.setCircular(true);
                view.setImageDrawable(drawable);
            } else {
                view.setImageBitmap(bitmap);
            }
        }
    }
}
