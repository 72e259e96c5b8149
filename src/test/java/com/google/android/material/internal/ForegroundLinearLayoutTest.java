/*
 * Checks that ForegroundLinearLayout sizes its foreground drawable from the gravity and the
 * inside-padding setting, and that it passes its own drawable state on to that drawable. layout()
 * builds a padded instance from an attribute set, the way XML inflation would. drawn() then runs a
 * full measure, layout and draw pass at a fixed size. Each assertion reads the foreground's bounds
 * only after drawn() has finished that pass.
 */
package com.google.android.material.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;

import io.branch.deviceid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ForegroundLinearLayoutTest {

    /** A layout 100 x 80 with padding 10, built with a foreground drawable and one attribute. */
    private static ForegroundLinearLayout layout(int attribute, String value) {
        AttributeSet attributes = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.foreground, "@drawable/info")
                .addAttribute(attribute, value)
                .build();
        ForegroundLinearLayout layout = new ForegroundLinearLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat), attributes);
        // Padding of 10 on every side leaves an inner area from 10 to 90 across and from 10 to 70
        // down. The second assertion expects exactly that area.
        layout.setPadding(10, 10, 10, 10);
        return layout;
    }

    /** Lays the layout out at 100 x 80, draws it and gives its foreground's bounds. */
    private static Rect drawn(ForegroundLinearLayout layout) {
        // EXACTLY specs force the 100 x 80 size, whatever the children ask for.
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 100, 80);
        layout.draw(new Canvas(Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888)));
        return layout.getForeground().getBounds();
    }

    @Test
    public void drawsTheForegroundOverItsBoundsOrInsideThePaddingByItsGravity() {
        // With the default inside-padding setting, fill gravity covers the whole view, padding
        // included.
        assertEquals(new Rect(0, 0, 100, 80), drawn(layout(android.R.attr.foregroundGravity, "fill")));
        // With foregroundInsidePadding false and no gravity given, the drawable still fills, but
        // only the padded area: 10 to 100-10=90 across and 10 to 80-10=70 down.
        assertEquals(new Rect(10, 10, 90, 70), drawn(layout(R.attr.foregroundInsidePadding, "false")));
        ForegroundLinearLayout centered = layout(android.R.attr.foregroundGravity, "center");
        ShapeDrawable square = new ShapeDrawable();
        square.setIntrinsicWidth(20);
        square.setIntrinsicHeight(20);
        // The drawable is swapped in after construction, and the center gravity read from the
        // attributes still applies to it.
        centered.setForeground(square);
        // A 20 x 20 square centered in 100 x 80 over the full bounds gives left (100-20)/2=40 and
        // top (80-20)/2=30, so the bounds are 40,30,60,50.
        assertEquals(new Rect(40, 30, 60, 50), drawn(centered));
    }

    @Test
    public void passesStateChangesOnToTheForeground() {
        ForegroundLinearLayout layout = layout(android.R.attr.foregroundGravity, "fill");
        StateListDrawable states = new StateListDrawable();
        // Only a pressed state is registered; the color plays no part in the check.
        states.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(0xFF1565C0));
        layout.setForeground(states);
        layout.setPressed(true);
        // After setPressed, the layout's drawable state includes state_pressed, and the foreground
        // must hold the same array.
        assertArrayEquals(layout.getDrawableState(), states.getState());
    }
}
