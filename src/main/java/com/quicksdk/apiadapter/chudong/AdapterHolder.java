package com.quicksdk.apiadapter.chudong;

class AdapterHolder {
	/**
	 * This is the single shared instance returned by UserAdapter.getInstance. It is created when
	 * this holder class is first loaded.
	 */
	static UserAdapter instance = new UserAdapter();

	private AdapterHolder() {
	}
}
