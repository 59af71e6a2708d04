/*
 * Runs a live video and chat panel on top of a Unity view, with every layout, view, drawable and
 * animation looked up by resource name. The calls must come in order. initWithParentView sets the
 * static context and handler and creates the shared instance. createControls inflates and wires
 * the panel and adds it to the Unity parent. showVideoView logs into chat, starts a user-count
 * timer and posts handler messages that reveal the panel and start playback. hideVideoView undoes
 * this. Buttons switch the panel between side, full-screen and draggable minimized layouts, and
 * each switch is reported to Unity's "Main Camera". Chat lines go into ChatAdapter, and in full
 * screen they can also flash over the video.
 */
package com.seltatia.projectx.xb;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.gotye.live.chat.Ack;
import com.gotye.live.chat.ChatObserver;
import com.gotye.live.chat.GLChatSession;
import com.gotye.live.chat.LoginAck;
import com.gotye.live.chat.SendMsgAck;
import com.gotye.live.chat.TextMessage;
import com.gotye.live.core.GLRoomSession;
import com.gotye.live.core.model.LiveContext;
import com.gotye.live.player.GLPlayer;
import com.gotye.live.player.GLRoomPlayer;
import com.gotye.live.player.GLSurfaceView;
import com.gotye.live.player.VideoQuality;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 播放界面
 */
public class BasePlayActivity implements ChangeDirection,GLRoomPlayer.Listener,ChatObserver{


    /**
     * Shared instance returned by getInstance. initWithParentView creates it only once, with the
     * View constructor, so it is the instance that holds the Unity parent view.
     */
    public static BasePlayActivity _instance=null;
    /**
     * Static handler that initWithParentView replaces on every call. showVideoView and the top-bar
     * taps post their show, hide and auto-hide work to it as the message codes below.
     */
    public static Handler mHandler;
		/**
		 * Codes for mHandler messages. Each message carries a view in msg.obj: the overlay to hide
		 * for REFRESH_TIP and REFRESH_FULL, the surface for HIDE_VIDEO_VIEW, and the panel for the
		 * other codes.
		 */
		private static final int REFRESH_TIP = 10;
		private static final int REFRESH_FULL = 11;
		private static final int SHOW_VIDEO_VIEW = 12;
		private static final int SHOW_CSERVER_VIEW = 13;
		private static final int SHOW_MIN_VIDEO_VIEW = 14;
		private static final int HIDE_VIDEO_VIEW = 15;
		private static final int HIDE_SURFACE_BACKGROUND = 16;
    public static final int SHOW_SURFACE_BACKGROUND = 17;
    //主窗口
    public RelativeLayout mView;
    private UnityPlayer mParentView;

    public LinkedHashMap<String, String> urlsHashMap = new LinkedHashMap<String, String>();

    public AudioManager   mAudioManager;

    public SeekBar seekBar;
    public int    mPlayUserCount;

    public ProgressBar progressBar;

    // adapter management the message
    public ChatAdapter mAdapter;
    //chat view
    public  RTPullListView pullListView;
    public  RTPullListView pullListViewCs;

    public boolean loginOut = true;
    /**
     * Static flag. While it is true, the next received or added message first clears the room
     * messages in the adapter and then resets the flag. initView and setForIsFirstEnterChatRoom
     * set it back to true.
     */
    protected static boolean isFirstEnterChatRoom;
    /**
     * Static playback flag written only by the player callbacks. It is true after a connect or any
     * live state other than STOPPED, and false after a disconnect, reconnect, error or STOPPED.
     */
    public static boolean isPlay;

    /**
     * True from a butMax tap until a butHalf or butBack2 tap. It decides which overlay a top-bar
     * tap toggles and whether chat lines also appear as barrage text.
     */
    private boolean isFullScreen = false;
    /**
     * Toggled by butBarrage. Chat lines are shown on txtBarrage over the video only when this flag
     * and isFullScreen are both true.
     */
    private boolean barrageOn = true;

    /**
     * Set to true at the end of showVideoView and to false in hideVideoView.
     */
    public boolean mViewisVisible = false;

    private boolean moreTypeForSend = true;

    private boolean isChange;

    private RelativeLayout relativeTop; //mian top
    private TextView textPlayUserCount;
    public RelativeLayout surfaceViewContainer;
  private RelativeLayout relativeOne; //all layout
    private RelativeLayout relativeThree; //view bottom layout
    private RelativeLayout relativeFull; //after fullscreen layout
    private LinearLayout linearBottom; //input bottom layout
    //chat content
    private LinearLayout linSend; //input text and send button layout
    private LinearLayout chat_face_container;
    private ImageView rightView;

    private ImageButton butMax;
    private ImageButton butBack;
    private ImageButton butBack2;
    private ImageButton butFloor;
    private ImageButton butHalf;
    private ImageButton butBarrage;
    private ImageButton butEdtfull;


    private ImageButton nButGiftFull;    //礼物全屏按钮
    private Button mButGift; //礼物按钮
    private Button mButSend;			//发送按钮
    private DelEditText mEdtTxt; //输入框

    private ImageButton butBackCser;

    private TextView txtBarrage;

    public GLSurfaceView glSurfaceView;

   private SendGift mSendGift;

    /**
     * A new Timer is created on each showVideoView and cancelled in hideVideoView.
     */
    private Timer updateUserCountTimer;
    /**
     * Display size, read once in createControls. The side, full and minimized sizes and the drag
     * bounds are all derived from these two values.
     */
    private int windowWidth ;
    private int  windowHeight;

	/**
	 * Static context set in initWithParentView. It must be an Activity, because createControls and
	 * the handler cast it to reach the window manager and layout inflater.
	 */
	public static Context mContext;
	
	/**
	 * Set to true when butFloor shrinks the panel and cleared by butBack2 or butBack. While it is
	 * true, top-bar taps do nothing and the top bar drags the box instead.
	 */
	private boolean isMinView = false; //是否有最小化悬浮框
	   
	private boolean isShowCSView = false; //是否显示客服聊天界面
	
	private boolean isLoginGotye = false;

	private boolean isShowVideoView = false; //是否显示直播窗口
	
	private boolean isMinimizeVideoView = false;
	
	private boolean isClosedVideoView = true; //是否已关闭直播窗口
	
	/**
	 * Chat mode set by setViewType. When it is 0, hideVideoView also logs out of chat and destroys
	 * the room session.
	 */
	public static int	chatType = 0;
	
	private boolean	isTyping = false;
	
	 /**
	  * A new gift popup is created on every gift() call, and this field keeps the latest one so
	  * the close handler can dismiss it.
	  */
	 private PopupWindow popup; //礼物弹出框
	 private PopupWindow popupChat;
	 
    /**
     * This constructor leaves mParentView null. createControls must therefore run on an instance
     * built with the View constructor, because initView ends by adding the panel to mParentView.
     */
    public BasePlayActivity(){}
    /**
     * The view passed in must be a UnityPlayer; the cast throws if it is any other view.
     */
    public BasePlayActivity(View view){
        mParentView=(UnityPlayer) view;
    }

	/**
	 * Setting true makes the next received or added message clear the room list before it is
	 * shown.
	 */
	public void setForIsFirstEnterChatRoom(boolean bl){
		isFirstEnterChatRoom = bl;
	}
	
	/**
	 * Shows the gift picker in a wrap-content popup centred over the video surface. mSendGift is
	 * created in createControls, so gift() works only after createControls has run. Each call
	 * builds a fresh PopupWindow around the same SendGift view.
	 */
	private void gift(){
		popup = new  PopupWindow(mContext);
		popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);  
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);  
           // 需要设置一下此参数，点击外边可消失  
        
            Resources res = mContext.getResources();
            int  sheer_bgid = res.getIdentifier("sheer_bg","drawable",mContext.getPackageName());
           Drawable dr = mContext.getResources().getDrawable(sheer_bgid);
           popup.setBackgroundDrawable(dr);
           popup.setContentView(mSendGift);
           mSendGift.InitWindow(popup);
           
   		// The close icon is found inside the gift view by its "shut" id, and tapping it dismisses
   		// only the current popup.
   		int shutid = res.getIdentifier("shut","id",mContext.getPackageName());
          ImageView shareClose = (ImageView) mSendGift.findViewById(shutid);
          shareClose.setOnClickListener(new View.OnClickListener() {  
              @Override  
              public void onClick(View v) {  
                  popup.dismiss();  
              }  
          });  
          // A focusable popup takes key and touch focus from the panel while it is open.
          popup.setFocusable(true);  
        
         popup.showAtLocation(glSurfaceView, Gravity.CENTER, 0, 0);  
	}
	
    /**
     * Builds the panel. It reads the display size, inflates the layout by name, keeps it GONE,
     * sizes it, wires every child in initView, and then raises the keyboard. mContext must already
     * be set by initWithParentView.
     */
    public void createControls(){
    	
    	mSendGift = new SendGift(mContext);
    	WindowManager wm = ((Activity)mContext).getWindowManager();
      windowWidth = wm.getDefaultDisplay().getWidth();
    	 windowHeight = wm.getDefaultDisplay().getHeight();
         Resources res = mContext.getResources();
        int  gotye_video_mviewshow = res.getIdentifier("gotye_video_mviewshow","layout",mContext.getPackageName());
    	mView = (RelativeLayout) ((Activity)mContext).getLayoutInflater().inflate(gotye_video_mviewshow,null);
    	mView.setVisibility(View.GONE);
      
    	// The side panel is two fifths of the width and the full height. For example, a 1920x1080
    	// display gives 1920*2/5 = 768, so the panel is 768x1080.
    	RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(windowWidth * 2 / 5,windowHeight);
    	int vedio_listbackgroud = res.getIdentifier("gotye_vedio_listbackgroud","drawable",mContext.getPackageName());
    	mView.setBackgroundResource(vedio_listbackgroud);

    	mView.setLayoutParams(param);
    	// The empty listener, together with clickable and focusable, makes the panel consume taps
    	// on its empty areas, so those taps stop at the panel.
    	mView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});  
    	mView.setClickable(true);
    	mView.setFocusable(true);
    	initView();
    	// Called after initView, because showKeyboard needs mEdtTxt to be resolved first.
    	showKeyboard();
       
    }

    /**
     * Focuses the input and forces the soft keyboard open with SHOW_FORCED, then records isTyping
     * so hideKeyboard can reset it.
     */
    private void  showKeyboard(){     //调起软键盘
        mEdtTxt.requestFocus();
        InputMethodManager inputManager =
                (InputMethodManager)mEdtTxt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput( mEdtTxt, InputMethodManager.SHOW_FORCED);
        isTyping = true;
    }
    
    /**
     * Resolves each child view by name, binds the chat adapter and the shared player's output
     * surface, wires every button, and finally adds the panel to the Unity parent. mView,
     * mContext, UnityTestActivity.player and UnityTestActivity.MainActivity must all be set before
     * this runs.
     */
    protected  void initView(){
	    // Clears any status text left from an earlier session, so a new panel starts with none.
	    playState = "";
    	Resources res = mContext.getResources();
        // The room list will be cleared on the first chat message after setup.
        isFirstEnterChatRoom = true;
    	surfaceViewContainer = (RelativeLayout) mView.findViewById(GetIDByString("relativesur"));
    	rightView = (ImageView) mView.findViewById(GetIDByString("right_view"));
    	rightView.setBackgroundResource(GetDrawableByString("gotye_video_edge_contrast_outter"));
		relativeTop = (RelativeLayout)mView.findViewById(GetIDByString("relative_top"));
		textPlayUserCount = (TextView)mView.findViewById(GetIDByString("textPlayUserCount"));
		 int msurfaceview = res.getIdentifier("msurfaceview","id",mContext.getPackageName());
		 int bottom_layout = res.getIdentifier("bottom_layout","id",mContext.getPackageName());
		 int linSend_layout = res.getIdentifier("linSend","id",mContext.getPackageName());
		 int mbutclickID = res.getIdentifier("mbutclick","id",mContext.getPackageName());
		 linearBottom = (LinearLayout) mView.findViewById(bottom_layout);
		 linSend = (LinearLayout) mView.findViewById(linSend_layout);
		 mEdtTxt = (DelEditText) mView.findViewById(mbutclickID);
		
		 int gotye_msg_listview_room = res.getIdentifier("gotye_msg_listview_room","id",mContext.getPackageName());
		pullListView = (RTPullListView) mView.findViewById(gotye_msg_listview_room);
		// The adapter starts empty. Selecting position getCount() keeps the list scrolled to its
		// last row, and each add below repeats this.
		mAdapter = new ChatAdapter(UnityTestActivity.MainActivity, new ArrayList<com.gotye.live.chat.Message>());
		pullListView.setAdapter(mAdapter);
        pullListView.setSelection(mAdapter.getCount());
		 glSurfaceView = (GLSurfaceView)mView.findViewById(msurfaceview);
		int blackid = res.getIdentifier("black","color",mContext.getPackageName());
		 glSurfaceView.setBackgroundResource(blackid);
        // The surface from this layout becomes the shared player's output. The quality list
        // callback is registered but ignores what it receives.
        UnityTestActivity.player.setSurfaceView(glSurfaceView);
        UnityTestActivity.player.setVideoQualityCallback(new GLRoomPlayer.VideoQualityCallback() {
            @Override
            public void onGetVideoQualities(List<VideoQuality> videoQualities) {
            }
        });
		//对键盘的actionid进行监听
		mEdtTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
				boolean handled = false;
				// The keyboard's send action sends the typed text and closes the keyboard. Only
				// this case reports the action as handled.
				if (actionId == EditorInfo.IME_ACTION_SEND) {
					String text = textView.getText().toString();

					sendTextMessage(text, false);
					mEdtTxt.setText("");
					hideKeyboard();
					handled = true;
				}
				else if(actionId == KeyEvent.KEYCODE_DEL)
				{
					mEdtTxt.setText("");
					Toast.makeText(mContext, "删除", Toast.LENGTH_SHORT).show();
				}
				return handled;
			}
		});
		// The send button sends the input text as a network message tagged "normal". Empty text is
		// dropped by _sendTextMessage, but the input is still cleared.
		int butSend = res.getIdentifier("butSend","id",mContext.getPackageName());
		 mButSend = (Button) mView.findViewById(butSend);
		 mButSend.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String textMsg = mEdtTxt.getText().toString();
				sendTextMessage(textMsg,false);
				mEdtTxt.setText("");
				
			}
		});
		 
		 int chat_face_containerid = res.getIdentifier("chat_face_container","id",mContext.getPackageName());
		 chat_face_container = (LinearLayout) mView.findViewById(chat_face_containerid);
		 int butGift = res.getIdentifier("butGift","id",mContext.getPackageName());
		 
		 int butGiftFull = res.getIdentifier("butGiftFullNew","id",mContext.getPackageName());
		 nButGiftFull=(ImageButton) mView.findViewById(butGiftFull);
		 // Both gift buttons first hide the keyboard, so the popup is not covered by it, and then
		 // open gift().
		 nButGiftFull.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		          imm.hideSoftInputFromWindow(mEdtTxt.getWindowToken(), 0);
		         gift();
			}
		});
		 mButGift = (Button) mView.findViewById(butGift);
		 mButGift.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
	                imm.hideSoftInputFromWindow(mEdtTxt.getWindowToken(), 0);
			          gift();
			}
		});
		 
		 int edtfull = res.getIdentifier("edtfull","id",mContext.getPackageName());
		butEdtfull  = (ImageButton) mView.findViewById(edtfull);
		// Re-focuses the input and forces the keyboard open again, for use after it was hidden by
		// sending or by a gift button.
		butEdtfull.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mEdtTxt.requestFocus();
                showKeyboard();
			}
		});
		 mEdtTxt.setVisibility(View.VISIBLE);
		 linSend.setVisibility(View.VISIBLE);
		 
		 relativeThree = (RelativeLayout) mView.findViewById(GetIDByString("relative_threeSwitch"));
		 relativeFull = (RelativeLayout) mView.findViewById(GetIDByString("relative_fullSwitch"));
		 butBarrage = (ImageButton)mView.findViewById(GetIDByString("butbarrage"));
		 butHalf = (ImageButton)mView.findViewById(GetIDByString("buthalf"));
		 butMax = (ImageButton)mView.findViewById(GetIDByString("max_switch"));
		 butBack = (ImageButton)mView.findViewById(GetIDByString("back_switch"));
		 butBack2 = (ImageButton)mView.findViewById(GetIDByString("back_switch2"));
		 butFloor = (ImageButton)mView.findViewById(GetIDByString("floor_switch"));
		 // butBack2 appears only in the minimized layout, so it starts hidden and butFloor reveals
		 // it.
		 butBack2.setVisibility(View.GONE);
		 
		 txtBarrage = (TextView) mView.findViewById(GetIDByString("txtbarrage"));
		 // Restores the minimized box to the side layout. The panel becomes 2/5 width by full
		 // height, and the video becomes 2/5 by 1/3 with margins. Chat, the input bar and the edge
		 // image are shown, the drag listeners are removed, and the full-screen and minimized
		 // flags are cleared.
		 butBack2.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Log.i("baseplayer","butback222222222");
				butBack2.setVisibility(View.GONE);

					 ViewGroup.LayoutParams panelParams = mView.getLayoutParams();
					 panelParams.width = windowWidth * 2 / 5;
					 panelParams.height = windowHeight  ;
					 mView.setLayoutParams(panelParams);
					 if(glSurfaceView != null){
				      RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(windowWidth * 2 / 5,windowHeight / 3);
				      videoParams.topMargin=20;
				      videoParams.leftMargin = 20;
				      videoParams.rightMargin = 20;
				      videoParams.bottomMargin = 10;
				      glSurfaceView.setLayoutParams(videoParams);
					 }
				      pullListView.setVisibility(View.VISIBLE);
				      linearBottom.setVisibility(View.VISIBLE);
				      relativeFull.setVisibility(View.GONE);
				      rightView.setVisibility(View.VISIBLE);
				      relativeTop.setVisibility(View.VISIBLE);
				      relativeTop.setClickable(true);
				      // Removing these touch listeners ends the dragging that butFloor installed
				      // on all three views.
				      relativeTop.setOnTouchListener(null);
				      mView.setOnTouchListener(null);
				      surfaceViewContainer.setOnTouchListener(null);
				      isFullScreen = false;
				      isMinView = false;
			
				  	// Unity receives the new panel width, for example "/showvideo 768" on a
				  	// display 1920 pixels wide.
				  	UnityPlayer.UnitySendMessage("Main Camera","OnMessage", "/showvideo " + panelParams.width);
			}
			
		});   
      
      //在最小化止有关闭功能
      relativeTop.setOnClickListener(new View.OnClickListener() {
  			
  			@Override
  			public void onClick(View v) {
  				Log.i("b","relativeTop click ");
                // While minimized the top bar is a drag handle, so taps on it must not toggle the
                // controls.
                if(isMinView || isShowCSView){
                	return;
                }

  				// In side mode the tap toggles the relativeThree controls; in full screen it
  				// toggles relativeFull.
  				if(!isFullScreen){
  					  Log.i("b","relativeTop click 1");
  					 if(relativeThree.getVisibility() == View.VISIBLE){
  					    relativeThree.setVisibility(View.GONE);
  					 }else{
  					    relativeThree.setVisibility(View.VISIBLE);
  					 }
  					 if(relativeThree.getVisibility() == View.VISIBLE){
  						 // Removing any pending REFRESH_TIP before posting a new one restarts the
  						 // 5-second auto-hide on each show, so an earlier tap cannot hide the bar
  						 // too soon.
  						 mHandler.removeMessages(REFRESH_TIP);
  						 Message msg = new Message();
  						 msg.what = REFRESH_TIP;
  						 msg.obj = relativeThree;
  				  	     mHandler.sendMessageDelayed(msg,5000);		
  					 }
  				}else{
  					
  					if(relativeFull.getVisibility() == View.VISIBLE){
  						 relativeFull.setVisibility(View.GONE);
  					 }else{
  						 relativeFull.setVisibility(View.VISIBLE);
  					 }
  					Log.i("b","relativeTop click 2");
  					 if(relativeFull.getVisibility() == View.VISIBLE){
  						 // Same restart rule for the full-screen controls: any pending
  						 // REFRESH_FULL is dropped before a new one is posted.
  						 mHandler.removeMessages(REFRESH_FULL);
  						 Message msg = new Message();
  						 msg.what = REFRESH_FULL;
  						 msg.obj = relativeFull;
  				  	     mHandler.sendMessageDelayed(msg,5000);	
  					 }
  				}
  				
  			}
  		});
      
		
		 // Works only when the panel is not already in full screen. The panel and the video both
		 // take the whole display with zero margins; chat, the input bar and the edge image are
		 // hidden, and Unity is told "/showvideomax".
		 butMax.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(!isFullScreen){

						 isMinimizeVideoView = false;
						 ViewGroup.LayoutParams panelParams = mView.getLayoutParams();
						 panelParams.width = windowWidth ;
						 panelParams.height = windowHeight ;
						 mView.setLayoutParams(panelParams);
						 if(glSurfaceView != null){
					        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(windowWidth ,windowHeight );
					        videoParams.topMargin=0;
					        videoParams.leftMargin = 0;
					        videoParams.rightMargin = 0;
					        videoParams.bottomMargin = 0;
					        videoParams.width = windowWidth;
					        videoParams.height = windowHeight ;
					        glSurfaceView.setLayoutParams(videoParams);
						 }
					    relativeThree.setVisibility(View.GONE);
					    pullListView.setVisibility(View.GONE);
					    linearBottom.setVisibility(View.GONE);
					    rightView.setVisibility(View.GONE);
					    isFullScreen = true;
		
						UnityPlayer.UnitySendMessage("Main Camera","OnMessage", "/showvideomax");
					}
				}
			});
   
		// Closes the panel completely. hideVideoView stops the player, may log out of chat and
		// cancels the timer, and then Unity is told "/closevideo".
		butBack.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				isShowVideoView = false;
				isMinimizeVideoView = false;
				isClosedVideoView = true;
				hideVideoView();
				isMinView = false;
				UnityPlayer.UnitySendMessage("Main Camera","OnMessage", "/closevideo");
			}
			
		});   
		
		// Minimizes only while the panel is visible. The panel and the video both become 2/5 by
		// 1/3 of the display, for example 768x360 on 1920x1080. Chat and the input bar are hidden,
		// butBack2 is shown, and one drag listener is put on the panel, the top bar and the
		// surface container.
		butFloor.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				  isMinimizeVideoView = true;
				  if(mView.getVisibility() == View.VISIBLE){
					 ViewGroup.LayoutParams panelParams = mView.getLayoutParams();
					 panelParams.width = windowWidth * 2 / 5;
					 panelParams.height = windowHeight / 3 ;
					 mView.setLayoutParams(panelParams);
					 if(glSurfaceView != null){
					        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(windowWidth * 2 / 5,windowHeight / 3);
					        videoParams.topMargin=5;
					        videoParams.leftMargin = 5;
					        videoParams.rightMargin = 5;
					        videoParams.bottomMargin = 5;
					        glSurfaceView.setLayoutParams(videoParams);
						 }
				    relativeThree.setVisibility(View.GONE);
				    pullListView.setVisibility(View.GONE);
				    linearBottom.setVisibility(View.GONE);
				    rightView.setVisibility(View.GONE);
				    butBack2.setVisibility(View.VISIBLE);
				    
				   // drags the minimized window, kept inside the screen bounds
				   View.OnTouchListener dragListener = new View.OnTouchListener(){
							// Raw screen coordinates of the previous event. Each move shifts the
							// touched view by the finger's change since that event and then stores
							// the new position.
							int lastX ;
							int lastY ;
							@Override
							public boolean onTouch(View v, MotionEvent event) {
		                          int action = event.getAction();
		                          Log.i("@@@@@@","Touch:"+action);
		                          switch (action)
		                          {
		                             case MotionEvent.ACTION_DOWN:
		                                 lastX = (int)event.getRawX();
		                                 lastY = (int)event.getRawY();
		                                 break;
		                             case MotionEvent.ACTION_MOVE:
		                                 int dx = (int)event.getRawX() - lastX;
		                                 int dy = (int)event.getRawY() - lastY;
		                                 
		                                  int left = v.getLeft() + dx;   
		                                  int top = v.getTop() + dy;   
		                                  int right = v.getRight() + dx;  
		                                  int bottom = v.getBottom() + dy;   
		                                 // The bounds are clamped to the display while the width
		                                 // and height are kept. For example, a 768-wide view at
		                                 // left 1200 moved by dx=200 gives right 2168; right is
		                                 // clamped to 1920 and left becomes 1920-768=1152.
		                                 if(left < 0){   
		                                      left = 0;   
		                                      right = left + v.getWidth();   
		                                 }   
		                                 if(right > windowWidth){   
		                                      right = windowWidth;   
		                                      left = right - v.getWidth();   
		                                 }  
		                                 if(top < 0){   
		                                      top = 0;   
		                                      bottom = top + v.getHeight();   
		                                 }   
		                                 if(bottom > windowHeight ){   
		                                      bottom = windowHeight;   
		                                      top = bottom - v.getHeight();   
		                                 }     
		                                // Moves the view that received the touch, which may be the
		                                // panel, the top bar or the surface container, straight to
		                                // the clamped bounds.
		                                v.layout(left, top, right, bottom);   
		                                 
		                                 Log.i("@@@@@@", "position\ufffd\ufffd" + left + ", " + top + ", " + right + ", " + bottom);
		                                 lastX = (int)event.getRawX();
		                                 lastY = (int)event.getRawY();
		                                 break;
		                             case MotionEvent.ACTION_UP:
		                                 break;
		                         }
		                     
						// Returns false, so the touched view's own touch handling also gets each
						// event.
						return false;
					 }
			
				    };
				     mView.setOnTouchListener(dragListener);
				     mView.setClickable(true);
				     relativeTop.setClickable(false);
				     relativeTop.setOnTouchListener(dragListener);
				     surfaceViewContainer.setClickable(false);
				     surfaceViewContainer.setOnTouchListener(dragListener);
				     surfaceViewContainer.setFocusable(true);
				     isMinView = true; 
				     isShowCSView = false;
				     isShowVideoView = false;
					 isMinimizeVideoView = false;
					 isClosedVideoView = false;

					// Unity is told "/hidevideo" once the box is minimized.
					UnityPlayer.UnitySendMessage("Main Camera","OnMessage", "/hidevideo");
				  } 

			}
			
		});   
		// Returns from full screen to the side layout with the same sizes as butBack2. Unlike
		// butBack2, it leaves the drag listeners and isMinView as they are.
		butHalf.setOnClickListener(new View.OnClickListener(){
			
			@Override
			public void onClick(View v) {
				
				 ViewGroup.LayoutParams panelParams = mView.getLayoutParams();
				 panelParams.width = windowWidth * 2 / 5;
				 panelParams.height = windowHeight ;
				 mView.setLayoutParams(panelParams);
				 if(glSurfaceView != null){
			        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(windowWidth * 2 / 5,windowHeight / 3);
			        videoParams.topMargin=20;
			        videoParams.leftMargin = 20;
			        videoParams.rightMargin = 20;
			        videoParams.bottomMargin = 10;
			        glSurfaceView.setLayoutParams(videoParams);
				 }
			      pullListView.setVisibility(View.VISIBLE);
			      linearBottom.setVisibility(View.VISIBLE);
			      relativeFull.setVisibility(View.GONE);
			      rightView.setVisibility(View.VISIBLE);
			      isFullScreen = false;
			      UnityPlayer.UnitySendMessage("Main Camera","OnMessage", "/showvideo " + panelParams.width);

			}
			
		});
		// Turning barrage back on clears old overlay text, so the last line shown is not replayed.
		butBarrage.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(barrageOn){
		            	butBarrage.setBackgroundResource(GetDrawableByString("gotye_video_barrage_off"));
		            	txtBarrage.setVisibility(View.GONE);
		            	barrageOn = false;
		            }else{
		            	butBarrage.setBackgroundResource(GetDrawableByString("gotye_video_barrage_on"));
		            	txtBarrage.setText("");
		            	txtBarrage.setVisibility(View.VISIBLE);
		            	barrageOn = true;
		            }
			} 
			});
		  
		// The panel joins the Unity view fully wired but still GONE; it becomes visible only when
		// SHOW_VIDEO_VIEW is handled.
		mParentView.addView(mView);
    }
    
    /**
     * Same as hideVideoView.
     */
    public void Remove()
    {
    	hideVideoView();
    }
    
   /**
    * Hides the panel and all its parts, resets the view flags, stops the shared player if one
    * exists, ends the chat and room session when chatType is 0, and cancels the count timer. It
    * needs initView to have run first, because it uses those views.
    */
   public void hideVideoView(){
	   	isShowCSView = false;
		isShowVideoView = false;
		isMinimizeVideoView = false;
		isClosedVideoView = true;

   		surfaceViewContainer.setVisibility(View.GONE);
		relativeThree.setVisibility(View.GONE);
		relativeFull.setVisibility(View.GONE);
	    pullListView.setVisibility(View.GONE);
	    glSurfaceView.setVisibility(View.GONE);
        if(mView.getVisibility() == View.VISIBLE)
        {
          mView.setVisibility(View.GONE);
        }
        
        if(UnityTestActivity.player != null)
        {
        	UnityTestActivity.player.stop();
        }

        // For any other chat type the chat login and room session stay open after the panel
        // closes.
        if(chatType == 0)
        {
			UnityTestActivity.im.logout();
			UnityTestActivity.roomSession.destroy();
        }

	    mViewisVisible = false;
        // A cancelled Timer cannot be scheduled again, which is why showVideoView creates a new
        // one each time.
        if(updateUserCountTimer != null)
        {
        	updateUserCountTimer.cancel();
        }
	}


   public void setViewType(int type)
	{
		chatType = type;
	}
   public ChatAdapter getChatAdapter()
   {
	   return mAdapter;
   }

	/**
	 * Opens the panel. It registers as a chat observer and logs in. A 200 login code sends an
	 * "enter" notify and adds a local success line; any other code adds a local failure line. It
	 * then starts the user-count timer, queues the show messages, sets the stream quality, sets
	 * itself as player listener and resumes the player. createControls must have run first.
	 */
	public void showVideoView()
    {


		UnityTestActivity.im.addObserver(this);
		UnityTestActivity.im.login(new Ack<LoginAck>() {
			@Override
			public void ack(LoginAck loginAck) {
				if (loginAck.getCode() == 200) {

					UnityTestActivity.im.sendNotify("enter", null);
					// bLocal is true, so these status lines appear only in this list and are not
					// sent to the room.
					sendTextMessage("连接聊天服务器成功", true);
				} else {
					sendTextMessage("连接聊天服务器失败", true);
				}
			}
		});


		updateUserCountTimer = new Timer();
		// The first count update runs after 1 second, and later ones run every 60 seconds.
		updateUserCountTimer.schedule(new UpdateUserCountTask(), 1000, 60 * 1000);


        // SHOW_SURFACE_BACKGROUND is queued before SHOW_VIDEO_VIEW, so the handler paints the
        // surface black before it lays out, animates and starts playback.
        if(mView!=null){
        	Message message = new Message();
        	message.what=SHOW_SURFACE_BACKGROUND;
        	message.obj = mView;
        	mHandler.sendMessage(message);
        }

        if(mView != null){
        	// Drops any SHOW_VIDEO_VIEW still pending, so only one show is queued.
        	mHandler.removeMessages(SHOW_VIDEO_VIEW);
        	Message msg = new Message();
            msg.what = SHOW_VIDEO_VIEW;
            msg.obj = mView;
            mHandler.sendMessage(msg);
        }

        // Any VIP level above 0 gets the original stream quality, read when the panel
        // opens, after Unity has set the level. Everyone else gets High.
        if(UnityTestActivity.mVIPLevel > 0){
        	UnityTestActivity.player.setVideoQuality(VideoQuality.Original);
        }else{
        	UnityTestActivity.player.setVideoQuality(VideoQuality.High);
        }
        UnityTestActivity.player.setListener(this);
		UnityTestActivity.player.onResume();
        mViewisVisible = true;

    }

	/**
	 * Runs on the Timer's thread. It asks the room session for the live context and writes the
	 * viewer count into the top bar label inside its fixed text.
	 */
	class  UpdateUserCountTask  extends TimerTask {

		@Override
		public void run() {
			UnityTestActivity.roomSession.getLiveContext(new GLRoomSession.Callback<LiveContext>() {
				@Override
				public void onFinish(int i, LiveContext liveContext) {

					mPlayUserCount = liveContext.getPlayUserCount();
					textPlayUserCount.setText("在线"
							+ mPlayUserCount + "人");
				}
			});
		}
	}

    /**
     * Resets isTyping and asks the input method to hide the keyboard from the input's window.
     */
    private void hideKeyboard() {
		isTyping = false;
    	InputMethodManager imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mEdtTxt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
//获取消息的监听
	@Override
	public void onReceiveMessage(GLChatSession glChatSession, com.gotye.live.chat.Message message) {
		// The first message after setup replaces any old room messages instead of being added
		// after them.
		if(isFirstEnterChatRoom){
			mAdapter.clearGotyeRoomMsg();
			isFirstEnterChatRoom = false;
		}
		// The "enter" notify sent after login comes back as type 3 with the text "enter", and is
		// rewritten into a readable joined-channel line before it is shown.
		if(message.getText().equals("enter") && message.getMessageType() == 3) {
			message.setText("进入了频道");
            UnityTestActivity.roomSession.getLiveContext(new GLRoomSession.Callback<LiveContext>() {
                @Override
                public void onFinish(int code, LiveContext liveContext) {
                }
            });
		}
		AddMsg(message);
	}
	/**
	 * Adds a message to the chat list and chooses how to display it. In full screen with barrage
	 * on, the line also flashes over the video; otherwise the message is refreshed in place and
	 * the overlay is cleared.
	 */
	public void AddMsg( com.gotye.live.chat.Message message){
		if(isFirstEnterChatRoom){
			mAdapter.clearGotyeRoomMsg();
			isFirstEnterChatRoom = false;
		}
		// In barrage mode the message still goes into the list first, so leaving full screen shows
		// it there.
		if(barrageOn && isFullScreen){
		mAdapter.addMsgToBottom(message);
		pullListView.setSelection(mAdapter.getCount());
		txtBarrage.setVisibility(View.VISIBLE);

		 if(txtBarrage != null){
     	 	if(message.getSenderNickname() != null){
     	         // The nickname is wrapped in a green font tag and rendered by Html.fromHtml. When
     	         // the nickname is null, the overlay keeps its previous text but still runs the
     	         // animation.
     	         String mMsg = "<font color=\"#00FF00\">"+message.getSenderNickname()+"</font>"+ " ： "+message.getText();
     	         txtBarrage.setText(Html.fromHtml(mMsg));
     	    }
     	   Animation anim = AnimationUtils.loadAnimation(mContext, GetAnimByString("gotye_vedio_alpha_translate"));
          	anim.setAnimationListener(new Animation.AnimationListener(){
         		@Override
         		public void onAnimationStart(Animation animation) {
         		}

         		@Override
         		public void onAnimationRepeat(Animation animation) {
         		}

         		@Override
         		public void onAnimationEnd(Animation animation) {
         	    	// When the animation ends the overlay is hidden, so each line shows only for
         	    	// one run of the animation.
         	    	txtBarrage.setVisibility(View.GONE);
         		}
         	   
         	});
          	txtBarrage.startAnimation(anim);
		 
		}
	}else{
        	// Outside barrage mode, refreshMessage is also called and the overlay is hidden and
        	// emptied.
        	mAdapter.addMsgToBottom(message);
            mAdapter.refreshMessage(message);
            pullListView.setSelection(mAdapter.getCount());
            txtBarrage.setVisibility(View.GONE);
            txtBarrage.setText("");
        }
	}

	/**
	 * Status text written by the player callbacks. It is fixed text after a disconnect or a
	 * STOPPED live state, empty while live, and reset by initView.
	 */
	public String playState;
	@Override
	public void onPlayerDisconnected(GLPlayer player) {
		isPlay = false;
		playState = "网络异常";
		Toast.makeText(UnityTestActivity.mContext, "网络异常", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onPlayerReconnecting(GLPlayer player) {
		Toast.makeText(UnityTestActivity.mContext, "正在连接...", Toast.LENGTH_LONG).show();
		isPlay = false;
	}

	@Override
	public void onPlayerConnected(GLPlayer player) {
		Toast.makeText(UnityTestActivity.mContext, "开始播放", Toast.LENGTH_LONG).show();
		isPlay = true;
	}

	//播放错误的信息接口
	@Override
	public void onPlayerError(GLPlayer player, int errorCode) {
		// isPlay is cleared for every error. Each listed code shows its own short toast, and any
		// other code shows nothing.
		isPlay = false;
		switch (errorCode) {
			case -104:
				Toast.makeText(mContext, "直播未开始 ", Toast.LENGTH_SHORT).show();
				break;
			case 300:
				Toast.makeText(mContext, "失败 ", Toast.LENGTH_SHORT).show();
				break;
			case -103:
				Toast.makeText(mContext, "获取直播URL失败 ", Toast.LENGTH_SHORT).show();
				break;
			case -101:
				Toast.makeText(mContext, "获取直播状态失败 ", Toast.LENGTH_SHORT).show();
				break;
			case -102:
				Toast.makeText(mContext, "网络断开 ", Toast.LENGTH_SHORT).show();
				break;
			case 401:
				Toast.makeText(mContext, "token无效 ", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
		}

	}
	//播放状态更新接口
	@Override
	public void onPlayerStatusUpdate(GLPlayer player) {

	}

	//直播状态变化回调
	@Override
	public void onLiveStateChanged(GLRoomPlayer player, GLRoomPlayer.LiveState liveState) {
		// Every state change shows a toast. STOPPED stores the ended text, and any other state
		// counts as playing and clears playState.
		Toast.makeText(mContext, "主播状态改变 : " + liveState, Toast.LENGTH_SHORT).show();
		if (liveState == GLRoomPlayer.LiveState.STOPPED) {
			isPlay = false;
			playState = "直播结束";
		} else {
			isPlay = true;
			playState = "";
		}
	}

	@Override
	public void changeDirection() {

	}
	
	/**
	 * Builds a TextMessage with the current nickname, account and status 0, and stores extra as
	 * its tag ("normal" or "gift"). If bLocal is false it sends the message, and the ack sets
	 * status 1 for code 200 and 2 otherwise. Either way the message is added to the list at once,
	 * before any ack. Null or empty text does nothing.
	 */
	public void _sendTextMessage(String text,boolean bLocal,String extra) {
        if (!TextUtils.isEmpty(text)) {
            final com.gotye.live.chat.Message message = new TextMessage();
            message.setStatus(0);
            message.setText(text);
            message.setSenderNickname(UnityTestActivity.im.getNickname());
            message.setSenderId(UnityTestActivity.im.getAccount());
            message.setExtra(extra);
			if(!bLocal)
			{
				UnityTestActivity.im.sendMessage(message, new Ack<SendMsgAck>() {
					@Override
					public void ack(SendMsgAck data) {
						if (data.getCode() == 200) {
							message.setStatus(1);
						} else {
							message.setStatus(2);
						}
					}
				});
			}
            mAdapter.addMsgToBottom(message);
            pullListView.setSelection(mAdapter.getCount());
			// Uses the same barrage rule as AddMsg. In the other branch, unlike AddMsg, it does
			// not call refreshMessage.
			if(barrageOn && isFullScreen){
				txtBarrage.setVisibility(View.VISIBLE);

				if(txtBarrage != null){
					if(message.getSenderNickname() != null){
						String mMsg = "<font color=\"#00FF00\">"+message.getSenderNickname()+"</font>"+" ： "+message.getText();
						txtBarrage.setText(Html.fromHtml(mMsg));
					}
					Animation anim = AnimationUtils.loadAnimation(mContext, GetAnimByString("gotye_vedio_alpha_translate"));
					anim.setAnimationListener(new Animation.AnimationListener(){
						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							txtBarrage.setVisibility(View.GONE);
						}

					});
					txtBarrage.startAnimation(anim);

				}
			}else{
         	    UnityPlayer.UnitySendMessage("Main Camera","messgae","gfs e");
				txtBarrage.setVisibility(View.GONE);
				txtBarrage.setText("");
         	    UnityPlayer.UnitySendMessage("Main Camera","messgae","gfs f");

			}
        }
		}

	/**
	 * Sends a gift line to the room tagged "gift". Unlike sendTextMessage, it leaves the keyboard
	 * and the input box untouched.
	 */
	public void giftsendTextMessage(String text)
	{
		_sendTextMessage(text,false,"gift");
	}

	 /**
	  * Sends or shows a "normal" line, then hides the keyboard and clears the input each time,
	  * including for local status lines from the login ack.
	  */
	 public void sendTextMessage(String text,boolean bLocal) {
		 _sendTextMessage(text,bLocal,"normal");
	        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
	        imm.hideSoftInputFromWindow(mEdtTxt.getWindowToken(), 0);
	        mEdtTxt.setText("");

	    }

	@Override
	public void onDisconnected(GLChatSession glChatSession) {

	}

	@Override
	public void onReloginSuccess(GLChatSession glChatSession) {

	}

	@Override
	public void onRelogining(GLChatSession glChatSession) {

	}

	@Override
	public void onReloginFailed(GLChatSession glChatSession) {

	}

	@Override
	public void onForceLogout(GLChatSession glChatSession) {

	}

	@Override
	public void close() {

	}
	    /**
	     * Returns null until initWithParentView has run once.
	     */
	    public static BasePlayActivity getInstance(){
	        return _instance;
	    }

		/**
		 * Looks up an id in the app's own package. getIdentifier returns 0 when no resource has
		 * that name. The three helpers below do the same for anim, drawable and color.
		 */
		public int GetIDByString(String strNameID)
		{
			return mContext.getResources().getIdentifier(strNameID,"id",mContext.getPackageName());
		}


		public int GetAnimByString(String strNameID)
		{
			return mContext.getResources().getIdentifier(strNameID,"anim",mContext.getPackageName());
		}


		public int GetDrawableByString(String strNameID)
		{
			return mContext.getResources().getIdentifier(strNameID,"drawable",mContext.getPackageName());
		}

	public int GetColorByString(String strNameID)
	{
		return mContext.getResources().getIdentifier(strNameID,"color",mContext.getPackageName());
	}



/**
 * Must run before any other setup. It creates the shared instance only on the first call, so the
 * parentView of later calls is ignored. The static context and handler are replaced on every call,
 * and the handler uses the Looper of the thread that calls this.
 */
public void initWithParentView(View parentView,UnityTestActivity outer){

            if(_instance==null){
                _instance=new BasePlayActivity(parentView);
            }
			mContext = outer;


			mHandler = new Handler() {
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
			    	// Each message reads the current display size again, so the handler's sizes
			    	// follow the display as it is now rather than the size stored in
			    	// createControls.
			    	WindowManager wm = ((Activity)mContext).getWindowManager();
			    	int windowWid = wm.getDefaultDisplay().getWidth();
			    	int windowHei = wm.getDefaultDisplay().getHeight();
					switch (msg.what) {
					case REFRESH_TIP:
					     // There is no break here, so control continues into REFRESH_FULL, which
					     // reads the same msg.obj and hides it again. Both codes therefore end the
					     // same way.
					     RelativeLayout rl = (RelativeLayout)msg.obj;
					     if(rl != null)
					     {
					    	rl.setVisibility(View.GONE);
					     }
			        case REFRESH_FULL:
					     RelativeLayout rf = (RelativeLayout)msg.obj;
					     if(rf != null){
						     rf.setVisibility(View.GONE);
					     }
						  break;
					// Finds the panel's parts again inside the panel in msg.obj. It shows the top
					// bar and the surface, sets button icons, shows the room list and hides the
					// second list, slides the panel in, starts playback and tells Unity the panel
					// width.
					case SHOW_VIDEO_VIEW:

						 RelativeLayout rm = (RelativeLayout)msg.obj;
						 RelativeLayout rtop = (RelativeLayout)rm.findViewById(GetIDByString("relative_top"));
					            {
					                   rtop.setVisibility(View.VISIBLE);


									RelativeLayout surfaceContainer = (RelativeLayout)rm.findViewById(GetIDByString("relativesur"));
									surfaceContainer.setVisibility(View.VISIBLE);

					                GLSurfaceView surface = (GLSurfaceView)rm.findViewById(GetIDByString("msurfaceview"));
					                RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(windowWid * 2 / 5,windowHei / 3);
					                // The surface is 2/5 of the width by 1/3 of the height and
					                // centred vertically, for example 768x360 on 1920x1080, with a
					                // top margin of 40.
					                p.topMargin = 40;
					                p.leftMargin = 20;
									p.rightMargin = 20;
					                p.bottomMargin = 10;
									p.addRule(RelativeLayout.CENTER_VERTICAL);
					                surface.setLayoutParams(p);
					                surface.setBackgroundResource(GetColorByString("black"));
					                surface.setVisibility(View.VISIBLE);

					                ImageButton max = (ImageButton)rm.findViewById(GetIDByString("max_switch"));
					                ImageButton bak = (ImageButton)rm.findViewById(GetIDByString("back_switch"));
					                ImageButton bak2 = (ImageButton)rm.findViewById(GetIDByString("back_switch2"));
					                ImageButton flr = (ImageButton)rm.findViewById(GetIDByString("floor_switch"));

					               max.setImageDrawable(mContext.getResources().getDrawable(GetDrawableByString("gotye_video_full_selector")));
								    flr.setImageDrawable(mContext.getResources().getDrawable(GetDrawableByString("gotye_video_full_selector")));
									bak.setImageDrawable(mContext.getResources().getDrawable(GetDrawableByString("gotye_video_close_selector")));
									bak2.setImageDrawable(mContext.getResources().getDrawable(GetDrawableByString("gotye_video_close_selector")));
					              RTPullListView listView = (RTPullListView)rm.findViewById(GetIDByString("gotye_msg_listview_room"));
					              RTPullListView    listViewcs= (RTPullListView)rm.findViewById(GetIDByString("gotye_msg_listview_cservice"));
					               listView.setVisibility(View.VISIBLE);
					               listViewcs.setVisibility(View.GONE);
					               bak2.setVisibility(View.GONE);
					              rm.setVisibility(View.VISIBLE);
									Animation mAnim = AnimationUtils.loadAnimation(mContext, GetAnimByString("gotye_vedio_left_to_right"));
									rm.startAnimation(mAnim);

									// Playback starts here, after the panel is visible, not in
									// showVideoView itself.
									UnityTestActivity.player.play();

					                 {
					                       UnityPlayer.UnitySendMessage("Main Camera","OnMessage", "/showvideo " + windowWid * 2 / 5);

					                  }
					            }


						 break;

					// Resets a panel to the side size (2/5 width, full height) and its surface to
					// 2/5 by 1/3, reusing the existing layout params objects.
					case SHOW_MIN_VIDEO_VIEW:
						 RelativeLayout rmv= (RelativeLayout)msg.obj;
						 ViewGroup.LayoutParams vi = rmv.getLayoutParams();
						 vi.width = windowWid * 2 / 5;
						 vi.height = windowHei  ;
						 rmv.setLayoutParams(vi);
						 rmv.setVisibility(View.VISIBLE);
						 GLSurfaceView surfacev= (GLSurfaceView)rmv.findViewById(GetIDByString("msurfaceview"));
						 ViewGroup.LayoutParams pp = surfacev.getLayoutParams();
					     pp.width = windowWid * 2 / 5;
					     pp.height = windowHei / 3;
					      surfacev.setLayoutParams(pp);
						 break;


			        // This code expects the GLSurfaceView itself in msg.obj rather than the panel,
			        // and after hiding it tells Unity "/hidevideo".
			        case HIDE_VIDEO_VIEW:
			        	 GLSurfaceView surfaceView = (GLSurfaceView)msg.obj;
			        	 surfaceView.setVisibility(View.GONE);
			        	 UnityPlayer.UnitySendMessage("Main Camera","OnMessage", "/hidevideo");
			        	 break;

			        // HIDE_SURFACE_BACKGROUND and SHOW_SURFACE_BACKGROUND both take the panel in
			        // msg.obj and switch the surface background between the transparent and black
			        // color resources.
			        case HIDE_SURFACE_BACKGROUND:
			        	 RelativeLayout rms= (RelativeLayout)msg.obj;
			 		    GLSurfaceView surfaceView1 = (GLSurfaceView)rms.findViewById(GetIDByString("msurfaceview"));
			 		   surfaceView1.setBackgroundResource(GetColorByString("transparent"));
				       break;
                    case SHOW_SURFACE_BACKGROUND:
                        RelativeLayout rmss= (RelativeLayout)msg.obj;
                        GLSurfaceView surfaceView2 = (GLSurfaceView)rmss.findViewById(GetIDByString("msurfaceview"));
						surfaceView2.setBackgroundResource(GetColorByString("black"));
                        break;

			        default:
			        	 break;
			        }
				}
			};
}
}
