package com.dalsafen.abcddrawing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.core.base.pager.PagerColors;
import app.effects.EffectsPlayer;
import app.lanlezo.model.ReferrerTracker;

@RunWith(RobolectricTestRunner.class)
public class SwipeActivityTest {
    @Before
    public void device() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        EffectsPlayer.sharedPlayer = null;
        ReferrerTracker.loading = true;
        ReferrerTracker.failed = false;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private SwipeActivity openFromHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.alphabetLearningModule(null);
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(SwipeActivity.class, intent).setup().get();
    }

    private static void dump(SwipeActivity s) {
        System.out.println("I4 current=" + s.viewPager.getCurrentItem() + " scrollX=" + s.viewPager.getScrollX() + " w=" + s.viewPager.getWidth() + " children=" + s.viewPager.getChildCount());
        for (int i = 0; i < s.viewPager.getChildCount(); i++) {
            View c = s.viewPager.getChildAt(i);
            System.out.println("I4  child " + c.getClass().getSimpleName() + " left=" + c.getLeft() + " text=" + ((TextView) c.findViewById(R.id.fragment_textview)).getText() + " tx=" + c.getTranslationX());
        }
        System.out.println("I4 status=" + Integer.toHexString(s.getWindow().getStatusBarColor()) + " action=" + Integer.toHexString(((ColorDrawable) s.actionLayout.getBackground()).getColor())
            + " hint=" + s.swipeLayout.getVisibility() + " player=" + (EffectsPlayer.sharedPlayer == null ? null : shadowOf(EffectsPlayer.sharedPlayer).getSourceResId() + "/" + EffectsPlayer.sharedPlayer.isPlaying()));
    }

    @Test
    public void explore() {
        SwipeActivity s = openFromHome();
        dump(s);
        s.swipeLayout.performClick();
        idle(600);
        dump(s);
        s.viewPager.setCurrentItem(2);
        dump(s);
        idle(600);
        dump(s);
        idle(2000);
        dump(s);
    }
}
