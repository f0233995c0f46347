package com.cisco.uc.core.provider.manager;

public class PMStartup {

	public static void main(String[] args) {
		// Uses a private instance rather than getInstance(), runs one init/destroy cycle and
		// exits.
		PMStartup testPMStartup = new PMStartup();

		testPMStartup.init();
		testPMStartup.destroy();

	}

	// singleton pattern
	private static PMStartup _instance = null;
	private ProviderManager _pmMgr = null;
	private ProviderFactory _pmFactory = null;
	private boolean _initialized = false;

	/**
	 * Retrieves an instance of Startup If an instance hasn't been created
	 * previously it creates one
	 *
	 * @return the instance of Startup
	 */
	public static PMStartup getInstance() {
		if (null == _instance)
			_instance = new PMStartup();
		return (_instance);
	}

	/**
	 * Startup constructor
	 */
	private PMStartup() {
		_pmMgr = new ProviderManager();
		_pmFactory = new ProviderFactoryImpl();
		// The factory is attached at construction, so the manager already has it when init() runs.
		_pmMgr.setProviderFactory(_pmFactory);
	}

	/**
	 * Initializations
	 */
	public void init() {
		// The flag makes repeated init() calls run the manager's init once; destroy() clears it so
		// a later init() runs again.
		if (!_initialized) {
			_pmMgr.init();
			_initialized = true;
		}
	}
	/**
	 * destroy all the components
	 */
	public void destroy() {
		if (_initialized) {
			_pmMgr.destroy();
			_initialized = false;
		}
	}

	/**
	 * Retrieves the provider manager
	 *
	 * @return the provider manager
	 */
	public ProviderManager getProviderManager() {
		return (_pmMgr);
	}
}
