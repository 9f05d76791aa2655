package com.lorsator.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.lorsator.R;
import com.lorsator.model.ShortcutMenuDataMap;
import com.lorsator.ui.activity.MainActivity;
import com.lorsator.ui.activity.home.HomeActivity;
import com.lorsator.ui.activity.home.HomeContextMenu;
import com.lorsator.ui.activity.my.autobid.AutobidActivity;
import com.lorsator.ui.activity.my.bankManage.BankManageActivity;
import com.lorsator.ui.activity.my.drawcash.DrawcashRecordActivity;
import com.lorsator.ui.activity.my.funds.FundsRecordActivity;
import com.lorsator.ui.activity.my.investRecord.MyInvestRecordActivity;
import com.lorsator.ui.tabpersonal.messageCenter.MessageCenterActivity;
import com.lorsator.ui.activity.my.recharge.RechargeRecordActivity;
import com.lorsator.ui.activity.my.scoreRecord.ScoreRecordActivity;
import com.lorsator.ui.activity.my.transfer.TransferRecordListActivity;
import com.lorsator.utils.AndroidUtils;
import com.lorsator.licai.utils.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * function:home page item rearrange layout
 * html element:RelativeLayout
 */
public class ShortCutMenuLayout extends RelativeLayout implements OnClickListener, OnLongClickListener, Animation.AnimationListener{
	
	enum EditStatus {NORMAL, EDIT, ANIMING_ADD, ANIMING_DEL};// editing status 
	private Context context;// context of home page
	private int numColoums = 4;// max columns in a line
	private int itemWidth;// item width
	private int itemHeight;// item height
	private EditStatus editStatus = EditStatus.NORMAL;// item editing status
	private Scroller scroller = null;// class to make item moving animation
	private int baseItemNum = 0; // base item number
	private int baseMargin;// basic margin between items
	private HomeShakeItem toRemoveItem = null;//the item which is about to be removed 
	private int toRemovItemPosition;//the position of the item which is about to be removed
	private List<Integer> itemIdList;// the list of view id of  all shown items
	private int lastX = 0;//the previous x offset of the moving items
	private int lastY = 0;//the previous y offset of the moving items
	private ShortcutMenuDataMap dataMap;// data center
	private Animation addShortcutAnim;//adding item animation
	private Animation delShortcutAnim;//delete item animation
	private HomeShakeItem addItem;// the only item bearing adding menu function in page
	private StringBuffer menuBuffer;// shortcut item list, record the item and it's order

	public ShortCutMenuLayout(Context context) {
		super(context);
	}

	public ShortCutMenuLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		DisplayMetrics dm = new DisplayMetrics();
		dm = getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		itemWidth = Utility.dip2px(context, 60);
		itemHeight = Utility.dip2px(context, 80);
		int screenPadding = Utility.dip2px(context, 20);
		// Divides the spare width into eight slices, one on each side of four columns. The literal
		// 4 must match numColoums. Column n's left edge is (2n+1)*baseMargin + n*itemWidth.
		// Example: width 1080 and itemWidth 180 give baseMargin 45 and columns at 45, 315, 585 and
		// 855.
		baseMargin = (screenWidth - (itemWidth * 4))/8;//basic margin between items
		setPadding(0, screenPadding, 0, screenPadding);//set base margin
		setOnClickListener(this);// click event listener
		itemIdList = new ArrayList<Integer>();//initial item id list
		dataMap = new ShortcutMenuDataMap(context);//initial data center
		baseItemNum = dataMap.getBaseItemNum();//set base item number
		scroller = new Scroller(context, new AccelerateInterpolator());//initial moving animation class
		addShortcutAnim = AnimationUtils.loadAnimation(context, R.anim.add_shortcut);//initial adding item animation
		delShortcutAnim = AnimationUtils.loadAnimation(context, R.anim.delete_shortcut);//initial deleting item animation
		delShortcutAnim.setAnimationListener(this);//deleting animation listener
		String info = AndroidUtils.getStringByKey(context, "shortcut_menu");//fetch saved shortcut info
		int itemArray[] = null;
		// The saved list is "id,id,...," with a trailing comma. split drops the trailing empty
		// entry. An empty string seeds four default items and saves them.
		if(!"".equals(info)){
			menuBuffer = new StringBuffer(info);
			itemArray = parseItemInfo(info);//parse the info string to integer array
		}else{
			menuBuffer = new StringBuffer();//initial shortcut item
			menuBuffer.append(getResources().getInteger(R.integer.home_my_invest)).append(",")
				.append(getResources().getInteger(R.integer.home_recharge)).append(",")
				.append(getResources().getInteger(R.integer.home_draw_cash)).append(",")
				.append(getResources().getInteger(R.integer.home_founds_record)).append(",");
			AndroidUtils.saveStringByKey(context, "shortcut_menu", menuBuffer.toString());
			itemArray = parseItemInfo(menuBuffer.toString());
		}
		// parseItemInfo returns null when info itself cannot be split, so null counts as no items.
		int itemArrayLength = itemArray == null ? 0 : itemArray.length;
		for(int i=0; i < itemArrayLength; i++){//layout all item
			int itemID = itemArray[i];
			layoutItem(itemID, i);
		}
		
		// initial adding menu item
		addItem = new HomeShakeItem(context, getResources().getInteger(R.integer.home_add_shortcut), itemWidth, false);
		// The add button always occupies the slot right after the last item.
		int addItemPosition = itemIdList.size();
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
		// Integer division already floors here. Row m's top is m*(baseMargin + itemHeight).
		int m = (int)Math.floor(addItemPosition / numColoums);
		int n = addItemPosition % numColoums;
		lp.topMargin = (baseMargin * m) + (itemHeight * m);
		lp.leftMargin = (n*2+1) * baseMargin + (itemWidth * n);
		addItem.setLayoutParams(lp);
		addView(addItem);
		addItem.setOnClickListener(this);
		addItem.setOnLongClickListener(this);
		
	}
	
	/**
	 * function:add selected item to shortcut menu
	 * param:the id of selected item
	 */
	public void addItem(int addId){
		// This duplicate check relies on each item's view id being its item id, as deleteItem and
		// onClick also assume.
		if(findViewById(addId) == null){
			//add selected item to shortcut item list
			menuBuffer.append(addId).append(",");
			AndroidUtils.saveStringByKey(context, "shortcut_menu", menuBuffer.toString());
			
			//change adding item layout params
			RelativeLayout.LayoutParams lp = (LayoutParams) addItem.getLayoutParams();
			int itemPosition = itemIdList.size();
			// The add button moves one column right. When it would pass column 3, it goes back
			// three columns and down one row instead. Example: with 3 items the new item takes
			// slot 3 and the button moves to slot 4, column 0 of row 1.
			if((itemPosition + 1) %  numColoums != 0){
				scroller.startScroll(lp.leftMargin,lp.topMargin,2*baseMargin + itemWidth, 0, getResources().getInteger(R.integer.config_mediumAnimTime));
			}else{
				scroller.startScroll(lp.leftMargin,lp.topMargin,-(2*baseMargin + itemWidth)*3, baseMargin + itemHeight, getResources().getInteger(R.integer.config_mediumAnimTime));
			}
			// Must be set before layoutItem, which starts the add animation only in ANIMING_ADD.
			editStatus = EditStatus.ANIMING_ADD;
			invalidate();
			// addview to home page
			layoutItem(addId, itemPosition);
		}
	}
	
	private void deleteItem(HomeShakeItem delItem){
		toRemoveItem = delItem;
		int id = delItem.getId();
		toRemovItemPosition = itemIdList.indexOf(id);
		//remove item from shortcut item list
		String itemStr = new StringBuilder(String.valueOf(id)).append(",").toString();
		// Deletes the exact "id," text, so menuBuffer keeps the same format as the saved string.
		int start = ("," + menuBuffer).indexOf("," + itemStr);
		menuBuffer.delete(start, start + itemStr.length());
		AndroidUtils.saveStringByKey(context, "shortcut_menu", menuBuffer.toString());
		delItem.startAnimation(delShortcutAnim);
		
	}
	
	@Override
	public void computeScroll(){
		if(scroller.computeScrollOffset()){
			int x = scroller.getCurrX();
			int y = scroller.getCurrY();
			if(editStatus == EditStatus.ANIMING_ADD){
				RelativeLayout.LayoutParams lp = (LayoutParams) addItem.getLayoutParams();
				// The add scroll starts from the button's own margins, so its positions are
				// absolute.
				lp.leftMargin = scroller.getCurrX();
				lp.topMargin = scroller.getCurrY();
				addItem.setLayoutParams(lp);
				if(x == scroller.getFinalX() && y == scroller.getFinalY()){
					scroller.abortAnimation();
					editStatus = EditStatus.NORMAL;
				}
			}else if(editStatus == EditStatus.ANIMING_DEL){
				//start to move the items after deleted item
				for(int i=toRemovItemPosition + 1; i < itemIdList.size(); i++){
					HomeShakeItem view = (HomeShakeItem) this.findViewById(itemIdList.get(i));
					RelativeLayout.LayoutParams lp = (LayoutParams) view.getLayoutParams();
					if(i % numColoums == 0){
						lp.leftMargin += (x - lastX) * (-3);
						lp.topMargin += y - lastY;
					}else{
						lp.leftMargin += x - lastX;
					}
					view.setLayoutParams(lp);
				}
				RelativeLayout.LayoutParams addItemLp = (LayoutParams) addItem.getLayoutParams();
				if(itemIdList.size() % numColoums == 0){
					addItemLp.leftMargin += (x - lastX) * (-3);
					addItemLp.topMargin += y - lastY;
				}else{
					addItemLp.leftMargin += x - lastX;
				}
				addItem.setLayoutParams(addItemLp);
				lastX = x;
				lastY = y;
				if(x == scroller.getFinalX() && y == scroller.getFinalY()){
					scroller.abortAnimation();
					//remove item from item list
					itemIdList.remove(toRemovItemPosition);
					toRemoveItem = null;
					toRemovItemPosition = -1;
					// Reset because the next delete scroll starts again from (0,0).
					lastX = 0;
					lastY = 0;
					// The child count includes the add button.
					if(this.getChildCount() > baseItemNum){
						editStatus = EditStatus.EDIT;
					}else{
						editStatus = EditStatus.NORMAL;
					}
				}
			}
		}
		// Keeps redrawing so computeScroll runs on every frame while a scroll is active.
		invalidate();
	}

	private void layoutItem(int itemID, int position){
		int isShakeItem = dataMap.getIsShakeItem(itemID);
		HomeShakeItem item = null;
		if(isShakeItem == 1){
			item = new HomeShakeItem(context, itemID, itemWidth, true);
		}else{
			item = new HomeShakeItem(context, itemID, itemWidth, false);
		}
		item.setOnClickListener(this);
		item.setOnLongClickListener(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
        int m = (int)Math.floor(position / numColoums);
		int n = position % numColoums;
		lp.topMargin = (baseMargin * m) + (itemHeight * m);
		lp.leftMargin = (n*2+1) * baseMargin + (itemWidth * n);
		item.setLayoutParams(lp);
		this.addView(item);
		itemIdList.add(itemID);
		if(isShakeItem == 1 && editStatus == EditStatus.ANIMING_ADD){
			item.startAnimation(addShortcutAnim);
		}
	}
	
	/**
	 * parse info string into integer array
	 * @param info: comma separated item ids
	 */
	private int[] parseItemInfo(String info){
		int itemArray[] = null;
		try{
			// If an entry fails to parse, the array is still returned, with that entry and all
			// after it left at 0.
			String itemArrayStr[] = info.split(",");
			itemArray = new int[itemArrayStr.length];
			for(int i=0;i<itemArrayStr.length ;i++){
				itemArray[i] = Integer.parseInt(itemArrayStr[i]);
			}
			return itemArray;
		}catch(Exception e){
			e.printStackTrace();
		}
		return itemArray;
	}

	@Override
	public void onClick(View v) {
		if(editStatus == EditStatus.EDIT){
			if(v instanceof HomeShakeItem){
				HomeShakeItem item = (HomeShakeItem) v;
				boolean isShakeItem = item.isShakeItem();
				if(isShakeItem){
					deleteItem((HomeShakeItem) v);
				}
			}else{
				// In edit mode, a tap off the items ends editing. Tapping a shake item deletes it,
				// and other items do nothing.
				sendBroadCast("action_stop_shake");//to stop the shaking of items in home page
				editStatus = EditStatus.NORMAL;
			}
		}else if(editStatus == EditStatus.NORMAL && v instanceof HomeShakeItem){
			int viewId = v.getId();
			if(viewId == getResources().getInteger(R.integer.home_my_invest)){
				doPageJump(MyInvestRecordActivity.class);
			}else if(viewId == getResources().getInteger(R.integer.home_recharge)){
				doPageJump(RechargeRecordActivity.class);
			}else if(viewId == getResources().getInteger(R.integer.home_draw_cash)){
				doPageJump(DrawcashRecordActivity.class);
			}else if(viewId == getResources().getInteger(R.integer.home_founds_record)){
				doPageJump(FundsRecordActivity.class);
			}else if(viewId == getResources().getInteger(R.integer.home_auto_tendering)){
				doPageJump(AutobidActivity.class);
			}else if(viewId == getResources().getInteger(R.integer.home_bankcard)){
				doPageJump(BankManageActivity.class);
			}else if(viewId == getResources().getInteger(R.integer.home_score_record)){
				doPageJump(ScoreRecordActivity.class);
			}else if(viewId == getResources().getInteger(R.integer.home_transfer)){
				doPageJump(TransferRecordListActivity.class);
			}else if(viewId == getResources().getInteger(R.integer.home_message)){
				doPageJump(MessageCenterActivity.class);
			}else if(viewId == getResources().getInteger(R.integer.home_add_shortcut)){
				// The cast requires this layout to live in a HomeActivity.
				Intent intent = new Intent(context, HomeContextMenu.class);
				((HomeActivity)context).startActivityForResult(intent, 149);
			}
		}
	}
	
	private void doPageJump(Class<?> clazz){
		Intent intent = new Intent(context, clazz);
        context.startActivity(intent);
        MainActivity.setAnimation(R.anim.enter_right_in,R.anim.exit_left_out);
	}

	@Override
	public boolean onLongClick(View v) {
		boolean flag = false;
		if(editStatus == EditStatus.NORMAL)
	    {
			//when the count of current item in home page bigger than the base item number, 
			//trigger the function of shaking for editing items
			if(this.getChildCount() > baseItemNum){
				sendBroadCast("action_shake_to_edit");
				editStatus = EditStatus.EDIT;
				flag = true;
			}
				
	    }
		return flag;
	}
	
	private void sendBroadCast(String action){
		Intent intent = new Intent();
		intent.setAction(action);
		context.sendBroadcast(intent);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if(animation == addShortcutAnim){ //add item animation
			if(scroller.isFinished()){
				editStatus = EditStatus.NORMAL;
			}
		}else if(animation == delShortcutAnim){//delete item animation
			editStatus = EditStatus.EDIT;
			if(toRemoveItem != null){
				removeView(toRemoveItem);
				editStatus = EditStatus.ANIMING_DEL;
				if(itemIdList.size() < baseItemNum){
					sendBroadCast("action_stop_shake");
					editStatus = EditStatus.NORMAL;
				}else{
					//start to move the items after the deleted one
					scroller.startScroll(0, 0, -(2*baseMargin + itemWidth), -(baseMargin + itemHeight), getResources().getInteger(R.integer.config_mediumAnimTime));
					invalidate();
				}
			}
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		if(animation == addShortcutAnim){ //add item animation
			editStatus = EditStatus.ANIMING_ADD;
		}else if(animation == delShortcutAnim){ //delete item animation
			// Clicks are ignored during the delete animation, since onClick acts only in EDIT or
			// NORMAL.
			editStatus = EditStatus.ANIMING_DEL;
		}
	}
	
	
}
