package com.belvono.cz;

public final class Manifest {
	public static final class permission {
		/**
		 * Permission name qualified by the com.belvono.cz package; it must equal the name the app
		 * declares.
		 */
		public static final String JPUSH_MESSAGE = "com.belvono.cz.permission.JPUSH_MESSAGE";
	}
}
