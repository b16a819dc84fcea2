/*
 * Stand-in passport server: the paths only the core (com.obdetix outside sdk) calls besides login:
 * the recharge-card pay page an order's pay_url opens (/v3/rechargeCard), the advert query (/v3/getAd)
 * and its page, the game-info upload (/sdk/jinshan/uploadGameInfo); it also keeps each statistics report
 * (/sdk/statistics/report: heartbeat, start, login...) so a run can see what reached the log server.
 */
package com.obdetix.stub.passport;

import com.obdetix.stub.passport.Accounts.Account;
import com.obdetix.stub.passport.Orders.Order;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.obdetix.stub.passport.PassportRoutes.BAD_REQUEST;
import static com.obdetix.stub.passport.PassportRoutes.BAD_TOKEN;
import static com.obdetix.stub.passport.PassportRoutes.NO_ACCOUNT;
import static com.obdetix.stub.passport.PassportRoutes.OK;
import static com.obdetix.stub.passport.PassportServer.json;

public class CorePayRoutes {

	static final String RCARDPAY = "406";

	/** Statistics reports in the order they came (each one's parameters). */
	public final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	/** Uploaded game info: passportId and gameData of each upload. */
	public final List<Map<String, String>> gameInfos = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	public CorePayRoutes(final PassportServer s) {
		// 充值卡：页面里填卡号卡密提交，结果由卡商异步到账，客户端只知道"结果未知"
		s.route("/v3/rechargeCard", p -> {
			Order o = s.orders.find(p.get("orderId"));
			if (o == null || !RCARDPAY.equals(o.channelId)) {
				return cardPage("订单不存在");
			}
			return cardPage("<form action=\"/v3/rechargeCard/submit\" method=\"post\">"
					+ "<input type=\"hidden\" name=\"orderId\" value=\"" + o.orderId + "\">"
					+ "<p>" + o.productName + " " + o.price + "元</p>"
					+ "<input name=\"cardNo\" placeholder=\"卡号\"><input name=\"cardPwd\" placeholder=\"卡密\">"
					+ "<button>提交</button></form>");
		});
		s.route("/v3/rechargeCard/submit", p -> {
			Order o = s.orders.find(p.get("orderId"));
			if (o == null || isEmpty(p.get("cardNo")) || isEmpty(p.get("cardPwd"))) {
				return cardPage("卡号或卡密不能为空");
			}
			o.notice = "card " + p.get("cardNo") + " for " + o.tradeNo;
			return cardPage("充值卡已提交，到账后发放");
		});

		// 广告：登录后按类型(0按分组tag)取一条，opentype 0 在SDK内置页面打开
		s.route("/v3/getAd", p -> {
			Account a = s.accounts.byToken(p.get("token"));
			if (a == null) {
				return json("code", BAD_TOKEN, "msg", "登录已过期，请重新登录");
			}
			if (isEmpty(p.get("type"))) {
				return json("code", BAD_REQUEST, "msg", "广告类型不能为空");
			}
			String url = "http://127.0.0.1:" + s.port + "/v3/adPage?type=" + p.get("type") + "&tag=" + p.getOrDefault("tag", "");
			return json("code", OK, "msg", "ok", "data", json("url", url, "opentype", 0));
		});
		s.route("/v3/adPage", p -> page("<a href=\"kingsoft://closesPage\">X</a><p>广告 " + p.get("type") + " "
				+ p.get("tag") + "</p>"));

		s.route("/sdk/jinshan/uploadGameInfo", p -> {
			if (isEmpty(p.get("passportId")) || s.accounts.find(p.get("passportId")) == null) {
				return json("code", NO_ACCOUNT, "msg", "账号不存在");
			}
			if (isEmpty(p.get("gameData"))) {
				return json("code", BAD_REQUEST, "msg", "游戏数据不能为空");
			}
			gameInfos.add(p);
			return json("code", OK, "msg", "ok");
		});

		s.route("/sdk/statistics/report", p -> {
			reports.add(p);
			return json("code", OK, "msg", "ok");
		});
	}

	/** The recharge-card order's extra: the page the SDK opens (RechargeCardCtr reads pay_url). */
	static String cardExtra(PassportServer s, Order o) {
		return json("pay_url", "http://127.0.0.1:" + s.port + "/v3/rechargeCard?orderId=" + o.orderId);
	}

	private static String page(String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>";
	}

	/** A recharge-card page: closing hands back to the SDK (RechargeCardCtr's androidFunction). */
	private static String cardPage(String body) {
		return page(body + "<button onclick=\"window.androidFunction.closeResultWindow()\">关闭</button>");
	}

	private static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}
}
