/*
 * When attached to the exit dialog's ad media view, forces each ImageView child added there into
 * CENTER_CROP scaling; removals are ignored.
 */
package com.ixviria.statussaver.home_world;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class CenterCropListener implements ViewGroup.OnHierarchyChangeListener {
    @Override
    public void onChildViewRemoved(View view, View view2) {
    }

    CenterCropListener() {
    }

    @Override
    public void onChildViewAdded(View view, View view2) {
        // Other child types keep whatever scale or layout they arrive with.
        if (view2 instanceof ImageView) {
            ((ImageView) view2).setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }
}
