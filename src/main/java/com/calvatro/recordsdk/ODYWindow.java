/*
 * Handles each touch-down twice over: it restarts a one-second screenshot timer, and after the
 * touch has been dispatched it hit-tests the visible view tree at the touch point. The hit test
 * looks up the current screen's class name in the stored pagePointInfo JSON. When a configured
 * "viewId_index#eventId" entry matches the touched view, it stores the event id and sends a
 * behaviour request. The static RecordHelper flags isTouch and pageLoadFinish change on every
 * touch-down, and the broadcast goes through the RecordHelper singleton's context.
 */
package com.calvatro.recordsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calvatro.recordsdk.utils.NetworkRequestUtil;
import com.calvatro.recordsdk.utils.StringUtil;
import com.calvatro.recordsdk.utils.ToolUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Root layout that watches every ACTION_DOWN, finds the touched view right after the touch is
 * dispatched, matches it against the stored page tracking config and schedules a screenshot
 * broadcast one second later.
 */
public class ODYWindow extends FrameLayout {

	/**
	 * Rebuilt on every hit test in depth-first preorder; the position of a view in this list
	 * becomes the index part of its tracking id.
	 */
	private List<View> mAllChildViews;
	/**
	 * Reused buffer that getLocationOnScreen overwrites for each child in turn.
	 */
	int[] locaction = new int[2];
	/**
	 * Only the one-argument constructor assigns this, yet compareId casts it to Activity and reads
	 * its class name, so hit testing needs that constructor with an Activity.
	 */
	public Context mContext;

	public ODYWindow(Context context) {
		super(context);
		mContext = context;

	}

	public ODYWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ODYWindow(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public boolean dispatchTouchEvent(final MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			RecordHelper.isTouch = false;

			// The coordinates are read now, as the event is recycled once dispatch returns; the
			// hit test runs after this dispatch on the UI thread, which owns the view tree.
			final int x = (int) ev.getRawX(), y = (int) ev.getRawY();
			post(new Runnable() {
				@Override
				public void run() {
					compareId(x, y);
				}
			});
			toRecord();
			RecordHelper.isTouch = true;
			RecordHelper.pageLoadFinish = false;

		}
		return super.dispatchTouchEvent(ev);
	}

	private static Runnable mRunnable = new Runnable() {
		public void run() {
			Intent intent = new Intent(RecordHelper.RECORDHELPER_TAKESHOT);
			RecordHelper.getInstance().mContext.sendBroadcast(intent);
		}
	};

	/**
	 * Removing before posting debounces the screenshot: touches at 0 ms and 600 ms give a single
	 * broadcast at 1600 ms.
	 */
	private void toRecord() {
		removeCallbacks(mRunnable);
		postDelayed(mRunnable, 1000); // 延迟1000毫秒截屏
	}

	/**
	 * Stops at the first touched view, parent or child, that has a matching config entry; views
	 * without one let the scan continue.
	 */
	private void compareId(int x, int y) {
		Log.e("compareId", "compareId....x=" + x + "y=" + y);
		ViewGroup rootView = (ViewGroup) ((Activity)mContext).getWindow().getDecorView();
		mAllChildViews = getAllChildViews(rootView);
		Log.e("compareId", "caoss:compare:" + mAllChildViews.size());

		for (int i = 0; i < mAllChildViews.size(); i++) {

			View vChild = mAllChildViews.get(i);
			vChild.getLocationOnScreen(locaction);
			int w = vChild.getWidth();
			int h = vChild.getHeight();

			// Bounds are strict, so edges miss: a view at (100,200) sized 50x40 matches x 101..149
			// and y 201..239.
			if (x > locaction[0] && y > locaction[1] && x < (locaction[0] + w) && y < (locaction[1] + h)) {
				try {
					String mfragmentName = "";

					String name = mContext.getClass().getName();//获取当前activity的类名
					// A non-empty stored fragment name replaces the Activity class name as the
					// lookup key.
					if(!ToolUtil.getValueByKey("FrgmentId", "").equals("")){//如果存了fragment的类名，就用它作为类名
						mfragmentName = ToolUtil.getValueByKey("FrgmentId", "");
						name = mfragmentName;
					}
					Log.e("test","当前activity的类名为===="+name);
					String responseObject = ToolUtil.getValueByKey("pagePointInfo","null"); //取出页面全部埋点信息
					if (StringUtil.isEmpty(responseObject)) {
						Log.e("test","接口获取的埋点信息response为null");

						return;
					}
					String dataStr = responseObject;
					if (!StringUtil.isEmpty(dataStr)) {
						JSONObject jsonobject = new JSONObject(dataStr);
						// The expected shape is {"data":[{"className":..., "ids":["id#event",
						// ...]}]}; a missing key throws here and only this child's check is
						// abandoned.
						JSONArray array = jsonobject.getJSONArray("data");
						Log.e("test","拿到的埋点信息里的ids集合所在的data集合===="+array.toString());
						Log.e("test","当前点击的控件的id===="+vChild.getId());
						for (int j = 0; j < array.length(); j++) {
							JSONObject object = array.optJSONObject(j);
							if (object != null) {

								if (name.equals(object.getString("className"))) {	//匹配类名
									Log.e("test","埋点信息里有当前类名!!!");
									JSONArray pageIds = object.getJSONArray("ids");
									for (int k = 0; k < pageIds.length(); k++) {
										String idandeventKey = (String) pageIds.get(k);
										if(!idandeventKey.contains("#")){	//没有‘#’则跳过此次循环
											continue;
										}
										// The split uses the last '#', so "2131230890_57#click01"
										// gives id "2131230890_57" and event id "click01", and an
										// id may itself contain '#'.
										String id = idandeventKey.substring(0, idandeventKey.lastIndexOf("#"));//获取id
										String eventid = idandeventKey.substring(idandeventKey.lastIndexOf("#") + 1,idandeventKey.length());//获取eventId
										// The preorder index tells apart views that share a
										// resource id, such as list rows; a view without an id
										// yields "-1_" plus its index.
										String tempId = vChild.getId() + "_" + i;

										if(String.valueOf(tempId).equals(id)){

											Log.e("test","埋点信息里有当前点击的控件的id,准备上传基本信息!!!");
											// The event id is cached before the request, and the
											// parameter map is sent empty.
											ToolUtil.putValueByKey("event_id",eventid + "");//把取到的EventId缓存起来

											Map<String, Object> parseParamMap = new HashMap<String, Object>();

											NetworkRequestUtil.sendPOSTRequestBasicInfo("/horse-core/sendUserBehavior/web.do", parseParamMap, new NetworkRequestUtil.RequestCallback() {

												@Override
												public void onSuccess(String response) {
													try {
														// Only a "0" code is logged; other codes and errors
														// are ignored.
														if ("0".equals(new JSONObject(response).getString("code"))) {
															Log.e("test","捕捉到点击事件了,上传了基本信息,响应为=="+response);
														}
													} catch (JSONException e) {
														e.printStackTrace();
													}
												}

												@Override
												public void onError(String message) {

												}
											});
											return;
										}

									}

								}

							}

						}

					}
				} catch (JSONException e) {
					// Because this catch sits inside the outer loop, bad config only skips the
					// current child and the scan moves on.
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Collects visible descendants depth-first, excluding the root itself; a non-visible view
	 * drops its whole subtree, so decor → A visible → B gone → C gives [A].
	 */
	private List<View> getAllChildViews(View view) {
		List<View> allchildren = new ArrayList<View>();
		if (view instanceof ViewGroup) {
			ViewGroup vp = (ViewGroup) view;
			for (int i = 0; i < vp.getChildCount(); i++) {
				View viewchild = vp.getChildAt(i);
				if (viewchild != null) {
					if (viewchild.getVisibility() == View.VISIBLE) {
						allchildren.add(viewchild);
						allchildren.addAll(getAllChildViews(viewchild));
					} else {
						if (viewchild.getVisibility() == View.VISIBLE) {
							allchildren.addAll(getAllChildViews(viewchild));
						}
					}

				}
			}
		}
		return allchildren;
	}

}
