/*
 * Builds the side panel that shows a live video stream next to the Unity scene, starting from an
 * inflated layout and its surface view. The constructor only inflates and finds views; Reset must
 * be called afterwards, once the static player, chat session and context on UnityTestActivity are
 * set, because it wires the player to the surface view, sizes the panel, installs toast-showing
 * listeners, logs into chat and starts playback. The chat-observer and direction callbacks are
 * empty, so incoming chat messages and session events have no effect here.
 */
package com.seltatia.projectx.xb;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.gotye.live.chat.Ack;
import com.gotye.live.chat.ChatObserver;
import com.gotye.live.chat.GLChatSession;
import com.gotye.live.chat.LoginAck;
import com.gotye.live.chat.Message;
import com.gotye.live.player.GLPlayer;
import com.gotye.live.player.GLRoomPlayer;
import com.gotye.live.player.GLSurfaceView;
import com.gotye.live.player.VideoQuality;
import com.unity3d.player.UnityPlayer;

import java.util.List;

public class DesktopLayout extends LinearLayout implements ChangeDirection, ChatObserver{
	/**
	 * Not referenced by any code in this class.
	 */
	private static final int SHOW_VIDEO_VIEW = 12;
	View mView;
	
	public GLSurfaceView glSurfaceView = null;
	Context mContext = null;
	public static Handler mHandler;
	public DesktopLayout(Context context){
		super(context);
		setOrientation(LinearLayout.VERTICAL);  //设置为VERTICAL
		
		mContext = context;
		
		setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)); //wrap_content 

		Resources res = context.getResources();
		// Resources are looked up by name at runtime, so the layout must define desklayout,
		// msurfaceview2 and the black color under exactly these names.
		int desklayout = res.getIdentifier("desklayout", "layout", context.getPackageName());
		
		mView = LayoutInflater.from(context).inflate(desklayout, null);
		addView(mView);
		
		int msurfaceview = res.getIdentifier("msurfaceview2", "id", context.getPackageName());
		
		glSurfaceView = (GLSurfaceView) mView.findViewById(msurfaceview);
		int width = UnityTestActivity.width;
		int height = UnityTestActivity.height;
		        
		int blackid = res.getIdentifier("black","color",context.getPackageName());
		
		glSurfaceView.setBackgroundResource(blackid);
	}
	
	/**
	 * 根据字符串获得对应的ID
	 */
	public int GetIDByString(String strNameID)
	{
		return mContext.getResources().getIdentifier(strNameID, "id", mContext.getPackageName());
	}
	
	public void Reset()
	{
		Resources res = mContext.getResources();
		// The surface view is found again on each call, so Reset hands the player whatever view
		// currently carries msurfaceview2.
		int msurfaceview = res.getIdentifier("msurfaceview2", "id", mContext.getPackageName());
		glSurfaceView = (GLSurfaceView) mView.findViewById(msurfaceview);
		
		UnityTestActivity.player.setSurfaceView(glSurfaceView);
		UnityTestActivity.player.setVideoQualityCallback(new GLRoomPlayer.VideoQualityCallback() {
			@Override
			public void onGetVideoQualities(List<VideoQuality> list) {
			}
		});
		
		// The context passed to the constructor must be an Activity, or this cast throws.
		WindowManager wm = ((Activity) mContext).getWindowManager();
		int windowWidth = wm.getDefaultDisplay().getWidth();
		int windowHeight = wm.getDefaultDisplay().getHeight();

		ViewGroup.LayoutParams panelParams = this.getLayoutParams();
		// Multiplying before dividing keeps integer precision: a 1920x1080 window gives a panel
		// 768 wide and 1080 high.
		panelParams.width = windowWidth*2/5;
		panelParams.height = windowHeight;
		this.setLayoutParams(panelParams);
		
		
		if (glSurfaceView != null) {
			// With the same 1920x1080 window the video area is 768x360; CENTER_VERTICAL only takes
			// effect when the view's parent is a RelativeLayout.
			RelativeLayout.LayoutParams ppp = new RelativeLayout.LayoutParams(windowWidth*2/5, windowHeight/3);
			ppp.topMargin = 5;
			ppp.leftMargin = 5;
			ppp.rightMargin = 5;
			ppp.bottomMargin = 5;
			ppp.addRule(RelativeLayout.CENTER_VERTICAL);
			
			glSurfaceView.setLayoutParams(ppp);
		}

		// Any positive VIP level gets the Original quality stream, all others get High.
		if (UnityTestActivity.mVIPLevel> 0) {
	        UnityTestActivity.player.setVideoQuality(VideoQuality.Original);
		}
		else{
			UnityTestActivity.player.setVideoQuality(VideoQuality.High);
		}
        
        UnityTestActivity.player.setListener(new GLRoomPlayer.Listener() {
        	
        	/**
        	 * 主播状态改变
        	 */
			@Override
			public void onLiveStateChanged(GLRoomPlayer player, GLRoomPlayer.LiveState state) {
				Toast.makeText(UnityTestActivity.mContext,"主播状态改变 : " + state,Toast.LENGTH_SHORT).show();
			}
			
			/**
			 * 状态变化
			 */
			@Override
			public void onPlayerStatusUpdate(GLPlayer player) {
			}
			
			/**
			 * 播放错误
			 */
			@Override
			public void onPlayerError(GLPlayer player,int errorCode) {
				// Only the six listed codes show a message; any other error code falls to default
				// and is ignored silently.
				switch(errorCode)
				{
					case 401:
						Toast.makeText(UnityTestActivity.mContext,"token无效 ",Toast.LENGTH_SHORT).show();
						break;
					case 300:
						Toast.makeText(UnityTestActivity.mContext,"失败 ",Toast.LENGTH_SHORT).show();
						break;
					case -101:
						Toast.makeText(UnityTestActivity.mContext,"获取直播状态失败 ",Toast.LENGTH_SHORT).show();
						break;
					case -104:
						Toast.makeText(UnityTestActivity.mContext,"直播未开始 ",Toast.LENGTH_SHORT).show();
						break;
					case -103:
						Toast.makeText(UnityTestActivity.mContext,"获取直播URL失败 ",Toast.LENGTH_SHORT).show();
						break;
					case -102:
						Toast.makeText(UnityTestActivity.mContext,"网络断开 ",Toast.LENGTH_SHORT).show();
						break;
					default:
						break;
				}
				
			}
			
			/**
			 * 播放重连中
			 */
			@Override
			public void onPlayerReconnecting(GLPlayer player) {
				Toast.makeText(UnityTestActivity.mContext,"正在连接...",Toast.LENGTH_LONG).show();
			}
			
			/**
			 * 播放已连接
			 */
			@Override
			public void onPlayerConnected(GLPlayer player) {
				Toast.makeText(UnityTestActivity.mContext,"开始播放",Toast.LENGTH_LONG).show();
			}
			
			/**
			 * 播放断开了
			 */
			@Override
			public void onPlayerDisconnected(GLPlayer player) {
				Toast.makeText(UnityTestActivity.mContext,"网络异常",Toast.LENGTH_LONG).show();
			}
		});

        UnityTestActivity.im.addObserver(this);
        // The enter notification is sent only after a login reply with code 200; other codes just
        // show the failure toast.
        UnityTestActivity.im.login(new Ack<LoginAck>() {
            @Override
            public void ack(LoginAck loginAck) {
                if (loginAck.getCode() == 200) {
                    UnityTestActivity.im.sendNotify("enter",null );
                    Toast.makeText(UnityTestActivity.mContext,"连接聊天服务器成功",Toast.LENGTH_LONG).show();
                } else {
                	Toast.makeText(UnityTestActivity.mContext,"连接聊天服务器失败",Toast.LENGTH_LONG).show();
                }
            }
        });
        
		// Playback resumes and starts after the listener and quality are set, so the first
		// connection events reach the toasts above.
		UnityTestActivity.player.onResume();
		UnityTestActivity.player.play();
		
		// Tells the Unity Main Camera the panel width, e.g. "/showvideo 768" for a 1920-wide
		// window, so the scene can make room for the video.
		UnityPlayer.UnitySendMessage("Main Camera", "OnMessage","/showvideo "+windowWidth*2/5);
	}
	
	
	@Override
	public void onReceiveMessage(GLChatSession session, Message message) {
	}

	@Override
	public void onForceLogout(GLChatSession session) {
	}

	@Override
	public void onDisconnected(GLChatSession session) {

	}

	@Override
	public void onRelogining(GLChatSession session) {
	}

	@Override
	public void onReloginSuccess(GLChatSession session) {
	}

	@Override
	public void onReloginFailed(GLChatSession session) {
	}


	@Override
	public void changeDirection() {
		
	}

	@Override
	public void close() {
		
	}
}
