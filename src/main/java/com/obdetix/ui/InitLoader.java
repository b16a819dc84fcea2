/*
 * Maps integer screen codes to controller classes and builds the table lazily. Each getType call
 * first runs init. init fills the map only while the field is still null, so later calls reuse the
 * same table.
 */
package com.obdetix.ui;

import com.obdetix.pay.jingdong.JindongCtrl;
import com.obdetix.pay.qq.QQCtrl;
import com.obdetix.pay.rechargecard.RechargeCardCtr;
import com.obdetix.ui.ctrl.ConfirmQuickLoginCtrl;
import com.obdetix.ui.ctrl.ConfirmQuickPayCtrl;
import com.obdetix.ui.ctrl.ForgetPasswordCtrl;
import com.obdetix.ui.ctrl.ModifyPhoneCtrl;
import com.obdetix.ui.ctrl.PassportBindingCtrl;
import com.obdetix.ui.ctrl.PassportLoginCtrl;
import com.obdetix.ui.ctrl.PaymentCtrl;
import com.obdetix.ui.ctrl.RegisterEmailCtrl;
import com.obdetix.ui.ctrl.RegisterPassportCtrl;
import com.obdetix.ui.ctrl.RegisterPhoneCtrl;
import com.obdetix.ui.ctrl.UserInfoCtrl;

import java.util.HashMap;

public class InitLoader {
	/**
	 * This stays null until init runs; because the field is public, outside code that replaces it
	 * changes what getType returns.
	 */
	public HashMap<Integer, Class> className = null;

	@SuppressWarnings("rawtypes")
	public Class getType(int type) {
		init();
		// An unknown code gives null: getType(2001) returns PassportLoginCtrl.class, while
		// getType(9999) returns null.
		return className.get(type);
	}

	@SuppressWarnings("rawtypes")
	public void init() {
		if (className == null) {
			className = new HashMap<Integer, Class>();
			
			// The codes fall into groups, such as 1xxx and 10xxx, 2xxx, 3001 and 7xxx, and each
			// key maps to exactly one class.
			className.put(1002, RegisterPhoneCtrl.class);
			className.put(1003,RegisterPassportCtrl.class);
			className.put(1004, ForgetPasswordCtrl.class);
			className.put(10002, RegisterEmailCtrl.class);
			className.put(2001, PassportLoginCtrl.class);
			className.put(2002, UserInfoCtrl.class);
			className.put(2003, PassportBindingCtrl.class);
			className.put(2004, ModifyPhoneCtrl.class);
			className.put(3001, PaymentCtrl.class);
			className.put(2005, ConfirmQuickLoginCtrl.class);
			className.put(10004, ConfirmQuickPayCtrl.class);
			className.put(7001, JindongCtrl.class);
			className.put(7002, QQCtrl.class);
			className.put(7003, RechargeCardCtr.class);
		}
	}
}
