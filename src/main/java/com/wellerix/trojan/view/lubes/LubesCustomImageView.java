package com.wellerix.trojan.view.lubes;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * This class response for setting scale values for differ density groups.
 *
 */
public class LubesCustomImageView extends ImageView 
{
	Context mContext;
	
	/* (non-Javadoc)
	 * @see android.widget.ImageView#ImageView(android.content.Context, android.util.AttributeSet, int)
	 */
	public LubesCustomImageView(Context context, AttributeSet attrs, int defStyle) 
	{
		    super(context, attrs, defStyle);	
		    
		    mContext = context;
	 }
	 
	/* (non-Javadoc)
	 * @see android.widget.ImageView#ImageView(android.content.Context, android.util.AttributeSet)
	 */
	public LubesCustomImageView(Context context, AttributeSet attrs) 
	{
		    super(context, attrs);
		    
		    mContext = context;
		    
	 }
	 
	/* (non-Javadoc)
	 * @see android.widget.ImageView#ImageView(android.content.Context)
	 */
	public LubesCustomImageView(Context context) 
	{
		    super(context);
		    
		    mContext = context;
	 }
	 
	 /* (non-Javadoc)
	 * @see android.widget.ImageView#onDraw(android.graphics.Canvas)
	 */
	protected void onDraw(Canvas canvas)
	 {
		    float density = mContext.getResources().getDisplayMetrics().density;
		    
		    // The exact float comparisons match only densities of exactly 1.0 and 1.5; every other
		    // density draws unscaled.
		    if(density == 1.0)
		    {		    	
		    	// At density 1.0 the canvas is shrunk to 65%, so a 100px extent becomes 65px.
		    	canvas.scale(0.65f, 0.65f);
		    }
		    else if(density == 1.5)
		    {
		    	canvas.scale(0.79f, 0.79f);
		    }
		    
		    // Drawn after the scale, so the image itself is shrunk.
		    super.onDraw(canvas);
	 }
}
