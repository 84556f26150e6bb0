package com.jalvovia.DataCollectionSDK.Utilities;

import android.util.Log;

/**
 * Writes the SDK's debug messages to the Android log, tagged with their DebugType, while logging
 * is active (JALVOVIA.setLoggingEnabled).
 */
public class DebugManager {

	public enum DebugType {
		DEBUG_BACKGROUND_INTENT_SERVICE,
		DEBUG_POLLING_INTENT_SERVICE,
		DEBUG_STATUS_INTENT_SERVICE,
		DEBUG_HTTP_REQUEST_MANAGER,
		DEBUG_RESTART_SERVICE_RECEIVER,
		DEBUG_SHUTDOWN_RECEIVER,
		DEBUG_STARTUP_RECEIVER,
		DEBUG_DATA_COLLECTION_MANAGER,
		DEBUG_JOURNEY_MANAGER
	}

	private static DebugManager _instance = null;
	/**
	 * Off by default: nothing is logged until setIsActive(true). It must not be set to null, since
	 * the checks unbox it.
	 */
	private Boolean _isActive = false;

	private DebugManager() {

	}

	public static synchronized DebugManager getInstance() {
		if (_instance == null) {
			_instance = new DebugManager();
		}
		return _instance;
	}

	public void setIsActive(Boolean isActive) {
		_isActive = isActive;
	}

	/**
	 * important messages are logged at info level, the rest at debug level.
	 */
	public void LOG_DEBUG(DebugType type, String message, boolean important) {
		if (!_isActive)
			return;
		if (important)
			Log.i(type.name(), String.valueOf(message));
		else
			Log.d(type.name(), String.valueOf(message));
	}

	public void LOG_EXCEPTION(DebugType type, String message) {
		if (_isActive)
			Log.e(type.name(), String.valueOf(message));
	}
}
