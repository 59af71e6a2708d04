/*
 * Shows a panel of seven gift buttons meant for a PopupWindow. Every constructor stores the
 * context and runs init, which inflates the share_title layout and makes each button send "/gift
 * N" to Unity's Main Camera and close the popup. InitWindow must be given the popup before any
 * button is tapped, since the click handlers dismiss the stored window, which stays null until
 * then. InitWindow also fills each gift's name and price labels from UnityTestActivity.mGiftInfo
 * and shows how many of that gift the player's current balance buys.
 */
package com.seltatia.projectx.xb;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;

public class SendGift extends LinearLayout {
	private PopupWindow mPopWindows;
	private Context mContext;
	public  SendGift(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// mContext has to be assigned before init, which reads it for the inflater and resource
		// lookups.
		mContext = context;
		init();		
	}
	
	public void InitWindow(PopupWindow pop){
		mPopWindows = pop;
		
		Resources res = mContext.getResources();
		
		// Progress strings go to the Unity object's messgae method, one before the loop and one
		// per gift name.
		UnityPlayer.UnitySendMessage("Main Camera", "messgae","gift begin");
		for (int i = 0; i < UnityTestActivity.mGiftInfo.size(); i++) {
			GiftInfo g = UnityTestActivity.mGiftInfo.get(i);
			
			UnityPlayer.UnitySendMessage("Main Camera", "messgae","gift "+g.name);
			// List index i maps to the ids text_gift{i} and text_price{i}, so the layout needs one
			// such pair for every entry in mGiftInfo.
			int giftnameid = res.getIdentifier("text_gift"+i, "id", mContext.getPackageName());	
			TextView text = (TextView)findViewById(giftnameid);
			text.setText(g.name);
			
			int text_priceid = res.getIdentifier("text_price"+i, "id", mContext.getPackageName());	
			TextView text_price = (TextView)findViewById(text_priceid);
			
			int nCnt = 0;
			// Price type 0 divides the money balance, type 1 the gold balance, any other type the
			// gift count; a price of 0 or less skips division and leaves the count at 0.
			if(g.nPrices>0 && g.nPricesType==0)
			{
				nCnt = UnityTestActivity.mMoneyCnt / g.nPrices;
			}
			else if(g.nPrices>0 && g.nPricesType==1){
				nCnt = UnityTestActivity.mGoldCnt / g.nPrices;
			}else if(g.nPrices>0){
				nCnt = UnityTestActivity.mGiftCnt / g.nPrices;
			}
			// For example a price of 30 with a money balance of 100 gives 100/30 = 3 and the label
			// "30(3)".
			String priceText = g.nPrices + "("+ nCnt +")";
			text_price.setText(priceText);
			
		}
	}
	
	public SendGift(Context context, AttributeSet attrs){
		super(context, attrs);
		mContext = context;
		init();
	}
	public SendGift(Context context){
		super(context);
		mContext = context;
		init();
	}
	
	private void init() {
		
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		Resources res = mContext.getResources();
		// The gift image views searched for below must live inside this inflated layout, since
		// findViewById searches this panel's children.
		int share_title = res.getIdentifier("share_title", "layout", mContext.getPackageName());
		View view = inflater.inflate(share_title, null);
		addView(view);
		
		int shutid = res.getIdentifier("shut", "id", mContext.getPackageName());
		ImageView shutShare = (ImageView) view.findViewById(shutid);
		shutShare.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
			}
		});
		
		int _gift0 = res.getIdentifier("gift0","id", mContext.getPackageName());
		int _gift1 = res.getIdentifier("gift1","id", mContext.getPackageName());
		int _gift2 = res.getIdentifier("gift2","id", mContext.getPackageName());
		int _gift3 = res.getIdentifier("gift3","id", mContext.getPackageName());
		int _gift4 =  res.getIdentifier("gift4","id", mContext.getPackageName());
		int _gift5 =  res.getIdentifier("gift5","id", mContext.getPackageName());
		int _gift6 =  res.getIdentifier("gift6","id", mContext.getPackageName());
		ImageView gift0 = (ImageView)findViewById(_gift0);
		ImageView gift1 = (ImageView)findViewById(_gift1);
		ImageView gift2 = (ImageView)findViewById(_gift2);
		ImageView gift3 = (ImageView)findViewById(_gift3);
		ImageView gift4 = (ImageView)findViewById(_gift4);
		ImageView gift5 = (ImageView)findViewById(_gift5);
		ImageView gift6 = (ImageView)findViewById(_gift6);
		
		// Button index is one less than the gift number sent: gift0 sends "/gift 1", gift6 sends
		// "/gift 7".
		gift0.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				UnityPlayer.UnitySendMessage("Main Camera","OnMessage","/gift 1");	
				// Fails if InitWindow has not yet supplied the popup.
				mPopWindows.dismiss();
			}
		});
				
		gift1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				UnityPlayer.UnitySendMessage("Main Camera","OnMessage","/gift 2");	
				mPopWindows.dismiss();
			}
		});
		
		gift2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				UnityPlayer.UnitySendMessage("Main Camera","OnMessage","/gift 3");	
				mPopWindows.dismiss();
			}
		});
		
		gift3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				UnityPlayer.UnitySendMessage("Main Camera","OnMessage","/gift 4");	
				mPopWindows.dismiss();
			}
		});
		
		gift4.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				UnityPlayer.UnitySendMessage("Main Camera","OnMessage","/gift 5");	
				mPopWindows.dismiss();
			}
		});
		
		gift5.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				UnityPlayer.UnitySendMessage("Main Camera","OnMessage","/gift 6");	
				mPopWindows.dismiss();
			}
		});
		
		gift6.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				UnityPlayer.UnitySendMessage("Main Camera","OnMessage","/gift 7");	
				mPopWindows.dismiss();
			}
		});
	}
}
