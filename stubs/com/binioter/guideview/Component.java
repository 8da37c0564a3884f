// Stand-in for guideview's Component (com.binioter.guideview, not served here), written for this project.
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * One view of a guide, placed next to the guide's target view.
 */
public interface Component {
    /** The component's view. */
    View getView(LayoutInflater inflater);

    /** Which side of the target it sits on: 1 left, 2 top, 3 right, 4 bottom, 5 over the target. */
    int getAnchor();

    /** Where along that side: 16 start, 32 center, 48 end. */
    int getFitPosition();

    /** Its y offset in dp. */
    int getYOffset();

    /** Its x offset in dp. */
    int getXOffset();
}
