/*
 * Stand-in passport server (not the real mcharge server, which can't be had): the orders, kept in memory.
 * An order is made from the client's request; the result notice is kept on it.
 */
package com.obdetix.stub.passport;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class Orders {

	/** One order: what the client asked for, and the result notice once it came. */
	public static class Order {
		public String orderId;      // the passport server's order number
		public String tradeNo;      // the number handed to the pay method (out_trade_no, serialNumber...)
		public String channelId;    // 376 Alipay, 391 JD, 401 WeChat H5, 405 QQ
		public String passportId;
		public String productId;
		public String productName;
		public String productDec;
		public int price;
		public int amount;
		public String notice;       // decoded data of the result notice, null until it came
	}

	private final AtomicLong next = new AtomicLong(1);
	private final List<Order> orders = new ArrayList<Order>();

	public synchronized Order create(Map<String, String> p) {
		Order o = new Order();
		long n = next.getAndIncrement();
		o.orderId = String.format("KS%010d", n);
		o.tradeNo = String.format("%d%06d", System.currentTimeMillis(), n);
		o.channelId = p.get("channelId");
		o.passportId = p.get("passportId");
		o.productId = p.get("productId");
		o.productName = p.get("productName");
		o.productDec = p.get("productDec");
		o.price = Integer.parseInt(p.get("price"));
		o.amount = Integer.parseInt(p.get("amount"));
		orders.add(o);
		return o;
	}

	public synchronized Order find(String orderId) {
		for (Order o : orders) {
			if (o.orderId.equals(orderId)) {
				return o;
			}
		}
		return null;
	}

	/** The latest order for a product, or null. */
	public synchronized Order forProduct(String productId) {
		for (int i = orders.size() - 1; i >= 0; i--) {
			if (orders.get(i).productId != null && orders.get(i).productId.equals(productId)) {
				return orders.get(i);
			}
		}
		return null;
	}

	public synchronized int count() {
		return orders.size();
	}
}
