/*
 * Home screen that starts background music, plays looping letter animations and a chained
 * butterfly sequence, and launches each learning module as an activity for result. The options
 * menu toggles a drawer on the end edge and a "Sound" preference. Turning sound off or on calls
 * onPause or onResume directly, so music and the letter animations stop or restart at once. Two
 * module buttons delay their launch through the shared handler field, which also blocks repeat
 * taps until the launch runs. Every returning activity passes through onActivityResult, which may
 * show a rating dialog.
 */
package com.dalsafen.abcddrawing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;

import app.ui.AboutDialog;
import app.ui.DismissAction;
import app.ui.ExitAction;
import app.ui.RateDialog;
import app.lanlezo.model.ReferrerTracker;
import app.music.home.HomeMusicManager;
import app.music.home.SoundPrefs;
import app.music.home.RateDialogState;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalsafen.abcddrawing.lanlezo.HomePageActivity;
import com.dalsafen.abcddrawing.writing.writingmain.LetterHome;

public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    public static final int NO_RESULT = 0;
    public SoundPrefs preferenceHolder;

    public DrawerLayout drawerLayout;
    /**
     * A null handler means no delayed module launch is pending. Each scheduled Runnable sets it
     * back to null when it runs.
     */
    public Handler handler = null;
    public FirebaseAnalytics mFirebaseAnalytics;
    public NavigationView navView;
    public LottieAnimationView oneLAnimation,twoLAnimation,threeLAnimation,fourLAnimation,firstButterfly,secondButterfly,thirdButterfly;
    public HomeMusicManager musicController;

    public HomeActivity() {
        SystemClock.elapsedRealtime();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        setContentView(R.layout.kids_home_screen);

        preferenceHolder = new SoundPrefs(this);
        // Music starts here and again in onResume, which follows onCreate, so at launch playMusic
        // is called twice.
        musicController = new HomeMusicManager(this, preferenceHolder);
        musicController.playMusic();

        Toolbar toolbar = findViewById(R.id.toolbarId);
        getDelegate().setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        navView = findViewById(R.id.nav_view);
        navView.inflateMenu(R.menu.drawer_menu);
        navView.setNavigationItemSelectedListener(this);
        // The toolbar's navigation button behaves exactly like the back key: it closes an open
        // drawer or asks to exit.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
        oneLAnimation = findViewById(R.id.one_l);
        twoLAnimation = findViewById(R.id.two_l);
        threeLAnimation = findViewById(R.id.three_l);
        fourLAnimation = findViewById(R.id.four_l);
        firstButterfly = findViewById(R.id.first_butterfly);
        secondButterfly = findViewById(R.id.second_butterfly);
        thirdButterfly = findViewById(R.id.third_butterfly);
        // The third butterfly stays hidden until the second one's animation ends.
        thirdButterfly.setVisibility(View.INVISIBLE);
        oneLAnimation.playAnimation();
        twoLAnimation.playAnimation();
        threeLAnimation.playAnimation();
        fourLAnimation.playAnimation();
        firstButterfly.playAnimation();

        // chain the butterfly animations: first -> second -> third
        firstButterfly.lottieDrawable.animator.listeners.add(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                secondButterfly.playAnimation();
            }
        });
        secondButterfly.lottieDrawable.animator.listeners.add(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                // Visibility is swapped so that only the third butterfly shows while it plays.
                secondButterfly.setVisibility(View.INVISIBLE);
                thirdButterfly.setVisibility(View.VISIBLE);
                thirdButterfly.playAnimation();
            }
        });
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    @SuppressLint({"RestrictedApi"})
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_more, menu);
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }
        // A missing "Sound" key reads as true, so sound shows as on by default. The title set here
        // is the state that onOptionsItemSelected reads back.
        if (preferenceHolder.prefs.getBoolean("Sound", true)) {
            menu.findItem(R.id.action_sound).setTitle(R.string.soundOn);
            menu.findItem(R.id.action_sound).setIcon(getDrawable(R.drawable.ic_soundon));
        } else {
            menu.findItem(R.id.action_sound).setTitle(R.string.soundOff);
            menu.findItem(R.id.action_sound).setIcon(getDrawable(R.drawable.ic_soundoff));
        }
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_more) {
            // The drawer is attached to the end edge; the same Gravity.END is used to open, close
            // and test it everywhere in this class.
            if (drawerLayout.isDrawerOpen(Gravity.END)) {
                drawerLayout.closeDrawer(Gravity.END);
            } else {
                drawerLayout.openDrawer(Gravity.END);
            }
        } else if (menuItem.getItemId() == R.id.action_sound) {
            // Sound state is read from the item's current title, so these string resources must
            // match the titles set in onCreateOptionsMenu.
            if (menuItem.getTitle().toString().equals(getString(R.string.soundOn))) {
                menuItem.setIcon(getResources().getDrawable(R.drawable.ic_soundoff));
                menuItem.setTitle(R.string.soundOff);

                SharedPreferences.Editor edit = preferenceHolder.prefs.edit();
                edit.putBoolean("Sound", false);
                // commit() writes synchronously, so the preference is already stored when onPause
                // runs.
                edit.commit();
                // Calling onPause directly stops the music and calls pauseAnimation() on the four letter
                // animations at once; it also runs super.onPause().
                onPause();
            } else if (menuItem.getTitle().toString().equals(getString(R.string.soundOff))) {
                menuItem.setIcon(getResources().getDrawable(R.drawable.ic_soundon));
                menuItem.setTitle(R.string.soundOn);

                SharedPreferences.Editor edit = preferenceHolder.prefs.edit();
                edit.putBoolean("Sound", true);
                edit.commit();
                // Calling onResume directly restarts the music and the letter animations, and it
                // also runs super.onResume().
                onResume();
            }
        }
        // The superclass result is returned even when the item was handled above.
        return super.onOptionsItemSelected(menuItem);
    }

    public boolean onNavigationItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.nav_about) {
            new AboutDialog(this).show();
        }
        // The drawer closes for every item, and the event is always reported as handled, even for
        // items with no action.
        drawerLayout.closeDrawer(Gravity.END);
        return true;
    }

    public void onPause() {
        super.onPause();
        // Separate try blocks so a failure stopping the music still lets the animations' pauseAnimation() calls
        // run.
        try {
            if (musicController != null) {
                musicController.stopMusic();
            }
        } catch (Exception localException4) {
            localException4.printStackTrace();
        }
        try {
            oneLAnimation.pauseAnimation();
            twoLAnimation.pauseAnimation();
            threeLAnimation.pauseAnimation();
            fourLAnimation.pauseAnimation();
        } catch (Exception localException5) {
            localException5.printStackTrace();
        }
    }

    public void onResume() {
        super.onResume();
        try {
            if (musicController != null) {
                musicController.playMusic();
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        try {
            // Only oneLAnimation is null-checked; the other three are assigned in the same part of
            // onCreate.
            if (oneLAnimation != null) {
                oneLAnimation.playAnimation();
                twoLAnimation.playAnimation();
                threeLAnimation.playAnimation();
                fourLAnimation.playAnimation();
            }
        } catch (Exception localException2) {
            localException2.printStackTrace();
        }
    }

    public void lanleZoModule(final View view) {
        // Request code 4. This launch, unlike the others, logs no analytics event and has no
        // delay.
        startActivityForResult(new Intent(this, HomePageActivity.class), 4);
    }

    public void alphabetLearningModule(final View view) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", "1");
        bundle.putString("item_name", "alphabet_Learning");
        bundle.putString("content_type", "alphabet_Learning");
        mFirebaseAnalytics.logEvent("select_content", bundle);
        // Both ReferrerTracker flags are set before SwipeActivity starts with the "testCase" extra
        // and request code 1.
        ReferrerTracker.active = true;
        ReferrerTracker.pending = false;

        Intent intent = new Intent(this, SwipeActivity.class);
        intent.putExtra("testCase", true);
        startActivityForResult(intent, 1);
    }

    public void musicalDrawingModule(View view) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("item_id", "2");
            bundle.putString("item_name", "musical_Drawing");
            bundle.putString("content_type", "musical_Drawing");
            mFirebaseAnalytics.logEvent("select_content", bundle);
            // handler is shared with learnToWriteModule. While either launch is pending, further
            // taps on both buttons still log the event but schedule nothing. Here the activity
            // starts after 1000 ms with request code 2.
            if (handler == null) {
                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        Intent i = new Intent(HomeActivity.this, MainActivity.class);
                        startActivityForResult(i, 2);
                        handler = null;
                    }
                }, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void learnToWriteModule(View view) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("item_id", "3");
            bundle.putString("item_name", "latter_tracing");
            bundle.putString("content_type", "latter_tracing");
            mFirebaseAnalytics.logEvent("select_content", bundle);

            // The same guard applies here with a 100 ms delay and request code 3.
            if (handler == null) {
                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        Intent i = new Intent(HomeActivity.this, LetterHome.class);
                        startActivityForResult(i, 3);
                        handler = null;
                    }
                }, 100);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // These timestamps are read from the "myAppPrefs" file; this class never writes those
        // keys.
        SharedPreferences preferences = getSharedPreferences("myAppPrefs", MODE_PRIVATE);
        // 1296000000 ms is 15 days since "AlreadyRateClick" and 18000000 ms is 5 hours since
        // "RateMeClick"; a missing key reads as 0, so those checks pass. timesShown, counted up
        // only here, caps the dialog at two showings. This runs after every result, whatever the
        // request or result code.
        if (System.currentTimeMillis() > preferences.getLong("AlreadyRateClick", 0) + 1296000000 && System.currentTimeMillis() > preferences.getLong("RateMeClick", 0) + 18000000 && RateDialogState.timesShown<2) {
            RateDialogState.timesShown++;
            RateDialog rateDialog = new RateDialog(this);
            rateDialog.show();
        }
    }

    public void onBackPressed() {
        // Back first closes an open drawer. Only when the drawer is closed does it show the exit
        // confirmation.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            int titleTextColor = Color.parseColor("#0073FF");
            int messageTextColor = Color.parseColor("#ffffff");

            // The confirmation dialog is given an ExitAction and a DismissAction bound to this
            // activity, plus fixed colours and texts.
            new ui.dialog.action.ActionDialog(this, 3, "Confirm", "Are you sure you want to exit from application?", "Yes", "No", null, new ExitAction(this),new DismissAction(this), null, titleTextColor, messageTextColor, Color.parseColor("#7ED300"), Color.parseColor("#ffffff"), null, null, "", null).show();
        }
    }
}
