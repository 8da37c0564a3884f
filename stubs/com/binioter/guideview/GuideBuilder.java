// Stand-in for guideview's GuideBuilder (com.binioter.guideview, not served here), written for this project.
package com.binioter.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects a guide's target view, its components and its listener.
 */
public class GuideBuilder {

    /** Hears a guide shown and gone. */
    public interface OnVisibilityChangedListener {
        void onShown();

        /** The guide was dismissed: tapped away, or from code with notify true. */
        void onDismiss();

        /** The guide was closed from code without the normal dismiss (dismiss(false)). */
        void onDismissSilently();
    }

    private View target;
    private OnVisibilityChangedListener listener;
    private final List<Component> components = new ArrayList<>();

    public GuideBuilder setTargetView(View target) {
        this.target = target;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public Guide createGuide() {
        return new Guide(target, listener, components);
    }
}
