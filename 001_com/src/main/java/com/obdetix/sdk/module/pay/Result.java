package com.obdetix.sdk.module.pay;

import android.text.TextUtils;

/**
 * 支付宝PayTask.pay返回串的解析："resultStatus={9000};memo={...};result={...}"
 */
public class Result {
	private String resultStatus;
	private String result;
	private String memo;

	public static Result getResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult)) {
			return null;
		}
		Result r = new Result();
		for (String part : rawResult.split(";")) {
			int eq = part.indexOf("={");
			if (eq < 0 || !part.endsWith("}")) {
				continue;
			}
			String key = part.substring(0, eq);
			String value = part.substring(eq + 2, part.length() - 1);
			if ("resultStatus".equals(key)) {
				r.resultStatus = value;
			} else if ("result".equals(key)) {
				r.result = value;
			} else if ("memo".equals(key)) {
				r.memo = value;
			}
		}
		return r.resultStatus == null ? null : r;
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}

	public String getMemo() {
		return memo;
	}
}
