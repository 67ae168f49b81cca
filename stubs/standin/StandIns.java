// Starts the stand-ins for the outside servers the app talks to, all on this machine, in this process:
// the servers themselves can't be had here (see README).
package standin;

public final class StandIns {
	private static boolean started;

	private StandIns() {
	}

	/** Starts every stand-in server once; later calls do nothing. */
	public static synchronized void start() throws Exception {
		if (started) {
			return;
		}
		started = true;
		ApiServer.start();
		GameServer.start();
		ShopServer.start();
		StoreLocatorServer.start();
	}
}
