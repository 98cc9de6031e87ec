package app.ring.model

import com.mx.evnelia.pro.greendao.Ring

// A list of rings with an optional title
class RingGroup(
    val rings: List<Ring>,
    val title: String?,
)
