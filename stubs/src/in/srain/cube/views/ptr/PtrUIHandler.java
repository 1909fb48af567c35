/* Stands in for the ultra-ptr fork with load-more: PtrUIHandler, told how far the header is pulled (1 = threshold). */
package in.srain.cube.views.ptr;

public interface PtrUIHandler {
    void onUIPositionChange(PtrFrameLayout frame, float percent, boolean refreshing);
}
