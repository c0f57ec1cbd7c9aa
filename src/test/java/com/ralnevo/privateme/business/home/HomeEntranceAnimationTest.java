package com.ralnevo.privateme.business.home;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home grid's entrance animation (played by the animator package) shows the hidden grid cells.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeEntranceAnimationTest {

    @Test
    public void gridCellIsShownWhenItsEntranceAnimationStartsAndEndsAtFullSize() {
        Context context = RuntimeEnvironment.getApplication();
        HomeFragment fragment = new HomeFragment();
        HomeAdapter adapter = new HomeAdapter(context, fragment);
        for (int i = 0; i < 6; i++) {
            adapter.addItem(new ToolItem(new Intent(), null, "tool" + i));
        }
        HomeItemAnimator animator = new HomeItemAnimator(fragment, adapter);
        View cell = new View(context);
        cell.setVisibility(View.INVISIBLE);

        animator.animateItem(new RecyclerView.ViewHolder(cell) {
        }, 5);

        assertEquals(View.INVISIBLE, cell.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, cell.getVisibility());
        assertEquals(1.01f, cell.getScaleX(), 0.02f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1.0f, cell.getScaleX(), 0.001f);
        assertEquals(1.0f, cell.getScaleY(), 0.001f);
    }
}
