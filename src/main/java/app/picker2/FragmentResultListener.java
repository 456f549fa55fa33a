package app.picker2;

import androidx.fragment.app.Fragment;

public interface FragmentResultListener {
    void onResult(Fragment fragment,int currentPosition,int sortOrder);
}
