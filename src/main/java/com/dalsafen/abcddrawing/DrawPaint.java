/*
 * Finger-painting view that records each touch gesture as a smoothed Path and keeps finished
 * gestures as Stroke entries in strokes. onTouchEvent builds currentPath from down, move and up
 * events. On up it saves the path as a Stroke and also paints it into the off-screen canvas.
 * onDraw repaints the background bitmap when hasBitmap is set, then every saved stroke, then the
 * in-progress path. Erasing is a mode: a stroke whose color is -1 is drawn with an eraser Paint
 * instead of the shared brushPaint.
 */
package com.dalsafen.abcddrawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.lanlezo.model.ReferrerTracker;
import app.music.home.SoundPrefs;

import java.util.ArrayList;

public class DrawPaint extends View
{
    public boolean erase;
    public int color;
    public float strokeWidth;
    public Canvas canvas;
    public Bitmap bitmap;
    public boolean hasBitmap;
    public Paint bitmapPaint,brushPaint,erasePaint;
    public DrawPaint(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        color = Color.MAGENTA;
        hasBitmap = false;
        soundName = "SoundSecondModule";
        pathFinished = false;
        drawing = false;
        soundHelper = new SoundPrefs(context);
        strokes = new ArrayList<Stroke>();
        undoneStrokes = new ArrayList<Stroke>();
        currentPath = new Path();
        canvas = new Canvas();
        bitmapPaint=new Paint(Paint.DITHER_FLAG);
        // Brush width comes from a resource integer used as raw pixels. setStrokeWidth does not
        // change it; that method only affects the eraser.
        int size=getResources().getInteger(R.integer.brush_size);
        brushPaint=new Paint();
        brushPaint.setAntiAlias(true);
        brushPaint.setDither(true);
        brushPaint.setStrokeWidth(size);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setColor(color);
        erasePaint = new Paint();
        erasePaint.setAntiAlias(true);
        erasePaint.setDither(true);
        // Eraser width scales with screen density as 36 dp, so it is 72 px at density 2.0.
        // strokeWidth mirrors it so that saved eraser strokes get the same width.
        erasePaint.setStrokeWidth((context.getResources().getDisplayMetrics().density * 36f));
        strokeWidth = context.getResources().getDisplayMetrics().density * 36f;
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setColor(Color.parseColor("#ffffff"));
    }
    public String soundName;
    public boolean loadingPrevious;
    public boolean pathFinished;
    public ArrayList<Stroke> strokes;
    public ArrayList<Stroke> undoneStrokes;
    public SoundPrefs soundHelper;
    public MediaPlayer mediaPlayer;
    public Path currentPath;
    public void onDraw(Canvas canvas)
    {
        if (hasBitmap) canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);

        for (Stroke localStroke : strokes)
        {
            // -1 marks an eraser stroke. Since -1 is also opaque white as an ARGB int, a brush
            // stroke saved with colour #ffffff takes this branch too and, having no paint of its
            // own, is drawn with erasePaint.
            if (localStroke.color == -1)
            {
                Paint localPaint = localStroke.paint;
                Path localPath = localStroke.path;
                if (localPaint == null) {
                    localPaint = erasePaint;
                }
                canvas.drawPath(localPath, localPaint);
            }
            else
            {
                // brushPaint is shared, so its colour is set per stroke here and set back to the
                // current colour before the live path is drawn below.
                brushPaint.setColor(localStroke.color);
                canvas.drawPath(localStroke.path, brushPaint);
            }
        }
        if (erase)
        {
            canvas.drawPath(currentPath, erasePaint);
        }
        else
        {
            brushPaint.setColor(color);
            canvas.drawPath(currentPath, brushPaint);
        }
    }
    public float lastX, lastY;
    public boolean onTouchEvent(MotionEvent event)
    {
        float x = event.getX();
        float y = event.getY();
        // This flag is set on every event, including ones this method does not consume.
        ReferrerTracker.touched = true;
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // The looping sound plays only while the "SoundSecondModule" preference is true,
                // but ACTION_UP pauses the player whatever that preference is.
                if (soundHelper.getBooleanPref(soundName))
                {
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                }
                // Starting a new stroke empties undoneStrokes.
                undoneStrokes.clear();
                currentPath.reset();
                currentPath.moveTo(x, y);
                lastX = x;
                lastY = y;
                drawing = true;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(x - lastX);
                float dy = Math.abs(y - lastY);
                // Points closer than 4 px on both axes are skipped and lastX/lastY stay put.
                // Example: from last (10,10), a move to (16,12) gives dx 6, so a curve with
                // control (10,10) ending at the midpoint (13,11) is added. A move to (12,11) gives
                // dx 2 and dy 1 and adds nothing.
                if ((dx >= 4.0F) || (dy >= 4.0F)) {
                    currentPath.quadTo(lastX, lastY, (x + lastX) / 2.0F, (y + lastY) / 2.0F);
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                mediaPlayer.pause();
                // The path ends at the last accepted point, not at the up event's own coordinates.
                currentPath.lineTo(lastX, lastY);
                Stroke localStroke;
                if (erase)
                {
                    localStroke = new Stroke(currentPath, -1);
                    // Eraser strokes get their own copy of the paint at the current width, so a
                    // later setStrokeWidth does not resize strokes already saved. Brush strokes
                    // keep only their colour and are drawn at brushPaint's width.
                    localStroke.paint = new Paint(erasePaint);
                    localStroke.paint.setStrokeWidth(strokeWidth);
                    canvas.drawPath(currentPath, localStroke.paint);
                    strokes.add(localStroke);
                }
                else
                {
                    localStroke = new Stroke(currentPath, color);
                    canvas.drawPath(currentPath, brushPaint);
                    strokes.add(localStroke);
                }
                // A fresh Path is needed because the saved Stroke still references the old one;
                // calling reset() instead would wipe the stroke just stored.
                currentPath = new Path();
                drawing = false;
                pathFinished = true;
                break;
            default:
                // Other actions, such as cancel or extra pointers, are not consumed and do not
                // trigger a redraw.
                return false;
        }
        invalidate();
        return true;
    }
    public boolean drawing;

    public void onSizeChanged(int width, int height, int pwidth, int pheight)
    {
        super.onSizeChanged(width, height, pwidth, pheight);
        // Each size change replaces bitmap and canvas with blank ones of the new size. Until this
        // first runs, canvas has no bitmap behind it.
        this.bitmap = Bitmap.createBitmap(width, height,  Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas(this.bitmap);
    }

    public void setBitMap(String paramString)
    {
        strokes.clear();
        // canvas is not rebuilt here, so this clear and the drawBitmap below act on the bitmap
        // canvas was created with. onDraw shows the newly decoded one.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        // The decoded file is copied into a mutable ARGB_8888 bitmap.
        this.bitmap = BitmapFactory.decodeFile(paramString).copy(Bitmap.Config.ARGB_8888, true);
        this.hasBitmap = true;
        this.canvas.drawBitmap(this.bitmap, 0, 0, this.bitmapPaint);
        invalidate();
    }
    public void setColor(String paramString)
    {
        invalidate();
        // Picking a colour always leaves erase mode.
        setErase(false);
        this.color = Color.parseColor(paramString);
        brushPaint.setColor(color);
    }

    public void setErase(boolean flag)
    {
        this.erase = flag;
        if (this.erase)
        {
            // Entering erase mode sets color to -1, the value ACTION_UP stores in eraser strokes.
            // Calling this with false keeps color at -1 until setColor assigns a new one.
            this.color = -1;
            erasePaint.setColor(color);
        }
    }

    public void setNewBitmap(Bitmap bitmap)
    {
        // A recycled bitmap is ignored and the view is left as it is. Unlike setBitMap, this path
        // does not clear strokes.
        if (bitmap.isRecycled()) {
            return;
        }
        this.bitmap = bitmap;
        this.hasBitmap = true;
        this.canvas.drawBitmap(this.bitmap,0,0, this.bitmapPaint);
        invalidate();
    }

    public void setStrokeWidth(int width) {
        this.strokeWidth = width;
        erasePaint.setStrokeWidth(strokeWidth);
    }

    /**
     * Holds one finished gesture: the path, its colour or -1 for an eraser stroke, and a private
     * paint for eraser strokes. The copy constructor shares the same Path object and leaves paint
     * null.
     */
    public class Stroke
    {
        public int color;
        public Paint paint;
        public Path path;

        public Stroke(Path path, int color)
        {
            this.path = path;
            this.color = color;
        }

        public Stroke(Stroke paramStroke)
        {
            this.path = paramStroke.path;
            this.color = paramStroke.color;
        }
    }
}
