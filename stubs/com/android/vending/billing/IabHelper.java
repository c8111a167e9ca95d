// Stand-in for Google Play in-app billing (a store that can't be had here): every purchase answers unpaid; only a test's own call to setPaid makes it answer paid.
package com.android.vending.billing;

import android.app.Activity;

public class IabHelper {

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(boolean pPaid, String pSku);
	}

	private static boolean sPaid = false;

	public static void setPaid(boolean pPaid) {
		sPaid = pPaid;
	}

	public void launchPurchaseFlow(Activity pActivity, String pSku,
			OnIabPurchaseFinishedListener pListener) {
		pListener.onIabPurchaseFinished(sPaid, pSku);
	}
}
