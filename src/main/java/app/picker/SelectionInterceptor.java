package app.picker;

import android.content.Context;

import com.luck.picture.lib.config.PictureSelectionConfig;

/**
 * Hook given the context, picker config and screen mode that returns a boolean decision.
 */
public interface SelectionInterceptor {
    boolean intercept(Context context,PictureSelectionConfig config,int screenMode);
}
