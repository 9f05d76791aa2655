/*
 * Builds a row of loan feature tags: the two-argument constructor lays out a fixed service label
 * and two default tags, and createView then appends one tag per feature chosen from its string
 * arguments. Every tag is a TextView with a numeric id counting up from 3211264. Each tag is
 * placed by RelativeLayout rules that name earlier ids, so createView must run after the
 * constructor has added the first three views.
 */
package com.lorsator.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoanDetailServiceLayout extends RelativeLayout {
	
	/**
	 * Pixel sizes converted from 5, 3 and 10 dp. Only the two-argument constructor sets them, and
	 * createView reads them for every tag it adds.
	 */
	private int padding5;
	private int padding3;
	private int margin10;

	public LoanDetailServiceLayout(Context context) {
		super(context);
	}

	public LoanDetailServiceLayout(Context context, AttributeSet attrs) { 
		super(context, attrs);
		padding5 = Utility.dip2px(context, 5);
		padding3 = Utility.dip2px(context, 3);
		margin10 = Utility.dip2px(context, 10);
		TextView serviceTxt = new TextView(context);
		// The base id. The default tags take base+1 and base+2, and createView continues from
		// base+3, so the RIGHT_OF and BELOW rules can find each neighbour by arithmetic.
		serviceTxt.setId(3211264);
		serviceTxt.setText(R.string.service);
		serviceTxt.setTextSize(14);
		serviceTxt.setGravity(Gravity.CENTER);
		serviceTxt.setPadding(padding5, padding3, padding5, padding3);
		serviceTxt.setTextColor(getResources().getColor(android.R.color.black));
		RelativeLayout.LayoutParams serviceTxtLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		serviceTxtLP.rightMargin = margin10;
		serviceTxtLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		serviceTxt.setLayoutParams(serviceTxtLP);
		addView(serviceTxt);

		TextView benxiTxt = new TextView(context);
		benxiTxt.setId(3211265);
		benxiTxt.setText(R.string.service_benxi);
		benxiTxt.setBackgroundResource(R.drawable.loan_detail_service_txt_shape);
		benxiTxt.setPadding(padding5, padding5, padding5 * 2, padding5);
		benxiTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.benxi, 0,
				0, 0);
		benxiTxt.setCompoundDrawablePadding(padding3);
		benxiTxt.setTextAppearance(context, R.style.loan_detail_service_txt);
		RelativeLayout.LayoutParams benxiTxtLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		benxiTxtLP.rightMargin = margin10;
		benxiTxtLP.bottomMargin = margin10;
		// Places the first default tag on the top row, directly right of the service label.
		benxiTxtLP.addRule(RelativeLayout.RIGHT_OF, 3211264);
		benxiTxt.setLayoutParams(benxiTxtLP);
		addView(benxiTxt);

		TextView shidiTxt = new TextView(context);
		shidiTxt.setId(3211266);
		shidiTxt.setText(R.string.service_shidi);
		shidiTxt.setBackgroundResource(R.drawable.loan_detail_service_txt_shape);
		shidiTxt.setPadding(padding5, padding5, padding5 * 2, padding5);
		shidiTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shidi, 0, 0,
				0);
		shidiTxt.setCompoundDrawablePadding(padding3);
		shidiTxt.setTextAppearance(context, R.style.loan_detail_service_txt);
		RelativeLayout.LayoutParams shidiTxtLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		shidiTxtLP.rightMargin = margin10;
		shidiTxtLP.addRule(RelativeLayout.RIGHT_OF, 3211265);
		shidiTxt.setLayoutParams(shidiTxtLP);
		addView(shidiTxt);
		
	}

	/**
	 * Fills data with drawable and text resource ids in a fixed order: service-type tags first,
	 * then phone, newbie and organisation tags. For example, serviceType "24" yields the mortgage
	 * tag followed by the flow tag, and "34" yields flow then guarantee. Any other serviceType
	 * adds no type tag.
	 */
	public void createView(String serviceType,String onlyMobile,String isNewBid,String isOrgBid){
		// count starts at 2 for the two default tags and rises by one with every map added, so
		// count always equals 2 + data.size().
		int count = 2;
		
		List<HashMap<String, Integer>> data = new ArrayList<HashMap<String, Integer>>();
		if(serviceType.equals("4")){
			count++;
			HashMap<String, Integer> hashMap = new HashMap<String, Integer>();
			hashMap.put("drawable_id", R.drawable.liuzhuan);
			hashMap.put("text_id", R.string.flow_bid);
			data.add(hashMap);
		}else if(serviceType.equals("24")){
			count++;
			HashMap<String, Integer> hashMap = new HashMap<String, Integer>();
			hashMap.put("drawable_id", R.drawable.diya);
			hashMap.put("text_id", R.string.mortgage_bid);
			data.add(hashMap);
			
			count++;
			HashMap<String, Integer> hashMap1 = new HashMap<String, Integer>();
			hashMap1.put("drawable_id", R.drawable.liuzhuan);
			hashMap1.put("text_id", R.string.flow_bid);
			data.add(hashMap1);
		}else if(serviceType.equals("34")){
			count++;
			HashMap<String, Integer> hashMap = new HashMap<String, Integer>();
			hashMap.put("drawable_id", R.drawable.liuzhuan);
			hashMap.put("text_id", R.string.flow_bid);
			data.add(hashMap);
			
			count++;
			HashMap<String, Integer> hashMap1 = new HashMap<String, Integer>();
			hashMap1.put("drawable_id", R.drawable.danbao);
			hashMap1.put("text_id", R.string.guarantee);
			data.add(hashMap1);
		}else if(serviceType.equals("2")){
			count++;
			HashMap<String, Integer> hashMap = new HashMap<String, Integer>();
			hashMap.put("drawable_id", R.drawable.diya);
			hashMap.put("text_id", R.string.mortgage_bid);
			data.add(hashMap);
		}else if(serviceType.equals("3")){
			count++;
			HashMap<String, Integer> hashMap1 = new HashMap<String, Integer>();
			hashMap1.put("drawable_id", R.drawable.danbao);
			hashMap1.put("text_id", R.string.guarantee);
			data.add(hashMap1);
		}else if(serviceType.equals("23")){
			count++;
			HashMap<String, Integer> hashMap = new HashMap<String, Integer>();
			hashMap.put("drawable_id", R.drawable.diya);
			hashMap.put("text_id", R.string.mortgage_bid);
			data.add(hashMap);
			
			count++;
			HashMap<String, Integer> hashMap1 = new HashMap<String, Integer>();
			hashMap1.put("drawable_id", R.drawable.danbao);
			hashMap1.put("text_id", R.string.guarantee);
			data.add(hashMap1);
		}
		
		if(onlyMobile.equals("1")){
			count++;
			HashMap<String, Integer> hashMap = new HashMap<String, Integer>();
			hashMap.put("drawable_id", R.drawable.shouji);
			hashMap.put("text_id", R.string.phone_bid);
			data.add(hashMap);
		}
		
		// Integer.parseInt throws NumberFormatException for a null or non-numeric isNewBid.
		// isOrgBid, by contrast, is checked with Utility.isEmpty before it is parsed.
		if(Integer.parseInt(isNewBid)> 0){
			count++;
			HashMap<String, Integer> hashMap = new HashMap<String, Integer>();
			hashMap.put("drawable_id", R.drawable.xinshou);
			hashMap.put("text_id", R.string.newbie_bid);
			data.add(hashMap);
		}
		
		if(!Utility.isEmpty(isOrgBid)&&Integer.parseInt(isOrgBid)>0){
			count++;
			HashMap<String, Integer> hashMap = new HashMap<String, Integer>();
			hashMap.put("drawable_id", R.drawable.organization);
			hashMap.put("text_id", R.string.org_bid);
			data.add(hashMap);
		}
		
		// Runs from 3 to count inclusive, which is once per entry in data. i-3 is the data index
		// and base+i is the new id. With three entries, i runs 3, 4, 5 and gives ids base+3 to
		// base+5.
		for (int i = 3; i < count + 1; i++) {
			
			HashMap<String, Integer> hashMap = data.get(i - 3);
			int drawableId = hashMap.get("drawable_id");
			int textId = hashMap.get("text_id");
			
			TextView textView = new TextView(getContext());
			textView.setId(3211264 + i);
			textView.setText(textId);
			textView.setBackgroundResource(R.drawable.loan_detail_service_txt_shape);
			textView.setPadding(padding5, padding5, padding5 * 2, padding5);
			textView.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
			textView.setCompoundDrawablePadding(padding3);
			textView.setTextAppearance(getContext(), R.style.loan_detail_service_txt);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.rightMargin = margin10;
			// Tags are grouped in rows of three: base+1 to base+3, then base+4 to base+6, and so
			// on. When i%3 == 1 (i = 4, 7, ...) the tag starts a new row below the tag three ids
			// earlier and aligns left with it. For i = 4 that is the benxi tag. Every other tag
			// sits right of the previous id with its bottom aligned. For i = 3 that previous tag
			// is shidi.
			if(i % 3 != 1){
				lp.addRule(RelativeLayout.RIGHT_OF, 3211264 + i - 1);
				lp.addRule(RelativeLayout.ALIGN_BOTTOM, 3211264 + i - 1);
			}else{
				lp.addRule(RelativeLayout.BELOW, 3211264 + i - 3);
				lp.addRule(RelativeLayout.ALIGN_LEFT, 3211264 + i - 3);
				lp.bottomMargin = margin10;
			}
			textView.setLayoutParams(lp);
			addView(textView);
		}
		
	}

}
