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
    public interface ud2c {
        void onShown();

        /** The guide was dismissed: tapped away, or from code with notify true. */
        void onDismiss();

        /** The guide was closed from code without the normal dismiss (ᇡ(false)). */
        void ബ();

        /** Never called here. */
        void ḝ();
    }

    private View target;
    private ud2c listener;
    private final List<com.binioter.guideview.ud2c> components = new ArrayList<>();

    public GuideBuilder setTargetView(View target) {
        this.target = target;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(ud2c listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder addComponent(com.binioter.guideview.ud2c component) {
        components.add(component);
        return this;
    }

    public u14ab createGuide() {
        return new u14ab(target, listener, components);
    }
}
