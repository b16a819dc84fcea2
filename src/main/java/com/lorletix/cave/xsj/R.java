package com.lorletix.cave.xsj;

public final class R {
	
	/**
	 * JDPAY自定义加载编辑框属性ID
	 */
	public static final class styleable {
		public static final int[] wepay_input = { R.attr.hint, R.attr.keyText, R.attr.background, R.attr.enable,
				R.attr.inputType, R.attr.textColor, R.attr.height, R.attr.width, R.attr.maxLength, R.attr.isTip,
				R.attr.gravity };
		public static final int wepay_input_hint = 0;
		public static final int wepay_input_keyText = 1;
		public static final int wepay_input_background = 2;
		public static final int wepay_input_enable = 3;
		public static final int wepay_input_inputType = 4;
		public static final int wepay_input_textColor = 5;
		public static final int wepay_input_height = 6;
		public static final int wepay_input_width = 7;
		public static final int wepay_input_maxLength = 8;
		public static final int wepay_input_isTip = 9;
		public static final int wepay_input_gravity = 10;
		
		/**
		 * 数字考配 textview 标签
		 */
		public static final int[] wepay_rich_textview =
			{ R.attr.prefix, R.attr.suffix, R.attr.suffixSize, R.attr.integerSize, R.attr.decimalSize,R.attr.text,R.attr.paddingTopDecimal};
		public static final int wepay_rich_textview_prefix = 0;
		public static final int wepay_rich_textview_suffix = 1;
		public static final int wepay_rich_textview_suffixSize = 2;
		public static final int wepay_rich_textview_integerSize = 3;
		public static final int wepay_rich_textview_decimalSize = 4;
		public static final int wepay_rich_textview_text=5;
		public static final int wepay_rich_textview_paddingTopDecimal=6;
		
	};

	public static final class string {
		public static final int ks_forget_pwd = 0x7f080020;
		public static final int ks_input_refogetpwd_edit_hint = 0x7f080022;
		public static final int ks_account_not_empty = 0x7f080030;
		public static final int ks_try_welcome = 0x7f08001b;
		public static final int ks_account_pwd_not_empty = 0x7f080021;
		public static final int ks_not_login = 0x7f080033;
		public static final int ks_captcha =  0x7f080025;

		public static final int brower_title = 0x7f080000;
		public static final int ks_get_captcha = 0x7f080001;
		public static final int ks_message_resend = 0x7f080002;
		public static final int ks_message_resend_s = 0x7f080003;
		
		/**
		 * 编辑框密码输入长度不能小于
		 */
		public static final int ks_pwd_length_not_enough = 0x7f08001f;
		
		public static final int ks_name_or_pwd_not_empty = 0x7f08001e;
		
		public static final int ks_quick_login = 0x7f08001d;

		/**
		 * 密码输入不能为空
		 */
		public static final int ks_pwd_not_empty = 0x7f080026;

		public static final int AUTO_LOGIN = 0x7f080009;
		
		/**
		 * 密码延长键对应的文字描述
		 */
		public static final int ks_pwd_extend = 0x7f080024;

		public static final int ks_welcome = 0x7f08001a;

		public static final int ks_try_login = 0x7f08001c;
		
		public final static int ks_captcha_send = 0x7f080004;

		public static final int app_name = 0x7f080053;
		public static final int conform_ask = 0x7f080055;
		public static final int tip = 0x7f080054;

		public static final int yes = 0x7f080056;
		public static final int no = 0x7f080057;

		public static final int facebook_tip = 0x7f080058;
		public static final int google_cancel_purchase = 0x7f08005a;
		public static final int google_setup_failed = 0x7f08005b;

		public static final int facebook_app_id = 0x7f08005c;

		public static final int  ks_check_text_explain_link = 0x7f080010;
		public static final int  not_agree_agreement = 0x7f080012;
		public static final int  account_find_password_captcha = 0x7f080011;
		public static final int  email_not_empty = 0x7f080013;
		public static final int  email_not_right = 0x7f080014;
		public static final int  phone_not_empty = 0x7f080015;
		public static final int  phone_error = 0x7f080016;


		public static final int LOADING = 0x7f08000a;

		public static final int KS_NOT_LOGING = 0x7f080007;

		/**
		 * 登陆的名字
		 */
		public static final int KS_QUICK_LOGIN_NAME = 0x7f080005;
		public static final int XOYO_QUICK_LOGIN_NAME = 0x7f080006;

		/**
		 * 链接到我们的信息系统,请等待
		 */
		public static final int INFORMATION_WAITING = 0x7f08000f;

		public static final int COM_KINGSOFT_DEVICE_NEEDNETWORKCONNECT_NETWORK_SURE = 0x7f080017;
		public static final int COM_KINGSOFT_HTTP_RESPONSENAME_DEFAULT = 0x7f080018;
		public static final int COM_KINGSOFT_HTTP_RESPONSENAME_CODE0 = 0x7f080019;

		public static final int COM_KINGSOFT_QQ_IS_NOT_INSTALL = 0x7f08003a;
		public static final int COM_KINGSOFT_QQ_IS_NOT_SUPPORT = 0x7f08003b;
		public static final int  ks_ID_name_not_chinese = 0x7f08002a;
		public static final int  ks_ID_not_empty = 0x7f080029;
		public static final int  ks_name_not_empty = 0x7f080028;
		public static final int  ks_reset_pwd_success = 0x7f080027;


		public static final int  ks_account_length_error = 0x7f080031;
		public static final int  ks_account_regular = 0x7f080032;

		public static final int ks_phone_not_empty = 0x7f08002c;
		
		public static final int ks_pass_regular2 = 0x7f08002f;

		public static final int ks_pwd = 0x7f080023;
		

		public static final int ks_pass_regular = 0x7f08002e;


		public static final int ks_phone_error = 0x7f08002d;
		public static final int ks_ID_number_failure = 0x7f08002b;
		public static final int ks_pay_request_empty = 0x7f080034;
		public static final int ks_pay_paramenter_illegal = 0x7f080035;
		public static final int ks_waiting = 0x7f08000b;
		public static final int ks_com_kingsoft_toast_no_exit_weixin = 0x7f080038;
		public static final int ks_com_kingsoft_toast_no_exit_alipay = 0x7f080039;
		public static final int ks_pay_waiting = 0x7f080037;
		public static final int ks_pay_price = 0x7f080036;
		public static final int ks_binding_phone = 0x7f08003c;


		public static final int ks_register_complete = 0x7f08000d;
		public static final int ks_register = 0x7f08000c;
		public static final int account_bind_success = 0x7f08000e;

		public static final int ks_com_kingsoft_login = 0x7f080008;






		/**
		 * KS 调试模块资源ID
		 */
		public static final int COM_KS_BTN_DEBUG = 0x7f08003e;
		public static final int COM_KS_DEBUG_MSG = 0x7f08003f;
		public static final int COM_KS_PRODUCT_MSG = 0x7f080040;

		/**
		 * KS 平台差异化资源ID
		 */
		public static final int COM_KS_BTN_CHANNEL_KINGSOFT = 0x7f080041;
		public static final int COM_KS_BTN_CHANNEL_XOYOBOX = 0x7f080042;

		/**
		 * KS 普通操作模块对应资源ID
		 */
		public static final int COM_KS_BTN_LOGIN = 0x7f080043;
		public static final int COM_KS_BTN_LOGOUT = 0x7f080044;
		public static final int COM_KS_BTN_PAYMENT = 0x7f080045;
		public static final int COM_KS_BTN_USERINFO = 0x7f080046;
		public static final int COM_KS_BTN_GET_CONFIG = 0x7f080047;
		public static final int COM_KS_BTN_GOOGLE_PAY = 0x7f080048;

		/**
		 * KS FACEBOOK 模块对应资源ID
		 */
		public static final int COM_KS_BTN_FB_SHARE = 0x7f080049;
		public static final int COM_KS_BTN_TW_SHARE = 0x7f08004a;


		public static final int COM_FACKBOOK = 0x7f08003d;

		public static final int COM_KS_BTN_GAME_INFO = 0x7f08004c;
		public static final int COM_KS_BTN_UI_TYPE_MSG = 0x7f08004d;

		/**
		 * KS Button 颜色对应资源ID
		 */
		public static final int COM_KS_BTN_AD = 0x7f08004b;
		public static final int COM_KS_BTN_BLACK = 0x7f08004f;
		public static final int COM_KS_BTN_WHITE = 0x7f08004e;
		public static final int COM_KS_BTN_BLUE = 0x7f080051;
		public static final int COM_KS_BTN_RED = 0x7f080050;

		public static final int COM_KS_BTN_INIT = 0x7f080052;

		/**
		 * 应用基本信息
		 */
		public final static int app_name_planet_conquer = 0x7f080059;

	}
	
	public static final class style {
		/**
		 * 自定义进入动画和退出动画
		 */
		public static final int Anim_scale = 0x7f090003;
		/**
		 * KS SDK Base theme
		 */
		public static final int AppBaseTheme = 0x7f090007;
		public static final int AppTheme = 0x7f090008;

		/**
		 * 透明色
		 */
		public static final int Theme_Activity_Translucent = 0x7f090000;

		
		public static final int KsCustomCheckboxTheme = 0x7f090006;

		/**
		 * KS edit text style 0
		 */
		public static final int ks_editext_style0 = 0x7f090004;

		/**
		 * KS edit text style 1
		 */
		public static final int ks_editext_style1 = 0x7f090005;


		/**
		 * 系统部分通用样式
		 */
		public static final int app_base_theme = 0x7f090001;
		public static final int dialog = 0x7f090002;
	}
	
	public static final class layout {

		/**
		 * Activity资源ID
		 */
		public static final int activity_brower = 0x7f030001;
		public static final int activity_ssquestionnaire = 0x7f030002;
		public static final int dialog_ssquestionnaire = 0x7f030003;
		public static final int activity_author = 0x7f030000;

		public static final int splash = 0x7f030013;

		/**
		 * 公共样式布局
		 */
		public static final int ks_actionbar_view = 0x7f030004;

		/**
		 * KS token认证资源ID
		 */
		public static final int ks_activity_login_view = 0x7f030008;
		public static final int ks_activity_account_confirm_view = 0x7f030005;
		/**
		 * KS Passport 资源ID
		 */
		public static final int ks_activity_email_register_view = 0x7f030006;
		public static final int ks_activity_forgetpwd_view = 0x7f030007;


		public static final int ks_activity_welcome_view = 0x7f030011;


		/**
		 * KS Passport 资源ID
		 */
		public static final int ks_activity_phone_register_view = 0x7f03000c;

		public static final int ks_activity_pay_view = 0x7f03000a;
		public static final int ks_item_list = 0x7f030012;

		/**
		 * KS 安全界面ID
		 */
		public static final int ks_activity_securiy_information_view = 0x7f03000d;
		public static final int ks_activity_user_information_view = 0x7f030010;
		public static final int ks_activity_passport_binding = 0x7f030009;
		public static final int ks_activity_phone_binding_view = 0x7f03000b;
		public static final int ks_activity_tourist_bind_view = 0x7f03000e;
		public static final int ks_activity_tourist_pay_view = 0x7f03000f;
		public static final int test = 0x7f030014;
	}

	public static final class id {
		public static final int questionnaireDialogCloseButton = 0x7f06000e;
		public static final int ks_image_wxpay = 0x7f06005d;
		public static final int ks_register_email_button = 0x7f060030;
		public static final int ks_image_jdpay = 0x7f060060;
		public static final int ks_input_email_register_edit = 0x7f06002a;
		public static final int ks_register_phone_check = 0x7f06006e;
		public static final int ks_switch_account_icon_text = 0x7f060097;
		public static final int questionnaireDialogWebView = 0x7f06000d;
		public static final int ks_text_register_phone_resend = 0x7f06006c;
		public static final int ks_text_register_email_resend = 0x7f06002b;
		public static final int ks_account_binding_button = 0x7f06004a;
		public static final int ks_account_text = 0x7f060098;
		public static final int passport_user = 0x7f06003c;
		public static final int ks_register_bind_text = 0x7f06008a;
		public static final int ks_register_phone_get_captcha_button = 0x7f060068;
		public static final int ks_quick_relative = 0x7f06004c;
		public static final int ks_account_binding_result_button = 0x7f060052;
		public static final int ks_relative_phone_register2 = 0x7f06006a;
		public static final int ks_input_name_edit = 0x7f06001a;
		public static final int ks_account_positive_image = 0x7f060076;
		public static final int ks_account_confirm_cancel_button = 0x7f060023;
		public static final int ks_account_confirm_positive_button = 0x7f060021;
		public static final int ks_email_register__text = 0x7f060069;
		public static final int ks_account_confirm_button = 0x7f06001f;
		public static final int ks_relative_welcome = 0x7f060095;
		public static final int ks_account_confirm_relative = 0x7f060019;
		public static final int ks_passport_binding_text = 0x7f06007c;
		public static final int relative2 = 0x7f060075;
		public static final int ks_actionbar_left_img = 0x7f060010;
		public static final int ks_quick_login_explain2_text = 0x7f060086;
		public static final int ks_relative_binding1 = 0x7f060061;
		public static final int ks_content = 0x7f060058;
		public static final int ks_account_confirm_result_text = 0x7f060017;
		public static final int ks_image_qqpay = 0x7f06005f;
		public static final int ks_passport_forget_pwd_button = 0x7f060035;
		public static final int ks_passport_quick_register = 0x7f060045;
		public static final int quick_login_name_value = 0x7f06004e;
		public static final int ks_passport_manage_textview = 0x7f060093;
		public static final int ks_passport_pay_style = 0x7f06005c;
		public static final int ks_register_phone_button = 0x7f06006f;
		public static final int relative4 = 0x7f06007f;
		public static final int left = 0x7f060004;
		public static final int ks_name_account_pass_text = 0x7f060084;
		public static final int ks_quick_login_text = 0x7f060089;
		public static final int ks_relative_all = 0x7f060013;
		public static final int ks_quick_login_button_relative = 0x7f060087;
		public static final int ks_quick_login_explain_text = 0x7f060085;
		public static final int ks_name_account_text = 0x7f060073;
		public static final int passport_fogetpwd_edit = 0x7f060033;
		public static final int ks_other_passport_manage_text = 0x7f060094;
		public static final int relative3 = 0x7f06007a;
		public static final int ks_input_fogetpwd_edit = 0x7f060037;
		public static final int ks_input_register_phone_edit = 0x7f06006d;
		public static final int ks_relative_email_register2 = 0x7f060029;
		public static final int ks_binding_success_relative = 0x7f06004b;
		public static final int ks_name_account_button = 0x7f06007d;
		public static final int questionnaireActivityWebView = 0x7f06000b;
		public static final int ks_binding_text = 0x7f06004f;
		public static final int ks_positive_button = 0x7f060064;
		public static final int ks_binding_request_reletive = 0x7f060047;
		public static final int ks_binding_result_text = 0x7f060051;
		public static final int center_vertical = 0x7f060003;
		public static final int ks_image_alipay = 0x7f06005e;
		public static final int ks_passport_binding_text2 = 0x7f060081;
		public static final int ks_passport_forget_pwd = 0x7f060042;
		public static final int questionnaireActivityCloseButton = 0x7f06000c;
		public static final int ks_content_value = 0x7f060059;
		public static final int button1 = 0x7f060000;
		public static final int ks_account_confirm_result_relative = 0x7f060016;
		public static final int title_back = 0x7f060007;
		public static final int ks_passport_forget_pwd_button_positive = 0x7f06003b;
		public static final int button2 = 0x7f060001;
		public static final int ks_relative_forget1 = 0x7f060032;
		public static final int ks_account_confirm_choice_relative = 0x7f060020;
		public static final int top = 0x7f060008;
		public static final int passport_user_relative = 0x7f06008d;

		public static final int ks_image_account = 0x7f06003d;
		public static final int ks_switch_account_text = 0x7f060096;
		public static final int ks_relative_account_confirm = 0x7f060014;
		public static final int progressbar_internal = 0x7f060009;
		public static final int ks_input_account_edit = 0x7f060048;
		public static final int ks_input_register_email_edit = 0x7f06002c;
		public static final int ks_input_refogetpwd_edit = 0x7f06003a;
		public static final int ks_register_email_check = 0x7f06002e;
		public static final int ks_passport_text = 0x7f06008e;
		public static final int ks_binding_account_text = 0x7f060050;
		public static final int ks_quick_bind_login_button = 0x7f060088;
		public static final int line = 0x7f060027;
		public static final int phone_register_edit = 0x7f060067;
		public static final int layout_title = 0x7f060006;
		public static final int quick_login_name_text = 0x7f06004d;
		public static final int text_explain = 0x7f060034;
		public static final int right = 0x7f060005;
		public static final int ks_relative_forget_bg = 0x7f060031;
		public static final int ks_text_resend = 0x7f060039;
		public static final int ks_relative_phone_register1 = 0x7f060066;
		public static final int ks_userinfo_positive_button = 0x7f060092;
		public static final int ks_account_confirm_result_button = 0x7f060018;
		public static final int ks_actionbar_right = 0x7f060012;
		public static final int ks_passport_edit = 0x7f06003e;


 		public static final int head_actionbar = 0x7f06000f;

 		public static final int item_name = 0x7f060099;

 		public static final int ks_price_title = 0x7f060056;

 		public static final int line1 = 0x7f06001b;
 		public static final int ks_image_pwd = 0x7f060040;
 		public static final int wepay_input_pwd = 0x7f060002;
 		public static final int line_begin = 0x7f060090;
 		public static final int ks_quick_bind_button = 0x7f06008c;
 		public static final int ks_register_email_get_captcha_button = 0x7f060028;

 		public static final int ks_quick_pay_button = 0x7f06008b;
 		public static final int ks_passport_pwd = 0x7f06003f;
 		public static final int ks_passport_login_button = 0x7f060043;

 		public static final int ks_input_id_number_edit = 0x7f06001c;
 		public static final int ks_passport_name_text = 0x7f060070;

 		public static final int ks_price_value = 0x7f060057;


 		public static final int txtHide = 0x7f060022;
 		public static final int passport_pwd_edit = 0x7f060041;
 		public static final int item_view = 0x7f06009a;
 		public static final int ks_pay_content = 0x7f06005b;

 		public static final int account_confirm_explain_text = 0x7f06001e;
 		public static final int action = 0x7f060024;
 		public static final int checkbox_linear = 0x7f06002d;
 		public static final int email_register_edit = 0x7f060026;
 		public static final int ks_account_actionbar = 0x7f060015;
 		public static final int ks_account_pull_image = 0x7f06008f;
 		public static final int ks_actionbar_title = 0x7f060011;
 		public static final int ks_binding_phone_button = 0x7f060072;
 		public static final int ks_binding_phone_button2 = 0x7f060078;
 		public static final int ks_image_pay = 0x7f06005a;
 		public static final int ks_input_captcha_edit = 0x7f060063;
 		public static final int ks_input_password_edit = 0x7f060049;
 		public static final int ks_input_phone_edit = 0x7f060062;
 		public static final int ks_input_phone_register_edit = 0x7f06006b;
 		public static final int ks_name_account_image = 0x7f060083;
 		public static final int ks_passport_binding_image = 0x7f06007b;
 		public static final int ks_passport_binding_image2 = 0x7f060080;
 		public static final int ks_passport_name_text1 = 0x7f060077;
 		public static final int ks_passport_quick_login = 0x7f060044;
 		public static final int ks_qulity = 0x7f060054;
 		public static final int ks_qulity_value = 0x7f060055;
 		public static final int ks_relative_account_binding_bg = 0x7f060046;
 		public static final int ks_relative_email_register1 = 0x7f060025;
 		public static final int ks_relative_forget2 = 0x7f060036;
 		public static final int ks_relative_register_bg = 0x7f060065;
 		public static final int ks_text_explain_result = 0x7f060038;
 		public static final int ks_web_text = 0x7f06002f;
 		public static final int line2 = 0x7f06001d;
 		public static final int passport_pay_content = 0x7f060053;
 		public static final int security_relative1 = 0x7f060071;
 		public static final int security_relative2 = 0x7f060074;
 		public static final int security_relative3 = 0x7f060079;
 		public static final int security_relative4 = 0x7f06007e;
 		public static final int security_relative6 = 0x7f060082;
 		public static final int web_show = 0x7f06000a;
 		public static final int wheelView = 0x7f060091;


 	};

	public static final class anim {
		public final static int scale_in = 0x7f040000;
		public final static int scale_out = 0x7f040001;
	}

	public static final class drawable {
		//ks 账户图标
		public final static int ks_icon_account = 0x7f020006;
		public final static int ks_icon_check = 0x7f020008;


		//ks 密码图标
		public final static int ks_icon_pwd = 0x7f02000f;

		//ks actionbar 关闭图标
		public final static int ksclose = 0x7f020015;

		public final static int ks_icon_switch_account = 0x7f020011;

		//ks actionbar 返回按钮图标
		public final static int ksback = 0x7f020013;

		//ks 支付图标
		public final static int ks_icon_alipay = 0x7f020007;
		public final static int ks_icon_wxpay = 0x7f020012;
		public final static int ks_icon_qqpay = 0x7f020010;
		public final static int ks_icon_jdpay = 0x7f02000b;

		//ks positive button
		public static final int ks_icon_positive = 0x7f02000c;

		//ks pull button
		public static final int ks_icon_pull = 0x7f02000d;
		public static final int ks_icon_push = 0x7f02000e;

		public static final int ks_icon_checkbox_normal = 0x7f020009;
		public static final int ks_icon_flag = 0x7f02000a;
		public static final int kscheckbox_style = 0x7f020014;
		public static final int ksdialogshape = 0x7f020016;
		public static final int ksshape = 0x7f020017;
		public static final int wepay_bg_link_normal = 0x7f02001f;
		public static final int wepay_bg_link_pressed = 0x7f020020;
		public static final int wepay_bg_link_unable = 0x7f020021;



		public static final int ic_launcher = 0x7f020002;

		public final static int pay_bg_actionbar_normal = 0x7f020022;

		public final static int pay_bg_actionbar_pressed = 0x7f020023;
		public static final int icon = 0x7f020003;
		public static final int share = 0x7f02001a;
		public static final int welcome_android = 0x7f02001c;
		public static final int webview_progressbar_drawable = 0x7f02001b;
		public static final int logo = 0x7f020019;
		public static final int bg = 0x7f020000;
		public static final int listview_item_change = 0x7f020018;
		public static final int dialog_ssqn_cancel = 0x7f020001;


		/**
		 * JDPAY 图标
		 */
		public final static int jdpay_icon_back = 0x7f020004;
		public final static int jdpay_webview_progress_bg = 0x7f020005;


		public final static int wheel_bg = 0x7f02001d;
		public final static int wheel_val = 0x7f02001e;
	}

	public static final class dimen {
		public static final int border_size = 0x7f070007;
		public static final int footer_logo_margin = 0x7f070032;
		public static final int result_large = 0x7f070083;
		public static final int result_small = 0x7f070085;
		public static final int size_word = 0x7f070090;
		public static final int padding_small = 0x7f07007f;
		public static final int txt_linespace = 0x7f07009f;
		public static final int size_asset_word = 0x7f07008a;
		public static final int common_btn_margin_top = 0x7f070019;
		public static final int linespacing_middle = 0x7f070061;
		public static final int maigin_v_tip_small = 0x7f070064;
		public static final int layout_height_middle = 0x7f07005d;
		public static final int size_large_amount = 0x7f07008d;
		public static final int size_large = 0x7f07008b;
		public static final int margin_h_xsmall = 0x7f07006f;
		public static final int linespacing_small = 0x7f070062;
		public static final int amount_int_middle = 0x7f070003;
		public static final int amount_dot_small = 0x7f070002;
		public static final int amount_dot_middle = 0x7f070001;
		public static final int divider_line_height = 0x7f07002b;
		public static final int size_xxlarge = 0x7f070095;
		public static final int size_middle = 0x7f07008e;
		public static final int padding_xxsmall = 0x7f070082;
		public static final int size_xlarge = 0x7f070091;
		public static final int size_large_1 = 0x7f07008c;
		public static final int size_xlarge_1 = 0x7f070092;
		public static final int size_xxxlarge = 0x7f070096;
		public static final int size_xsmall = 0x7f070094;
		public static final int layout_display_board_height = 0x7f07005a;
		public static final int margin_h_huge = 0x7f07006b;
		public static final int layout_width_middle = 0x7f070060;
		public static final int layout_height_list_title = 0x7f07005c;
		public static final int amount_pad_bottom_middle = 0x7f070005;
		public static final int amount_pad_bottom_small = 0x7f070006;
		public static final int amount_int_small = 0x7f070004;
		public static final int title_high = 0x7f07009c;
		public static final int layout_height_large = 0x7f07005b;
		public static final int layout_width_large = 0x7f07005f;
		public static final int margin_page_control = 0x7f070070;
		public static final int tab_bar_height = 0x7f070098;
		public static final int margin_h_xlarge = 0x7f07006e;
		public static final int margin_h_list = 0x7f07006c;
		public static final int drawer_main_text = 0x7f07002f;
		public static final int main_tab_bar_padding = 0x7f070068;
		public static final int padding_input_edit_small = 0x7f07007b;
		public static final int padding_input_edit = 0x7f07007a;
		public static final int margin_h_small = 0x7f07006d;
		public static final int margin_v_large = 0x7f070072;
		public static final int margin_v_middle = 0x7f070073;
		public static final int margin_v_small = 0x7f070074;
		public static final int padding_line = 0x7f07007d;
		public static final int cash_withdraw_title_margin_top = 0x7f07000a;
		public static final int padding_xsmall = 0x7f070081;
		public static final int size_xmiddle = 0x7f070093;
		public static final int padding_middle = 0x7f07007e;
		public static final int table_cell_title_width = 0x7f07009a;
		public static final int margin_w_left = 0x7f070077;
		public static final int size_small = 0x7f07008f;

		public static final int jdpay_detail_height = 0x7f070043;

		public static final int wallet_header_size = 0x7f0700a1;
		public static final int wallet_content_height = 0x7f0700a0;
		public static final int main_banner_layout = 0x7f070066;
		public static final int main_app_layout = 0x7f070065;
		public static final int margin_v_tip = 0x7f070075;

		public static final int jdpay_loading_margin = 0x7f070048;

		public static final int jdp_spinner_item_margin = 0x7f07003e;
		public static final int margin_v_huge = 0x7f070071;
		public static final int main_quick_app_width = 0x7f070067;
		public static final int drawer_item_height = 0x7f07002e;
		public static final int drawer_header_size = 0x7f07002d;
		public static final int drawer_h_padding = 0x7f07002c;

		public static final int common_title_height = 0x7f07001a;

		public static final int jdp_spinner_title = 0x7f07003f;
		public static final int tip_bg_height_middle = 0x7f07009b;

		public static final int change_width = 0x7f070010;
		public static final int change_radio = 0x7f07000d;
		public static final int change_text = 0x7f07000f;
		public static final int change_height = 0x7f07000c;
		public static final int change_distance = 0x7f07000b;

		public static final int change_strick = 0x7f07000e;

		public static final int menu_item_high = 0x7f070078;

		public static final int jdpay_margin_h_xlarge = 0x7f070050;

		/**
		 * JDPAY  START
		 */

		/**
		 * 适配不同尺寸获取actionbar相应的宽度值
		 */
		public final static int jdpay_titlebar_width_avage = 0x7f070058;
		public final static int japay_titlebar_width_sub = 0x7f07003d;

		public final static int jdpay_counter_margin_top_main = 0x7f070041;


		/**
		 * 水平的padding相关
		 */
		public final static int jdpay_margin_h_extrame_small = 0x7f07004c;
		public final static int jdpay_margin_h_xsmall = 0x7f070052;
		public final static int jdpay_margin_h_middle = 0x7f07004e;
		public final static int jdpay_margin_h_large = 0x7f07004d;
		public final static int jdpay_layout_width_small = 0x7f070045;
		public final static int jdpay_image_small = 0x7f070044;


		public final static int jdpay_coupon_list_line_margin = 0x7f070042;
		public final static int jdpay_option_item = 0x7f070055;
		public final static int jdpay_counter_item = 0x7f070040;


		public final static int jdpay_margin_h_small = 0x7f07004f;
		public final static int jdpay_padding_large = 0x7f070056;

		public final static int jdpay_loading_heigth = 0x7f070046;
		public final static int jdpay_loading_width = 0x7f07004a;
		public final static int jdpay_loading_layout_marginTop = 0x7f070047;

		public final static int key_height = 0x7f070059;
		public final static int jdpay_margin_cell = 0x7f07004b;

		public final static int jdpay_new_user_create_success_width_and_height = 0x7f070054;
		public final static int jdpay_new_user_create_success_height = 0x7f070053;
		public final static int margin_dialog_top = 0x7f070069;
		public final static int header_footer_top_bottom_padding = 0x7f070033;

		/**
		 * JDPAY  END
		 */

		public static final int
				toast_y_offset = 0x7f07009d,
				tab_bar_textsize = 0x7f070099,
				counter_height_check_loading = 0x7f07001e,
				counter_height = 0x7f07001d,
				counter_item_height = 0x7f070022,
				counter_item_width = 0x7f070023,
				counter_item_bottom_gap = 0x7f070020,
				counter_item_gap = 0x7f070021,
				counter_item = 0x7f07001f,
				counter_mode_width = 0x7f070024,
				result_middle = 0x7f070084,
				margin_v_xhuge = 0x7f070076,
				simple_picker_min_width = 0x7f070088,
				common_btn_height = 0x7f070018,
				layout_height_small = 0x7f07005e,
				cp_widget_height = 0x7f070025,
				cycle_play_dot_hight = 0x7f070026,
				cycle_play_viewpage_hight = 0x7f070027;

		public static final int activity_horizontal_margin = 0x7f070000;
		public static final int activity_vertical_margin = 0x7f0700a2;
		public static final int cash_hight = 0x7f070008;
		public static final int cash_padding_left = 0x7f070009;
		public static final int circle_large_text = 0x7f070011;
		public static final int circle_mini_text = 0x7f070012;
		public static final int circle_rect_distance = 0x7f070013;
		public static final int circle_rect_height = 0x7f070014;
		public static final int circle_rect_width = 0x7f070015;
		public static final int circle_text = 0x7f070016;
		public static final int circle_text_digital = 0x7f070017;
		public static final int common_title_img_height = 0x7f07001b;
		public static final int common_title_img_width = 0x7f07001c;
		public static final int default_circle_width = 0x7f070028;
		public static final int dialog_model_btn_height = 0x7f070029;
		public static final int dialog_model_btn_margin = 0x7f07002a;
		public static final int feedback_content_hight = 0x7f070030;
		public static final int feedback_margin_top_hight = 0x7f070031;
		public static final int image_header = 0x7f070034;
		public static final int image_icon = 0x7f070035;
		public static final int image_large = 0x7f070036;
		public static final int image_middle = 0x7f070037;
		public static final int image_normal = 0x7f070038;
		public static final int image_small = 0x7f070039;
		public static final int image_small_2 = 0x7f07003a;
		public static final int image_tiny = 0x7f07003b;
		public static final int image_xlarge = 0x7f07003c;
		public static final int jdpay_loading_text_size = 0x7f070049;
		public static final int jdpay_margin_h_xmiddle = 0x7f070051;
		public static final int jdpay_padding_middle = 0x7f070057;
		public static final int list_item_height = 0x7f070063;
		public static final int margin_h_extreme_small = 0x7f07006a;
		public static final int padding_edit = 0x7f070079;
		public static final int padding_left_input_edit = 0x7f07007c;
		public static final int padding_xmiddle = 0x7f070080;
		public static final int shadow_width = 0x7f070086;
		public static final int simple_picker_content_height = 0x7f070087;
		public static final int simple_picker_sighting_height = 0x7f070089;
		public static final int slidingmenu_offset = 0x7f070097;
		public static final int transfer_amount_height = 0x7f07009e;

	}

	public static final class color {
		public static final int backgroundColor = 0x7f050007;
		public static final int base_end_color_default = 0x7f050041;
		public static final int base_end_color_pressed = 0x7f050042;
		public static final int base_start_color_default = 0x7f050043;
		public static final int base_start_color_pressed = 0x7f050044;
		public static final int bg_deep = 0x7f050045;
		public static final int bg_gray = 0x7f050046;
		public static final int bg_guide = 0x7f050047;
		public static final int bg_main = 0x7f050048;
		public static final int bg_menu = 0x7f050049;
		public static final int bg_pressed = 0x7f05004a;
		public static final int bg_white = 0x7f05004b;
		public static final int bill_tableview_text_color = 0x7f05004c;
		public static final int black = 0x7f05004d;
		public static final int blue = 0x7f05004e;
		public static final int buttonBorderColor = 0x7f050006;
		public static final int buttonColor = 0x7f050001;
		public static final int buttonTextColor = 0x7f050005;
		public static final int colorAccent = 0x7f0500de;
		public static final int colorPrimary = 0x7f0500dc;
		public static final int colorPrimaryDark = 0x7f0500dd;
		public static final int color_error = 0x7f05004f;
		public static final int color_login = 0x7f050050;
		public static final int color_right = 0x7f050051;
		public static final int color_tip = 0x7f050052;
		public static final int color_title_bg = 0x7f050053;
		public static final int color_txt_tip = 0x7f050054;
		public static final int common_bg = 0x7f050055;
		public static final int common_bg_bright = 0x7f050056;
		public static final int common_bg_line = 0x7f050057;
		public static final int common_bg_transparent = 0x7f050058;
		public static final int common_enable_gray = 0x7f050059;
		public static final int common_list_header_bg = 0x7f05005a;
		public static final int common_main_black = 0x7f05005b;
		public static final int common_main_color = 0x7f05005c;
		public static final int common_main_color_blue = 0x7f05005d;
		public static final int common_main_color_red = 0x7f05005e;
		public static final int common_main_dark_color = 0x7f05005f;
		public static final int common_main_dark_color_blue = 0x7f050060;
		public static final int common_main_dark_color_red = 0x7f050061;
		public static final int common_main_gray = 0x7f050062;
		public static final int common_main_gray_1 = 0x7f050063;
		public static final int common_main_gray_2 = 0x7f050064;
		public static final int common_main_white = 0x7f050065;
		public static final int common_title_bg = 0x7f050066;
		public static final int common_title_txt = 0x7f050067;
		public static final int counter_grid_bg = 0x7f050068;
		public static final int counter_item_text_disable = 0x7f050069;
		public static final int counter_item_text_normal = 0x7f05006a;
		public static final int disabledButtonColor = 0x7f050002;
		public static final int divider_common = 0x7f05006b;
		public static final int exit_bg_active = 0x7f05006c;
		public static final int gray = 0x7f05006d;
		public static final int headerColor = 0x7f050000;
		public static final int headerTextColor = 0x7f050003;
		public static final int hint = 0x7f05006e;
		public static final int hyperlinks_second = 0x7f05006f;
		public static final int jdpay_background_combination_promotion_top = 0x7f050070;
		public static final int jdpay_bg_content = 0x7f050071;
		public static final int jdpay_combination_promotion = 0x7f050072;
		public static final int jdpay_counter_main_color = 0x7f050073;
		public static final int jdpay_cp_text_main_color = 0x7f0500e5;
		public static final int jdpay_fail_red = 0x7f050074;
		public static final int jdpay_free_activity_backgroup = 0x7f050075;
		public static final int jdpay_free_check_text = 0x7f050076;
		public static final int jdpay_key_bg = 0x7f050077;
		public static final int jdpay_key_light_bg = 0x7f050078;
		public static final int jdpay_key_text = 0x7f050079;
		public static final int jdpay_line_divide = 0x7f05007a;
		public static final int jdpay_loading_text_color = 0x7f05007b;
		public static final int jdpay_new_user_create_success = 0x7f05007c;
		public static final int jdpay_option_press = 0x7f05007d;
		public static final int jdpay_pay_combination_by_installment = 0x7f05007e;
		public static final int jdpay_security_keyboard_devider = 0x7f05007f;
		public static final int jdpay_sms_check_bg = 0x7f050080;
		public static final int jdpay_sms_check_txt = 0x7f050081;
		public static final int jdpay_sms_main_txt = 0x7f050082;
		public static final int jdpay_success_green = 0x7f050083;
		public static final int jdpay_success_laber_txt = 0x7f050084;
		public static final int jdpay_text_color_combination_change_channel = 0x7f050085;
		public static final int jdpay_text_color_combination_promotion_top = 0x7f050086;
		public static final int jdpay_txt_duration_common = 0x7f050087;
		public static final int jdpay_txt_main = 0x7f050088;
		public static final int jdpay_txt_secondary = 0x7f050089;
		public static final int jdpay_txt_use_desc = 0x7f05008a;
		public static final int jdpay_webview_progress_bg = 0x7f05008b;
		public static final int kscolorBlack = 0x7f0500df;
		public static final int kscolorBlue = 0x7f0500e1;
		public static final int kscolorRed = 0x7f0500e2;
		public static final int kscolorWhite = 0x7f0500e0;
		public static final int kscolorWhiteBg = 0x7f0500e3;
		public static final int kstransparent = 0x7f0500e4;
		public static final int layout_bg_drawer = 0x7f05008c;
		public static final int layout_bg_drawer_item = 0x7f05008d;
		public static final int light = 0x7f05008e;
		public static final int line_divide = 0x7f05008f;
		public static final int line_normal = 0x7f050090;
		public static final int line_pressed = 0x7f050091;
		public static final int line_transefer = 0x7f050092;
		public static final int listview_divider = 0x7f050093;
		public static final int menu_bg_normal = 0x7f050094;
		public static final int menu_line = 0x7f050095;
		public static final int menu_state_red_normal = 0x7f050096;
		public static final int menu_state_red_pressed = 0x7f050097;
		public static final int menu_txt_normal = 0x7f050098;
		public static final int menu_txt_selected = 0x7f050099;
		public static final int page_indicator_dot_focused = 0x7f05009a;
		public static final int page_indicator_dot_normal = 0x7f05009b;
		public static final int pay_bg_content = 0x7f05009c;
		public static final int pay_bg_list_pressed = 0x7f05009d;
		public static final int pay_bg_main = 0x7f05009e;
		public static final int pay_bg_message = 0x7f05009f;
		public static final int pay_main_line = 0x7f0500a0;
		public static final int pay_main_normal = 0x7f0500a1;
		public static final int pay_txt_amount = 0x7f0500a2;
		public static final int pay_txt_hint = 0x7f0500a3;
		public static final int pay_txt_link = 0x7f0500a4;
		public static final int pay_txt_main = 0x7f0500a5;
		public static final int pay_txt_second = 0x7f0500a6;
		public static final int pay_txt_title = 0x7f0500a7;
		public static final int pay_txt_title_unenable = 0x7f0500a8;
		public static final int pay_txt_unenable = 0x7f0500a9;
		public static final int possible_result_points = 0x7f0500aa;
		public static final int pressedButtonColor = 0x7f050004;
		public static final int red = 0x7f0500ab;
		public static final int result_view = 0x7f0500ac;
		public static final int rounded_container_border = 0x7f0500ad;
		public static final int scan_order_txt = 0x7f0500ae;
		public static final int security_realname_bg = 0x7f0500af;
		public static final int setHead = 0x7f0500b0;
		public static final int status_bar_bg = 0x7f0500b1;
		public static final int tab_bar_textcolor_active = 0x7f0500b2;
		public static final int tab_bar_textcolor_normal = 0x7f0500b3;
		public static final int tableBackgroundColor = 0x7f050009;
		public static final int tableBorderColor = 0x7f050008;
		public static final int tableview_item_des_color = 0x7f0500b4;
		public static final int tableview_item_title_color = 0x7f0500b5;
		public static final int tabview_text = 0x7f0500b6;
		public static final int text_color_default = 0x7f0500b7;
		public static final int text_color_pressed = 0x7f0500b8;
		public static final int tip_bottom_line = 0x7f0500b9;
		public static final int transparent = 0x7f0500ba;
		public static final int transparent_background = 0x7f0500bb;
		public static final int transparent_black = 0x7f0500bc;
		public static final int transparent_black_deep = 0x7f0500bd;
		public static final int transparent_black_light = 0x7f0500be;
		public static final int transparent_black_light1 = 0x7f0500bf;
		public static final int transparent_five_black = 0x7f0500c0;
		public static final int transparent_white = 0x7f0500c1;
		public static final int transparent_white_half = 0x7f0500c2;
		public static final int txt_amount = 0x7f0500c3;
		public static final int txt_disable = 0x7f0500c4;
		public static final int txt_first_title = 0x7f0500c5;
		public static final int txt_highlight = 0x7f0500c6;
		public static final int txt_hyperlinks = 0x7f0500c7;
		public static final int txt_income = 0x7f0500c8;
		public static final int txt_kuang_edit = 0x7f0500c9;
		public static final int txt_main = 0x7f0500ca;
		public static final int txt_main_normal = 0x7f0500cb;
		public static final int txt_main_pressed = 0x7f0500cc;
		public static final int txt_outlay = 0x7f0500cd;
		public static final int txt_secondary = 0x7f0500ce;
		public static final int txt_title = 0x7f0500cf;
		public static final int txt_title_light = 0x7f0500d0;
		public static final int txt_title_transfer = 0x7f0500d1;
		public static final int txt_title_weak = 0x7f0500d2;
		public static final int txt_warnning = 0x7f0500d3;
		public static final int txt_white = 0x7f0500d4;
		public static final int viewfinder_frame = 0x7f0500d5;
		public static final int viewfinder_laser = 0x7f0500d6;
		public static final int viewfinder_mask = 0x7f0500d7;
		public static final int weak = 0x7f0500d8;
		public static final int welcome = 0x7f0500d9;
		public static final int wepay_assist_caption = 0x7f050012;
		public static final int wepay_assist_fail = 0x7f050015;
		public static final int wepay_assist_normal = 0x7f050016;
		public static final int wepay_assist_success = 0x7f050013;
		public static final int wepay_assist_warn = 0x7f050014;
		public static final int wepay_bg_bottom = 0x7f05001a;
		public static final int wepay_bg_content = 0x7f050017;
		public static final int wepay_bg_horizontal_progress = 0x7f050011;
		public static final int wepay_bg_list_pressed = 0x7f05001c;
		public static final int wepay_bg_main = 0x7f050018;
		public static final int wepay_bg_menu = 0x7f05001b;
		public static final int wepay_bg_message = 0x7f05001d;
		public static final int wepay_bg_operate_button = 0x7f05001f;
		public static final int wepay_bg_operate_button_pressed = 0x7f050020;
		public static final int wepay_bg_operate_button_unenable = 0x7f050021;
		public static final int wepay_bg_parent = 0x7f05001e;
		public static final int wepay_bg_pressed = 0x7f050040;
		public static final int wepay_bg_repeat_button_pressed = 0x7f050022;
		public static final int wepay_bg_repeat_button_unenable = 0x7f050023;
		public static final int wepay_bg_title = 0x7f050019;
		public static final int wepay_bg_toast = 0x7f050024;
		public static final int wepay_divider_common = 0x7f05003d;
		public static final int wepay_divider_msg = 0x7f05003e;
		public static final int wepay_edittext_cursor = 0x7f05003f;
		public static final int wepay_key_bg = 0x7f05003b;
		public static final int wepay_key_light_bg = 0x7f05003c;
		public static final int wepay_key_text = 0x7f05003a;
		public static final int wepay_main_deep = 0x7f05000d;
		public static final int wepay_main_line = 0x7f05000b;
		public static final int wepay_main_normal = 0x7f05000a;
		public static final int wepay_main_pressed = 0x7f05000c;
		public static final int wepay_other_deep = 0x7f050010;
		public static final int wepay_other_normal = 0x7f05000e;
		public static final int wepay_other_pressed = 0x7f05000f;
		public static final int wepay_txt_amount = 0x7f050032;
		public static final int wepay_txt_blue = 0x7f050038;
		public static final int wepay_txt_hint = 0x7f050034;
		public static final int wepay_txt_link = 0x7f050033;
		public static final int wepay_txt_main = 0x7f05002f;
		public static final int wepay_txt_menu_pressed = 0x7f05002e;
		public static final int wepay_txt_msg_hint = 0x7f050035;
		public static final int wepay_txt_operate = 0x7f050026;
		public static final int wepay_txt_operate_pressed = 0x7f050027;
		public static final int wepay_txt_operate_unenable = 0x7f050028;
		public static final int wepay_txt_repeat_button_pressed = 0x7f050029;
		public static final int wepay_txt_repeat_button_unenable = 0x7f05002b;
		public static final int wepay_txt_second = 0x7f050030;
		public static final int wepay_txt_second_button_pressed = 0x7f05002a;
		public static final int wepay_txt_second_button_unenable = 0x7f05002c;
		public static final int wepay_txt_title = 0x7f050025;
		public static final int wepay_txt_title_default = 0x7f050036;
		public static final int wepay_txt_title_focused = 0x7f050037;
		public static final int wepay_txt_toast = 0x7f050039;
		public static final int wepay_txt_unenable = 0x7f05002d;
		public static final int wepay_txt_warn = 0x7f050031;
		public static final int white = 0x7f0500da;
		public static final int wpay = 0x7f0500db;
	}

	public static final class attr {
		public static final int background = 0x7f010002;
		public static final int decimalSize = 0x7f01000f;
		public static final int enable = 0x7f010003;
		public static final int gravity = 0x7f01000a;
		public static final int height = 0x7f010006;
		public static final int hint = 0x7f010000;
		public static final int inputType = 0x7f010004;
		public static final int integerSize = 0x7f01000e;
		public static final int isTip = 0x7f010009;
		public static final int keyText = 0x7f010001;
		public static final int maxLength = 0x7f010008;
		public static final int paddingTopDecimal = 0x7f010011;
		public static final int prefix = 0x7f01000b;
		public static final int suffix = 0x7f01000c;
		public static final int suffixSize = 0x7f01000d;
		public static final int text = 0x7f010010;
		public static final int textColor = 0x7f010005;
		public static final int width = 0x7f010007;
	}
}
