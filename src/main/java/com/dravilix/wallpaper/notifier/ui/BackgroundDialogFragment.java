/*
 * Shows a dialog with a swipeable pager of six background drawables that opens on the background
 * saved in preferences, and reports the chosen drawable id to the host activity when Done is
 * tapped. onAttach binds the host as the listener, and onCreateDialog builds the pager, the
 * indicator and both listeners. The page-change listener keeps mBackgroundSelected in step with
 * the visible page, and the Done button hands that value to mListener before dismissing.
 * AdapterPager creates one ImageView per page and removes it when the pager discards it.
 */
package com.dravilix.wallpaper.notifier.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dravilix.wallpaper.notifier.CirclePageIndicator;
import com.dravilix.wallpaper.notifier.PreferencesManager;
import com.dravilix.wallpaper.notifier.R;

public class BackgroundDialogFragment extends DialogFragment{
	private ViewPager mPager;
	private CirclePageIndicator mIndicator;
	/**
	 * Array order is page order: pager position i shows backgrounds[i].
	 */
	private int[] backgrounds = {R.drawable.bg_1, R.drawable.bg_2, R.drawable.bg_3, R.drawable.bg_4, R.drawable.bg_5, R.drawable.bg_6};
	/**
	 * The drawable id reported on Done; onCreateDialog replaces it with the saved preference, and
	 * each page selection replaces it again.
	 */
	private int mBackgroundSelected = R.drawable.bg_1;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Verify that the host activity implements the callback interface
		try {
			// Instantiate the BackgroundChooserDialogListener so we can send events to the host
			mListener = (BackgroundChooserDialogListener) activity;
		} 
		catch (ClassCastException e) {
			// Failing at attach time keeps the dialog from opening in a host that could not
			// receive the result.
			throw new ClassCastException(activity.toString() + " must implement BackgroundChooserDialogListener");
		}
	}

	
	 /**
     * Callback interface that all activities using this fragment must implement
     * 
     */
    public interface BackgroundChooserDialogListener {
        void onDialogDoneClick(int bg);
    }
    
    /**
     * Assigned in onAttach; the Done handler calls it, so it must be set before the button is
     * tapped.
     */
    BackgroundChooserDialogListener mListener;
    
    
	
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
    	int theme = R.style.DialogTheme;
    	final StyleAlertDialog dialogue = new StyleAlertDialog(getActivity(), theme);
		
		View view = getActivity().getLayoutInflater().inflate(R.layout.layout_dialog_background, null);
    	mPager = (ViewPager) view.findViewById(R.id.pager);
    	
    	AdapterPager adapter = new AdapterPager(getActivity(), backgrounds);
		mPager.setAdapter(adapter);
		
		mIndicator = (CirclePageIndicator)view.findViewById(R.id.indicator);
		mIndicator.setViewPager(mPager);
		
		// If the saved id matches no entry, position stays 0 but mBackgroundSelected keeps the
		// saved id, so Done without swiping returns the saved value unchanged.
		int bg = PreferencesManager.getBg(getActivity());
		mBackgroundSelected = bg;
		int position = 0;
		// Example: a saved bg_4 matches at i = 3, so the indicator opens on the fourth page.
		for(int i = 0; i < backgrounds.length; i++) {
			if(bg == backgrounds[i])
				position = i;
		}
		
		mIndicator.setCurrentItem(position);

		Button done = (Button)view.findViewById(R.id.buttonBackgroundDone);
		done.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Sends the last selected page's drawable, or the saved one if no page was
				// selected.
				mListener.onDialogDoneClick(mBackgroundSelected);

				dialogue.dismiss();
			}
		});
		
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// position indexes the same array the adapter was given, so it stays within 0 to
				// 5.
				mBackgroundSelected = backgrounds[position];
				mIndicator.setCurrentItem(position);
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
    	
    	
    	dialogue.setView(view);
    	return dialogue;
    }
    
    public class AdapterPager extends PagerAdapter {

		private Activity mContext;
		private int[] dataList;

		public AdapterPager(Activity act, int[] backgrounds) {
            mContext = act;
            dataList = backgrounds;
		}
            
            
		@Override
        public int getCount() {
        	// The array length sets the page count, so adding a drawable to backgrounds adds a
        	// page.
        	return dataList.length;
        }
        
        public int getItem(int n){
        	return dataList[n];
        }
        
        public long getItemId(int n){
        	return n;
        }

        @Override
        public Object instantiateItem(View collection, int n){
            
        	 ImageView foto = new ImageView(mContext);
        	 // FIT_XY stretches the drawable to fill the page and ignores its aspect ratio.
        	 foto.setScaleType(ImageView.ScaleType.FIT_XY);
        	 foto.setImageResource(dataList[n]);
                 
        	 ((ViewPager)collection).addView(foto);
             // The view is both added to the pager and returned as the page key, which is why
             // isViewFromObject can compare by identity.
             return foto;
        }

        @Override
        public void destroyItem(View collection, int position, Object view){
        	((ViewPager)collection).removeView((ImageView) view);
        }
        
        @Override
        public boolean isViewFromObject(View view, Object object){
        	return view == object;
        }
    }
   
    private class StyleAlertDialog extends AlertDialog {     
    	   
        /**
         * The theme constructor lets onCreateDialog apply R.style.DialogTheme.
         */
        protected StyleAlertDialog(Context context, int theme) {     
           super(context, theme);
        }  
          
    } 
}
