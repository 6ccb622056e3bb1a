/*
 * Stand-in for the FlowingDrawer library, which no registry serves here: a working drawer layout.
 * Its first child is the content and its second the menu, which slides in over the content from
 * the start edge.
 */
package com.mxn.soul.flowingdrawer_core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class FlowingDrawer extends FrameLayout {
    private int touchMode;
    private View menu;

    public FlowingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        menu = getChildAt(1);
        menu.setVisibility(INVISIBLE);
    }

    /** 0 leaves the drawer to the code alone; any other mode lets a touch beside the open menu close it. */
    public void setTouchMode(int touchMode) {
        this.touchMode = touchMode;
    }

    /** Opens the menu, sliding it in when animate is set. */
    public void openMenu(boolean animate) {
        menu.setVisibility(VISIBLE);
        if (animate) {
            menu.setTranslationX(-menu.getWidth());
            menu.animate().translationX(0);
        }
    }

    /** Closes the menu. */
    public void closeMenu() {
        menu.animate().cancel();
        menu.setTranslationX(0);
        menu.setVisibility(INVISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (touchMode != 0 && menu.getVisibility() == VISIBLE && event.getX() > menu.getRight()) {
            closeMenu();
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }
}
