/*
 * Holds the callbacks for the native map engine, which VecMapView registers through
 * AndroidJni.initcallback. They draw labels through MapLabelMan, queue downloads, convert between
 * GB2312 and Unicode, inflate compressed data, decode images, drive the animation timer, play
 * speech and PCM audio, and convert coordinates with GLProject. Results and state changes go back
 * to VecMapView as messages on the shared Handler. The handler, the speech engine, the audio
 * track, the wave buffer and the screen size are static, so every instance shares them, and each
 * constructor replaces the handler.
 */
package com.fenvalio.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.fenvalio.android.core.LoadServicesURL;
import com.fenvalio.maps.GLView.GLProject;
import com.fenvalio.maps.Label.MapLabelMan;
import com.fenvalio.maps.Utils.UtilTimer;

import java.io.UnsupportedEncodingException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import javax.microedition.khronos.opengles.GL10;

//地图引擎回调c++部分
public class mapCallbackNDK {
	//异步消息句柄
	private static Handler mHandler = null;	

	//标签管理
	private MapLabelMan  mMapLabel;
	//地图数据下载管理
	protected MapDownLoadMange mDownLoad;

	//tts播放接口
	public static TextToSpeech m_tts = null;
	//wave播放接口
	public static AudioTrack m_AudioTrack = null;
	public static byte[] m_pBufWaveData = null;
    public static int  m_nScreenWidth = 0;		//屏幕宽度
	public static int  m_nScreenHeight = 0;		//屏幕高度
	protected GLProject mGLProject = null;
	
	//动画计时器
	public UtilTimer mAnimateTimer = null; 
/*-----------------------------------------------------------------------------------*/
	//构造函数
    public mapCallbackNDK(Context context,Handler handle,GLProject  glPoject,OnmapCallbackNDKListener listener){
    	
		// mHandler is static, so the static invalideSreen posts to the handler of the bridge built
		// last.
		mHandler = handle;
		mGLProject = glPoject;
		mListener = listener;
		// The download manager shares the handler, and finished downloads arrive as message 4 in
		// VecMapView.handleMessage.
		mDownLoad = new MapDownLoadMange(context,handle);
		mMapLabel = new MapLabelMan(context);
   }
    //参数释放
	public void  release(){
		mMapLabel.release();
	}
    //刷新屏幕
	public static void invalideSreen(){
		// Merges requests: while one invalidate is pending, further calls add nothing, so many
		// calls between frames cause one requestRender.
		if(mHandler.hasMessages(VecMapView.WM_INVALIDE_MAP))
			return;
		Message msg   =  mHandler.obtainMessage();  
        msg.what     =  VecMapView.WM_INVALIDE_MAP;  
        mHandler.sendMessage(msg);  
	}

    //渲染地图
	public void DrawMap(GL10 gl,boolean bshowLable){

		// bshowLable comes from Controller.GetShowLable, and only when it is true does the label
		// manager bracket the native draw.
		if(bshowLable){
			mMapLabel.beginDraw();
		}

		AndroidJni.DrawMap();

		if(bshowLable){
			mMapLabel.endDraw();
		}
	}
	//字体设置
	public void SetFont(String sDefaultfont,int iRegFontHeight, int iEngFontHeight, 
								int  iCaptionLen, int[] pRegFontRectColor, int[] pEngFontRectColor)
	{
		mMapLabel.setFont(iRegFontHeight, iEngFontHeight, pRegFontRectColor, pEngFontRectColor);
	}
	
	// poi填充
    public void DrawPoiText(String strTitle, int iCollide, int[] iLabelRect, int iColorRGBA, int iLabelType)
	{
    	
		mMapLabel.drawLablePoi(strTitle, iCollide, iLabelRect, iColorRGBA, iLabelType);
		
	}
	
	//填充道路名字
    public void DrawRoadName(String strTitle, int[] iLabelPos)
	{
		mMapLabel.drawLabelRoad(strTitle, iLabelPos);
	}
	
	// 清楚标签缓存
    public void ClearLable()
	{
    	mMapLabel.clearLable();
    	
	}

/*-----------------------------------------------------------------------------------*/    
    //下载地图数据
	public int DownLoadMap(String strurl,int itype){
	   
		// With no vector service URL, nothing is queued. The return is always 0. The URL is the
		// service base, then strurl, then "?", then the key parameter.
		String surl = LoadServicesURL.getVectorService();		
		if(surl==null||surl.length()==0)
		   return 0;
		MapDownLoadMange.MapDownLoad data = new MapDownLoadMange.MapDownLoad();
		data.downloadtype = itype;
		data.m_strUrl = surl+strurl+"?"+LoadServicesURL.getKeyPara();
		Log.i("DownLoadMap",data.m_strUrl);
		// A request is skipped while the manager already holds a matching one. VecMapView removes
		// finished entries with RemoveDownLoaded.
		if(mDownLoad.Finde(data)==null){
			mDownLoad.AddDownload(data);
		}
		return 0;
	} 
	//下载切片
	public int DownLoadTile(String strurl,int iNumberx,int iNumbery,int iScale,int iMaptype){
	   
		String surl = LoadServicesURL.getTileService();
		if(surl==null||surl.length()==0)
			   return 0;
		MapDownLoadMange.MapDownLoad data = new MapDownLoadMange.MapDownLoad();
		// Type 3 makes handleMessage call CombineMapTitle, using the grid numbers, scale and map
		// type stored below.
		data.downloadtype = 3;
		data.m_strUrl = surl+strurl+"&"+LoadServicesURL.getKeyPara();

		Log.i("DownLoadTile",data.m_strUrl);
		data.m_iNumberx  = iNumberx;
		data.m_iNumbery = iNumbery;
		data.m_iScale = iScale;
		data.m_iMaptype = iMaptype;
		if(mDownLoad.Finde(data)==null){
			mDownLoad.AddDownload(data);
		}
		return 0;
	}	

	//下载二级目录
	public int DownLoadMapLayer(){
	   
		String surl = LoadServicesURL.getLayerService();		
		if(surl==null||surl.length()==0)
		   return 0;
		MapDownLoadMange.MapDownLoad data = new MapDownLoadMange.MapDownLoad();
		data.downloadtype = 4;
		// The layer URL is used as given, with no key parameter added.
		data.m_strUrl = surl;
		if(mDownLoad.Finde(data)==null){
			mDownLoad.AddDownload(data);
		}
		return 0;
	}	
/*-----------------------------------------------------------------------------------*/  
    //unicode转国标码
	public void unicodeToGb(char unicode,byte arrgb[]){
		char[] str = {unicode};
		String strsString = new String(str);
		try {
			byte[] arrresult = strsString.getBytes("gb2312");
			// Only two-byte GB2312 results are copied. For example, 'A' encodes to one byte and
			// yields '??'. arrgb needs room for at least two bytes.
			if(arrresult.length < 2){
				// 非双字节字符按未知字符处理
				arrgb[0]='?';
				arrgb[1]='?';
				return;
			}
			arrgb[0] = arrresult[0];
			arrgb[1] = arrresult[1];
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			arrgb[0]='?';
			arrgb[1]='?';
		}		
	}
	//国标码转unicode
	public int GbtoUnicode(byte[] strgb){	
		try {
			String str = new String(strgb, "gb2312");
			// Decodes the whole array but returns only the first character's code, or '?' (63) if
			// the charset is unsupported.
			return str.charAt(0);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return '?';
		}
	}
	
	//解压缩矢量数据
	public int UnZipData(byte[] arrzipData,byte[] outputdata){	
        Inflater gzip;
		try {
			// A default Inflater expects zlib-wrapped input.
			gzip = new Inflater();
			gzip.setInput(arrzipData);
	        // A single inflate call fills the caller's buffer, so output longer than outputdata is
	        // cut to its length. The return is the count of bytes written, or 0 for malformed
	        // data.
	        int ilen = gzip.inflate(outputdata);
			gzip.end();
			return ilen;
		} catch (DataFormatException e) {
			e.printStackTrace();
		}
		return 0;
	}	
	
	//解压静态地图数据
	public Bitmap LoadPicture(byte[] arrdata){
		if(arrdata==null)
			return null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888; 
		 // BitmapFactory returns null when the bytes don't decode to an image.
		 Bitmap bm = BitmapFactory.decodeByteArray(arrdata,0,arrdata.length, options);
		return bm;
	}

/*-----------------------------------------------------------------------------------*/     
	//结束下载管理
	public void onDestroy(){
		mDownLoad.onDestroy();
	}
/*-----------------------------------------------------------------------------------*/       
    //开启动画计时器
	public void StartTimer(){
		// The timer is built once and reused. Each tick advances the native animation, and the
		// timer's end calls StopTimer(0).
		if(mAnimateTimer==null){
			//定义定时器
			UtilTimer.OnTimerListener mOntimer = new UtilTimer.OnTimerListener() {					
				@Override
				public void onTimer(int id) {
					AndroidJni.MapProcessAnimate();
				}
				
				@Override
				public void onTimerEnd(int id) {
					StopTimer(0);
				}
			};
			mAnimateTimer = new UtilTimer(mOntimer);
		}
		mAnimateTimer.startTimer(0, 20);
	}
	//停止动画
	public void StopTimer(int itype){
		
		// The listener, VecMapView, is told at once and turns labels back on. The status change
		// then reaches UpDateMapStatus through the handler, with itype in arg1.
		if( mListener!=null){
			mListener.onZoomAnimateEnd(itype);
		}
		
		Message msg   =  mHandler.obtainMessage();  
        msg.what     =  VecMapView.WM_MAPSTATUS_CHANGE;  
        msg.arg1 = itype;
        mHandler.sendMessage(msg);  
	}
	//TTS播放
	public int PlayTTSText(int iSpeechMode, String strSpeechText)
	{
		if(m_tts!=null){
			// QUEUE_ADD appends to speech already queued. 1 is returned even when no speech engine
			// is set.
			m_tts.speak(strSpeechText,TextToSpeech.QUEUE_ADD, null);
		}
		return 1;
	}


	//wavedata播放
	public int PlayWaveData(int nBufferSize, int wBitsPerSample, int dwSamplesPerSec, int wChannels){
		// Each call builds a fresh track from the format arguments: 16 bits gives 16-bit PCM and
		// anything else 8-bit, 2 channels gives stereo and anything else mono.
		if(m_AudioTrack != null){
			m_AudioTrack.release();
			m_AudioTrack = null;
		}
		if(m_AudioTrack==null){
			int nBit = (wBitsPerSample == 16)?AudioFormat.ENCODING_PCM_16BIT:AudioFormat.ENCODING_PCM_8BIT;
			int nChannels = (wChannels == 2)?AudioFormat.CHANNEL_OUT_STEREO:AudioFormat.CHANNEL_OUT_MONO;
			AudioTrack.getMinBufferSize(dwSamplesPerSec, nChannels, nBit);
		    m_AudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
		    		dwSamplesPerSec, nChannels, nBit,nBufferSize, AudioTrack.MODE_STREAM);
		}

		// The static m_pBufWaveData must already hold at least nBufferSize bytes.
		m_AudioTrack.write(m_pBufWaveData,0,nBufferSize);
		m_AudioTrack.play();
		m_AudioTrack.stop();
		m_AudioTrack.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {
			
			@Override
			public void onPeriodicNotification(AudioTrack arg0) {
				m_AudioTrack.stop();
			}
			
			@Override
			public void onMarkerReached(AudioTrack arg0) {
			}
		});
		return 1;
	}   
	public int DynamicRoutePlanning( float[] startPt, float[] endPt, float[] arrMidPt, int nCountMidPt,
										int nCalTollRoad, int nCalRoadType, int bIsOnlineNavi )
	{
		return 1;
	}
	public void DrawNaviPoint(){
		
	}
	public void DrawGuideInfo(AndroidJni.NvGuideInfo nvGuideInfo){
		
	}
	public void NaviOnlineAutoEnd()
	{
		
	
	}		
	//GL屏幕坐标转屏幕坐标
	public void GLScreen2Screen(int x, int y, int[] arrxy){
		// Both conversions use mGLProject, which VecMapView.DrawMap refreshes with the GL matrix
		// on every frame.
		mGLProject.GLScreen2Screen(x, y, arrxy);
	}	
	//屏幕坐标转GL屏幕坐标
	public void Screen2GLScreen(int x, int y, int[] arrxy){
		mGLProject.Screen2GLScreen(x, y, arrxy);
	}		
	 private OnmapCallbackNDKListener mListener;
	//结束动画
	
	public interface OnmapCallbackNDKListener {
		void onZoomAnimateEnd(int finder);
	}
}
