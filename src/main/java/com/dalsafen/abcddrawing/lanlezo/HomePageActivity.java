/*
 * Home screen where the user picks a picture to colour, turns sound on or off, scrolls the picture
 * strip and opens saved drawings. The sound setting is the "fourModuleSound" flag in prefs.prefs,
 * which defaults to on; SoundEventColor flips it, and updateSoundIcon reads it to choose the icon.
 * colorPage maps the tapped button to a pair of drawable ids and starts ColorPageDrawing with
 * them. showSavedImg collects saved files whose names start with "BD_" and passes them to
 * displayImageList, which shows them as thumbnail buttons three to a row in a dialog.
 */
package com.dalsafen.abcddrawing.lanlezo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.lanlezo.ui.DismissOnClick;
import app.lanlezo.ui.ShareImageClick;
import app.lanlezo.ui.SoundActivity;

import com.dalsafen.abcddrawing.R;

import java.io.File;
import java.io.FilenameFilter;

public class HomePageActivity extends SoundActivity {
	public ImageView soundIcon;
	/**
	 * Set in onCreate after the layout is inflated; the two arrow listeners use them to move the
	 * strip.
	 */
	public HorizontalScrollView scrollView;
	public ImageView leftScrollButton, rightScrollButton;

	public HomePageActivity() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so the title bar and fullscreen
		// flags are set first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.colorhomepage);

		// Runs after setContentView because updateSoundIcon looks up its ImageView in the inflated
		// layout.
		updateSoundIcon();

		scrollView = (HorizontalScrollView) findViewById(R.id.hsvId);
		leftScrollButton = (ImageView) findViewById(R.id.left_scroll);
		rightScrollButton = (ImageView) findViewById(R.id.right_scroll);

		leftScrollButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each arrow tap shifts the strip by a fixed 500 pixels and keeps the vertical
				// scroll unchanged.
				scrollView.scrollTo(scrollView.getScrollX() - 500,
						scrollView.getScrollY());
			}
		});

		rightScrollButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				scrollView.scrollTo(scrollView.getScrollX() + 500,
						scrollView.getScrollY());
			}
		});

	}

	@Override
	public void onBackPressed() {
		this.finish();
	}

	public void SoundEventColor(View v) {
		// Reads the stored flag and inverts it. When nothing is stored yet the default is true, so
		// the first tap saves false.
		boolean isFourModuleSoundOn = !prefs.prefs.getBoolean(
				"fourModuleSound", true);
		SharedPreferences.Editor e = prefs.prefs.edit();
		e.putBoolean("fourModuleSound", isFourModuleSoundOn);
		// commit writes synchronously, so updateSoundIcon and applyMusicSetting below already read
		// the new value.
		e.commit();
		updateSoundIcon();
		applyMusicSetting();
	}

	public final void updateSoundIcon() {
		soundIcon = (ImageView) findViewById(R.id.soundColor);
		// The icon shows the sound-on image when the flag is true or unset.
		if (prefs.prefs.getBoolean("fourModuleSound", true)) {
			soundIcon.setImageResource(R.drawable.on_sound_trace);
		} else {
			soundIcon.setImageResource(R.drawable.off_sound_trace);
		}
	}

	public void colorPage(View v) {
		Intent in;
		Bundle b;

		// Each branch picks two drawable ids for ColorPageDrawing: "image" is the filled version
		// and "image2" the outline. The chosen picture follows the branch's ids and not the
		// button's name; colorRoseBtn, for example, opens the square pair.
		if (v.getId() == R.id.colorRoseBtn) {
			in = new Intent(this, ColorPageDrawing.class);
			b = new Bundle();
			b.putInt("image", R.drawable.square_fill);
			b.putInt("image2", R.drawable.square);
		} else if (v.getId() == R.id.buttonParrot) {
			in = new Intent(this, ColorPageDrawing.class);
			b = new Bundle();
			b.putInt("image", R.drawable.cone_fill);
			b.putInt("image2", R.drawable.cone);
		} else if (v.getId() == R.id.colorDoroBtn) {
			in = new Intent(this, ColorPageDrawing.class);
			b = new Bundle();
			b.putInt("image", R.drawable.star_fill);
			b.putInt("image2", R.drawable.star);
		} else if (v.getId() == R.id.colorEngBtn) {
			in = new Intent(this, ColorPageDrawing.class);
			b = new Bundle();
			b.putInt("image", R.drawable.triangle_fill);
			b.putInt("image2", R.drawable.triangle);
		} else if (v.getId() == R.id.colorKingFisherBtn) {
			in = new Intent(this, ColorPageDrawing.class);
			b = new Bundle();
			b.putInt("image", R.drawable.circle_fill);
			b.putInt("image2", R.drawable.circle);
		} else if (v.getId() == R.id.rectBtn) {
			in = new Intent(this, ColorPageDrawing.class);
			b = new Bundle();
			b.putInt("image", R.drawable.rectangle_fill);
			b.putInt("image2", R.drawable.rectangle);
		} else if (v.getId() == R.id.colorJerryBtn) {
			in = new Intent(this, ColorPageDrawing.class);
			b = new Bundle();
			b.putInt("image", R.drawable.rose_fill);
			b.putInt("image2", R.drawable.rose);
		} else if (v.getId() == R.id.colorPenguinBtn) {
			in = new Intent(this, ColorPageDrawing.class);
			b = new Bundle();
			b.putInt("image", R.drawable.kingfisher_fill);
			b.putInt("image2", R.drawable.kingfisher);
		} else if (v.getId() == R.id.colorShinchanBtn) {
			in = new Intent(this, ColorPageDrawing.class);
			b = new Bundle();
			b.putInt("image", R.drawable.shin_chan_fill);
			b.putInt("image2", R.drawable.shin_chan_un);
		} else if (v.getId() == R.id.colorStrawberryBtn) {
			in = new Intent(this, ColorPageDrawing.class);
			b = new Bundle();
			b.putInt("image", R.drawable.strawberry_fill);
			b.putInt("image2", R.drawable.strawberry);
		} else if (v.getId() == R.id.colorTomatoBtn) {
			in = new Intent(this, ColorPageDrawing.class);
			b = new Bundle();
			b.putInt("image", R.drawable.tomato_fill);
			b.putInt("image2", R.drawable.tomato);
		} else if (v.getId() == R.id.colorWaterMelonBtn) {
			in = new Intent(this, ColorPageDrawing.class);
			b = new Bundle();
			b.putInt("image", R.drawable.watermelon_fill);
			b.putInt("image2", R.drawable.watermelon);
		} else if (v.getId() == R.id.colorWatchmanBtn) {
			in = new Intent(this, ColorPageDrawing.class);
			b = new Bundle();
			b.putInt("image", R.drawable.doro_fill);
			b.putInt("image2", R.drawable.doraemon_un);
		} else if (v.getId() == R.id.colorTrainBtn) {
			in = new Intent(this, ColorPageDrawing.class);
			b = new Bundle();
			b.putInt("image", R.drawable.train_fill);
			b.putInt("image2", R.drawable.train_update);
		} else if (v.getId() == R.id.colorAirplaneBtn) {
			in = new Intent(this, ColorPageDrawing.class);
			b = new Bundle();
			b.putInt("image", R.drawable.aeroplane_colour);
			b.putInt("image2", R.drawable.aeroplane_sm);
		} else if (v.getId() == R.id.colorSuperManBtn) {
			in = new Intent(this, ColorPageDrawing.class);
			b = new Bundle();
			b.putInt("image", R.drawable.superman8);
			b.putInt("image2", R.drawable.superman_shell8);
		} else if (v.getId() == R.id.colorPrincessBtn) {
			in = new Intent(this, ColorPageDrawing.class);
			b = new Bundle();
			b.putInt("image", R.drawable.princess8);
			b.putInt("image2", R.drawable.princess_shell8);
		} else if (v.getId() == R.id.colorBatmanBtn) {
			in = new Intent(this, ColorPageDrawing.class);
			b = new Bundle();
			b.putInt("image", R.drawable.batman8);
			b.putInt("image2", R.drawable.batman_shell8);
		} else if (v.getId() == R.id.colorHulkBtn) {
			in = new Intent(this, ColorPageDrawing.class);
			b = new Bundle();
			b.putInt("image", R.drawable.hulk8);
			b.putInt("image2", R.drawable.hulk_shell8);
		} else if (v.getId() == R.id.threeColorBallBtn) {
			in = new Intent(this, ColorPageDrawing.class);
			b = new Bundle();
			b.putInt("image", R.drawable.ball_tricolor8);
			b.putInt("image2", R.drawable.ball_tricolor_shell8);
		} else if (v.getId() == R.id.colorOggyBtn) {
			in = new Intent(this, ColorPageDrawing.class);
			b = new Bundle();
			b.putInt("image", R.drawable.oggy8);
			b.putInt("image2", R.drawable.oggy_shell8);
		} else if (v.getId() == R.id.colorTomBtn) {
			in = new Intent(this, ColorPageDrawing.class);
			b = new Bundle();
			b.putInt("image", R.drawable.tom_fill);
			b.putInt("image2", R.drawable.tom_un);
		} else if (v.getId() == R.id.colorUmbrellaBtn) {
			in = new Intent(this, ColorPageDrawing.class);
			b = new Bundle();
			b.putInt("image", R.drawable.umbrella8);
			b.putInt("image2", R.drawable.umbrella_shell8);
		} else if (v.getId() == R.id.colorCowBtn) {
			in = new Intent(this, ColorPageDrawing.class);
			b = new Bundle();
			b.putInt("image", R.drawable.cow_fill);
			b.putInt("image2", R.drawable.cow);
		} else if (v.getId() == R.id.colorElephantBtn) {
			in = new Intent(this, ColorPageDrawing.class);
			b = new Bundle();
			b.putInt("image", R.drawable.elephant_fill);
			b.putInt("image2", R.drawable.elephant);
		} else if (v.getId() == R.id.colorPoliceBtn) {
			in = new Intent(this, ColorPageDrawing.class);
			b = new Bundle();
			b.putInt("image", R.drawable.police_fill);
			b.putInt("image2", R.drawable.police);
		} else if (v.getId() == R.id.colorWallBtn) {
			in = new Intent(this, ColorPageDrawing.class);
			b = new Bundle();
			b.putInt("image", R.drawable.wall8);
			b.putInt("image2", R.drawable.wall_shell8);
		} else {
			// A view id not listed above starts nothing and leaves this screen open.
			return;
		}

		in.putExtras(b);
		startActivity(in);
		// The home screen finishes after ColorPageDrawing starts, so it is no longer on the back
		// stack.
		this.finish();

	}

	public void showSavedImg(View v) {

		FilenameFilter fnf = new FilenameFilter() {
			@Override
			public boolean accept(File dir, String filename) {

				// Only names starting with "BD_" are listed; other files in the folder are
				// ignored.
				return filename.startsWith("BD_");
			}

		};

		File[] fileList = null;
		try {
			// If the directory is absent, listFiles returns null, which counts as empty.
			File imageBased = new File(getExternalFilesDir("ColourBook")
					.getAbsolutePath(), "ColourBook");
			fileList = imageBased.listFiles(fnf);

			if (fileList == null || fileList.length <= 0) {
				Toast.makeText(getApplicationContext(), "No saved Images yet",
						Toast.LENGTH_SHORT).show();
				return;
			}
		} catch (Exception e) {
			// If getExternalFilesDir returns null, the exception lands here and fileList stays
			// null. displayImageList then shows the dialog with no thumbnails.
			e.printStackTrace();
		}

		try {
			displayImageList(fileList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void displayImageList(File[] fileList) {
		androidx.appcompat.app.AlertDialog.Builder builder;
		androidx.appcompat.app.AlertDialog dialog;
		LayoutInflater factory = LayoutInflater.from(this);
		// The inflated layout must contain the parentView container and the closeDialogue button
		// looked up below.
		final View dialogueView = factory.inflate(R.layout.capital_letter_display, null, false);

		builder = new androidx.appcompat.app.AlertDialog.Builder(HomePageActivity.this);
		builder.setTitle(R.string.load_msg);
		builder.setView(dialogueView);
		dialog = builder.create();

		LinearLayout parentView = (LinearLayout) dialogueView.findViewById(R.id.parentView);
		LinearLayout onclickImagesLayout = new LinearLayout(HomePageActivity.this);
		// The weight sum of 3, together with width 0 and weight 1 per button, gives each button a
		// third of its row.
		onclickImagesLayout.setWeightSum(3);

		int buttonHeightPixels = 72;
		float scale = getResources().getDisplayMetrics().density;
		// Converts 72 dp to pixels; at a density of 2.0 that makes each button 144 pixels tall.
		// The margins set next are raw pixels and are not scaled.
		int dpAsPixels = (int) (buttonHeightPixels * scale);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				0, dpAsPixels, 1);
		layoutParams.setMargins(16, 16, 16, 16);
		layoutParams.gravity = Gravity.CENTER;

		if (fileList != null && fileList.length > 0) {
			int cellIdx = 0;

			for (int i = 0; i < fileList.length; i++) {
				File imageFile = fileList[i];
				ImageButton custImageButton = new ImageButton(
						HomePageActivity.this);
				Bitmap bitmapImg = BitmapFactory.decodeFile(imageFile
						.getAbsolutePath());
				// The thumbnail is a 64 dp square, and extractThumbnail crops the decoded image to
				// fit that square.
				int dimension2 = (int) (64 * scale);
				bitmapImg = ThumbnailUtils.extractThumbnail(bitmapImg,
						dimension2, dimension2);
				custImageButton.setScaleType(ScaleType.FIT_XY);
				custImageButton.setImageBitmap(bitmapImg);
				custImageButton.setBackgroundColor(getResources().getColor(
						R.color.gray_border));
				// All buttons share this one params object, so they all get the same size, margins
				// and centring.
				custImageButton.setLayoutParams(layoutParams);
				// The source File is kept on the button as its tag, and the same dialog instance
				// goes to the click listener.
				custImageButton.setTag(imageFile);
				custImageButton.setPadding(5, 5, 5, 5);
				custImageButton.setOnClickListener(new ShareImageClick(
						HomePageActivity.this, dialog));

				onclickImagesLayout.addView(custImageButton);

				cellIdx++;
				// After every third button the full row goes into the dialog and a new empty row
				// starts. With 7 files, rows are added after files 3 and 6, and file 7 goes into
				// the last row.
				if (cellIdx == 3) {
					parentView.addView(onclickImagesLayout);
					cellIdx = 0;
					onclickImagesLayout = new LinearLayout(HomePageActivity.this);
					onclickImagesLayout.setWeightSum(3);
				}
			}

			// Adds the last row. When the file count is a multiple of 3, this row is empty.
			parentView.addView(onclickImagesLayout);
		}

		// The close button is found in dialogueView, which was inflated before the dialog was
		// shown, and its listener is given the same dialog.
		dialog.show();
		Button closeCustomeImg = (Button) dialogueView.findViewById(R.id.closeDialogue);

		closeCustomeImg.setOnClickListener(new DismissOnClick(
				HomePageActivity.this, dialog));
	}
}
