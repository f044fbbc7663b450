package app.viewmodel

import i5.dt0
import i5.hn2
import i5.lm2
import i5.nb0
import i5.ob0
import i5.og
import i5.wn2
import i5.wx0
import i5.xn2
import i5.y80

// What zza_4 does depends on type: 4 hands the hn2 target's value to the y80 argument.
class CallbackAdapter(val target: Any?, val type: Int) :
	ob0, dt0, wx0 {

	/**
	 * The secondary constructors fix type at 1 or 5.
	 */
	constructor(og: og?) : this(og, 1)
	constructor(d: wn2?) : this(d, 5)

	/**
	 * Starts an nb0 with the string on each call and always returns true.
	 */
	override fun zza(s: String?): Boolean {
		nb0(s).start()
		return true
	}

	override fun zza_4(o: Any?) {
		// Only type 4 does work; other types just cast o.
		when (this.type) {
			4 -> {
				val source = target as hn2
				val listener = o as y80
				lm2.Y
				listener.b(source.g)
			}

			else -> {
				o as xn2?
			}
		}
	}
}
