/*
 * Process-wide singleton holding six integer settings. They stay 0 until their setters are called,
 * and the setters store values as given, with no range checks.
 */
package com.jalvovia.DataCollectionSDK.Utilities;

/**
 * Holds the AJEARS (in-journey reporting) settings received with the configuration.
 */
public class AJEARSManager {

	private static AJEARSManager _instance = null;

	private int _maxAcc = 0;
	private int _rate = 0;
	private int _nextJHBDue = 0;
	private int _jpWaitFor = 0;
	private int _jpMaxAcc = 0;
	private int _jpRate = 0;

	private AJEARSManager() {

	}

	/**
	 * Synchronized lazy creation, so concurrent first calls share one instance.
	 */
	public static synchronized AJEARSManager getInstance() {
		if (_instance == null) {
			_instance = new AJEARSManager();
		}
		return _instance;
	}

	public void setMaxAcc(int maxAcc) {
		_maxAcc = maxAcc;
	}

	public void setRate(int rate) {
		_rate = rate;
	}

	public void setNextJHBDue(int nextJHBDue) {
		_nextJHBDue = nextJHBDue;
	}

	public void setJPWaitFor(int jpWaitFor) {
		_jpWaitFor = jpWaitFor;
	}

	public void setJPMaxAcc(int jpMaxAcc) {
		_jpMaxAcc = jpMaxAcc;
	}

	public void setJPRate(int jpRate) {
		_jpRate = jpRate;
	}
}
