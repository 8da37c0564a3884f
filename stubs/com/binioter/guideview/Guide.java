// Stand-in for guideview's Guide (com.binioter.guideview, not served here), written for this project.
package com.binioter.guideview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A guide: a dark mask over the activity's content with each component's view next to the target
 * view. A tap on the mask outside the components dismisses it.
 */
public class Guide {
    private final View target;
    private final GuideBuilder.OnVisibilityChangedListener listener;
    private final List<Component> components;
    private FrameLayout mask;

    Guide(View target, GuideBuilder.OnVisibilityChangedListener listener, List<Component> components) {
        this.target = target;
        this.listener = listener;
        this.components = new ArrayList<>(components);
    }

    public void show(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout layer = new FrameLayout(activity);
        layer.setBackgroundColor(0xB3000000);
        layer.setOnClickListener(v -> dismiss(true));
        List<View> views = new ArrayList<>();
        for (Component component : components) {
            View view = component.getView(LayoutInflater.from(activity));
            // A tap on a component stays with it.
            view.setClickable(true);
            layer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            views.add(view);
        }
        content.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mask = layer;
        // Posted, so that the target is laid out.
        layer.post(() -> {
            if (mask != layer) {
                return;
            }
            for (int i = 0; i < views.size(); i++) {
                place(views.get(i), components.get(i), content);
            }
            if (listener != null) {
                listener.onShown();
            }
        });
    }

    /** Dismisses the guide: the listener gets onDismiss() when notify, else onDismissSilently(). */
    public void dismiss(boolean notify) {
        if (mask == null) {
            return;
        }
        ((ViewGroup) mask.getParent()).removeView(mask);
        mask = null;
        if (listener != null) {
            if (notify) {
                listener.onDismiss();
            } else {
                listener.onDismissSilently();
            }
        }
    }

    /** Puts the view beside the target, on the component's side and along it by its fit. */
    private void place(View view, Component c, ViewGroup content) {
        int[] at = new int[2];
        int[] origin = new int[2];
        target.getLocationOnScreen(at);
        content.getLocationOnScreen(origin);
        int left = at[0] - origin[0], top = at[1] - origin[1];
        int right = left + target.getWidth(), bottom = top + target.getHeight();
        view.measure(View.MeasureSpec.makeMeasureSpec(content.getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(content.getHeight(), View.MeasureSpec.AT_MOST));
        int w = view.getMeasuredWidth(), h = view.getMeasuredHeight();
        int fit = c.getFitPosition() == 16 ? 0 : c.getFitPosition() == 48 ? 2 : 1;
        // Along a vertical side the fit moves it down, along a horizontal one to the right.
        int y = top + fit * (bottom - top - h) / 2;
        int x = left + fit * (right - left - w) / 2;
        switch (c.getAnchor()) {
            case 1:
                x = left - w;
                break;
            case 2:
                y = top - h;
                break;
            case 3:
                x = right;
                break;
            case 4:
                y = bottom;
                break;
            default:
                y = top;
        }
        float density = view.getResources().getDisplayMetrics().density;
        view.setX(x + c.getXOffset() * density);
        view.setY(y + c.getYOffset() * density);
    }
}
