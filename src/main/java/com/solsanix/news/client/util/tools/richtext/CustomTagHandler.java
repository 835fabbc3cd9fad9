/*
 * Applies color and size taken from p tags' attributes to the text Html builds. handleTag gathers
 * attributes into a shared map. An opening p records where the paragraph's text starts, and a
 * closing p sets spans over the text added since then and clears the map. Attributes are read by
 * reflection from private fields of the XMLReader's class, and any failure there leaves the map as
 * it was. A style attribute is split into color and font-size, and separate color and size
 * attributes are then applied over the same range.
 */
package com.solsanix.news.client.util.tools.richtext;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import com.solsanix.news.client.util.ScreenUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.XMLReader;

public class CustomTagHandler implements Html.TagHandler {

	private Context context;
	private final String tag = "CustomTagHandler";
	/**
	 * Offset in output where the current paragraph begins. startSpan sets it and endSpan reads it,
	 * so the opening call must come before the matching closing call.
	 */
	private int spanStart = 0;
	private int spanEnd = 0;

	/**
	 * Holds attributes from every tag seen since the last closing p. A later tag's value for the
	 * same name replaces the earlier one.
	 */
	final HashMap<String, String> attributes = new HashMap<String, String>();

	public CustomTagHandler(Context context) {
		this.context = context;
	}

	@Override
	public void handleTag(boolean opening, String tag, Editable output, XMLReader reader) {
		// Runs for every tag, opening or closing, so attributes of other tags met inside a
		// paragraph also end up in the map.
		collectAttributes(reader);

		if (tag.equalsIgnoreCase("p")) {
			if (opening) {
				startSpan(tag, output, reader);
			} else {
				endSpan(tag, output, reader);
				attributes.clear();
			}
		}
	}

	// Get the attributes and place them in a hash map
	private void collectAttributes(XMLReader reader) {
		try {
			// Follows a chain of private fields: the reader's current element, its attribute set,
			// and that set's flat string array and count.
			Field elementField = reader.getClass().getDeclaredField("theNewElement");
			elementField.setAccessible(true);
			Object element = elementField.get(reader);
			Field attsField = element.getClass().getDeclaredField("theAtts");
			attsField.setAccessible(true);
			Object atts = attsField.get(element);
			Field dataField = atts.getClass().getDeclaredField("data");
			dataField.setAccessible(true);
			String[] data = (String[]) dataField.get(atts);
			Field lengthField = atts.getClass().getDeclaredField("length");
			lengthField.setAccessible(true);
			int len = (Integer) lengthField.get(atts);

			// Each attribute takes five consecutive strings in data. Entry 1 of the group is used
			// as the name and entry 4 as the value, so attribute i=1 reads data[6] and data[9].
			for (int i = 0; i < len; i++) {
				attributes.put(data[i * 5 + 1], data[i * 5 + 4]);
			}
		} catch (Exception e) {
			/**/
		}
	}

	public void startSpan(String tag, Editable output, XMLReader reader) {
		// Text after this tag is appended to output, so its current length is where the paragraph
		// starts.
		spanStart = output.length();
	}

	public void endSpan(String tag, Editable output, XMLReader reader) {
		String value = null;
		spanEnd = output.length();
		value = attributes.get("color");
		String size = attributes.get("size");
		String style= attributes.get("style");
		// Spans from the style attribute are set first, and the color and size attributes below
		// add further spans over the same range.
		if(!TextUtils.isEmpty(style)) {
			applyStyle(spanStart, spanEnd, output, style);
		}
		if (!TextUtils.isEmpty(size)) {
			// "18px" becomes "18", and a value without "px" is kept whole.
			size = size.split("px")[0];
		}
		if (!(TextUtils.isEmpty(value))) {
			// A leading @ names a platform color resource, so "@black" looks up "black" in the
			// android package. An id of 0 means there is no such resource, and no span is set.
			if (value.startsWith("@")) {
				Resources resources = Resources.getSystem();
				int id = resources.getIdentifier(value.substring(1), "color", "android");
				if (id != 0) {
					output.setSpan(new ForegroundColorSpan(resources.getColor(id)), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			} else {
				try {
					// Color.parseColor takes "#RRGGBB", "#AARRGGBB" or a known color name, and
					// throws IllegalArgumentException for anything else, which is caught below.
					output.setSpan(new ForegroundColorSpan(Color.parseColor(value)), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				} catch (Exception e) {
					e.printStackTrace();
					applyDefaultColor(spanStart,spanEnd,output);
				}
			}
		}

		if (!(TextUtils.isEmpty(size))) {
			int mTextSizeSp;
			// A non-integer size such as "18.5" sets no size span. With a null
			// context the size is 16 pixels, whatever the value.
			if(this.context != null){
				try {
					mTextSizeSp = ScreenUtils.sp2px(Integer.parseInt(size));
				} catch (NumberFormatException e) {
					return;
				}
			}else{
				mTextSizeSp=16;
			}
			AbsoluteSizeSpan absoluteSizeSpan=new AbsoluteSizeSpan(mTextSizeSp);
			output.setSpan(absoluteSizeSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

	}

	private void applyDefaultColor(int start, int end, Editable editable) {
	}


	private void applyStyle(int spanStart, int spanEnd, Editable output, String style) {
		Log.e(tag,"style："+style);
		// color: #ff0000;font-size: 18px
		String[] styleType = style.split(";");
		Map<String,String> attrMap = new HashMap<String,String>();
		if(styleType != null){
			for (String string : styleType) {
				// Only pieces with exactly one colon are kept, so "a:b:c" and a piece with no
				// colon are dropped.
				String[] typeAttr = string.split(":");
				if(typeAttr != null && typeAttr.length == 2){
					attrMap.put(typeAttr[0].trim(), typeAttr[1].trim());
				}
			}
		}
		Log.e(tag,"attrMap："+attrMap.toString());
		String color = attrMap.get("color");
		String fontSize = attrMap.get("font-size");
		if(!TextUtils.isEmpty(fontSize)){
			fontSize = fontSize.split("px")[0];
		}

		if (!(TextUtils.isEmpty(color))) {
			if (color.startsWith("@")) {
				Resources resources = Resources.getSystem();
				int id = resources.getIdentifier(color.substring(1), "color", "android");
				if (id != 0) {
					output.setSpan(new ForegroundColorSpan(resources.getColor(id)), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			} else {
				try {
					output.setSpan(new ForegroundColorSpan(Color.parseColor(color)), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				} catch (Exception e) {
					e.printStackTrace();
					applyDefaultColor(spanStart,spanEnd,output);
				}
			}
		}

		if (!(TextUtils.isEmpty(fontSize))) {
			int mTextSizeSp;
			if(this.context != null){
				try {
					// If the number fails to parse, this return skips only the size span, because
					// any color span has already been set.
					mTextSizeSp = ScreenUtils.sp2px(Integer.parseInt(fontSize));
				} catch (NumberFormatException e) {
					return;
				}
			}else{
				mTextSizeSp=16;
			}
			AbsoluteSizeSpan absoluteSizeSpan=new AbsoluteSizeSpan(mTextSizeSp);
			output.setSpan(absoluteSizeSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}
}
