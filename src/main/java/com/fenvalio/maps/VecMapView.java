/*
 * An abstract OpenGL map view that links the Java side to the native map engine. The constructor
 * builds the render, data, projection and controller objects and a callback bridge, which it
 * stores in a static field, and records the screen size. InitMapView must run next: it sizes the
 * controller, registers the bridge, starts the engine and schedules a repeating header check.
 * onDestroy undoes that work. The bridge, the download manager and the timer post messages to one
 * Handler, so handleMessage runs their work on the constructing thread: it asks for a redraw,
 * merges downloaded data into the engine, or calls the three abstract hooks that subclasses
 * supply.
 */
package com.fenvalio.maps;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;

import com.fenvalio.maps.GLView.GLMapView;
import com.fenvalio.maps.GLView.GLProject;
import com.fenvalio.maps.GLView.MapRender;
import com.fenvalio.maps.Map.Controller;
import com.fenvalio.maps.Map.MapData;
import com.fenvalio.maps.Map.Project;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.khronos.opengles.GL10;

public abstract class VecMapView extends GLMapView  implements Handler.Callback,mapCallbackNDK.OnmapCallbackNDKListener {

	public final static String TAG = "TDT-SDK";
	
	/**
	 * Static, so every new view replaces it, and InitMapView hands the engine whichever bridge was
	 * built last.
	 */
	public static mapCallbackNDK g_callbackNDK;
	
	/**
	 * handleMessage tests msg.what against these codes. mapCallbackNDK.invalideSreen sends
	 * WM_INVALIDE_MAP and StopTimer sends WM_MAPSTATUS_CHANGE, while the download manager uses the
	 * literal 4.
	 */
	protected final static int WM_MESSAGEPROC = 100;
	protected final static int WM_INVALIDE_MAP = 101;
	protected final static int WM_TEST_MAPHEADER = 102;
	protected final static int WM_DOWNLOAD_TITLE = 103;
	protected final static int WM_UPDATE_LAYOUT = 104;	
	protected final static int WM_MAPSTATUS_CHANGE = 107;	
	protected final static int WM_MAPDRAW_FIRST = 108;
	
	private Timer mgetheaderTimer;
	private TimerTask mgetmapHeaderTask;
	protected Handler m_Handler = null;
	
	protected MapRender mMapRender = null;
	protected MapData mMapData  = null;
	protected Project mProject  = null;
	protected GLProject mGLProject = null;
	protected Controller mController = null;
	
	/*
	 * 构造函数，实现初始化函数
	 */
	public VecMapView(Context context) {
		super(context);
		mgetheaderTimer = new Timer();
		// Passing this as the callback sends every posted message to handleMessage on the looper
		// of the thread that runs the constructor.
		m_Handler = new Handler(this);		
		mMapRender = new MapRender();
		mMapData = new MapData(context);
		mProject = new Project();
		mGLProject = new GLProject();
		mController = new Controller();
		// The bridge gets the same handler and GLProject, and this view as the listener that
		// receives onZoomAnimateEnd.
		g_callbackNDK = new mapCallbackNDK(context,m_Handler,mGLProject,this);
		
		// 记录屏幕尺寸
		DisplayMetrics display = context.getResources().getDisplayMetrics();
		// These are static fields on the bridge class, so every instance shares them.
		mapCallbackNDK.m_nScreenWidth = display.widthPixels;
		mapCallbackNDK.m_nScreenHeight = display.heightPixels;
			
		setRenderer(mMapRender);
		// 仅在请求时渲染
		setRenderMode(0);
	}
	
	@Override
	protected void finalize(){
		 try {
			super.finalize();
		} catch (Throwable e) {

			e.printStackTrace();
		}
	}
	
	/**
	 * Registering the callback comes before InitMapEngine, so the engine already has the bridge
	 * when it starts.
	 */
	protected void InitMapView(int iwidth,int iheight){
		Context context = getContext();
		float fdensity = DeviceInfo.getDensity(context);
		float ResDensity = DeviceInfo.getResDensity(context);
		mController.initSize(iwidth, iheight);
		AndroidJni.initcallback(g_callbackNDK,null);		
		AndroidJni.InitMapEngine(mMapData.mAppPath,mMapData.mMapCachePath,mMapData.mStaticMapPath,iwidth,iheight);
		Log.i(TAG, "VecMapView " + String.format("Density = %f", fdensity));
		Log.i(TAG, "VecMapView " + String.format("ResDensity = %f", ResDensity));		
		AndroidJni.SetScreenScale(fdensity);
		AndroidJni.SetOfflineMap();
		mgetmapHeaderTask = new TimerTask() {
			
			@Override
			public void run() {  
				 Message msg   =  m_Handler.obtainMessage();  
	             msg.what     =  WM_TEST_MAPHEADER;  
	             m_Handler.sendMessage(msg);  
			}
		};
		// The first check runs 50 s after scheduling, then every 30 s. The task only posts a
		// message, so TestMapHeader runs on the handler thread, not on the timer thread.
		mgetheaderTimer.schedule(mgetmapHeaderTask, 50000, 3000*10);
	}

	/**
	 * This relies on InitMapView having run, since it dereferences the task created there.
	 */
	public void onDestroy(){
		Log.i(TAG, "VecMapView onDestroy");		
		mgetmapHeaderTask.cancel();
		mgetheaderTimer.purge();
		mgetmapHeaderTask = null;
		mgetheaderTimer = null;
		AndroidJni.UnInitMapEngine();
		g_callbackNDK.onDestroy();
		g_callbackNDK = null;
	}
	
	//设置保存下载地图的路径
	public boolean setMapCachePath(String path){
		return mMapData.setMapCachePath(path);
	}
	
	//获取设置保存下载地图的路径
	public String getMapCachePath(){
		return mMapData.getMapCachePath();
	}
	
	//地图渲染
	public void DrawMap(GL10 gl) {
		AndroidJni.DrawBegin();
		// The current GL matrix is loaded into mGLProject before native drawing, so the bridge's
		// coordinate conversions match this frame.
		mGLProject.getGLMatrix(gl);
		g_callbackNDK.DrawMap(gl,mController.GetShowLable());		
	}	
	
	@Override
	public boolean handleMessage(Message msg) { 
        switch (msg.what) 
        {     
        case WM_INVALIDE_MAP:  
        	requestRender();
            break;
        case WM_TEST_MAPHEADER:
        	AndroidJni.TestMapHeader();
        	break; 
        // msg.obj must be a MapDownLoad. downloadtype below 3 carries vector data from
        // DownLoadMap, 3 carries a tile from DownLoadTile, and 4 carries the layer catalogue from
        // DownLoadMapLayer. A null result skips the merge and the redraw, but the entry is still
        // removed, so the same request can be queued again.
        case 4: // 下载完成
        	MapDownLoadMange.MapDownLoad temp = (MapDownLoadMange.MapDownLoad)msg.obj;  
        	if(temp.m_arrreult!=null){
        		if(temp.downloadtype<3){
        			AndroidJni.CombineDownloadData(temp.downloadtype,temp.m_arrreult);
        		}
        		else if(temp.downloadtype==3){
        			AndroidJni.CombineMapTitle(temp.m_arrreult,
        					temp.m_iNumberx,
        					temp.m_iNumbery,
        					temp.m_iScale,
        					temp.m_iMaptype);	
        		}
        		else if(temp.downloadtype==4){
        			AndroidJni.SaveMapLayer(temp.m_arrreult);
        		}
        		requestRender();
        	}
        	g_callbackNDK.mDownLoad.RemoveDownLoaded(temp);  
        	break;
        case WM_UPDATE_LAYOUT:
        	UpdateLayout();     
            break; 
        case WM_MAPSTATUS_CHANGE:
        	UpDateMapStatus(msg.arg1);
        	break;
        case WM_MAPDRAW_FIRST: 
        	firstDrawMap();
        	break; 
        }  
		// Every message counts as handled, unknown codes included.
		return true;
	}
	
	public abstract void UpdateLayout();
	public abstract void firstDrawMap();
	public abstract void UpDateMapStatus(int itype);
	
	@Override
	public void onZoomAnimateEnd(int finder) {
		// Labels are hidden during zoom animation elsewhere and come back here.
		// mapCallbackNDK.StopTimer calls this before it posts WM_MAPSTATUS_CHANGE.
		mController.SetShowLable(true);
		mController.animateCallBack(finder);
	}
	
	public int GetCacheSize(){
		return AndroidJni.GetCacheSize();
	}
	
	public void RemoveCache(){
		AndroidJni.RemoveCache();
	}
	
	public Controller getController(){
		return mController;
	}
	
	public Project getProject(){
		return mProject;
	}
	
	public GLProject getGLProject(){
		return mGLProject;
	}
}
