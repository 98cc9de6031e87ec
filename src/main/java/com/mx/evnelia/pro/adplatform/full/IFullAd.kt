package com.mx.evnelia.pro.adplatform.full

/** A loaded full-screen ad that the screens hold and show when their moment comes. */
interface IFullAd {
    fun show()
}
