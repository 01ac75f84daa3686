/*
 * Each override runs the TextView behaviour and then repeats the same call on wrappedView.
 * wrappedView must be assigned before the view is measured, laid out, drawn or given layout
 * params, because every override dereferences it.
 */
package com.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.ViewGroup;
import android.widget.TextView;

// Keeps a second TextView in step with this one (text, layout params, size, position) and draws it underneath.
public class MirrorTextView extends TextView
{
    public TextView wrappedView;

    @Override
    public void onDraw(Canvas canvas)
    {
        // Drawing the wrapped view first lets this view's own text paint over it.
        wrappedView.draw(canvas);
        super.onDraw(canvas);
    }

    protected MirrorTextView(Context context)
    {
        super( context );
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout( changed, left, top, right, bottom );
        wrappedView.layout( left, top, right, bottom );
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure( widthMeasureSpec, heightMeasureSpec );

        CharSequence text  = wrappedView.getText();
        CharSequence text1 = getText();

        // Copies this view's text across only when the wrapped text is null or different, then
        // schedules a redraw so the copy shows.
        if (text == null || !text.equals( text1 ))
        {
            wrappedView.setText( text1 );
            postInvalidate();
        }

        wrappedView.measure( widthMeasureSpec, heightMeasureSpec );
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params)
    {
        super.setLayoutParams( params );
        wrappedView.setLayoutParams( params );
    }
}
