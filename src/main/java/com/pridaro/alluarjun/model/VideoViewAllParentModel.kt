/*
 * Holds a single title, defaulting to empty.
 */
package com.pridaro.alluarjun.model

class VideoViewAllParentModel {

    var title = ""

    constructor(title: String) {
        this.title = title
    }

    /**
     * Named argument form of the no-argument constructor that reflective mapping needs.
     */
    constructor() : this(title = "")

}
