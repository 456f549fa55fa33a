package app.picker2;

public interface PageScrollListener {
    void onPageSelected(int state);
    void onScrolled(int position, int width);
}
