/*
 * Listener for page selection state and for scroll position with width.
 */
package app.picker;

public interface PageScrollListener {
    void onPageSelected(int state);
    void onScrolled(int position, int width);
}
