package com.obdetix.sdk.module.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;

import com.obdetix.sdk.utils.DialogUtil;

/**
 * 通行证界面的基类：onCreate依次调用initViews、initData、choicView
 */
public abstract class BaseActivity extends Activity implements IBaseView {

	/** 输入框过滤：去掉空白字符和表情符号 */
	protected InputFilter filter = new InputFilter() {
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			StringBuilder sb = new StringBuilder();
			for (int i = start; i < end; i++) {
				char c = source.charAt(i);
				if (!Character.isWhitespace(c) && !Character.isSurrogate(c)) {
					sb.append(c);
				}
			}
			return sb.length() == end - start ? null : sb.toString();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		initData();
		choicView();
	}

	protected abstract void initViews();

	protected void initData() {
	}

	protected void choicView() {
	}

	/** 读取AndroidUtil.intent带来的参数 */
	protected String getBundle(String key) {
		return getIntent().getStringExtra(key);
	}

	@Override
	public void showLoading() {
		DialogUtil.showLoading(this, "", false);
	}

	@Override
	public void hideLoading() {
		DialogUtil.hideLoading(this);
	}

	@Override
	public void finishRefresh() {
		hideLoading();
	}
}
