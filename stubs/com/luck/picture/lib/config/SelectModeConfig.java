// Stand-in for PictureSelector 3.0.x (com.luck.picture.lib): single or multiple selection; not the real library.
package com.luck.picture.lib.config;

public final class SelectModeConfig {

    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    private SelectModeConfig() {
    }
}
