package app.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.haboo.gihbbu.R;

public class ImageLoader implements k7.d_2 {
    private static ImageLoader instance;

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public void a(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!w7.a.a(context)) {
            return;
        }
        y.c.u(context).u(url).u0(imageView);
    }

    @Override
    public void b(Context context) {
        y.c.u(context).v();
    }

    @Override
    public void c(@NonNull Context context, @NonNull String url, int maxWidth, int maxHeight, n7.c<Bitmap> callback) {
        if (!w7.a.a(context)) {
            return;
        }
        y.c.u(context).i().S(maxWidth,maxHeight).z0(url).r0(new w0.c<Bitmap>() {
            @Override
            public void c(@NonNull Bitmap resource, @Nullable x0.d_2<? super Bitmap> transition) {
                if (callback != null) {
                    callback.onCall(resource);
                }
            }

            @Override
            public void a(@Nullable Drawable placeholder) {
                if (callback != null) {
                    callback.onCall(null);
                }
            }

            @Override
            public void k(@Nullable Drawable placeholder) {

            }
        });
    }

    @Override
    public void d(Context context) {
        y.c.u(context).w();
    }

    @Override
    public void e(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!w7.a.a(context)) {
            return;
        }
        y.c.u(context)
                .i()
                .z0(url)
                .S(180, 180)
                .c()
                .c0(0.5f)
                .T(R.drawable.ps_image_placeholder)
                .r0(new w0.b_2(imageView) {
                    @Override
                    protected void s(Bitmap resource) {
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(),resource);
                        drawable.setCornerRadius(8f);
                        imageView.setImageDrawable(drawable);
                    }
                });
    }

    @Override
    public void f(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!w7.a.a(context)) {
            return;
        }
        y.c.u(context)
                .u(url)
                .S(200, 200)
                .c()
                .T(R.drawable.ps_image_placeholder)
                .u0(imageView);
    }
}
