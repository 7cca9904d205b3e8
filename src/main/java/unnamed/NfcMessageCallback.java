/*
 * Supplies an NFC message made of one absolute-URI record holding the active tab's URL. It returns
 * null, so nothing is sent, when the tab has no URL or the URL check rejects it.
 */
package unnamed;

import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.NfcEvent;

final class NfcMessageCallback implements NfcAdapter.CreateNdefMessageCallback {

	final TabManager tabManager;

	NfcMessageCallback(TabManager tabManager) {
		this.tabManager = tabManager;
	}

	@Override
	public final NdefMessage createNdefMessage(NfcEvent nfcEvent) {
		String url = tabManager.getActiveTab().getUrl();

		if ((url == null) || UrlUtils.isOperaUiNotTest(url)) {
			return null;
		}

		// The URL bytes, in the platform default charset, go in the record's type field; the id
		// and payload are null.
		NdefRecord ndefRecord = new NdefRecord(NdefRecord.TNF_ABSOLUTE_URI, url.getBytes(), null, null);
		NdefMessage ndefMessage = new NdefMessage(new NdefRecord[] { ndefRecord });
		return ndefMessage;
	}

}
