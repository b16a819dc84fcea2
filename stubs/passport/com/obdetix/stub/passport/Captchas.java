/*
 * Stand-in passport server: the captcha codes it sends (by SMS or e-mail in the real one).
 * Here a code is printed to stdout and kept per phone/e-mail until it is used once.
 */
package com.obdetix.stub.passport;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class Captchas {
	private final SecureRandom random = new SecureRandom();
	private final Map<String, String> codes = new HashMap<String, String>();

	public synchronized String issue(String target) {
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(target.toLowerCase(), code);
		System.out.println("[passport stub] captcha for " + target + ": " + code);
		return code;
	}

	/** The last code sent to target (what the user reads on the phone), or null. */
	public synchronized String last(String target) {
		return target == null ? null : codes.get(target.toLowerCase());
	}

	/** True once for the right code; the code is then used up. */
	public synchronized boolean check(String target, String code) {
		if (target == null || code == null) {
			return false;
		}
		String key = target.toLowerCase();
		if (code.equals(codes.get(key))) {
			codes.remove(key);
			return true;
		}
		return false;
	}
}
