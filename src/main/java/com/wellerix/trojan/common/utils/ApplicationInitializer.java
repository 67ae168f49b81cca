/*
 * Holds app-wide state for the game. This covers two Pomelo socket clients, the callbacks that
 * receive their pushed events, lazily created socket helpers and session strings such as user, rid
 * and game id. Setting a non-null client or game client registers a fixed set of route listeners
 * on it. Each listener funnels its event through updateClientItem or updateGameItem to whichever
 * callback is set at that moment. Callbacks can be swapped at any time; an event that arrives
 * while none is set reaches only the debug helpers. An exception while handling an event is caught
 * and printed, so one bad message does not escape the listener.
 */
package com.wellerix.trojan.common.utils;

import android.app.Application;
import android.content.Context;

import com.wellerix.trojan.cardon.socketconnect.io.ClientSocket;
import com.wellerix.trojan.cardon.socketconnect.io.GameSocket;
import com.wellerix.trojan.cardon.utils.CardonDebugUtil;
import com.wellerix.trojan.cardon.utils.CardonGameCallback;
import com.wellerix.trojan.common.dao.ContentProviderImpl;
import com.wellerix.trojan.common.dto.MasterBean;
import com.wellerix.trojan.common.httpconnect.utils.HttpConnectionManager;
import com.wellerix.trojan.common.httpconnet.dto.CallbackItem;
import com.netease.pomelo.DataEvent;
import com.netease.pomelo.DataListener;
import com.netease.pomelo.PomeloClient;

import java.util.List;

import org.json.JSONObject;

public class ApplicationInitializer extends Application {

	private PomeloClient client;
	private PomeloClient gameclient;
	JSONObject gameUsersJson;
	CardonGameCallback mCardonGameCallback;
	CardonClientCallback mCardonClientCallback;
	private String user;
	private String rid;
	private String username;
	private String gameId;
	// A Generic Objects created for each page to ease data transfer b/w Page
	// interactions
	public CallbackItem callbackItem;
	public static String storeMapId = "0";
	private String TAG = getClass().getSimpleName();
	Context mContext;

	ClientSocket clientSocket;
	GameSocket gameSocket;
	public static int hotspotCheckValue = 0;


	static List<MasterBean> subListSections = null;
	/*
	 * App state
	 */
	private static ApplicationInitializer sInstance;

	public ContentProviderImpl.DatabaseHelper mDatabaseHelper;
	
	public HttpConnectionManager httpConnectionManager;

	@Override
	public void onCreate() {
		super.onCreate();
		// Kept so that the socket helpers created later receive the application object, which
		// outlives any activity.
		mContext = this;

		// Done in onCreate, which runs once per process before any activity starts.
		Foreground.init(this);
	}

	public PomeloClient getClient() {
		return client;
	}

	public void setClient(PomeloClient client) {
		this.client = client;

		// Route listeners are registered only for a non-null client; passing null just clears the
		// field.
		if (client != null) {
			// call method to get the user interactions list
			onUpdateUserInteractionsList();
		}
	}

	public PomeloClient getGameClient() {
		return gameclient;
	}

	public void setGameClient(PomeloClient gameclient) {
		this.gameclient = gameclient;

		if (gameclient != null) {
			onUpdateGameEvents();
		}
	}

	public JSONObject getGameUsersJson() {
		
		// Created on first access, so callers always get a non-null object, and the same instance
		// is returned on each later call.
		if (gameUsersJson == null) {
			gameUsersJson = new JSONObject();
		}
		return gameUsersJson;
	}

	public CardonGameCallback getCardonGameCallback() {
		return mCardonGameCallback;
	}

	public void setCardonGameCallback(CardonGameCallback cardonGamecallback) {
		this.mCardonGameCallback = cardonGamecallback;
	}
	public CardonClientCallback getCardonClientCallback() {
		return mCardonClientCallback;
	}

	public void setCardonClientCallback(CardonClientCallback cardonClientcallback) {
		this.mCardonClientCallback = cardonClientcallback;
	}
	public String getUser_2() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getRid() {
		return rid;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}
	public void setGameId(String gameId) {
		this.gameId = gameId;
	}
	public String getGameId() {
		return gameId;
	}
	/**
	 * Created on first request with the stored context and reused afterwards. If
	 * setGameSocketInstance(null) clears it, the next call builds a fresh one.
	 */
	public GameSocket getGameSocketInstance(){
		if(gameSocket == null){
			gameSocket = new GameSocket(mContext);
		}
		return gameSocket;
	}
	
	public ClientSocket getClientSocketInstance(){
		// Logs the current instance, which is null on the first call.
		CardonDebugUtil.debugMessage(TAG, "----------CLIENT SOCKET>>>>>>>>>>>>>>>>>>>>>"+clientSocket);
		
		// Same lazy pattern as the game socket: one instance is shared until it is replaced
		// through setClientSocketInstance.
		if(clientSocket == null){
			clientSocket = new ClientSocket(mContext);
		}
		return clientSocket;
	}
	
	public void setGameSocketInstance(GameSocket gSocket){
		gameSocket = gSocket;
	}
	public void setClientSocketInstance(ClientSocket cSocket){
		clientSocket = cSocket;
	}
	

	/**
	 * Requires client to be non-null; setClient calls this only after assigning it. Each route's
	 * listener passes its own route name, so the single callback method can tell the events apart.
	 */
	public void onUpdateUserInteractionsList() {

		client.on("onAdd", new DataListener() {
			public void receiveData(DataEvent event) {
				updateClientItem(event, "onAdd");
			}

		});

		client.on("onLeave", new DataListener() {
			public void receiveData(DataEvent event) {
				updateClientItem(event, "onLeave");
			}

		});

		client.on("onInvite", new DataListener() {
			public void receiveData(DataEvent event) {
				updateClientItem(event, "onInvite");
			}

		});

		client.on("onReject", new DataListener() {
			public void receiveData(DataEvent event) {
				updateClientItem(event, "onReject");
			}

		});
		
		client.on("onRequestToJoinGame", new DataListener() {
			public void receiveData(DataEvent event) {
				updateClientItem(event, "onRequestToJoinGame");
			}

		});
	}

	/**
	 * Reads the event's JSON, logs it and forwards it with the route name. If the message is null,
	 * toString throws before the callback is reached, and the catch below prints it.
	 */
	private void updateClientItem(DataEvent event, String name) {
		CardonDebugUtil.debugMessage(TAG,name);
		try {

			JSONObject response = event.getMessage();
			CardonDebugUtil.debugSocketEvents(TAG,name, response.toString());

			if (mCardonClientCallback != null) {

				mCardonClientCallback.setClientDataListener(response, name);
			}
			

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same pattern as the client routes, for the game client. These route names are the only
	 * events forwarded to the game callback.
	 */
	private void onUpdateGameEvents() {

		gameclient.on("onBoard", new DataListener() {
			public void receiveData(DataEvent event) {
				updateGameItem(event, "onBoard");
			}

		});

		gameclient.on("offBoard", new DataListener() {
			public void receiveData(DataEvent event) {
				updateGameItem(event, "offBoard");
			}

		});
		gameclient.on("onGameStop", new DataListener() {
			public void receiveData(DataEvent event) {
				
				updateGameItem(event, "onGameStop");
			}

		});
		gameclient.on("onHostNotification", new DataListener() {
			public void receiveData(DataEvent event) {
				updateGameItem(event, "onHostNotification");
			}

		});
		gameclient.on("onStartNotification", new DataListener() {
			public void receiveData(DataEvent event) {
				updateGameItem(event, "onStartNotification");
			}

		});
		gameclient.on("onShowGamePlayersCount", new DataListener() {
			public void receiveData(DataEvent event) {
				updateGameItem(event, "onShowGamePlayersCount");
			}

		});
		gameclient.on("onReceiveData", new DataListener() {
			public void receiveData(DataEvent event) {
				updateGameItem(event, "onReceiveData");
			}

		});
		gameclient.on("onReceiveBoardData", new DataListener() {
			public void receiveData(DataEvent event) {
				updateGameItem(event, "onReceiveBoardData");
			}

		});
		
		gameclient.on("onSendCard", new DataListener() {
			public void receiveData(DataEvent event) {
				updateGameItem(event, "onSendCard");
			}

		});
		
		gameclient.on("onAnswerSelection", new DataListener() {
			public void receiveData(DataEvent event) {
				updateGameItem(event, "onAnswerSelection");
			}

		});
		
		gameclient.on("onAnswerValidation", new DataListener() {
			public void receiveData(DataEvent event) {
				updateGameItem(event, "onAnswerValidation");
			}

		});
		
		gameclient.on("onRoundTimerStart", new DataListener() {
			public void receiveData(DataEvent event) {
				updateGameItem(event, "onRoundTimerStart");
			}

		});
		
		gameclient.on("onCzorValTimerStart", new DataListener() {
			public void receiveData(DataEvent event) {
				updateGameItem(event, "onCzorValTimerStart");
			}

		});
		
		gameclient.on("czarLeave", new DataListener() {
			public void receiveData(DataEvent event) {
				updateGameItem(event, "czarLeave");
			}

		});
		
		gameclient.on("onRoundTimerEnd", new DataListener() {
			public void receiveData(DataEvent event) {
				updateGameItem(event, "onRoundTimerEnd");
			}

		});

	}

	/**
	 * Unlike updateClientItem, the callback is notified before the payload is logged. A null
	 * message therefore reaches the callback first and only then fails at toString, which the
	 * catch prints.
	 */
	private void updateGameItem(DataEvent event, String name) {
		try {
			JSONObject response = event.getMessage();
			
			CardonDebugUtil.debugMessage(TAG, name);

			if (mCardonGameCallback != null) {

				mCardonGameCallback.setGameDataListener(response, name);
			}
			
			CardonDebugUtil.debugSocketEvents(TAG,name, response.toString());	

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
