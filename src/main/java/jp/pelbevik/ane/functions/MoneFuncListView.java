/*
 * Shows or removes a full-screen list of strings over the activity's content, chosen by the action
 * in the first argument, and reports taps back as status events. Action 0 builds a new list from
 * the third argument and adds it to a shared frame layout; action 1 empties and hides that layout.
 * The frame layout is created once per instance and reused, so the fields hold state between
 * calls.
 */
package jp.pelbevik.ane.functions;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import jp.pelbevik.ane.MoneContext;

public class MoneFuncListView implements FREFunction
{
	private MoneContext _thisContext;
	/**
	 * The list most recently shown; the tap listener reads this field to look up the tapped row.
	 */
	private ListView listView;
	private FrameLayout frameLayout;

	@Override
	public FREObject call(FREContext freContext, FREObject[] args) {

		MoneContext _context = (MoneContext) freContext;
		_thisContext = _context;
		Activity _activity = _context.getActivity();

		// If reading the action fails, -1 stays, which matches neither branch, so the call does
		// nothing.
		int actionType = -1;	// とりあえず-1

    	try {
    		actionType = args[0].getAsInt();
    	} catch (Exception e) {}

    	if (actionType == 0) {
    		// set or show

    		int listType = -1;
        	int itemLayoutType = android.R.layout.simple_list_item_1;

        	try {
        		listType = args[1].getAsInt();
        	} catch (Exception e) {}

        	// listType 0 selects the one-line row layout; other types fall back to the same one.
        	if (listType == 0) {
        		itemLayoutType = android.R.layout.simple_list_item_1;
        	}

        	ArrayAdapter<String> adapter = new ArrayAdapter<String>(_activity, itemLayoutType);

        	try {
        		// Items are separated by the literal text "---,", so "a---,b---,c" gives the three
        		// rows a, b and c; a trailing separator adds no empty last row, since split drops
        		// trailing empty strings.
        		String[] list = args[2].getAsString().split("---,");
        		int len = list.length;
        		for (int i = 0 ; i < len ; i++) {
        			adapter.add(list[i]);
        		}
        	} catch (Exception e) {}

        	listView = new ListView(_activity);
        	listView.setScrollingCacheEnabled(false);
        	listView.setAdapter(adapter);
        	listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

        		@Override
        		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        			String item = (String) listView.getItemAtPosition(position);
        			long itemID = listView.getItemIdAtPosition(position);
        			// The payload carries the row text and its ID in the form
        			// "item:<text>,itemID:<id>" under one event name for every row.
        			_thisContext.dispatchStatusEventAsync(
        					"LIST_VIEW_TAPED",
        					"item:"+item+",itemID:"+itemID);
        		}
        	});

        	// リストの作成
        	if (frameLayout == null) {
            	frameLayout = new FrameLayout(_activity);
            	_activity.addContentView(frameLayout, new ViewGroup.LayoutParams(
            			ViewGroup.LayoutParams.FILL_PARENT,
            			ViewGroup.LayoutParams.FILL_PARENT));
        	}

        	// Each show adds another list to the same layout; earlier lists stay beneath it until
        	// action 1 removes them all.
        	frameLayout.addView(listView, new ViewGroup.LayoutParams(
        			ViewGroup.LayoutParams.FILL_PARENT,
        			ViewGroup.LayoutParams.FILL_PARENT));
        	frameLayout.setVisibility(View.VISIBLE);

    	} else if (actionType == 1 && frameLayout != null) {
    		// dismiss (nothing to do before any list was shown)
    		frameLayout.removeAllViews();
    		listView = null;
    		// The layout is only hidden, not taken out of the activity, so the next show reuses
    		// it.
    		frameLayout.setVisibility(View.GONE);
    	}

		return null;
	}
}
