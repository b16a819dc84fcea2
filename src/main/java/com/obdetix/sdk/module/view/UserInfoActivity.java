/*
 * Shows the signed-in account on a user-center screen and lets the user reopen that account or
 * switch to another one stored on the device. Tapping the account row expands a list of saved
 * accounts from InformPresenter, and picking one records its id, token and type from DBManager.
 * The confirm button then passes that recorded selection to InformPresenter.doTokenLogin. Its
 * success callback opens the identity-check screen or the switch-account screen for the chosen id.
 * The list listener, the delayed Handler and the confirm button all share the choice fields, so a
 * pick must happen before confirm for a stored token to be sent.
 */
package com.obdetix.sdk.module.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdetix.sdk.SdkApplication;
import com.obdetix.sdk.module.base.BaseActivity;
import com.obdetix.sdk.module.database.DBManager;
import com.obdetix.sdk.module.dataresult.ActionCallback;
import com.obdetix.sdk.module.dataresult.KingSoftAccountData;
import com.obdetix.sdk.module.presenter.InformPresenter;
import com.obdetix.sdk.module.widget.AccountAdapter;
import com.obdetix.sdk.utils.AndroidUtil;
import com.obdetix.sdk.utils.DataConst;
import com.obdetix.sdk.utils.RUtil;
import com.obdetix.sdk.utils.SdkPreference;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Takes presenter results through IUserInformView (onSuccess/onFailure) and handles every tappable
 * view in the single onClick below.
 */
public class UserInfoActivity extends BaseActivity  implements IUserInformView, View.OnClickListener {

	private InformPresenter informPresenter;
	private ListView wheelView;

	private Context mContext;
	/**
	 * Handler message code that collapses the account list shortly after an item is picked.
	 */
	private static int CHANGE_LIST_MESSAGE= 100;
	private TextView ks_actionbar_title;

	private TextView ks_passport_manage_textview; //账号与安全
	private TextView ks_other_passport_manage_text;//切换账号
	private TextView ks_passport_text;//账号
	private ImageView rightImageView;//关闭
	private ImageView leftImageView;
	private Button ks_userinfo_positive_button;//确定按钮
	private RelativeLayout passport_user_relative;
	private ImageView ks_account_pull_image;
	private TextView line_begin;
	private int passport_close_rid= 0;
	private int passport_back_rid = 0;
	private int ks_actionbar_title_rid = 0;
	/**
	 * View ids are looked up by name through RUtil at runtime, so each id field is only valid
	 * after initViews has run.
	 */
	private int wheelView_rid;
	private int ks_account_pull_image_rid = 0;
	private int ks_userinfo_positive_button_rid = 0;
	private int ks_passport_manage_textview_rid = 0;
	private int ks_other_passport_manage_text_rid = 0;
	private int ks_passport_text_rid = 0;
	private int passport_user_relative_rid = 0;
	private RelativeLayout relativeLayout_all;
	private String accountName;
	/**
	 * Selection state written by the list item listener and read by the confirm button; the token
	 * and type stay unset until a different account is picked.
	 */
	private String choiceAccountId;
	private String choiceAccountToken;
	private int choiceAccountType;
	private boolean isFirstClick = true;
	/**
	 * Holds the last account list read from the presenter; it is refilled by createDatas and again
	 * on every item click.
	 */
	String[] accountArray = null;
	/**
	 * True only when the picked account differs from the current one; it is passed to doTokenLogin
	 * as the last argument.
	 */
	private boolean isChoiceAccount;
	@Override
	protected void initViews() {

		// The layout has to be set first because every findViewById call below depends on it.
		setContentView(RUtil.getLayout(this,"ks_activity_user_information_view"));

		passport_close_rid= RUtil.getId(this,"ks_actionbar_right");
		passport_back_rid = RUtil.getId(this,"ks_actionbar_left_img");
		ks_actionbar_title_rid =  RUtil.getId(this,"ks_actionbar_title");
		wheelView_rid = RUtil.getId(this,"wheelView");
		ks_userinfo_positive_button_rid = RUtil.getId(this,"ks_userinfo_positive_button");
		ks_passport_manage_textview_rid = RUtil.getId(this,"ks_passport_manage_textview");
		ks_other_passport_manage_text_rid = RUtil.getId(this,"ks_other_passport_manage_text");
		ks_account_pull_image_rid = RUtil.getId(this,"ks_account_pull_image");
		ks_passport_text_rid = RUtil.getId(this,"ks_passport_text");
		passport_user_relative_rid = RUtil.getId(this,"passport_user_relative");
		passport_user_relative = (RelativeLayout)findViewById(passport_user_relative_rid);
		passport_user_relative.setOnClickListener(this);
		ks_account_pull_image = (ImageView)findViewById(ks_account_pull_image_rid);
		ks_account_pull_image.setOnClickListener(this);

		ks_actionbar_title = (TextView)findViewById(ks_actionbar_title_rid);
		ks_actionbar_title.setText("用户中心");

		leftImageView= (ImageView) findViewById(passport_back_rid);
		// The back arrow is hidden, so the close icon on the right is the only action-bar exit.
		leftImageView.setVisibility(View.GONE);
		rightImageView = (ImageView) findViewById(passport_close_rid);
		rightImageView.setOnClickListener(this);

		wheelView = (ListView)findViewById(wheelView_rid);

		ks_userinfo_positive_button = (Button)findViewById(ks_userinfo_positive_button_rid);
		ks_userinfo_positive_button.setOnClickListener(this);

		ks_passport_manage_textview = (TextView)findViewById(ks_passport_manage_textview_rid);
		ks_passport_manage_textview.setOnClickListener(this);

		ks_other_passport_manage_text = (TextView)findViewById(ks_other_passport_manage_text_rid);
		ks_other_passport_manage_text.setOnClickListener(this);

		ks_passport_text = (TextView)findViewById(ks_passport_text_rid);
		ks_passport_text.setOnClickListener(this);

		int relativeLayout_all_rid = RUtil.getId(this,"ks_relative_all");
		relativeLayout_all = (RelativeLayout)findViewById(relativeLayout_all_rid);

		int line_begin_rid = RUtil.getId(this,"line_begin");
		line_begin = (TextView)findViewById(line_begin_rid);

	}

	/** user info init. */
	@Override
	protected void initData() {
		super.initData();

		mContext=this;
		informPresenter = new InformPresenter(this);
		// The account passed in the bundle wins; if it is empty, account type 3 shows a formatted
		// quick-login name and any other type shows the passport id.
		accountName =getBundle("account");
		if(TextUtils.isEmpty(accountName)){
			if(KingSoftAccountData.getInstance().getAccountType() == 3){
				accountName = String.format(getString(RUtil.getString(this,"ks_try_login")), SdkPreference.getQuickLoginAccount());
			} else {
				accountName = KingSoftAccountData.getInstance().getPassportId();
			}
		}
		// The current account starts as the selection, so confirming without picking leaves
		// accountName equal to choiceAccountId and skips the session clear.
		choiceAccountId = accountName;
	}
	@Override
	protected void choicView() {
		super.choicView();

		// Uses accountName from initData and views from initViews, so it needs both to have run
		// first.
		ks_passport_text.setText(accountName);

		if(KingSoftAccountData.getInstance().getAccountType() == 3){
			ks_passport_manage_textview.setText("绑定账号");
		}
		// The divider is only shown while the account list is open.
		line_begin.setVisibility(View.GONE);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The root layout is hidden when another screen is launched from onClick, and it is made
		// visible again here on return.
		relativeLayout_all.setVisibility(View.VISIBLE);
		SdkApplication.addActivity(this);
	}

	@Override
	public void onClick(View v) {

		if ((v.getId()) == passport_close_rid) {
			SdkApplication.killActivity();

		}else if (v.getId()==passport_user_relative_rid||v.getId()==ks_passport_text_rid || v.getId() == ks_account_pull_image_rid){
			// Toggles the list: opening it swaps in the push icon, fills the list and hides the
			// confirm button, while closing it reverses all of this.
			if (wheelView.getVisibility()!=View.VISIBLE){
				wheelView.setVisibility(View.VISIBLE);
				line_begin.setVisibility(View.VISIBLE);
				int ks_icon_push_rid = RUtil.getDrawable(this,"ks_icon_push");
				ks_account_pull_image.setImageResource(ks_icon_push_rid);
				showWheel(this);
				ks_userinfo_positive_button.setVisibility(View.INVISIBLE);
			}else{
				wheelView.setVisibility(View.GONE);
				line_begin.setVisibility(View.GONE);
				int ks_icon_pull_rid = RUtil.getDrawable(this,"ks_icon_pull");
				ks_account_pull_image.setImageResource(ks_icon_pull_rid);
				ks_userinfo_positive_button.setVisibility(View.VISIBLE);
			}
		}else if (v.getId()==ks_userinfo_positive_button_rid){
			// The session is cleared only when a different account was picked. For example,
			// current "a" and picked "b" clear it, but picking "a" again keeps it.
			if (!accountName.equals(choiceAccountId)){
				KingSoftAccountData.getInstance().clearAccountSession();
			}
			informPresenter.doTokenLogin(this, choiceAccountToken, choiceAccountType, isChoiceAccount);

		}else if (v.getId()==ks_passport_manage_textview_rid){
			// For account type 3 this opens the quick-login confirm screen with the current name,
			// and for any other type it opens the security screen.
			if(KingSoftAccountData.getInstance().getAccountType() == 3){
				SdkPreference.setIsQuickLogin(true);
				AndroidUtil.intent(this, QuickLoginConfirmActivity.class,"account",accountName);
			}else{
				sendBundle();
			}
			relativeLayout_all.setVisibility(View.INVISIBLE);
		}else if (v.getId()==ks_other_passport_manage_text_rid){
			// The flag is set before the login screen opens so that screen can tell this is an
			// account switch.
			SdkPreference.setIsSwitchOtherAccount(true);
			AndroidUtil.intent(this, PassportLoginActivity.class, "", "");
			relativeLayout_all.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onSuccess(int requestCode, String result) {

		// Only the auto-login success code is handled here; other codes are ignored, and onFailure
		// does nothing.
		if (requestCode==DataConst.AUTO_LOGIGN_SUCCESS) {
			if(KingSoftAccountData.getInstance().getAccountType() != 3 &&
					KingSoftAccountData.getInstance().isNeedVerifyIdCard()){
				AndroidUtil.intent(this, AccountAuthenticationActivity.class,"account",choiceAccountId);
			}else {
				AndroidUtil.intent(this, SwitchAccountActivity.class,"account",choiceAccountId);
				ActionCallback.sendCallback();
			}
			// Finishing removes this screen after either screen is launched, so back does not
			// return to the old selection.
			finish();
		}
	}

	@Override
	public void onFailure(int requestCode) {
	}

	/**
	 * Returns null instead of an empty list when the presenter has no account array, and showWheel
	 * then leaves the list empty.
	 */
	public ArrayList<String> createDatas(Context context){

		ArrayList<String> list = new ArrayList<String>();

		accountArray = informPresenter.getAccounts(context);
		if (accountArray == null){
			return null;
		}
		for( int i=0; i<accountArray.length;i++){
			list.add(accountArray[i]);
		}

		return list;
	}

	/**
	 * Given to the adapter so the adapter can collapse the list and bring the confirm button back.
	 */
	public IShowWheel iShowWheel = new IShowWheel(){

		@Override
		public void closeWheel() {
			wheelView.setVisibility(View.GONE);
			line_begin.setVisibility(View.GONE);
			ks_userinfo_positive_button.setVisibility(View.VISIBLE);
		}

	};

	public void showWheel(Context context){
		ArrayList<String> list = createDatas(context);
		if(list == null){
			return;
		}
		AccountAdapter adapter=new AccountAdapter(this,list);
		wheelView.setAdapter(adapter);
		adapter.setShowWheel(iShowWheel);

		wheelView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reads the accounts again and indexes by position, so it expects the same order
				// as the list given to the adapter.
				accountArray = informPresenter.getAccounts(mContext);
				ks_passport_text.setText(accountArray[position]);
				choiceAccountId = accountArray[position];

				// Picking the current account clears isChoiceAccount and keeps any earlier token
				// and type unchanged.
				if (!choiceAccountId.equals(accountName)){
					choiceAccountToken = DBManager.getInstance(mContext).getToken(choiceAccountId);
					choiceAccountType = DBManager.getInstance(mContext).getAccountType(choiceAccountId);
					isChoiceAccount = true;
				}else{
					isChoiceAccount = false;
				}

				// Collapses the list after 100 ms instead of at once, letting the new name show in
				// the header first.
				mHandler.sendEmptyMessageDelayed(CHANGE_LIST_MESSAGE, 100);

			}
		});
	}
	/**
	 * 发送账号与安全的intent
	 */
	public void sendBundle(){

		// Any exception from the account data or JSON building is swallowed, so the security
		// screen simply does not open.
		try {
			Boolean hasBindedPhone = KingSoftAccountData.getInstance().isBindPhone();
			Boolean needVerifyIdCard = KingSoftAccountData.getInstance().isNeedVerifyIdCard();
			// A null masked mobile number is sent as an empty string so the JSON key is always
			// present.
			String fuzzyMobile = KingSoftAccountData.getInstance().getFuzzyMobile()==null?"":KingSoftAccountData.getInstance().getFuzzyMobile();

			JSONObject object = new JSONObject();
			object.put("account",accountName);
			object.put("hasBindedPhone",hasBindedPhone);
			object.put("needVerifyIdCard",needVerifyIdCard);
			object.put("fuzzyMobile",fuzzyMobile);

			AndroidUtil.intent(this, SecurityInfoActivity.class, "object",
					object.toString());
		}catch (Exception e){}

	}


	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int mConnectionAuthorityChangeVisibility = msg.what;
			if(mConnectionAuthorityChangeVisibility == CHANGE_LIST_MESSAGE){
				// Drops any further queued collapse messages, for example from quick repeated
				// taps, so the list is hidden only once.
				removeMessages(CHANGE_LIST_MESSAGE);
				wheelView.setVisibility(View.GONE);
				line_begin.setVisibility(View.GONE);

				int ks_icon_pull_rid = RUtil.getDrawable(UserInfoActivity.this,"ks_icon_pull");
				ks_account_pull_image.setImageResource(ks_icon_pull_rid);
				ks_userinfo_positive_button.setVisibility(View.VISIBLE);

			}
		}

	};

}
