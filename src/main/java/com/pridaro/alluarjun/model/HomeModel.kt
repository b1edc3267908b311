/*
 * Holds a numeric type and a title for one home list entry.
 */
package com.pridaro.alluarjun.model

class HomeModel {

    var type: Int = 0
    var title: String = ""

    constructor(type: Int, title: String) {
        this.type = type
        this.title = title
    }

    /**
     * getValue(HomeModel::class.java) relies on this no-argument constructor.
     */
    constructor() : this(0, "")
}
