/*
 * Draws centred text onto a caller-supplied bitmap in place: a message count unless it is 1, a
 * title shrunk until it fits, and an optional second line. Font size steps down one unit at a time
 * from 60. Any failure is printed, and the same bitmap is returned, possibly partly drawn.
 */
package com.dravilix.wallpaper.notifier;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class CropUtil {


	/**
	 * All sizes are multiplied by density, so each step of one unit is density pixels.
	 */
	public   Bitmap drawTextToBitmap(Bitmap bitmap, String topText, String bottomText,  float density, int messageCount) {
	       
	      try {
	      
	    	  	int fSize = 60;
	    	  	// Canvas needs a mutable bitmap; an immutable one throws here, and the catch below
	    	  	// then returns it unchanged.
	    	  	Canvas canvas = new Canvas(bitmap);


	      // new antialised Paint
	      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	      
	      // text/foreground color
	      paint.setColor(Color.WHITE);
	      paint.setStrokeWidth(15);
	      // text shadow
	     
	    
	      paint.setShadowLayer(1f, 0f, 1f, Color.RED);
	      // Only a count of exactly 1 is left undrawn; 0 and negative values are still drawn.
	      if(messageCount == 1){}
	      else{
	    	  //numbers
	    	  String text = Integer.toString(messageCount);
		      paint.setTextSize((int) (30 * density));
		      Rect bounds = new Rect();
		      paint.getTextBounds(text, 0, text.length(), bounds);
		      int x = (bitmap.getWidth() - bounds.width())/2;
		      // The baseline is a third of bitmap height plus text height, e.g. a 300 px bitmap
		      // with 30 px text gives y = 110.
		      int y = (int) ((bitmap.getHeight() + bounds.height())/3f);
		      canvas.drawText(text, x, y, paint);
	      }
	      
	      
	      Rect bounds = new Rect();
	      //top text
	      while(true) { 
	      paint.setTextSize((int) (fSize * density));
	      final Rect bounds1 = new Rect();
	      paint.getTextBounds(topText, 0, topText.length(), bounds1);
	      // The first size leaving 50 px spare wins; a 300 px bitmap needs text narrower than 250
	      // px.
	      if(bounds1.width() <  bitmap.getWidth() - 50) {
	    	     bounds = bounds1;
	    	     break;
	    	   }
	      // If no size down to 1 fits, a fixed 15 units is used instead.
	      if(--fSize < 1)
	      {
	    	  paint.setTextSize((int) (15 * density));
		      bounds = new Rect();
		      paint.getTextBounds(topText, 0, topText.length(), bounds);
		      break;
	      }

	      }
	     
	      
	      int x = (bitmap.getWidth() - bounds.width())/2;
	      int y = (bitmap.getHeight() + bounds.height())/2;

	      canvas.drawText(topText, x, y, paint);
	      
	      
	      
	       	      
	   	  //bottom text
	      if(bottomText != null)
	      {
	    	  // fSize is not reset, so this search starts from the size the title settled on, with
	    	  // a wider 100 px margin.
	    	  while(true) {   
	          paint.setTextSize((int) (fSize * density));
	          final Rect bounds2 = new Rect();
	          paint.getTextBounds(bottomText, 0, bottomText.length(), bounds2);
	          if(bounds2.width() <  bitmap.getWidth() - 100) {
	        	     bounds = bounds2;
	        	     break;
	        	   }
	          if(--fSize < 1)
	          {
	        	  paint.setTextSize((int) (11 * density));
	    	      bounds = new Rect();
	    	      paint.getTextBounds(bottomText, 0, bottomText.length(), bounds);
	    	      break;
	          }

	          }
	          x = (bitmap.getWidth() - bounds.width())/2;
	          // The baseline is two thirds of height plus text height: a 300 px bitmap with 30 px
	          // text gives y = 220.
	          y = (int) ((bitmap.getHeight() + bounds.height())/1.5f);

	          canvas.drawText(bottomText, x, y, paint);
	      }
	      
	      }
	      catch(Exception e)
	      {
	    	  e.printStackTrace();
	      }
	
	return bitmap;
	      
	  }

	
}
