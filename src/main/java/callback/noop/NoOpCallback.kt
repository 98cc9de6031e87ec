package callback.noop

import adapter.EventCallback

/**
 * Every handler is empty, so all eleven SDK queries do nothing.
 */
class NoOpCallback : EventCallback {
	override fun hasAdmob() {
	}
	
	override fun hasYahoo() {
	}
	
	override fun hasMax() {
	}
	
	override fun hasSmaato() {
	}
	
	override fun hasIronSource() {
	}
	
	override fun hasInmobi() {
	}
	
	override fun hasVungle() {
	}
	
	override fun hasMintegral() {
	}
	
	override fun hasPangle() {
	}
	
	override fun hasAdcolony() {
	}
	
	override fun hasRenlaRix() {
	}
}
