// Stand-in for FloatMenu (com.github.jokar.floatmenu, JokAr): click on an item of the float menu; not the real library.
package com.github.jokar.floatmenu;

import android.view.MenuItem;

public interface OnMenuItemClickListener {

    void onMenuItemClick(MenuItem item);
}
