/*
 * Groups the style objects for the picture selector, and each getter supplies a default when its
 * field is unset. The album, bottom bar, main and title getters return a new default instance on
 * every call while their field is null, so changes made to a returned default are not kept. The
 * animation getter instead stores the object from the static call in its field, so later calls
 * return that same object.
 */
package app.picture;

import com.luck.picture.lib.style.AlbumWindowStyle;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;

public class PictureStyles{

    private AlbumWindowStyle albumWindowStyle;

    private SelectMainStyle selectMainStyle;

    private BottomNavBarStyle bottomNavBarStyle;

    private TitleBarStyle titleBarStyle;

    private PictureWindowAnimationStyle animationStyle;

    public AlbumWindowStyle getAlbumWindowStyle() {
        return albumWindowStyle == null ? new AlbumWindowStyle() : albumWindowStyle;
    }

    public BottomNavBarStyle getBottomNavBarStyle() {
        return bottomNavBarStyle == null ? new BottomNavBarStyle() : bottomNavBarStyle;
    }
    public SelectMainStyle getSelectMainStyle() {
        return selectMainStyle == null ? new SelectMainStyle() : selectMainStyle;
    }
    public PictureWindowAnimationStyle getAnimationStyle(){
        if (animationStyle == null) animationStyle = PictureWindowAnimationStyle.b();
        return animationStyle;
    }

    public TitleBarStyle getTitleBarStyle() {
        return titleBarStyle==null?new TitleBarStyle():titleBarStyle;
    }

}
