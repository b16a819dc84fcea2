package com.obdetix.sdk.utils;

import java.io.Closeable;
import java.io.IOException;

public class StreamUtil {

	public static void close(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
			}
		}
	}
}
