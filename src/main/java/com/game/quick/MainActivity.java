/*
 * Runs a game page inside a full-screen X5 WebView and ties it to QuickSDK for init, login,
 * payment, role reporting and exit. onCreate reads string-resource flags: "isWhole" set to "1"
 * turns on resource-package mode, and "isHuawei" decides between showing a login button and
 * opening the privacy dialog at once. Privacy consent, kept in SharedPreferences, leads to
 * configJurisdiction, which registers the SDK notifiers and then initializes the SDK. Init success
 * calls sdkLogin, and login success stores the uid and loads the game URL with it. The page calls
 * back through the JavaScript object "android" for pay, upload and logout, and the lifecycle
 * callbacks are forwarded to Sdk.
 */
package com.game.quick;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.game.ui.VersionWebClient;
import com.game.utils.ResourcesUtil;
import com.game.version.Global;
import com.game.version.ResManager;
import com.game.version.VersionCompare;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.Date;

/**
 * onClick only reacts to the view whose id resolves from the name "gameLoginBtn", and it starts
 * the same privacy flow that non-"isHuawei" builds run from onCreate.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * root_web_view view
	 */
	private WebView webView;
	public boolean isIntercept = false;

	/**
	 * Holds the same instance as this, so anonymous callbacks can pass the activity where their
	 * own this would be the inner object.
	 */
	private Activity mainActivity = this;
	/**
	 * productCode and productKey are filled only in configJurisdiction, and
	 * onRequestPermissionsResult reuses them, so they are still null before consent.
	 */
	private String productCode;
	private String productKey;

	/**
	 * Application context set in onCreate before initView, because every ResourcesUtil lookup
	 * below resolves ids by name through it.
	 */
	private Context mContext;

	/**
	 * Boolean.valueOf yields true only for "true" in any letter case; every other resource text
	 * gives false.
	 */
	private Boolean isAutoLogin;

	/**
	 * isLogin becomes true once loadGameUrl has run, and checkLogin uses it to skip a second login
	 * request.
	 */
	private boolean isLogin = false, sdkLoginBtnNeed = false;

	/**
	 * Base address to which loadGameUrl appends "?user_id=" and the uid.
	 */
	private String gameURL;

	private Button gameLoginbtn;

	private ImageView gameBgImageView;

	private ImageView imv;

	/**
	 * Both flags start as "0", so they count as off until onCreate reads the real resource values.
	 */
	private String defaultValue = "0";
	private String isHuawei = defaultValue;

	private String iswhole = defaultValue;

	/**
	 * Set by login success or account-switch success; it stays null until then, and loadGameUrl
	 * appends it as text.
	 */
	private String uid;


	/**
	 * Created only in configFullPackage and exposed to the page under the name "Version".
	 */
	private VersionCompare versionCompare;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Immersive mode is applied before the content view is set and again after each layout
		// pass from initView's listener.
		hideBottomUIMenu();
		Sdk.getInstance().onCreate(this);
		// mContext must be assigned before initView and the resource lookups that follow, since
		// all of them read it.
		mContext = getApplicationContext();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			// On Android P and later, content may extend into the display cutout on short edges
			// only when PlatformInfo reports "1" for MT_FULL_SCREEN.
			if (PlatformInfo.getInfoWithKey(mainActivity,"MT_FULL_SCREEN").equals("1")) {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
				getWindow().setAttributes(lp);
			}
		}
		setContentView(ResourcesUtil.getLayoutId(mContext, "my_activity_main"));

		// initView must run before configFullPackage, because that method configures the webView
		// field that initView assigns.
		initView();

		// Unlike "isWhole", this id is not checked for 0, so a build must define the "isHuawei"
		// string or getString throws Resources.NotFoundException.
		isHuawei = getString(ResourcesUtil.getStringId(mContext, "isHuawei"));
		// A zero id means the "isWhole" string is absent; the build then stays out of
		// resource-package mode and only logs the miss.
		if(ResourcesUtil.getStringId(mContext, "isWhole")!=0){
			iswhole= getString(ResourcesUtil.getStringId(mContext, "isWhole"));
			if (iswhole.equals("1")){
				configFullPackage();
			}
		}else {
			Log.e("MainActivity","isWhole-->stringId未找到");
		}
		// With "isHuawei" set to "1" the user starts login from the button; otherwise the privacy
		// dialog opens at once, and it skips itself when consent is already stored.
		if (isHuawei.equals("1")){
			gameLoginbtn.setVisibility(View.VISIBLE);
		}else {
			gameLoginbtn.setVisibility(View.GONE);
			showPrivacyView();
		}

		KeyBoardListener.getInstance(this).init();
	}

	//渠道管理系统接入 start
	private void configJurisdiction(){

		// All SDK settings come from string resources, so each flavour of the build changes them
		// without code changes.
		isAutoLogin = Boolean.valueOf(getString(ResourcesUtil.getStringId(mContext, "isAutoLogin")));

		gameURL = getString(ResourcesUtil.getStringId(mContext, "zy_app_url"));

		productCode = getString(ResourcesUtil.getStringId(mContext, "product_code"));
		productKey = getString(ResourcesUtil.getStringId(mContext, "product_key"));
		// The SDK is told landscape only when zy_app_orientation is exactly "1"; any other value
		// means portrait.
		QuickSDK.getInstance().setIsLandScape(getString(ResourcesUtil.getStringId(mContext, "zy_app_orientation")).equals("1"));

		// Notifiers are registered before init so the init callback, which starts login, is
		// already in place when init reports.
		initQkNotifiers();
		Sdk.getInstance().init(this, productCode, productKey);
	}

	// 按名称和类型查找资源id
	public int getResId(String resName, String type) {
		// Resources.getIdentifier returns 0 when no resource of that name and type exists in the
		// package.
		return mContext.getResources().getIdentifier(resName, type, mContext.getPackageName());
	}

	/**
	 * Registers every QuickSDK callback in one chained call; it runs before each Sdk.init, here
	 * and in onRequestPermissionsResult.
	 */
	private void initQkNotifiers() {
		//初始化回调
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
			@Override
			public void onSuccess() {
				Log.w("MainActivity", "初始化成功--->");

				// The init callback hops to the UI thread before sdkLogin, which then waits
				// another 1500 ms before opening the login UI.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						sdkLogin();
					}
				});
			}

			@Override
			public void onFailed(String message, String trace) {
				Log.w("MainActivity", "onFailed--->uid--->");
			}
		}).setLoginNotifier(new LoginNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				Log.w("MainActivity", "登录成功--->uid--->" + userInfo.getUID());
				if (userInfo != null) {
					 // The uid is stored first because loadGameUrl reads the field when building
					 // the game address.
					 uid = userInfo.getUID();
					 loadGameUrl();
				}

			}

			@Override
			public void onCancel() {
				Log.w("MainActivity", "取消登录");
				// Cancel and failure are handled alike: in "isHuawei" mode the button comes back,
				// otherwise login is retried after 1.5 s, so the prompt keeps returning until it
				// succeeds.
				loginCancel();
				//取消登录
			}

			@Override
			public void onFailed(String message, String trace) {
				Log.w("MainActivity", "login onFailed");
				loginCancel();
				//登录失败
			}
		}).setLogoutNotifier(new LogoutNotifier() {
			@Override
			public void onSuccess() {
				//注销成功
				Log.w("ContentValues", "setLogoutNotifier");
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// After logout the page reloads with the previous uid, and then either the
						// login button appears or a new SDK login starts.
						loadGameUrl();
						//注销成功要重新定向
						if (isHuawei.equals("1")){
							gameLoginbtn.setVisibility(View.VISIBLE);
						}else {
							sdkLogin();
						}
					}
				});
			}

			@Override
			public void onFailed(String message, String trace) {
				//注销失败
				Toast.makeText(getApplicationContext(), "SDK logout failed msg: " + message + " | " + trace,
						Toast.LENGTH_SHORT).show();
			}
		}).setSwitchAccountNotifier(new SwitchAccountNotifier() {

			@Override
			public void onCancel() {
				Toast.makeText(getApplicationContext(), "切换账号取消  ", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(final UserInfo userInfo) {
				Log.w("MainActivity", "setSwitchAccountNotifier--->");
				// A switch that returns a user reloads the game under the new uid; a null user
				// falls back to a fresh login.
				if (userInfo != null) {
					uid = userInfo.getUID();
 					loadGameUrl();
				} else {
					sdkLogin();
				}
			}

			@Override
			public void onFailed(String message, String trace) {
				//切换账号失败
				Toast.makeText(getApplicationContext(), "SDK SwitchAccountNotifier failed msg: " + message + " | " + trace,
						Toast.LENGTH_SHORT).show();
			}
		}).setPayNotifier(new PayNotifier() {
			@Override
			public void onSuccess(String sdkOrderID, final String cpOrderID, String extrasParams) {
				//支付成功，此处成功的回调并不代表用户已经支付成功，用户是否支付成功以服务端的回调为准

			}

			@Override
			public void onFailed(String cpOrderID, String message, String trace) {
				//支付失败
			}

			@Override
			public void onCancel(String cpOrderID) {
				//支付取消
			}
		}).setExitNotifier(new ExitNotifier() {
			@Override
			public void onSuccess() {
				//退出成功
				Log.w("ContentValues", "setExitNotifier");
				// Finishes the activity and then ends the whole process, so nothing of this
				// session survives the exit.
				MainActivity.this.finish();
				System.exit(0);
				android.os.Process.killProcess(android.os.Process.myPid());
			}

			@Override
			public void onFailed(String message, String trace) {
				// 退出失败
				Log.w("ContentValues", "setExitNotifierfail");
			}
		});

	}
	

	//资源包根路径
	private void configFullPackage(){
		// Publishes this activity in the static Global.main and points ResManager.resPath at the
		// app's external pictures directory.
		Global.main = this;
		ResManager.resPath = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString();
		versionCompare = new VersionCompare();
		// Replaces the WebView client with VersionWebClient, and exposes this activity as
		// "AndroidCall" and versionCompare as "Version" to page scripts.
		webView.setWebViewClient(new VersionWebClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(this,"AndroidCall");
		webView.addJavascriptInterface(versionCompare,"Version");
		try{
			// The setter is looked up by name on the runtime settings class; getMethod throws
			// NoSuchMethodException instead of returning null, which the catch below logs.
			Method method=webView.getSettings().getClass().getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
			if(method!=null)
			{
				// Passing false turns off universal access from file URLs for pages loaded by this
				// view.
				method.invoke(webView.getSettings(), false);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initView() {
		gameLoginbtn = findViewById(ResourcesUtil.getViewId(mContext,"gameLoginBtn"));
		gameBgImageView = findViewById(ResourcesUtil.getViewId(mContext,"gameBg"));
		String isExis = getString(ResourcesUtil.getStringId(mContext, "isExisBg"));
		Log.w("ContentValues", "gameBgImageView--->" + gameBgImageView);
		// Only the exact value "0" hides the background image; any other value of isExisBg shows
		// it.
		gameBgImageView.setVisibility(isExis.equals("0")?View.GONE:View.VISIBLE);
		Log.w("ContentValues", "setVisibility--->" + gameBgImageView);
		webView = findViewById(ResourcesUtil.getViewId(mContext, "root_web_view"));
		WebSettings mWebSettings = webView.getSettings();
		mWebSettings.setJavaScriptEnabled(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Remote debugging of the WebView contents is turned off on KitKat and later.
			WebView.setWebContentsDebuggingEnabled(false);
		}
		mWebSettings.setDomStorageEnabled(true);//设置是否开启DOM存储API权限,默认false,未开启
		mWebSettings.setJavaScriptEnabled(true);
		mWebSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片
		mWebSettings.setDefaultTextEncodingName("UTF-8");//设置编码格式
		// A zoom of 100 keeps page text at its authored size whatever the system font scale is.
		mWebSettings.setTextZoom(100);
		// LOAD_NO_CACHE makes each load fetch from the network instead of the web cache.
		mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不加载web资源缓存资源
		mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);//重新排版


		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			mWebSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
		webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);


		// Bridge object exposed to page scripts as "android"; pay and upload each come in two
		// overloads that differ only in parameter count.
		webView.addJavascriptInterface(new Object() {
			/**
			 * 充值接口 如果有区服需要上传并且有的话另外一份接口
			 *
			 * @param productName
			 * @param totalFee
			 * @param orderId
			 * @param roleId
			 * @param roleName
			 * @param zoneId
			 * @param level
			 *
			 */
			@JavascriptInterface
			public void pay(final String productName, final String totalFee, final String orderId,
							final String roleId, String roleName, String zoneId, String level) {
				Log.e("ContentValues", "pay: start pay | " +
						zoneId + " | " +
						roleName + " | " +
						roleId + " | " +
						level + " | " +
						productName + " | " +
						totalFee + " | " +
						orderId);

				GameRoleInfo gameRoleInfo = new GameRoleInfo();
				gameRoleInfo.setServerID(zoneId);
				// In this overload the server name is always the zone id, and the role creation
				// time is the current time in seconds, e.g. 12345 ms gives "12".
				gameRoleInfo.setServerName(zoneId);
				gameRoleInfo.setGameRoleName(roleName);
				gameRoleInfo.setGameRoleID(roleId);
				gameRoleInfo.setGameUserLevel(level);
				gameRoleInfo.setVipLevel("0");
				gameRoleInfo.setGameBalance("0");
				gameRoleInfo.setPartyName("");
				gameRoleInfo.setRoleCreateTime(String.valueOf(new Date().getTime() / 1000));//is必传 角色创建时间（单位：秒）
				final OrderInfo orderInfo = new OrderInfo();
				orderInfo.setCpOrderID(orderId);
				orderInfo.setGoodsName(productName);
				orderInfo.setCount(1);
				// totalFee must be a plain integer string: "6" gives amount 6, price 6 and goods
				// id "6", while "6.00" or "" throws NumberFormatException and no payment starts.
				orderInfo.setAmount(Integer.valueOf(totalFee));
				orderInfo.setPrice(Integer.parseInt(totalFee));                    //订单金额
				// Formatting an int with the pattern "0" only yields its digits, so the goods id
				// is the amount itself.
				DecimalFormat decimalFormat = new DecimalFormat("0");                        //使用该format类型，确保订单价格为整数
				String productPrice = decimalFormat.format(Integer.parseInt(totalFee));
				orderInfo.setGoodsDesc(productName);                        //商品描述
				orderInfo.setGoodsID(productPrice);                              //商品的id
				// The game's order id is set both as the CP order id and as the extras parameter.
				orderInfo.setExtrasParams(orderId);                //游戏方自定义参数，如果cp需要通知服务器发货，quicksdk就会把该字段传给游戏服务器

				// Payment.pay runs on the UI thread with the activity and the role info built
				// above.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Payment.getInstance().pay(MainActivity.this, orderInfo, gameRoleInfo);
					}
				});
			}

			@JavascriptInterface
			public void pay(final String productName, final String totalFee, final String orderId,
							final String roleId, String roleName, String zoneId, String level, String zoneName) {
				Log.e("ContentValues", "pay: start pay | " +
						zoneId + " | " +
						roleName + " | " +
						roleId + " | " +
						level + " | " +
						productName + " | " +
						totalFee + " | " +
						orderId + "｜" +
						zoneName);

				GameRoleInfo gameRoleInfo = new GameRoleInfo();
				gameRoleInfo.setServerID(zoneId);
				gameRoleInfo.setGameRoleName(roleName);
				gameRoleInfo.setGameRoleID(roleId);
				gameRoleInfo.setGameUserLevel(level);
				gameRoleInfo.setVipLevel("0");                 //VIP等级
				gameRoleInfo.setGameBalance("0");            //游戏币余额
				gameRoleInfo.setPartyName("");                  //工会、帮派

				// hasCreateTime and hasServename are string resources that choose which page
				// argument fills which role field.
				String hasCreateTime = getString(ResourcesUtil.getStringId(mContext, "hasCreateTime"));
				String hasServename = getString(ResourcesUtil.getStringId(mContext, "hasServename"));
				gameRoleInfo.setRoleCreateTime(""+System.currentTimeMillis() / 1000);//is必传 角色创建时间（单位：秒）
				gameRoleInfo.setServerName(zoneId);

				// With hasServename "1" the server name is zoneName; any other value keeps the
				// zone id, e.g. zoneId "3" and zoneName "S3" give "S3" only when the flag is "1".
				if (hasServename.equals("1")){
					gameRoleInfo.setServerName(zoneName);
				}else {
					gameRoleInfo.setServerName(zoneId);
				}

				// With hasCreateTime "1" the zoneName argument is used as the role creation time;
				// otherwise the current time in seconds is used.
				if (hasCreateTime.equals("1")){
					gameRoleInfo.setRoleCreateTime(zoneName);
				}else {
					gameRoleInfo.setRoleCreateTime(""+System.currentTimeMillis() / 1000);//is必传 角色创建时间（单位：秒）
				}

				final OrderInfo orderInfo = new OrderInfo();
				orderInfo.setCpOrderID(orderId);
				orderInfo.setGoodsName(productName);
				orderInfo.setCount(1);
				orderInfo.setAmount(Integer.valueOf(totalFee));
				orderInfo.setPrice(Integer.parseInt(totalFee));                    //订单金额
				DecimalFormat decimalFormat = new DecimalFormat("0");            //使用该format类型，确保订单价格为整数
				String productPrice = decimalFormat.format(Integer.parseInt(totalFee));
				orderInfo.setGoodsDesc(productName);                            //商品描述
				orderInfo.setGoodsID(productPrice);                                     //商品的id
				orderInfo.setExtrasParams(orderId);                    //游戏方自定义参数，如果cp需要通知服务器发货，quicksdk就会把该字段传给游戏服务器


				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						//调用QuickSDK的支付接口
						Payment.getInstance().pay(MainActivity.this, orderInfo, gameRoleInfo);
					}
				});
			}

			/**
			 * 上传数据接口
			 * @param type
			 * @param userLevel
			 * @param roleId
			 * @param roleName
			 * @param serverId
			 * @param zoneName
			 */
			@JavascriptInterface
			public void upload(final String type,final String userLevel, final String roleId,
							   String roleName, String serverId, String zoneName) {
				// Builds role data for the SDK from the page's values; the guild, gender, power
				// and profession fields are fixed values, not page data.
				Log.w("ContentValues", "upload-->" + roleName + "-->" + userLevel + "--type-->" +type+"|--server--"+serverId+"|ex_p--"+zoneName);
				final GameRoleInfo gameRoleInfo = new GameRoleInfo();
				gameRoleInfo.setServerID(serverId);                               //is必传 游戏服务器ID，查不到可传入0
				gameRoleInfo.setGameRoleName(roleName);                          //is必传 游戏角色名
				gameRoleInfo.setGameRoleID(roleId);                               //is必传 游戏角色ID
				gameRoleInfo.setGameUserLevel(userLevel);                           //is必传 游戏角色等级

				gameRoleInfo.setVipLevel("0");                                     //VIP等级
				gameRoleInfo.setGameBalance("0");                                //游戏币余额;
				gameRoleInfo.setGameUserLevel(userLevel);                        //游戏角色等级
				gameRoleInfo.setPartyName("1");                                   //工会、帮派

				gameRoleInfo.setPartyId("1");           //工会id（游戏内帮派/工会的ID）
				gameRoleInfo.setGameRoleGender("1");      //性别
				gameRoleInfo.setGameRolePower("1");      //游戏角色的战斗力
				gameRoleInfo.setPartyRoleId("1");        //工会角色id（游戏内玩家在工会/帮派的ID）
				gameRoleInfo.setPartyRoleName("1");      //工会角色名（游戏内玩家在工会/帮派的名称）
				gameRoleInfo.setProfessionId("1");        //职业id（游戏内玩家的职业ID）
				gameRoleInfo.setProfession("1");           //职业名称（游戏内玩家的职业名称）
				gameRoleInfo.setFriendlist("无");      //玩家好友或关系列表（格式：1，2，3）

				String hasCreateTime = getString(ResourcesUtil.getStringId(mContext, "hasCreateTime"));
				String hasServename = getString(ResourcesUtil.getStringId(mContext, "hasServename"));
				gameRoleInfo.setRoleCreateTime(""+System.currentTimeMillis() / 1000);//is必传 角色创建时间（单位：秒）
				gameRoleInfo.setServerName(serverId);

				// The same two resource flags as in the eight-argument pay pick the server name
				// and creation time here.
				if (hasServename.equals("1")){
					gameRoleInfo.setServerName(zoneName);
				}else {
					gameRoleInfo.setServerName(serverId);
				}

				if (hasCreateTime.equals("1")){
					gameRoleInfo.setRoleCreateTime(zoneName);
				}else {
					gameRoleInfo.setRoleCreateTime(""+System.currentTimeMillis() / 1000);//is必传 角色创建时间（单位：秒）
				}

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Only the exact type "0" passes true as the third argument to
						// setGameRoleInfo; "1" or any other value passes false.
						if (type.equals("0")){
							User.getInstance().setGameRoleInfo(mainActivity,gameRoleInfo,true);
						}else {
							User.getInstance().setGameRoleInfo(mainActivity,gameRoleInfo,false);
						}
					}
				});
			}


			/**
			 * 上传数据接口
			 * @param type
			 * @param userLevel
			 * @param roleId
			 * @param roleName
			 * @param serverId
			 */
			@JavascriptInterface
			public void upload(final String type,final String userLevel, final String roleId,
							   String roleName, String serverId) {
				// This overload has no zoneName, so the server name is always serverId and the
				// creation time is always now.
				Log.w("ContentValues", "upload-->" + roleName + "-->" + userLevel + "--type-->" +type+"|"+serverId);
				final GameRoleInfo gameRoleInfo = new GameRoleInfo();
				gameRoleInfo.setServerID(serverId);                               //is必传 游戏服务器ID，查不到可传入0
				gameRoleInfo.setGameRoleName(roleName);                          //is必传 游戏角色名
				gameRoleInfo.setGameRoleID(roleId);                               //is必传 游戏角色ID

				gameRoleInfo.setVipLevel("0");                                     //VIP等级
				gameRoleInfo.setGameBalance("0");                                //游戏币余额;
				gameRoleInfo.setGameUserLevel(userLevel);                        //游戏角色等级
				gameRoleInfo.setPartyName("1");                                   //工会、帮派

				gameRoleInfo.setPartyId("1");           //工会id（游戏内帮派/工会的ID）
				gameRoleInfo.setGameRoleGender("1");      //性别
				gameRoleInfo.setGameRolePower("1");      //游戏角色的战斗力
				gameRoleInfo.setPartyRoleId("1");        //工会角色id（游戏内玩家在工会/帮派的ID）
				gameRoleInfo.setPartyRoleName("1");      //工会角色名（游戏内玩家在工会/帮派的名称）
				gameRoleInfo.setProfessionId("1");        //职业id（游戏内玩家的职业ID）
				gameRoleInfo.setProfession("1");           //职业名称（游戏内玩家的职业名称）
				gameRoleInfo.setFriendlist("无");      //玩家好友或关系列表（格式：1，2，3）

				gameRoleInfo.setRoleCreateTime(""+System.currentTimeMillis() / 1000);//is必传 角色创建时间（单位：秒）
				gameRoleInfo.setServerName(serverId);

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (type.equals("0")){
							User.getInstance().setGameRoleInfo(mainActivity,gameRoleInfo,true);
						}else {
							User.getInstance().setGameRoleInfo(mainActivity,gameRoleInfo,false);
						}
					}
				});
			}

			@JavascriptInterface
			public void logout() {
				Log.w("ContentValues", "logout--------------->");
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The dialog is shown first and the background revealed, then logOut
						// blanks and hides the WebView behind it.
						dinghao();
						gameBgImageView.setVisibility(View.VISIBLE);
						MainActivity.this.logOut();
					}
				});
			}
		}, "android");

		View decorView = getWindow().getDecorView();
		// Keeps the screen on, and the layout listener reapplies immersive flags after every
		// layout pass so the system bars stay hidden.
		decorView.setKeepScreenOn(true);
		decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				hideBottomUIMenu();
			}
		});
	}

	private void dinghao() {
		// The dialog cannot be cancelled, so confirming is the only way out, and it exits the SDK
		// and then the process.
		new AlertDialog.Builder(MainActivity.this).setCancelable(false)
				.setTitle("温馨提示").setMessage("您的账号在其他设备上登录,点击确定退出游戏").setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Sdk.getInstance().exit(MainActivity.this);
				System.exit(0);
			}
		}).show();
	}

	@Override
	public void onClick(View v) {
		Log.w("MainActivity", "点击了屏幕");
		// The id is resolved by name at click time, so the check works with whatever id the build
		// assigned.
		if (v.getId() == ResourcesUtil.getViewId(mContext, "gameLoginBtn")) {
			// 按钮动作
			Log.w("MainActivity", "点击了登录按钮");
			showPrivacyView();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Whatever the request code or grant results, the notifiers are registered again and the
		// SDK re-initialized with the stored product code and key.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				initQkNotifiers();
				Sdk.getInstance().init(mainActivity, productCode,productKey);
			}
		});
	}


	@Override
	protected void onStart() {
		super.onStart();
		Sdk.getInstance().onStart(this);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here and routed to sdkExit, so it never simply closes the
		// activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.w("ContentValues", "---->点击返回箭头");
			sdkExit();

			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Sdk.getInstance().onRestart(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		Sdk.getInstance().onResume(this);
		// The WebView is resumed and paused together with the activity.
		if (webView != null)
			webView.onResume();

	}

	@Override
	protected void onStop() {
		super.onStop();
		Sdk.getInstance().onStop(this);
		Log.w("ContentValues", "onStop---------");
	}

	@Override
	protected void onPause() {
		super.onPause();
		Sdk.getInstance().onPause(this);
		if (webView != null) {
			webView.onPause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Sdk.getInstance().onDestroy(this);
		if (webView != null) {
			try {
				// Cache, history and form data are cleared before the view is destroyed, and the
				// process then exits, so each launch starts fresh.
				webView.clearCache(true);
				webView.clearHistory();
				webView.clearFormData();
			} catch (Exception e) {
				e.printStackTrace();
			}
			webView.destroy();
		}
		System.exit(0);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Sdk.getInstance().onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(
			int requestCode,
			int resultCode,
			Intent data
	) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are forwarded to the SDK, including those of the privacy pages started with
		// request code 1.
		Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
	}

	/**
	 * 登录操作
	 */
	private void checkLogin() {
		//避免重复登录
		if (!isLogin) {
			// Once loadGameUrl has run, isLogin is true and this does nothing; sdkLogin calls the
			// SDK directly without this check.
			User.getInstance().login(this);
		}
	}


	private void sdkLogin() {
		Log.w("ContentValues", "登录操作 --------------》");
		// The Handler is bound to the main looper, so the runnable already runs on the UI thread
		// and the login opens 1500 ms after the call.
		Handler startHandler = new Handler(this.getMainLooper());
		Runnable startRunnable = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						User.getInstance().login(MainActivity.this);
					}
				});
			}
		};
		startHandler.postDelayed(startRunnable, 1500);
	}


	private void loginCancel( ) {

		// The "isHuawei" mode blanks the page and waits for the button; other builds retry login
		// after the same 1.5 s delay.
		if (isHuawei.equals("1")){
			gameLoginbtn.setVisibility(View.VISIBLE);
			webView.loadUrl("");
		}
		else {
			sdkLogin();
		}
	}

	private void loadGameUrl( ) {
		// A zero-delay post on the main looper moves the work to the UI thread even when an SDK
		// callback calls from another thread.
		Handler startHandler = new Handler(this.getMainLooper());
		Runnable startRunnable = new Runnable() {
			@Override
			public void run() {
				gameLoginbtn.setVisibility(View.GONE);
				gameBgImageView.setVisibility(View.GONE);
				// Example: gameURL "base/index.html" with uid "123" gives
				// "base/index.html?user_id=123"; this assumes gameURL carries no query of its own.
				String urlNext = gameURL + "?user_id=" + uid;
				Log.w("MainActivity", "url---->" + urlNext);
				webView.loadUrl(urlNext);
				isLogin = true;
				// Logs whether the X5 core or the system WebView core is in use.
				if (webView.getIsX5Core()) {
					Log.w("MainActivity", "X5内核: " + QbSdk.getTbsVersion(MainActivity.this));
				} else {
					Log.w("MainActivity", "SDK系统内核");
				}
			}
		};
		startHandler.postDelayed(startRunnable, 0);
	}


	private void logOut() {
		// Loading an empty address blanks the page before the view is hidden.
		webView.loadUrl("");
		webView.setVisibility(View.GONE);
	}

	private void sdkExit() {
		// When the SDK shows its own exit dialog, exit is left to it and its ExitNotifier;
		// otherwise this activity asks for confirmation.
		if (QuickSDK.getInstance().isShowExitDialog()) {
			Sdk.getInstance().exit(mainActivity);
		} else {
			new AlertDialog.Builder(this)
					.setTitle("退出")
					.setMessage("是否退出游戏?")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									// Confirming tells the SDK to exit and then ends the process;
									// the cancel button has no listener and only closes the
									// dialog.
									Sdk.getInstance().exit(MainActivity.this);
									//调用sdk接口退出游戏
									System.exit(0);
									android.os.Process.killProcess(android.os.Process.myPid());
								}
							})
					.setNegativeButton("取消",
							null).show();
		}
	}


	/**
	 * 回到Home界面
	 */
	private void exitApp() {
		Log.w("ContentValues", "exitApp");
		// Above API 7 a HOME intent sends the user to the launcher; older systems use
		// ActivityManager.restartPackage instead.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} else {
			ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
			am.restartPackage(getPackageName());
		}
	}

	@Override
	public void onBackPressed() {
		Log.w("ContentValues", "---onBackPressed");
		super.onBackPressed();
	}

	public void hideBottomUIMenu() {
		//隐藏虚拟按键，并且全屏
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			// lower api
			View v = this.getWindow().getDecorView();
			v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

			int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			getWindow().getDecorView().setSystemUiVisibility(uiOptions);
		}
	}

	private void showPrivacyView() {
		// Stored consent skips the dialog and goes straight to SDK configuration.
		if (getSharedPreferencesFirstInitState()) {
			configJurisdiction();
			return;
		}

		View layout = LayoutInflater.from(MainActivity.this).inflate(ResourcesUtil.getLayoutId(mContext, "privacy"), null);
		// The dialog is built through a theme wrapper so it takes the CustomAlertDialogBackground
		// style.
		Context wrapper = new ContextThemeWrapper(MainActivity.this, ResourcesUtil.getStyleId(mContext, "CustomAlertDialogBackground"));
		AlertDialog.Builder builder = new AlertDialog.Builder(wrapper);
		builder.setView(layout);
		final AlertDialog dialog = builder.create();
		// A non-cancellable dialog ignores back and outside touches, so the user must pick agree
		// or exit.
		dialog.setCancelable(false);
		dialog.show();
		TextView contentTxt = layout.findViewById(getResId("content_txt", "id"));
		String text = contentTxt.getText().toString();
		SpannableStringBuilder spannable = new SpannableStringBuilder(text);
		// The text must contain both markers: indexOf gives -1 when one is absent, and setSpan
		// rejects a negative start.
		int privacyStart = text.indexOf("《隐");
		ClickableSpan cs1 = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				Log.e("ContentValues", "-----点击隐私政策");
				String privacyUrl = getString(ResourcesUtil.getStringId(mContext, "privacy_url"));
				Intent intent = new Intent(MainActivity.this, PrivacyActivity.class);
				intent.putExtra("url", privacyUrl);
				intent.putExtra("title_str", "隐私政策");
				// Opens PrivacyActivity with the address and title, using request code 1.
				startActivityForResult(intent, 1);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setUnderlineText(true);
			}
		};
		// 链接文字长度固定为6个字符
		int privacyEnd = privacyStart + 6;
		spannable.setSpan(cs1, privacyStart, privacyEnd, 0);
		int userStart = text.indexOf("《用");
		ClickableSpan cs2 = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				Log.e("ContentValues", "-----用户协议");
				String userUrl = getString(ResourcesUtil.getStringId(mContext, "yonghu_privacy_url"));
				Intent intent = new Intent(MainActivity.this, PrivacyActivity.class);
				intent.putExtra("url", userUrl);
				intent.putExtra("title_str", "用户协议");
				startActivityForResult(intent, 1);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setUnderlineText(true);
			}
		};
		int userEnd = userStart + 6;
		spannable.setSpan(cs2, userStart, userEnd, 0);

		ForegroundColorSpan fcs1 = new ForegroundColorSpan(getResources().getColor(ResourcesUtil.getColorId(mContext,"text_blue")));
		ForegroundColorSpan fcs2 = new ForegroundColorSpan(getResources().getColor(ResourcesUtil.getColorId(mContext,"text_blue")));

		ForegroundColorSpan fcs3 = new ForegroundColorSpan(getResources().getColor(ResourcesUtil.getColorId(mContext,"text_black")));


		// Black covers the whole text first; the blue spans are added later over the two link
		// ranges so the link colour shows there.
		spannable.setSpan(fcs3, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


		spannable.setSpan(fcs2, userStart, userEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannable.setSpan(fcs1, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// LinkMovementMethod is needed for taps on the ClickableSpans to reach their onClick.
		contentTxt.setMovementMethod(LinkMovementMethod.getInstance());
		contentTxt.setText(spannable);
		Button exitBtn = layout.findViewById(getResId("exit", "id"));
		Button agreeBtn = layout.findViewById(getResId("agree", "id"));
		exitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Exit only moves the task to the background; the dialog is still showing when the
				// user returns.
				moveTaskToBack(true);
			}
		});
		agreeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v1) {
				// Consent is saved before configuration starts, so later launches skip the dialog.
				dialog.cancel();
				commitFirstInitState();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						//点击同意按钮，进入渠道管理系统接入
						configJurisdiction();
					}
				});
			}
		});
	}

	private void commitFirstInitState() {
		SharedPreferences firstInitSP = getSharedPreferences("firstInit", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = firstInitSP.edit();// 获取编辑器
		editor.putBoolean("firstInit", true);
		// commit writes synchronously, so the flag is stored before SDK configuration begins.
		editor.commit();
	}

	private boolean getSharedPreferencesFirstInitState() {
		SharedPreferences getSP = getSharedPreferences("firstInit", Context.MODE_PRIVATE);
		// Returns false when the flag was never written, which is the first-launch case.
		return getSP.getBoolean("firstInit", false);
	}

	/**
	 * Same lookup as getResId but through the activity's resources; it returns 0 when nothing
	 * matches.
	 */
	private int getIdentifier(String name, String defType) {
		Resources resources = getResources();
		return resources.getIdentifier(name, defType, getPackageName());
	}

	public void setUserInfo() {

	}
}
