// Stand-in for PictureSelector 3.0.x (com.luck.picture.lib): an album folder of media (type only here);
// not the real library.
package com.luck.picture.lib.entity;

public class LocalMediaFolder {
}
