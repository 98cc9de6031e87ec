package callback.noop

import app.event.EventCallback

/**
 * Every handler is empty, so all eleven events do nothing.
 */
class NoOpCallback : EventCallback {
	override fun onEvent1() {
	}
	
	override fun onEvent2() {
	}
	
	override fun onEvent3() {
	}
	
	override fun onEvent4() {
	}
	
	override fun onEvent5() {
	}
	
	override fun onEvent6() {
	}
	
	override fun onEvent7() {
	}
	
	override fun onEvent8() {
	}
	
	override fun onEvent9() {
	}
	
	override fun onEvent10() {
	}
	
	override fun onEvent11() {
	}
}
