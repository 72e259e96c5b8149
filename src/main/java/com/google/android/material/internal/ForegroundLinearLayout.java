/*
 * Draws an optional foreground drawable on top of a LinearLayoutCompat's background and children.
 * The drawable's bounds are worked out lazily: onLayout and onSizeChanged set layoutDirty, and the
 * next draw builds a container rectangle, places the drawable in it with Gravity.apply and
 * foregroundGravity, then clears the flag. The container is either the whole view or the area
 * inside the padding, chosen by foregroundFullBounds. setForeground makes this view the drawable's
 * callback, and the state, hotspot, jump-to-state and verifyDrawable overrides pass view events on
 * to it.
 */
package com.google.android.material.internal;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.R;

/** A layout that draws a foreground drawable, by default over its full bounds rather than inside the padding. */
public class ForegroundLinearLayout extends LinearLayoutCompat {
    /**
     * The area the foreground is placed within. It is reused on every recompute so draw allocates
     * nothing.
     */
    private final Rect containerRect;
    private Drawable foregroundDrawable;
    private int foregroundGravity;
    /**
     * True means the container is the full view. False means the container is inset by the
     * padding.
     */
    protected boolean foregroundFullBounds;
    /**
     * Set by onSizeChanged, or by onLayout when the layout changed. Cleared by draw once the
     * bounds are recomputed. While it stays false, the old bounds are kept.
     */
    boolean layoutDirty;
    /**
     * Output of Gravity.apply; it becomes the drawable's bounds.
     */
    private final Rect resolvedRect;

    public ForegroundLinearLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ForegroundLinearLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.containerRect = new Rect();
        this.resolvedRect = new Rect();
        // By default the foreground is stretched over the whole container rect instead of keeping
        // its intrinsic size.
        this.foregroundGravity = Gravity.FILL;
        this.foregroundFullBounds = true;
        this.layoutDirty = false;
        // Each read falls back to the default set above, so a missing gravity attribute keeps
        // FILL.
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(context, attributeSet, R.styleable.ForegroundLinearLayout, defStyleAttr, 0);
        this.foregroundGravity = attributes.getInt(R.styleable.ForegroundLinearLayout_android_foregroundGravity, this.foregroundGravity);
        Drawable drawable = attributes.getDrawable(R.styleable.ForegroundLinearLayout_android_foreground);
        if (drawable != null) {
            // Goes through setForeground rather than the field so the callback, state and
            // willNotDraw flag are set up too.
            setForeground(drawable);
        }
        this.foregroundFullBounds = attributes.getBoolean(R.styleable.ForegroundLinearLayout_foregroundInsidePadding, true);
        attributes.recycle();
    }

    public void draw(Canvas canvas) {
        // The parent is drawn first, so the foreground paints over the children.
        super.draw(canvas);
        Drawable drawable = this.foregroundDrawable;
        if (drawable != null) {
            if (this.layoutDirty) {
                this.layoutDirty = false;
                // Sizes are taken in the view's own coordinates. For example, a 100x50 view with
                // padding 5 on each side gives a container of (0,0,100,50) with full bounds, or
                // (5,5,95,45) without.
                int width = getRight() - getLeft();
                int height = getBottom() - getTop();
                if (this.foregroundFullBounds) {
                    this.containerRect.set(0, 0, width, height);
                }
                else {
                    this.containerRect.set(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), height - getPaddingBottom());
                }
                // With FILL the intrinsic size is ignored and the result equals the container.
                // With CENTER, a 20x20 drawable in (0,0,100,50) resolves to (40,15,60,35).
                Gravity.apply(this.foregroundGravity, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), this.containerRect, this.resolvedRect);
                drawable.setBounds(this.resolvedRect);
            }
            // Drawn on every frame, even when the bounds were not recomputed.
            drawable.draw(canvas);
        }
    }

    /**
     * Hotspots exist from Lollipop on; the touch point is passed on so effects such as ripples
     * start there.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);
        Drawable drawable = this.foregroundDrawable;
        if (drawable != null) {
            drawable.setHotspot(x, y);
        }
    }

    protected void drawableStateChanged() {
        super.drawableStateChanged();
        Drawable drawable = this.foregroundDrawable;
        // Only stateful drawables get the view's state.
        if (drawable != null && drawable.isStateful()) {
            this.foregroundDrawable.setState(getDrawableState());
        }
    }

    public Drawable getForeground() {
        return this.foregroundDrawable;
    }

    public int getForegroundGravity() {
        return this.foregroundGravity;
    }

    protected boolean verifyDrawable(Drawable drawable) {
        // Accepting the foreground lets invalidations that come back through its callback redraw
        // this view.
        if (super.verifyDrawable(drawable) || drawable == this.foregroundDrawable) {
            return true;
        }
        return false;
    }

    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        Drawable drawable = this.foregroundDrawable;
        if (drawable != null) {
            drawable.jumpToCurrentState();
        }
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The OR keeps a pending flag from onSizeChanged set when a later layout reports no
        // change.
        this.layoutDirty |= changed;
    }

    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.layoutDirty = true;
    }

    public void setForeground(Drawable drawable) {
        // Passing the current drawable again does nothing.
        if (this.foregroundDrawable != drawable) {
            if (this.foregroundDrawable != null) {
                // The old drawable is detached and its scheduled work is cancelled, so it can no
                // longer invalidate this view.
                this.foregroundDrawable.setCallback(null);
                unscheduleDrawable(this.foregroundDrawable);
            }
            this.foregroundDrawable = drawable;
            if (drawable != null) {
                // Turns on drawing for this view so draw runs and the foreground is painted. With
                // no drawable, drawing is switched back off.
                setWillNotDraw(false);
                drawable.setCallback(this);
                if (drawable.isStateful()) {
                    drawable.setState(getDrawableState());
                }
                if (this.foregroundGravity == Gravity.FILL) {
                    drawable.getPadding(new Rect());
                }
            }
            else {
                setWillNotDraw(true);
            }
            requestLayout();
            invalidate();
        }
    }

    public void setForegroundGravity(int gravity) {
        if (this.foregroundGravity != gravity) {
                // Fills in missing axes: with no horizontal gravity START is added, and with no
                // vertical gravity TOP is added. For example, CENTER_VERTICAL becomes
                // START|CENTER_VERTICAL. FILL sets both axes, so it passes through unchanged.
                if ((Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK & gravity) == 0) {
                    gravity |= Gravity.START;
                }
                if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                    gravity |= Gravity.TOP;
                }
                this.foregroundGravity = gravity;
                if (gravity == Gravity.FILL) {
                    if (this.foregroundDrawable != null) {
                        Rect rect = new Rect();
                        this.foregroundDrawable.getPadding(rect);
                    }
                }
                // Only a layout is requested here; setForeground also invalidates.
                requestLayout();
        }
    }
}
