package com.obdetix.pay;

/**
 * 支付宝支付结果："resultStatus={9000};memo={...};result={...}"
 */
public class Result {
	private String resultStatus;
	private String memo;
	private String result;

	public static Result getResult(String raw) {
		if (raw == null) {
			return null;
		}
		Result r = new Result();
		for (String part : raw.split(";")) {
			int eq = part.indexOf('=');
			if (eq < 0) {
				continue;
			}
			String key = part.substring(0, eq).trim();
			String value = part.substring(eq + 1).trim();
			if (value.startsWith("{") && value.endsWith("}")) {
				value = value.substring(1, value.length() - 1);
			}
			if ("resultStatus".equals(key)) {
				r.resultStatus = value;
			} else if ("memo".equals(key)) {
				r.memo = value;
			} else if ("result".equals(key)) {
				r.result = value;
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
}
