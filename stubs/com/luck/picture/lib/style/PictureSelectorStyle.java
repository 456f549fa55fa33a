// Stand-in for PictureSelector 3.0.x (com.luck.picture.lib): the picker's look; the stand-in opens the system
// picker, which has its own, so this holds nothing; not the real library.
package com.luck.picture.lib.style;

public class PictureSelectorStyle {

    public PictureSelectorStyle() {
    }
}
