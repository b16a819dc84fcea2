/*
 * Stand-in passport server (not the real one, which can't be had): the accounts, kept in memory.
 * Passwords are kept as the client sends them (Base64 of md5). One store, shared by every path.
 */
package com.obdetix.stub.passport;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class Accounts {

	/** One passport account (accountType 1) or guest account (accountType 3). */
	public static class Account {
		public String passportId;   // login name: phone or e-mail; null for a guest
		public String password;     // Base64(md5(password)) as the client sends it
		public String uid;
		public String token;
		public int accountType;
		public String phone;
		public String email;
		public String identifier;   // device identifier of a guest
		public String expId;        // a guest's display number
		public boolean idCardVerified;
		public int failedLogins;     // wrong passwords in a row
		public int failedBinds;      // a guest's refused bindings in a row
	}

	private final AtomicLong nextUid = new AtomicLong(100001);
	private final Map<String, Account> byName = new HashMap<String, Account>();
	private final Map<String, Account> byToken = new HashMap<String, Account>();
	private final Map<String, Account> byIdentifier = new HashMap<String, Account>();

	public synchronized Account find(String passportId) {
		return passportId == null ? null : byName.get(passportId.toLowerCase());
	}

	public synchronized Account byToken(String token) {
		return token == null ? null : byToken.get(token);
	}

	/** Make a passport account; null if the name is taken. */
	public synchronized Account create(String passportId, String password, String phone, String email) {
		if (find(passportId) != null) {
			return null;
		}
		Account a = new Account();
		a.passportId = passportId.toLowerCase();
		a.password = password;
		a.phone = phone;
		a.email = email;
		a.accountType = 1;
		a.uid = String.valueOf(nextUid.getAndIncrement());
		byName.put(a.passportId, a);
		return a;
	}

	/** The guest account of a device, made on its first visit. */
	public synchronized Account guest(String identifier) {
		Account a = byIdentifier.get(identifier);
		if (a == null) {
			a = new Account();
			a.identifier = identifier;
			a.accountType = 3;
			a.uid = String.valueOf(nextUid.getAndIncrement());
			a.expId = a.uid;
			byIdentifier.put(identifier, a);
		}
		return a;
	}

	/** A new token for the account; the old one stops working. */
	public synchronized String newToken(Account a) {
		if (a.token != null) {
			byToken.remove(a.token);
		}
		a.token = UUID.randomUUID().toString().replace("-", "");
		byToken.put(a.token, a);
		return a.token;
	}

	public synchronized void setPassword(Account a, String password) {
		a.password = password;
	}
}
