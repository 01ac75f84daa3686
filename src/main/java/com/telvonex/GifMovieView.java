/*
 * A custom View that plays an android.graphics.Movie, scaling it to the measured size and
 * redrawing in a loop. onMeasure computes the scale factors and scaled size, onLayout centres the
 * scaled frame using them, and onDraw picks the frame from elapsed uptime and invalidates itself
 * to keep animating. Callers set movie, playing and paint directly, and paint must be non-null
 * before a movie is drawn.
 */
package com.telvonex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Paint;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;

@SuppressLint("AppCompatCustomView")
public class GifMovieView extends View {

    public Movie movie;
    public boolean playing;

    public float scaleX;
    public float scaleY;
    public float offsetX;
    public float offsetY;
    public int movieWidth;
    public int movieHeight;
    public long startTime;
    public Paint paint;

    public GifMovieView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(this.playing){
            long currentTime = SystemClock.uptimeMillis();
            // A startTime of 0 means the animation has not started, so the first frame drawn
            // becomes time zero; setting it back to 0 restarts the loop.
            if(this.startTime == 0){
                this.startTime = currentTime;
            }

            if(this.movie != null){
                this.paint.setAntiAlias(true);
                int duration = this.movie.duration();
                // A zero duration is treated as 1000 ms so that the modulo below never divides by
                // zero.
                if(duration == 0){
                    duration = 1000;
                }
                // For example, 2500 ms elapsed over a 1000 ms movie gives a frame time of 500.
                int cycle = (int) ((currentTime - this.startTime) % duration);
                this.movie.setTime(cycle);
                if(Build.VERSION.SDK_INT >= 21){
                    canvas.saveLayer(0,0, this.getWidth(), this.getHeight(), this.paint);
                }else{
                    canvas.saveLayer(0,0, this.getWidth(), this.getHeight(), this.paint, 31);
                }
                canvas.scale(scaleX, scaleY);
                // The offsets are in view pixels, so dividing by the scale undoes canvas.scale: an
                // offsetX of 20 at scale 2 draws at 10, which lands at 20 on screen.
                this.movie.draw(canvas,offsetX/this.scaleX,offsetY/this.scaleY);
                canvas.restore();
                // Requesting another draw straight away keeps the animation running for as long as
                // playing stays true.
                this.invalidate();
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // For example, a 300 px wide view holding a 200 px scaled movie gives an offsetX of 50.
        this.offsetX = (this.getWidth() - this.movieWidth) / 2.0f;
        this.offsetY = (this.getHeight() - this.movieHeight) / 2.0f;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width, height;
        if(this.movie != null){
            int movieWidth = this.movie.width();
            int movieHeight = this.movie.height();
            float widthScale, heightScale;
            int wMode = MeasureSpec.getMode(widthMeasureSpec);
            // Mode 0 is MeasureSpec.UNSPECIFIED, which keeps the natural size. Under any other
            // mode both branches compute the same ratio, so a 100 px movie offered 400 px gets
            // scale 4 and width 400.
            if(wMode == 0){
                widthScale = 1.0f;
            }else{
                int reqWidth = MeasureSpec.getSize(widthMeasureSpec);
                if(movieWidth > reqWidth){
                    widthScale = (float) reqWidth / movieWidth;
                }else{
                    widthScale = (float) reqWidth / movieWidth;
                }
            }

            int hMode = MeasureSpec.getMode(heightMeasureSpec);
            if(hMode == 0){
                heightScale = 1.0f;
            }else{
                int reqHeight = MeasureSpec.getSize(heightMeasureSpec);
                if(movieHeight > reqHeight){
                    heightScale = (float) reqHeight / movieHeight;
                }else{
                    heightScale = (float) reqHeight / movieHeight;
                }
            }

            this.scaleY = heightScale;
            this.scaleX = widthScale;
            this.movieWidth = (int) (movieWidth * widthScale);
            this.movieHeight = (int) (movieHeight * heightScale);

            width = this.movieWidth;
            height = this.movieHeight;
        }else{
            width = this.getSuggestedMinimumWidth();
            height = this.getSuggestedMinimumHeight();
        }

        this.setMeasuredDimension(width,height);
    }

}
