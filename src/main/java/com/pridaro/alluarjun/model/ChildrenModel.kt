/*
 * Holds one videoId. @Keep protects the class from code shrinking.
 */
package com.pridaro.alluarjun.model

import androidx.annotation.Keep

@Keep
class ChildrenModel {

    var videoId: String = ""

    constructor(videoId: String) {
        this.videoId = videoId
    }

    /**
     * The no-argument form defaults videoId to empty, so objects can be built by reflection.
     */
    constructor() : this("")
}
