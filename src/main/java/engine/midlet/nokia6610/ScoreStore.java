package engine.midlet.nokia6610;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

// Keeps the highest level reached in the phone's record store, as one record of one byte.
public class ScoreStore {

	private RecordStore store;

	public boolean open() {
		try {
			this.store = RecordStore.openRecordStore("sheepmania", true);
			return true;
		} catch (RecordStoreException e) {
			return false;
		}
	}

	// The level saved, 0 when none is.
	public int readLevel() {
		try {
			if (this.store.getNumRecords() > 0) {
				return this.store.getRecord(1)[0];
			}
		} catch (RecordStoreException e) {
			System.out.println("Score read failed");
		}
		return 0;
	}

	public void saveLevel(int level) {
		byte[] data = { (byte)level };
		try {
			if (this.store.getNumRecords() > 0) {
				this.store.setRecord(1, data, 0, 1);
			} else {
				this.store.addRecord(data, 0, 1);
			}
		} catch (RecordStoreException e) {
			System.out.println("Score save failed");
		}
	}

	// The host may close the store once more after the game has: that is no error.
	public void close() {
		try {
			this.store.closeRecordStore();
		} catch (RecordStoreException e) {
		}
	}
}
