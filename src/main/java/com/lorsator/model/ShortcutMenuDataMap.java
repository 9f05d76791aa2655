/*
 * Builds a fixed lookup table of home-screen shortcut entries, each keyed by an integer read from
 * the app's integer resources and holding a drawable id under "image", a string id under "text"
 * and a 0/1 flag under "is_shake_item". The constructor fills the whole table at once, so every
 * getter works right after construction. The id and flag getters return -1 for a key that is not
 * in the table. baseItemNum counts only the entries whose flag is 0.
 */
package com.lorsator.model;

import android.content.Context;

import com.lorsator.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页快捷菜单数据集数据map
 */
public class ShortcutMenuDataMap {
	
	/** 数据集合 **/
	private Map<Integer,HashMap<String,Integer>> dataMap;
	
	/** 菜单数量 **/
	private int baseItemNum = 0;
	
	/** 上下文对象 **/
	private Context context;
	
	/**
	 * 构造函数
	 * 
	 * @param context 上下文对象
	 */
	public ShortcutMenuDataMap(Context context){
		// The context must be stored before initMap runs, because initMap reads every key through
		// context.getResources(); swapping these two steps would throw a NullPointerException.
		this.context = context;
		
		//初始化map
		initMap();
	}
	
	/**
	 * 方法说明：初始化map,map的key是每个菜单项的标识值,value是图标和名称
	 * 
	 */
	private void initMap(){
		
		// Keys come from integer resources, so if two resources held the same value, the later put
		// would replace the earlier entry while baseItemNum would still count both.
		dataMap = new HashMap<Integer,HashMap<String,Integer>>();
		
		//我的投资
		HashMap<String,Integer> musticMap = new HashMap<String,Integer>();
		musticMap.put("image", R.drawable.home_invest_bg);
		musticMap.put("text", R.string.invest_record_title);
		musticMap.put("is_shake_item", 0);
		// The counter is bumped only for entries flagged 0; the five entries flagged 1 further
		// down skip it, so getBaseItemNum returns 5 after construction.
		baseItemNum++;
		dataMap.put(context.getResources().getInteger(R.integer.home_my_invest), musticMap);
		
		//充值记录
		HashMap<String,Integer> rechargeMap = new HashMap<String,Integer>();
		rechargeMap.put("image", R.drawable.home_recharge_bg);
		rechargeMap.put("text", R.string.recharge_title);
		rechargeMap.put("is_shake_item", 0);
		baseItemNum++;
		dataMap.put(context.getResources().getInteger(R.integer.home_recharge), rechargeMap);
		
		//提现记录
		HashMap<String,Integer> drawCashMap = new HashMap<String,Integer>();
		drawCashMap.put("image", R.drawable.home_drawcash_bg);
		drawCashMap.put("text", R.string.drawcash_record_drawcash);
		drawCashMap.put("is_shake_item", 0);
		baseItemNum++;
		dataMap.put(context.getResources().getInteger(R.integer.home_draw_cash), drawCashMap);
		
		//资金流水
		HashMap<String,Integer> foundsRecordMap = new HashMap<String,Integer>();
		foundsRecordMap.put("image", R.drawable.home_history_bg);
		foundsRecordMap.put("text", R.string.funds_record_title);
		foundsRecordMap.put("is_shake_item", 0);
		baseItemNum++;
		dataMap.put(context.getResources().getInteger(R.integer.home_founds_record), foundsRecordMap);

		//添加菜单
		HashMap<String,Integer> addShortcutMap = new HashMap<String,Integer>();
		addShortcutMap.put("image", R.drawable.home_add_bg);
		addShortcutMap.put("text", R.string.bank_manage_add);
		addShortcutMap.put("is_shake_item", 0);
		baseItemNum++;
		dataMap.put(context.getResources().getInteger(R.integer.home_add_shortcut), addShortcutMap);
		
		//自动投标
		HashMap<String,Integer> autoTenderingMap = new HashMap<String,Integer>();
		autoTenderingMap.put("image", R.drawable.home_autotendering_bg);
		autoTenderingMap.put("text", R.string.home_autotendering);
		// Entries flagged 1 are stored in the map like the others, but they are not counted in
		// baseItemNum.
		autoTenderingMap.put("is_shake_item", 1);
		dataMap.put(context.getResources().getInteger(R.integer.home_auto_tendering), autoTenderingMap);
		
		//银行卡
		HashMap<String,Integer> bankcardMap = new HashMap<String,Integer>();
		bankcardMap.put("image", R.drawable.home_bankcard_bg);
		bankcardMap.put("text", R.string.home_bankcard);
		bankcardMap.put("is_shake_item", 1);
		dataMap.put(context.getResources().getInteger(R.integer.home_bankcard), bankcardMap);
		
		//我的积分
		HashMap<String,Integer> scoreRecordMap = new HashMap<String,Integer>();
		scoreRecordMap.put("image", R.drawable.home_scorerecord_bg);
		scoreRecordMap.put("text", R.string.home_scorerecord);
		scoreRecordMap.put("is_shake_item", 1);
		dataMap.put(context.getResources().getInteger(R.integer.home_score_record), scoreRecordMap);
		
		//我的转让
		HashMap<String,Integer> transferMap = new HashMap<String,Integer>();
		transferMap.put("image", R.drawable.home_transfer_bg);
		transferMap.put("text", R.string.home_transfer);
		transferMap.put("is_shake_item", 1);
		dataMap.put(context.getResources().getInteger(R.integer.home_transfer), transferMap);
		
		//我的消息
		HashMap<String,Integer> msgMap = new HashMap<String,Integer>();
		msgMap.put("image", R.drawable.home_message_bg);
		msgMap.put("text", R.string.home_message);
		msgMap.put("is_shake_item", 1);
		dataMap.put(context.getResources().getInteger(R.integer.home_message), msgMap);
	}
	
	/**
	 * 方法说明：获取菜单项的图标id
	 * 
	 * @param key map集合的key值
	 * @return 图标id
	 */
	public int getItemImgId(int key){
		// The -1 default is the result for an unknown key; the containsKey check avoids unboxing
		// the null that get would return for a missing key.
		int imgId = -1;
		
		if( dataMap.containsKey(key) ){
			//存在该key,不存在返回-1
			imgId = dataMap.get(key).get("image");
		}
		
		return imgId;
	}
	
	/**
	 * 方法说明：获取菜单项的文字id
	 * 
	 * @param key map集合的key值
	 * @return 文字id
	 */
	public int getItemTxtId(int key){
		int txtId = -1;
		
		if( dataMap.containsKey(key) ){
			//存在该key,不存在返回-1
			txtId = dataMap.get(key).get("text");
		}
		
		return txtId;
	}
	
	/**
	 * 方法说明：获取该菜单项是不是摇一摇功能才能使用的菜单
	 * 
	 * @param key map集合的key值
	 * @return 1为摇一摇功能才能使用的菜单，0为不是
	 */
	public int getIsShakeItem(int key){
		// The result is 1 or 0 for a known key and -1 for an unknown one, so callers must not
		// treat every non-zero value as "shake only".
		int isShakeItem = -1;
		
		if( dataMap.containsKey(key) ){
			//存在该key,不存在返回-1
			isShakeItem = dataMap.get(key).get("is_shake_item");
		}
		
		return isShakeItem;
	}
	
	/**
	 * 方法说明：获取数据集合
	 * 
	 * @return 数据集合
	 */
	public Map<Integer,HashMap<String,Integer>> getDataMap(){
		// Returns the live map itself, so a caller that adds or removes entries changes what the
		// getters return afterwards, although baseItemNum stays at 5.
		return this.dataMap;
	}
	
	/**
	 * 方法说明：菜单数量（不包括隐藏的）
	 * 
	 * @return 菜单数量
	 */
	public int getBaseItemNum(){
		return this.baseItemNum;
	}
	
}
